package unnamed;

import com.dorvevel.networking.model.response.orange_account.ConfirmOpenOrangeAccountResponse;
import com.dorvevel.networking.model.response.orange_account.ExecuteOpenOrangeAccountResponse;
import com.dorvevel.networking.model.response.user_operations.GetPermittedCommunicationResponse;

/**
 * Request listener of the orange account opening steps (OrangeAccountService): the confirm and
 * execute results and the permitted-communication step.
 */
public interface OpenAccountListener extends RequestListener {

    void onOrangeConfirmed(ConfirmOpenOrangeAccountResponse response);

    void onOrangeExecuted(ExecuteOpenOrangeAccountResponse response);

    void onPermittedCommunicationLoaded(GetPermittedCommunicationResponse response);

    void onCommunicationSkipped();

    /** Opening failed (OrangeExtraRequests drops the error): the waiting state ends. */
    default void onOpenAccountFailed() {
        onAfterRequest();
    }
}
