package unnamed;

import com.dorvevel.networking.model.response.eft.ConfirmEftToAccountResponse;
import com.dorvevel.networking.model.response.eft.ExecuteEftToAccountResponse;

/**
 * The view that confirms and sends an EFT to an account number through EftPresenter: it hears
 * the confirm and execute answers (missing class, written from the older EFT screen's form).
 */
public interface EftAccountConfirmView extends TransactionResultCallback, ViewCallback {
    void onEftToAccountConfirmed(ConfirmEftToAccountResponse response);

    void onEftToAccountExecuted(ExecuteEftToAccountResponse response);
}
