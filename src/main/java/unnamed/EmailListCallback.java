package unnamed;

import com.dorvevel.networking.model.common.Email;

import java.util.ArrayList;

/**
 * Callback interface for email list.
 */
public interface EmailListCallback extends RequestListener {

    /**
     * Called when the e-mails are loaded
     * 
     * @param emails
     *            List of emails
     */
    void onEmails(ArrayList<Email> emails);

}
