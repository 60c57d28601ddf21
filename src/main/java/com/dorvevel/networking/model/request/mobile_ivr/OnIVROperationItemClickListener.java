/*
 * Callback contract whose single method receives an IVROperationItem; implementers decide how to
 * react.
 */
package com.dorvevel.networking.model.request.mobile_ivr;

public interface OnIVROperationItemClickListener {
    public void onIVROperationItemClicked(IVROperationItem item);
}
