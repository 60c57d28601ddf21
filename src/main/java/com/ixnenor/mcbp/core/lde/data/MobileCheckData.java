/*
 * Groups a buffer identifier with an MPA_Data object behind plain getters and setters. Nothing
 * checks either value, so each is null until its setter is called with something else.
 */
package com.ixnenor.mcbp.core.lde.data;

import com.ixnenor.mcbp.core.lde.data.mobilecheck.MPA_Data;

import unnamed.McbpBuffer;

/**
 * 
 * Mobile Check Data
 *
 */
public class MobileCheckData {

    /** ArrayOfByte */
    private McbpBuffer cmspmaId;

    /** MPA Data */
    private MPA_Data mpaData;



    public McbpBuffer getCmspma_id()
    {
        return cmspmaId;
    }

    public void setCmspma_id(McbpBuffer cmspma_id)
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
