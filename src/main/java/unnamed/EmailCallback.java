package unnamed;

import com.dorvevel.networking.model.common.Email;

/**
 * Callback interface for email.
 */
public interface EmailCallback extends RequestListener {

    /**
     * Called when the e-mail is loaded
     * 
     */
    void onEmail(Email email);

}
