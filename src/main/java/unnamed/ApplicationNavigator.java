package unnamed;

import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.networking.model.mbr.ApplicationTextSubTypeEnum;

/**
 * Takes the insurance application on once the user has applied (missing class, written from
 * InsuranceApplicationActivity): the application text the user accepted is recorded with its
 * version (as ApplicationContractPresenter.loadContractText records one; -1 as the contract screen passes when
 * it was given none), then the host's home-owner confirm is asked.
 */
public final class ApplicationNavigator {
    private final BaseActivity activity;

    public ApplicationNavigator(BaseActivity activity) {
        this.activity = activity;
    }

    public final void loadApplicationText(ApplicationTextSubTypeEnum subType, int version) {
        new ApplicationContractService().addUserContractVersion(subType, version, new ContractTextCallback() {
            @Override
            public final void onSuccess() {
                ((InsuranceActionListener) activity).confirmHomeOwnerInsurance();
            }

            @Override
            public final void onBeforeRequest() {
                activity.onBeforeRequest();
            }

            @Override
            public final void onAfterRequest() {
                activity.onAfterRequest();
            }

            @Override
            public final void onResponseError(Object response) {
                activity.onResponseError(response);
            }
        });
    }
}
