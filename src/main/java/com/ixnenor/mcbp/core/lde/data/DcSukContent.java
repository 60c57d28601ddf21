/*
 * Holds the parts of one key set as McbpBuffer fields, filled through setters. DcSuk.getSessionKey
 * reads them, passing copy() of two keys, the ATC and the IDN, plus the first SUKInfo byte, into a
 * SessionKey. isValid checks the sizes of six fields, and toString prints all nine.
 */
package com.ixnenor.mcbp.core.lde.data;

import unnamed.McbpBuffer;

public class DcSukContent {

    /**
     * Hash and RFU are stored and printed but not read by any shown method besides their
     * accessors.
     */
    private McbpBuffer hash;
    /** 2Byte Application Transaction Counter */
    private McbpBuffer atc;
    private McbpBuffer sukClUmd;
    private McbpBuffer skClMd;
    private McbpBuffer sukRpUmd;
    private McbpBuffer skRpMd;
    /** session key info */
    private McbpBuffer sukInfo;
    private McbpBuffer rfu;
    /** 8Byte InitialDerivationNumber */
    private McbpBuffer idn;

    public McbpBuffer getHash() {
        return hash;
    }

    public void setHash(McbpBuffer hash) {
        this.hash = hash;
    }

    public McbpBuffer getATC() {
        return atc;
    }

    public void setATC(McbpBuffer atc) {
        this.atc = atc;
    }

    public McbpBuffer getSUK_CL_UMD() {
        return sukClUmd;
    }

    public void setSUK_CL_UMD(McbpBuffer sukClUmd) {
        this.sukClUmd = sukClUmd;
    }

    public McbpBuffer getSK_CL_MD() {
        return skClMd;
    }

    public void setSK_CL_MD(McbpBuffer skClMd) {
        this.skClMd = skClMd;
    }

    public McbpBuffer getSUK_RP_UMD() {
        return sukRpUmd;
    }

    public void setSUK_RP_UMD(McbpBuffer sukRpUmd) {
        this.sukRpUmd = sukRpUmd;
    }

    public McbpBuffer getSK_RP_MD() {
        return skRpMd;
    }

    public void setSK_RP_MD(McbpBuffer skRpMd) {
        this.skRpMd = skRpMd;
    }

    public McbpBuffer getSUKInfo() {
        return sukInfo;
    }

    public void setSUKInfo(McbpBuffer sukInfo) {
        this.sukInfo = sukInfo;
    }

    public McbpBuffer getRFU() {
        return rfu;
    }

    public void setRFU(McbpBuffer rfu) {
        this.rfu = rfu;
    }

    public McbpBuffer getIDN() {
        return idn;
    }

    public void setIDN(McbpBuffer idn) {
        this.idn = idn;
    }

    /**
     * Checks six fields in turn and returns false at the first one that is null or the wrong
     * length: four key buffers of 16 bytes, the IDN of 8 and the ATC of 2. The null test comes
     * first in each ||, so a missing buffer yields false instead of a NullPointerException. For
     * example, sixteen-byte keys with an 8-byte IDN and a 3-byte ATC fail only at the last check.
     * Hash, SUKInfo and RFU are not examined.
     */
    public boolean isValid()
    {
        if ((sukClUmd == null) || (sukClUmd.getLength() != 16))
            return false;

        if ((skClMd == null) || (skClMd.getLength() != 16))
            return false;

        if ((sukRpUmd == null) || (sukRpUmd.getLength() != 16))
            return false;

        if ((skRpMd == null) || (skRpMd.getLength() != 16))
            return false;

        if ((idn == null) || (idn.getLength() != 8))
            return false;

        if ((atc == null) || (atc.getLength() != 2))
            return false;

        return true;
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder();
        // Each McbpBuffer is appended through its own toString, and a null field prints as "null".
        sb.append("DcSukContent [Hash=").append(hash)
                .append(", ATC=").append(atc)
                .append(", SUK_CL_UMD=").append(sukClUmd)
                .append(", SK_CL_MD=").append(skClMd)
                .append(", SUK_RP_UMD=").append(sukRpUmd)
                .append(", SK_RP_MD=").append(skRpMd)
                .append(", SUKInfo=").append(sukInfo)
                .append(", RFU=").append(rfu)
                .append(", IDN=").append(idn).append("]");
        return sb.toString();
    }
}
