package com.ixnenor.mcbp.core.lde.data;

import unnamed.Buffer2;

/**
 * 
 * 세션키
 *
 */
public class SessionKey {

    /** Keys Id */
    private final String id;
    /** SK_CL_UMD */
    private final Buffer2 skUmd;
    /** SK_CL_MD */
    private final Buffer2 skMd;
    /** session key info 1Byte */
    private final byte info;
    /** 2Byte */
    private final Buffer2 atc;
    /** 8Byte / IDN */
    private final Buffer2 idn;

    /**
     * Stores the references as passed, with no null or size checks, so the 1-, 2- and 8-byte sizes
     * noted on the fields are not enforced here. Because the fields are final, the references
     * never change after construction.
     */
    public SessionKey(final String id, final Buffer2 skUmd, final Buffer2 skMd,
                      final byte info, final Buffer2 atc, final Buffer2 idn)
    {
        this.id = id;
        this.skUmd = skUmd;
        this.skMd = skMd;
        this.info = info;
        this.atc = atc;
        this.idn = idn;
    }

    public String getId()
    {
        return id;
    }

    public Buffer2 getIDN()
    { return idn; }

    /**
     * SK_CL_UMD get
     * @return
     */
    public Buffer2 getSK_UMD()
    {
        return skUmd;
    }

    /**
     * SK_CL_MD get
     * @return
     */
    public Buffer2 getSK_MD()
    {
        return skMd;
    }

    /**
     * Session Key info 1Byte
     * @return
     */
    public byte getInfo()
    {
        return info;
    }

    public Buffer2 getATC()
    {
        return atc;
    }
}
