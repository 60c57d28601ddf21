/*
 * Success handler that unwraps a user-email-list response and passes the callback a single
 * address.
 */
package unnamed;

import com.dorvevel.networking.model.common.Email;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.user_operations.GetUserEmailListResponse;

import java.util.ArrayList;

public final class EmailSuccessListener extends JsonResponseHandler {
  final RegularTransferApi outer;

  final EmailCallback callback;

  public EmailSuccessListener(RegularTransferApi outer, EmailCallback callback) {
    this.outer = outer;
    this.callback = callback;
  }

  @Override
  public final void handleResponse(Object serviceResponse) {
    CompositionResponse compositionCompositionResponse = (CompositionResponse)serviceResponse;
    // Ends the request phase before the list is read, so a waiting dialog closes even if the cast
    // fails.
    this.callback.onAfterRequest();
    ArrayList<Email> emails = ((GetUserEmailListResponse)compositionCompositionResponse.getResponse()).getEmailList();
    // Only the first entry is used. For a list of [a, b] the result is a, and for an empty list it
    // is null.
    Email email = emails.size() > 0 ? emails.get(0) : null;
    this.callback.onEmail(email);
  }
}
