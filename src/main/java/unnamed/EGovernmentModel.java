/*
 * Serializable value holding two texts and an image resource id. Equality covers all three fields,
 * so equal models also hash alike.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class EGovernmentModel implements Serializable {
    final String mainText;
    final String subText;
    final int imageResId;

    public EGovernmentModel(String mainText, String subText, int imageResId) {
        // A null text throws a NullPointerException here, so every built model has both strings
        // set.
        Intrinsics.checkNotNullParameter(mainText, "mainText");
        Intrinsics.checkNotNullParameter(subText, "subText");
        this.mainText = mainText;
        this.subText = subText;
        this.imageResId = imageResId;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same instance is equal at once; otherwise only another EGovernmentModel with equal
        // texts and the same id is equal.
        if (this != obj) {
            if (obj instanceof EGovernmentModel) {
                EGovernmentModel other = (EGovernmentModel) obj;
                if (Intrinsics.areEqual((Object) this.mainText, (Object) other.mainText) && Intrinsics.areEqual((Object) this.subText, (Object) other.subText) && this.imageResId == other.imageResId) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String mainText = this.mainText;
        int subTextHash = 0;
        // The three fields are combined with multiplier 31. For example, mainText "a" (hash 97),
        // subText "b" (98) and imageResId 5 give (97*31 + 98)*31 + 5 = 96260; int arithmetic wraps
        // on overflow.
        int hashCode = (mainText != null ? mainText.hashCode() : 0) * 31;
        String subText = this.subText;
        if (subText != null) {
            subTextHash = subText.hashCode();
        }
        return ((hashCode + subTextHash) * 31) + this.imageResId;
    }

    @Override
    public final String toString() {
        return "EgovernmentModel(mainText=" + this.mainText + ", subText=" + this.subText + ", ivEdevlet=" + this.imageResId + ")";
    }

}
