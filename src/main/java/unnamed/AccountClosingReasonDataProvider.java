/*
 * Fills a drop-side component with account-closing reasons fetched for one CloseAccountType.
 * fetchOptions builds a repository for the stored type and gives it an anonymous callback that
 * maps each request event onto the component. The waiting dialog is shown before the request and
 * dismissed after it. The reason list is delivered as the options, and errors are cast to INGError
 * and reported.
 */
package unnamed;

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.networking.model.common.AccountClosingReason;
import com.dorvevel.networking.model.common.CloseAccountType;
import com.dorvevel.networking.model.common.INGError;

import java.io.Serializable;
import java.util.List;

public final class AccountClosingReasonDataProvider implements ComponentDropSide.DataProvider, Serializable {
    /**
     * Set only by the constructor and read on each fetchOptions call, so every fetch from one
     * provider asks for reasons of the same type.
     */
    private CloseAccountType closeAccountType;

    public AccountClosingReasonDataProvider(CloseAccountType typeOfAccount) {
        this.closeAccountType = typeOfAccount;
    }

    @Override
    public final void fetchOptions(final ComponentDropSide component) {
        new AccountCloseRepository(closeAccountType).fetchClosingReasons(new ClosingReasonsCallback() {
            @Override
            public final void onClosingReasons(List<AccountClosingReason> list) {
                component.onFetchOptions(list);
            }

            @Override
            public final void onBeforeRequest() {
                component.showWaitingDialog();
            }

            @Override
            public final void onAfterRequest() {
                component.dismissWaitingDialog();
            }

            @Override
            public final void onResponseError(Object error) {
                component.onError((INGError) error);
            }
        });
    }
}
