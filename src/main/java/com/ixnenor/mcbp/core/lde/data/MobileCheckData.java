package com.ixnenor.mcbp.core.lde.data;

import com.ixnenor.mcbp.core.lde.data.mobilecheck.MPA_Data;

import unnamed.Buffer2;

/**
 * 
 * Mobile Check Data
 *
 */
public class MobileCheckData {

    /** ArrayOfByte */
    private Buffer2 cmspmaId;

    /** MPA Data */
    private MPA_Data mpaData;



    /**
     * Setters store the given references without copying or checks. Getters return them as stored,
     * which may be null.
     */
    public Buffer2 getCmspma_id()
    {
        return cmspmaId;
    }

    public void setCmspma_id(Buffer2 cmspma_id)
    {
        this.cmspmaId = cmspma_id;
    }

    public MPA_Data getMpa_data()
    {
        return mpaData;
    }

    public void setMpa_data(MPA_Data mpadata)
    {
        this.mpaData = mpadata;
    }

}
