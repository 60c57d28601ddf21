package unnamed;

import com.dorvevel.networking.model.response.application.CheckApplicationVersionResponse;

/**
 * Told by AuthRepository when the version check has been answered, with the header's message.
 */
public interface VersionCheckCallback extends RequestListener {
    void onVersionChecked(CheckApplicationVersionResponse response, String updateMessage);
}
