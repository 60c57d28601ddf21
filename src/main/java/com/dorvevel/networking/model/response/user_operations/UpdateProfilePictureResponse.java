package com.dorvevel.networking.model.response.user_operations;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to storing a profile picture: the id the server gave the image.
 */
public class UpdateProfilePictureResponse {

    @SerializedName("ImageID")
    private String imageID;

    public String getImageID() {
        return imageID;
    }
}
