/*
 * Name, information and status of an approver, filled by Gson from JSON or built directly together
 * with an image model. Only the three strings have setters.
 */
package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.mbr.ImageModel;

public class ApproverInfo {
    @SerializedName("ApproverName")
    private String approverName;
    @SerializedName("ApproverInformation")
    private String approverInformation;
    @SerializedName("ApproverStatus")
    private String approverStatus;
    /**
     * Has no SerializedName, so under Gson's default naming it would match a key named after the
     * field itself. It has no setter, so only the four-argument constructor sets it in code.
     */
    private ImageModel mImageModel;

    public ApproverInfo() {
    }

    /**
     * The three strings pass through the public setters, while the image model is assigned
     * directly.
     */
    public ApproverInfo(String name, String info, String status, ImageModel imageModel) {
        setApproverName(name);
        setApproverInformation(info);
        setApproverStatus(status);
        mImageModel = imageModel;
    }

    public String getApproverName() {
        return approverName;
    }

    public void setApproverName(String approverName) {
        this.approverName = approverName;
    }

    public String getApproverInformation() {
        return approverInformation;
    }

    public void setApproverInformation(String approverInformation) {
        this.approverInformation = approverInformation;
    }

    public String getApproverStatus() {
        return approverStatus;
    }

    public void setApproverStatus(String approverStatus) {
        this.approverStatus = approverStatus;
    }

    public ImageModel getImageModel() {
        return mImageModel;
    }
}
