/*
 * Loads the transaction choices for the branch selected earlier in a stepped form and passes them
 * to a drop-down component as key/value options. fetchOptions reads the branch from the
 * component's scope. It builds a callback that drives the component's waiting dialog, option list
 * and error display. It then posts a serialized SiramatikTransactionsRequest whose success and
 * error handlers wrap that callback.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.KeyValueModel;
import com.dorvevel.networking.model.mbr.BranchModel;
import com.dorvevel.networking.model.request.siramatik.SiramatikTransactionsRequest;

import java.util.List;

public final class BranchKeyValueOptionsProvider implements ComponentDropSide.DataProvider {
    @Override
    public final void fetchOptions(ComponentDropSide dropSide) {
        BranchModel selectedBranch;
        // Without a "branchBranch" value in scope, the method returns before any callback, dialog
        // or request is created.
        if ((selectedBranch = (BranchModel)dropSide.getComponentScope().getValue("branchBranch")) == null) return;
        BankApiClient bankApiClient = new BankApiClient();
        long selectedBranchCode = selectedBranch.getBranchCode();
        BankApiClient.TransactionListCallback transactionListCallback = new BankApiClient.TransactionListCallback() {

            @Override
            public final void onTransactionsLoaded(List<KeyValueModel> transactionList) {
                dropSide.onFetchOptions(transactionList);
            }

            @Override
            public final void onBeforeRequest() {
                dropSide.showWaitingDialog();
            }

            @Override
            public final void onAfterRequest() {
                dropSide.dismissWaitingDialog();
            }

            @Override
            public final void onResponseError(Object error) {
                dropSide.onError(ErrorParser.parseError((VolleyError)error));
            }
        };
        SiramatikTransactionsRequest request = new SiramatikTransactionsRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        try {
            // Shows the waiting dialog before the request reaches the client.
            transactionListCallback.onBeforeRequest();

            ApiService toJson = INGApplication.getInstance().apiClient;
            SiramatikTransactionsResponseHandler successListener = new SiramatikTransactionsResponseHandler(bankApiClient, transactionListCallback);
            SiramatikTransactionsErrorHandler errorListener = new SiramatikTransactionsErrorHandler(bankApiClient, transactionListCallback);
            // The branch code goes only into the query string: 1205 gives baseUrl +
            // "/imatic/transactions?BranchCode=1205". The body is the request converted by
            // toJsonObject, and the session header is sent as a header map.
            toJson.client.postJson(toJson.baseUrl + "/imatic/transactions?BranchCode=" + selectedBranchCode,
                    toJson.toJsonObject(request), toJson.headerToMap(request.getHeader()),
                    successListener, errorListener, request.getResponseType());
        } catch (Exception e) {
            transactionListCallback.onAfterRequest();
        }
    }
}
