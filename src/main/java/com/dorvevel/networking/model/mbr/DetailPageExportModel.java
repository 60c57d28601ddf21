/*
 * Carries a detail page export: a header string plus four maps, each from a string key to a list
 * of strings, which Gson fills from the matching JSON keys. The getters return the stored map
 * itself, so a caller that changes a returned map changes this object's state.
 */
package com.dorvevel.networking.model.mbr;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class DetailPageExportModel {

    @SerializedName("HeaderText")
    private String headerText;

    /**
     * Each map stays null when its key is absent from the JSON, because Gson leaves unmatched
     * fields at their default and none of these has an initializer.
     */
    @SerializedName("TopList")
    private Map<String, List<String>> topList;

    @SerializedName("RightList")
    private Map<String, List<String>> rightList;

    @SerializedName("LeftList")
    private Map<String, List<String>> leftList;

    @SerializedName("Data")
    private Map<String, List<String>> data;

    public String getHeaderText() {
        return this.headerText;
    }

    public void setHeaderText(String headerText) {
        this.headerText = headerText;
    }

    public Map<String, List<String>> getTopList() {
        return this.topList;
    }

    public void setTopList(Map<String, List<String>> topList) {
        this.topList = topList;
    }

    public Map<String, List<String>> getRightList() {
        return this.rightList;
    }

    public void setRightList(Map<String, List<String>> rightList) {
        this.rightList = rightList;
    }

    public Map<String, List<String>> getLeftList() {
        return this.leftList;
    }

    public void setLeftList(Map<String, List<String>> leftList) {
        this.leftList = leftList;
    }

    public Map<String, List<String>> getData() {
        return this.data;
    }

    public void setData(Map<String, List<String>> data) {
        this.data = data;
    }
}
