package com.dorvevel.networking.model.sas;

public enum CorporateRoleTypeEnum{

    /**
     * Yetkisiz
     */
    Undefined(0),
    /**
     * Onnaylayıp islem yapabilir
     */
    Executer(1),
    /**
     * Onaylama yetkisi
     */
    Approver(2),
    /**
     * Ekleme yapabilir.
     */
    Inserter(3),
    /**
     * sadece Izleme yapabilir.
     */
    Viewer(5);

    /**
     * Codes skip 4: Viewer is 5 while its ordinal is 4, so use getRoleType and not ordinal().
     */
    private int roleType;

    private CorporateRoleTypeEnum(int roleType) {
        this.roleType = roleType;
    }

    public final int getRoleType() {
        return roleType;
    }

}
