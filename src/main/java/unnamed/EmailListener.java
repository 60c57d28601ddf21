/*
 * Callbacks for a single entered email, or a loaded email list with an accompanying string.
 */
package unnamed;

import com.dorvevel.networking.model.common.Email;

import java.util.ArrayList;

public interface EmailListener extends BaseView {

  void onEmailEntered(String email);

  void onEmailsLoaded(ArrayList<Email> emails, String email);
}
