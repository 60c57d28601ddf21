package com.dorvevel.networking.model.common.hybrid;

import com.google.gson.annotations.SerializedName;
import java.io.Serializable;

/**
 * A model the backend exchanges under these keys.
 */
public class DocumentImage implements Serializable {

    @SerializedName("Content")
    private String content;

    @SerializedName("MediaMetaType")
    private String mediaMetaType;

    @SerializedName("MediaType")
    private String mediaType;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMediaMetaType() {
        return mediaMetaType;
    }

    public void setMediaMetaType(String mediaMetaType) {
        this.mediaMetaType = mediaMetaType;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }
}
