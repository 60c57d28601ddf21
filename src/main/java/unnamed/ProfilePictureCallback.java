/*
 * Extends the RequestListener hooks with one result method that takes the profile picture update
 * response.
 */
package unnamed;

import com.dorvevel.networking.model.response.user_operations.UpdateProfilePictureResponse;

public interface ProfilePictureCallback extends RequestListener {
    void onProfilePictureUpdated(UpdateProfilePictureResponse updateProfilePictureResponse);
}
