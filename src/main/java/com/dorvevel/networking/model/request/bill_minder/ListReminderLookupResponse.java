package com.dorvevel.networking.model.request.bill_minder;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.LookupModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The reminder timing options the backend offers.
 */
public class ListReminderLookupResponse implements Serializable {

    @SerializedName("LookupList")
    private ArrayList<LookupModel> lookupList;

    public ArrayList<LookupModel> getLookupList() {
        return lookupList;
    }
}
