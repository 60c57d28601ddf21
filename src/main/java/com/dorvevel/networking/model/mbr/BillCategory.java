package com.dorvevel.networking.model.mbr;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A model the backend exchanges under these keys.
 */
public class BillCategory implements Serializable {

    @SerializedName("Name")
    private String name;

    @SerializedName("Id")
    private int id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
