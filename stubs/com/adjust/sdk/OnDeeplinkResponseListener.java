/*
 * Stand-in for the Adjust SDK's deferred deep-link callback (com.adjust.sdk, not served here):
 * returns whether the SDK should open the link itself.
 */
package com.adjust.sdk;

import android.net.Uri;

public interface OnDeeplinkResponseListener {
    boolean launchReceivedDeeplink(Uri deeplink);
}
