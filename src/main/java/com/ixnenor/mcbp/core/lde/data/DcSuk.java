/*
 * Pairs an identifier buffer with a DcSukContent and turns them into a SessionKey. The key's id is
 * the hex form of that buffer, and its other values come from the content.
 */
package com.ixnenor.mcbp.core.lde.data;

import unnamed.McbpBuffer;
import unnamed.ByteUtils;

public class DcSuk {
    private McbpBuffer dcSukId;

    /**
     * Starts as a fresh DcSukContent rather than null, while dcSukId starts null and must be set
     * before getSessionKey, which calls toHex on it.
     */
    private DcSukContent dcSukContent = new DcSukContent();

    public McbpBuffer getDC_SUK_ID()
    {
        return dcSukId;
    }

    public void setDC_SUK_ID(McbpBuffer dc_suk_id)
    {
        this.dcSukId = dc_suk_id;
    }

    public DcSukContent getDC_SUK_CONTENT()
    { return dcSukContent; }

    public void setDC_SUK_CONTENT(DcSukContent dc_suk_content)
    {
        this.dcSukContent = dc_suk_content;
    }

    public SessionKey getSessionKey()
    {
        /** ID를 HEX값으로 convert해서 lde session key id에 설정 */
        SessionKey session_key =
                new SessionKey(dcSukId.toHex(),
                        dcSukContent.getSUK_CL_UMD().copy(),
                        dcSukContent.getSK_CL_MD().copy(),
                        dcSukContent.getSUKInfo().getByte(0),
                        dcSukContent.getATC().copy(),
                        dcSukContent.getIDN().copy());

        // Release runs only after the SessionKey is built, since the constructor call reads these
        // buffers. ATC, hash, SUKInfo and RFU are not released.
        ByteUtils.release(dcSukContent.getSUK_CL_UMD());
        ByteUtils.release(dcSukContent.getSK_CL_MD());
        ByteUtils.release(dcSukContent.getSUK_RP_UMD());
        ByteUtils.release(dcSukContent.getSK_RP_MD());
        ByteUtils.release(dcSukContent.getIDN());

        return session_key;
    }
}
