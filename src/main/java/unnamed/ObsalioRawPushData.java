/*
 * Holds a push payload that Gson fills from the keys pt and prms, with value-based equality on the
 * push type and the parameters.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class ObsalioRawPushData implements Serializable {

    @SerializedName("pt")
    private int pushType;
    @SerializedName("prms")
    public PushParameters params;

    @Override
    public boolean equals(Object other) {
        // Two objects are equal when they are the same instance, or when the other is an
        // ObsalioRawPushData with the same pushType and params that Intrinsics.areEqual accepts.
        // That check treats two nulls as equal.
        if (this != other) {
            if (other instanceof ObsalioRawPushData) {
                ObsalioRawPushData rawPushData = (ObsalioRawPushData) other;
                if (pushType == rawPushData.pushType && Intrinsics.areEqual(params, rawPushData.params)) {
                    return true;
                } else {
                    return false;
                }
            }

            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Null params contribute 0, consistent with equals. PushParameters does not override
        // equals or hashCode, so params are compared by identity.
        return pushType * 31 + (params != null ? params.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ObsalioRawPushData(pushType=" + this.pushType + ", params=" + this.params + ")";
    }
}
