package com.dorvevel.networking.model.vrg;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A model the backend exchanges under these keys.
 */
public class PlateNo implements Serializable {

    @SerializedName("PlateNo1")
    private String plateNo1;

    @SerializedName("PlateNo2")
    private String plateNo2;

    @SerializedName("PlateNo3")
    private String plateNo3;

    public String getPlateNo1() {
        return plateNo1;
    }

    public void setPlateNo1(String plateNo1) {
        this.plateNo1 = plateNo1;
    }

    public String getPlateNo2() {
        return plateNo2;
    }

    public void setPlateNo2(String plateNo2) {
        this.plateNo2 = plateNo2;
    }

    public String getPlateNo3() {
        return plateNo3;
    }

    public void setPlateNo3(String plateNo3) {
        this.plateNo3 = plateNo3;
    }
}
