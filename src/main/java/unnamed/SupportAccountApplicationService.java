/*
 * Holds only a listener type for a support account application: confirmation delivers a response,
 * and completion carries no data.
 */
package unnamed;

import com.dorvevel.networking.model.request.account.ConfirmSupportAccountApplicationResponse;

public final class SupportAccountApplicationService {
    public interface SupportAccountApplicationCallback extends RequestListener {
        void onApplicationConfirmed(
                ConfirmSupportAccountApplicationResponse confirmSupportAccountApplicationResponse);

        void onApplicationCompleted();
    }
}
