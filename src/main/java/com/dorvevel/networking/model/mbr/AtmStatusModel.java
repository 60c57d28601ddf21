/*
 * Holds one ATM's status from JSON: an id, the ATM number, and its cleaning and working states as
 * enum fields.
 */
package com.dorvevel.networking.model.mbr;

import com.google.gson.annotations.SerializedName;

public class AtmStatusModel {
    @SerializedName("ID")
    private String id;

    @SerializedName("ATMNo")
    private String atmNo;

    /**
     * Gson fills this field itself. The class never calls AtmCleaningStatusEnum.from, so how a
     * JSON value becomes a constant depends on the Gson setup, and a value that matches no
     * constant can leave the field null.
     */
    @SerializedName("CleaningStatus")
    private AtmCleaningStatusEnum atmCleaningStatusEnum;

    /**
     * The same rule holds here for AtmWorkingStatusEnum.
     */
    @SerializedName("WorkingStatus")
    private AtmWorkingStatusEnum atmWorkingStatusEnum;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAtmNo() {
        return atmNo;
    }

    public void setAtmNo(String atmNo) {
        this.atmNo = atmNo;
    }

    public AtmCleaningStatusEnum getAtmCleaningStatusEnum() {
        return atmCleaningStatusEnum;
    }

    public void setAtmCleaningStatusEnum(AtmCleaningStatusEnum atmCleaningStatusEnum) {
        this.atmCleaningStatusEnum = atmCleaningStatusEnum;
    }

    public AtmWorkingStatusEnum getAtmWorkingStatusEnum() {
        return atmWorkingStatusEnum;
    }

    public void setAtmWorkingStatusEnum(AtmWorkingStatusEnum atmWorkingStatusEnum) {
        this.atmWorkingStatusEnum = atmWorkingStatusEnum;
    }
}
