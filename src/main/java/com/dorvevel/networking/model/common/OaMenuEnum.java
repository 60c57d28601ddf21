/*
 * Menu sections, each paired with a numeric code and looked up from text by exact constant name.
 */
package com.dorvevel.networking.model.common;

public enum OaMenuEnum {
    Undefined(0),
    Notify(1),
    SmartActions(2);

    private int oaMenuEnum;

    OaMenuEnum(int oaMenuEnum) {
        this.oaMenuEnum = oaMenuEnum;
    }

    public final int getOaMenuEnum() {
        return oaMenuEnum;
    }

    /**
     * Compares each constant's name() case-sensitively, so "Notify" gives Notify while "notify",
     * an unknown word or null falls through to Undefined.
     */
    public static OaMenuEnum fromString(String text) {
        for (OaMenuEnum oaMenuEnum : OaMenuEnum.values()) {
            if (oaMenuEnum.name().equals(text)) {
                return oaMenuEnum;
            }
        }
        return Undefined;
    }
}
