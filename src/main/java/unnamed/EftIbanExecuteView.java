package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.eft.ExecuteEftToIbanResponse;

/**
 * The view that sends a confirmed EFT to an IBAN through EftPresenter (missing class, written from its callers: the waiting dialog, and the answer for the older EFT screen's form).
 */
public interface EftIbanExecuteView extends TransactionCallback {
    void onEftToIbanExecuted(CompositionResponse<ExecuteEftToIbanResponse> response);
}
