/*
 * Stand-in for a missing class of the bundled card-data part of the contactless-payment engine
 * (com.ixnenor.mcbp; its other classes are in src/main/java, the missing ones in stubs/):
 * a card profile: its layout part, its payment part and which payment kinds it supports.
 */
package com.ixnenor.mcbp.core.mcbpcards.profile;

public class DC_CP {
    private DC_CP_BL dcCpBl;
    private DC_CP_MPP dcCpMpp;
    private boolean rpSupported;
    private boolean clSupported;

    public DC_CP_BL getDC_CP_BL() {
        return dcCpBl;
    }

    public DC_CP_MPP getDC_CP_MPP() {
        return dcCpMpp;
    }

    public boolean getRP_Supported() {
        return rpSupported;
    }

    public boolean getCL_Supported() {
        return clSupported;
    }
}
