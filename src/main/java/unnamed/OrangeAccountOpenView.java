/*
 * Extends BaseView with the display calls for opening an orange account: the permitted
 * communication response, a confirm result and an execute result.
 */
package unnamed;

import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.response.orange_account.ConfirmOpenOrangeAccountResponse;
import com.dorvevel.networking.model.response.orange_account.ExecuteOpenOrangeAccountResponse;
import com.dorvevel.networking.model.response.user_operations.GetPermittedCommunicationResponse;

public interface OrangeAccountOpenView extends BaseView {

    void showPermittedCommunication(GetPermittedCommunicationResponse permittedCommunicationResponse);

    /**
     * Confirm and execute each have a separate error call, so a failure at either step can be
     * handled apart from BaseView's general onError.
     */
    void onConfirmError(INGError error);

    void showOrangeConfirm(ConfirmOpenOrangeAccountResponse confirmOpenOrangeAccountResponse);

    void onExecuteError(INGError error);

    void showOrangeExecute(ExecuteOpenOrangeAccountResponse executeOpenOrangeAccountResponse);
}
