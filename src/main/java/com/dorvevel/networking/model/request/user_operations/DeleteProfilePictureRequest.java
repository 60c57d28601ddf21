/*
 * Carries a profile picture's identifier and its ImageInsertTypeEnum value as the request body,
 * each written by Gson under the key in its annotation. getResponseType needs no field state and
 * always names the same wrapped reply type.
 */
package com.dorvevel.networking.model.request.user_operations;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.mbr.ImageInsertTypeEnum;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.user_operations.DeleteProfilePictureResponse;

import java.lang.reflect.Type;

public class DeleteProfilePictureRequest extends CompositionRequest {

    /**
     * The JSON key is ImageID, taken from the annotation rather than from the field name.
     */
    @SerializedName("ImageID")
    private String ImageID;

    public String getImageID() {
        return ImageID;
    }

    public void setImageID(String imageID) {
        ImageID = imageID;
    }

    @SerializedName("ImageInsertType")
    private ImageInsertTypeEnum imageInsertType;

    public ImageInsertTypeEnum getImageInsertType() {
        return imageInsertType;
    }

    public void setImageInsertType(ImageInsertTypeEnum imageInsertType) {
        this.imageInsertType = imageInsertType;
    }

    @Override
    public Type getResponseType() {
        // The anonymous TypeToken subclass keeps the nested generic type, which a plain class
        // literal would lose through erasure.
        return new TypeToken<CompositionResponse<DeleteProfilePictureResponse>>() {}.getType();
    }
}
