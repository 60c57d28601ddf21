package com.dorvevel.networking.model.common;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.Date;

/**
 * A model the backend exchanges under these keys.
 */
public class AnnouncementModel implements Serializable {

    @SerializedName("ApplicationVersion")
    private String applicationVersion;

    @SerializedName("Title")
    private String title;

    @SerializedName("Id")
    private int id;

    @SerializedName("ActionURL")
    private String actionURL;

    @SerializedName("Content")
    private String content;

    @SerializedName("IconUrl")
    private String iconUrl;

    @SerializedName("Message")
    private String message;

    @SerializedName("ButtonActionText")
    private String buttonActionText;

    @SerializedName("ApplicationVersionDate")
    private Date applicationVersionDate;

    @SerializedName("ButtonActionURL")
    private String buttonActionURL;

    @SerializedName("Status")
    private String status;

    public String getApplicationVersion() {
        return applicationVersion;
    }

    public void setApplicationVersion(String applicationVersion) {
        this.applicationVersion = applicationVersion;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getActionURL() {
        return actionURL;
    }

    public void setActionURL(String actionURL) {
        this.actionURL = actionURL;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getButtonActionText() {
        return buttonActionText;
    }

    public void setButtonActionText(String buttonActionText) {
        this.buttonActionText = buttonActionText;
    }

    public Date getApplicationVersionDate() {
        return applicationVersionDate;
    }

    public void setApplicationVersionDate(Date applicationVersionDate) {
        this.applicationVersionDate = applicationVersionDate;
    }

    public String getButtonActionURL() {
        return buttonActionURL;
    }

    public void setButtonActionURL(String buttonActionURL) {
        this.buttonActionURL = buttonActionURL;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
