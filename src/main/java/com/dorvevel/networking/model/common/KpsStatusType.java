/*
 * Eight status constants, each holding a fixed int from 0 (Undefined) to 7 (BO), returned by
 * getKpsStatusType.
 */
package com.dorvevel.networking.model.common;

public enum KpsStatusType {
    Undefined(0),
    OT(1),
    SM(2),
    YO(3),
    TO(4),
    OK(5),
    TM(6),
    BO(7);

    private int kpsStatusType;

    private KpsStatusType(int kpsStatusType) {
        this.kpsStatusType = kpsStatusType;
    }

    public final int getKpsStatusType() {
        return kpsStatusType;
    }
}
