/*
 * Holds the one object that an info response carries, which Gson reads from the JSON key
 * "InfoModel" and which is exposed through a plain getter and setter.
 */
package com.dorvevel.networking.model.response.info;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.InfoModel;

import java.io.Serializable;

public class GetInfoResponse implements Serializable {


    /**
     * Gson matches this key case-sensitively, and if the key is missing or null in the JSON, the
     * field stays null.
     */
    @SerializedName("InfoModel")
    private InfoModel infoModel;

    /**
     * @return The infoModel
     */
    public InfoModel getInfoModel() {
        return infoModel;
    }

    /**
     * @param infoModel The InfoModel
     */
    public void setInfoModel(InfoModel infoModel) {
        this.infoModel = infoModel;
    }

}
