/*
 * Enumerates application types with integer codes 0 to 4; getType returns the code, and
 * getOBizzApplicationTypeEnum maps a code back to its constant.
 */
package com.dorvevel.networking.model.mbr;

public enum OBizzApplicationTypeEnum {

    Undefined(0),
    CorporateCredit(1),
    Pos(2),
    Eorange(3),
    ExistingCustomer(4);

    private int type;

    public final int getType() {
        return type;
    }

    private OBizzApplicationTypeEnum(int type) {
        this.type = type;
    }


    /**
     * Maps a code back to a constant. Any code outside 0 to 4 returns Undefined instead of
     * throwing.
     */
    public static OBizzApplicationTypeEnum getOBizzApplicationTypeEnum(int intValue) {
        // These cases repeat the constructor codes, so a new constant also needs a case here, or
        // its code comes back as Undefined. For example, 2 returns Pos.
        switch (intValue) {
            case 0:
                return Undefined;
            case 1:
                return CorporateCredit;
            case 2:
                return Pos;
            case 3:
                return Eorange;
            case 4:
                return ExistingCustomer;
                default:
                return Undefined;
        }
    }

}
