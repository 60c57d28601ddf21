package com.dorvevel.networking.model.request.user_operations;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.mbr.ImageModel;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.user_operations.UpdateProfilePictureResponse;

import java.lang.reflect.Type;

/**
 * Request to store a new profile picture, sent as its image model.
 */
public class UpdateProfilePictureRequest extends CompositionRequest {

    @SerializedName("ImageModel")
    private ImageModel imageModel;

    public void setImageModel(ImageModel imageModel) {
        this.imageModel = imageModel;
    }

    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<UpdateProfilePictureResponse>>() {}.getType();
    }
}
