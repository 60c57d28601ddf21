/*
 * A contract document read from JSON: number, title, a list of content lines, link, reference id
 * and document id. Number, title and content have setters; link and both ids are read-only.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FrameContract implements Serializable {
    @SerializedName("ContractNumber")
    private int mContractNumber;

    @SerializedName("ContractTitle")
    private String mTitle;

    @SerializedName("Content")
    private List<String> mAgreements;

    @SerializedName("Link")
    private String mLink;

    @SerializedName("ReferenceId")
    private String mReferenceId;

    @SerializedName("DocumentId")
    private String mDocumentId;

    /**
     * Starts with an empty list, so a contract built in code, or parsed by Gson from JSON without
     * a Content key, returns an empty list rather than null from getAgreements.
     */
    public FrameContract() {
        mAgreements = new ArrayList<>();
    }

    public int getContractNumber() {
        return mContractNumber;
    }

    public String getTitle() {
        return mTitle;
    }

    public List<String> getAgreements() {
        return mAgreements;
    }

    public void setContractNumber(int contractNumber) {
        mContractNumber = contractNumber;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setAgreements(List<String> agreements) {
        mAgreements = agreements;
    }

    public String getLink() {
        return mLink;
    }

    public String getReferenceId() {
        return mReferenceId;
    }

    public String getmDocumentId() {
        return mDocumentId;
    }
}
