/*
 * Loads mobile top-up packages and offers the companies behind them as drop-side options. On
 * success the full package list is stored in the component scope under
 * "packageListForTopUpPayment", and companies are collected into wrappers. If the scope holds a
 * non-empty "tagRecordedItemData" value, the matching company is written to "tagOperator" as a
 * preselection. The callback also maps the request lifecycle onto the component's waiting dialog
 * and error reporting.
 */
package unnamed;

import com.dorvevel.ingmobil.activity.payment.topup.TopUpPaymentPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.ComponentScope;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.fat.MobileTopUpCompanyWrapper;
import com.dorvevel.networking.model.fat.MobileTopUpPackage;
import com.dorvevel.networking.model.response.payment.GetMobileTopUpPackageListResponse;

import java.util.ArrayList;

import retrofit2.Callback;

public final class MobileTopUpCompanyDataProvider implements ComponentDropSide.DataProvider {
    @Override
    public final void fetchOptions(final ComponentDropSide component) {
        new MobileTopUpApi();
        MobileTopUpPackageListCallback callback = new MobileTopUpPackageListCallback() {
            @Override
            public final void onMobileTopUpPackages(GetMobileTopUpPackageListResponse response) {
                // Stored before onFetchOptions is called, so code reacting to the new options can
                // already read the package list from the scope.
                component.getComponentScope().update("packageListForTopUpPayment", response.getPackageList());
                ArrayList<MobileTopUpCompanyWrapper> companyList = new ArrayList<>();
                for (MobileTopUpPackage packageListItem : response.getPackageList()) {
                    // A wrapper is added only when gsmCompanyContains returns false for the list
                    // built so far and this package's company, so options follow the order in
                    // which companies first appear in the package list.
                    if (!TopUpPaymentPresenter.gsmCompanyContains(companyList, packageListItem.getCompany())) {
                        companyList.add(new MobileTopUpCompanyWrapper(packageListItem.getCompany(), packageListItem.getCompanyName()));
                    }
                }
                component.onFetchOptions(companyList);
                ComponentScope componentScope = component.getComponentScope();
                // The stored value is cast to String and later compared with each package's
                // company through toString.
                if (componentScope.contains("tagRecordedItemData") && !((String) componentScope.getValue("tagRecordedItemData")).isEmpty()) {
                    String op = (String) componentScope.getValue("tagRecordedItemData");
                    for (MobileTopUpPackage packageListItem : response.getPackageList()) {
                        if (packageListItem.getCompany().toString().equals(op)) {
                            MobileTopUpCompanyWrapper selectedCompany = new MobileTopUpCompanyWrapper(packageListItem.getCompany(), packageListItem.getCompanyName());
                            component.getComponentScope().update("tagOperator", selectedCompany);
                            // Returning at the first matching package means at most one
                            // "tagOperator" update; if nothing matches, "tagOperator" is not
                            // touched.
                            return;
                        }
                    }
                }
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
        };
        // The dialog is shown before enqueue because the response arrives later through
        // GetTopUpPackageListCallback.
        callback.onBeforeRequest();
        NetworkManager networkManager = NetworkManager.getInstance();
        networkManager.getPaymentService().mobileTopUpPackageList().enqueue(
                new GetTopUpPackageListCallback(callback, callback));
    }
}
