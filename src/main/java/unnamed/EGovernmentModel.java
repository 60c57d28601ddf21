package unnamed;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

/**
 * Value type compared on all three fields. equals and hashCode use the same fields, so equal
 * models hash the same.
 */
public final class EGovernmentModel implements Serializable {
    final String mainText;
    final String subText;
    final int imageResId;

    public EGovernmentModel(String str, String str2, int i) {
        Intrinsics.checkNotNullParameter(str, "mainText");
        Intrinsics.checkNotNullParameter(str2, "subText");
        this.mainText = str;
        this.subText = str2;
        this.imageResId = i;
    }

    @Override
    public final boolean equals(Object obj) {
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
        String str = this.mainText;
        int i = 0;
        // For example, mainText "a" (97), subText "b" (98) and imageResId 5 give (97·31 + 98)·31 +
        // 5 = 96260.
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.subText;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return ((hashCode + i) * 31) + this.imageResId;
    }

    @Override
    public final String toString() {
        // The labels printed here differ from the class and field names.
        return "EgovernmentModel(mainText=" + this.mainText + ", subText=" + this.subText + ", ivEdevlet=" + this.imageResId + ")";
    }

}
