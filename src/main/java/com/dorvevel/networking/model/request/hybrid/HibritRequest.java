/*
 * Base for request bodies: subclasses name the type their reply is parsed into, and the transient
 * header is left out by Gson and Java serialization.
 */
package com.dorvevel.networking.model.request.hybrid;

import java.io.Serializable;
import java.lang.reflect.Type;

public abstract class HibritRequest implements Serializable {

    private transient HibritRequestHeader mHeader;

    public abstract Type getResponseType();

    public HibritRequestHeader getHeader() {
        return mHeader;
    }

    public void setHeader(HibritRequestHeader mHeader) {
        // An activation id of "-1" is blanked on the caller's header object itself, before that
        // object is stored.
        if (mHeader != null && mHeader.getActivationId() != null && mHeader.getActivationId().equals("-1")) {
            mHeader.setmActivationId("");
        }

        this.mHeader = mHeader;
    }
}
