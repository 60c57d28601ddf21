package unnamed;

import com.dorvevel.networking.model.response.eft.ConfirmEftToIbanResponse;

/**
 * The view that confirms an EFT to an IBAN through EftPresenter (missing class, written from its callers: the waiting dialog, and the confirm answer for the older EFT screen's form).
 */
public interface EftIbanConfirmView extends TransactionCallback {
    void onEftToIbanConfirmed(ConfirmEftToIbanResponse response);
}
