/*
 * Pairs an image string with its ID and an insert type, which Gson binds to ImageByte, ImageID and
 * ImageInsertType.
 */
package com.dorvevel.networking.model.mbr;

import com.google.gson.annotations.SerializedName;

public class ImageModel {

    @SerializedName("ImageByte")
    private String imageByte;

    @SerializedName("ImageID")
    private String imageID;

    /**
     * By default Gson matches enum values by constant name, not by the integer code, and a name
     * that matches no constant leaves this field null.
     */
    @SerializedName("ImageInsertType")
    private ImageInsertTypeEnum imageInsertType;

    public String getImageByte() {
        return imageByte;
    }

    public void setImageByte(String imageByte) {
        this.imageByte = imageByte;
    }

    public String getImageID() {
        return imageID;
    }

    public void setImageID(String imageID) {
        this.imageID = imageID;
    }

    public ImageInsertTypeEnum getImageInsertType() {
        return imageInsertType;
    }

    public void setImageInsertType(ImageInsertTypeEnum imageInsertType) {
        this.imageInsertType = imageInsertType;
    }
}
