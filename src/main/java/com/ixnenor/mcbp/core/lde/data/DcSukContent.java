package com.ixnenor.mcbp.core.lde.data;

import unnamed.Buffer2;

/**
 * Holds the buffers exactly as given. Setters neither copy nor check lengths, so sizes are only
 * known to be right after isValid returns true.
 */
public class DcSukContent {

    private Buffer2 hash;
    /** 2Byte Application Transaction Counter */
    private Buffer2 atc;
    private Buffer2 sukClUmd;
    private Buffer2 skClMd;
    private Buffer2 sukRpUmd;
    private Buffer2 skRpMd;
    /** session key info */
    private Buffer2 sukInfo;
    private Buffer2 rfu;
    /** 8Byte InitialDerivationNumber */
    private Buffer2 idn;

    public Buffer2 getHash() {
        return hash;
    }

    public void setHash(Buffer2 hash) {
        this.hash = hash;
    }

    public Buffer2 getATC() {
        return atc;
    }

    public void setATC(Buffer2 atc) {
        this.atc = atc;
    }

    public Buffer2 getSUK_CL_UMD() {
        return sukClUmd;
    }

    public void setSUK_CL_UMD(Buffer2 sukClUmd) {
        this.sukClUmd = sukClUmd;
    }

    public Buffer2 getSK_CL_MD() {
        return skClMd;
    }

    public void setSK_CL_MD(Buffer2 skClMd) {
        this.skClMd = skClMd;
    }

    public Buffer2 getSUK_RP_UMD() {
        return sukRpUmd;
    }

    public void setSUK_RP_UMD(Buffer2 sukRpUmd) {
        this.sukRpUmd = sukRpUmd;
    }

    public Buffer2 getSK_RP_MD() {
        return skRpMd;
    }

    public void setSK_RP_MD(Buffer2 skRpMd) {
        this.skRpMd = skRpMd;
    }

    public Buffer2 getSUKInfo() {
        return sukInfo;
    }

    public void setSUKInfo(Buffer2 sukInfo) {
        this.sukInfo = sukInfo;
    }

    public Buffer2 getRFU() {
        return rfu;
    }

    public void setRFU(Buffer2 rfu) {
        this.rfu = rfu;
    }

    public Buffer2 getIDN() {
        return idn;
    }

    public void setIDN(Buffer2 idn) {
        this.idn = idn;
    }

    /**
     * Requires each of the four keys to be exactly 16 bytes, IDN 8 bytes and ATC 2 bytes, and
     * fails on any null. Hash, sukInfo and rfu are not checked, so valid content may still lack
     * the sukInfo byte that DcSuk.getSessionKey reads.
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
        // Each Buffer2 is appended through its own toString, and a null field prints as "null".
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
