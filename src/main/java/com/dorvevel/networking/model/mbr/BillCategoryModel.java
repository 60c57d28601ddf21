package com.dorvevel.networking.model.mbr;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.DropSideable;
import java.io.Serializable;

/**
 * A model the backend exchanges under these keys.
 */
public class BillCategoryModel implements Serializable, DropSideable {

    @SerializedName("Name")
    private String name;

    @SerializedName("Id")
    private long id;

    public BillCategoryModel() {
    }

    public BillCategoryModel(long id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    @Override
    public String getDropSideItemText() {
        return getName();
    }

    @Override
    public String getDropSideItemCodeText() {
        return String.valueOf(getId());
    }

    @Override
    public String getSearchText() {
        return getName();
    }
}
