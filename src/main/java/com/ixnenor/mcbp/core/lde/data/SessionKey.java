/*
 * Holds one key set as final fields that are assigned once in the constructor and only read
 * afterwards; DcSuk.getSessionKey builds it from a DcSukContent.
 */
package com.ixnenor.mcbp.core.lde.data;

import unnamed.McbpBuffer;

/**
 * 
 * 세션키
 *
 */
public class SessionKey {

    /** Keys Id */
    private final String id;
    /** SK_CL_UMD */
    private final McbpBuffer skUmd;
    /** SK_CL_MD */
    private final McbpBuffer skMd;
    /** session key info 1Byte */
    private final byte info;
    /** 2Byte */
    private final McbpBuffer atc;
    /** 8Byte / IDN */
    private final McbpBuffer idn;

    /**
     * Stores each argument as given, with no null or length checks. The 1-, 2- and 8-byte sizes in
     * the field comments are not checked here, while DcSukContent.isValid checks the ATC and IDN
     * sizes.
     */
    public SessionKey(final String id, final McbpBuffer skUmd, final McbpBuffer skMd,
                      final byte info, final McbpBuffer atc, final McbpBuffer idn)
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

    /**
     * Final fixes the reference only; callers receive the stored buffer object itself.
     */
    public McbpBuffer getIDN()
    { return idn; }

    /**
     * SK_CL_UMD get
     * @return
     */
    public McbpBuffer getSK_UMD()
    {
        return skUmd;
    }

    /**
     * SK_CL_MD get
     * @return
     */
    public McbpBuffer getSK_MD()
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

    public McbpBuffer getATC()
    {
        return atc;
    }
}
