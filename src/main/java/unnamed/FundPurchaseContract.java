/*
 * Sends a fund purchase to the backend in two posts, confirm and then execute, through the
 * application's shared API client. Both methods stamp the session's request header on the request,
 * call onBeforeRequest on the callback, and post JSON to the base URL plus a fixed path. Replies
 * and errors go to handler objects that receive this contract and the callback.
 */
package unnamed;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.fon.Fund;
import com.dorvevel.networking.model.fon.FundTransactionKindEnum;
import com.dorvevel.networking.model.request.investment.ConfirmFundPurchaseRequest;
import com.dorvevel.networking.model.request.investment.ExecuteFundPurchaseRequest;
import com.dorvevel.networking.model.response.investment.ExecuteFundPurchaseResponse;

import java.io.Serializable;

public final class FundPurchaseContract implements Serializable {
    /**
     * Asks the backend to confirm a fund purchase; the answer reaches the callback through
     * ConfirmFundPurchaseResponseHandler, an error through $2.
     */
    public final void checkPurchaseConfirmation(Account account, Fund fund, Amount amount, FundTransactionKindEnum kind, int number, ConfirmFundPurchaseCallback callback) {
        ConfirmFundPurchaseRequest request = new ConfirmFundPurchaseRequest(account, fund, amount, kind, number);
        // Set before headerToMap reads it back, so the post carries the current session header.
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        callback.onBeforeRequest();
        ApiService api = INGApplication.getInstance().apiClient;
        api.client.postJson(api.baseUrl + "/investment/fund/purchase/confirm", api.toJsonObject(request), api.headerToMap(request.getHeader()),
                new ConfirmFundPurchaseResponseHandler(this, callback), new ConfirmFundPurchaseErrorHandler(this, callback), request.getResponseType());
    }

    /**
     * Executes the confirmed purchase with the rows the user confirmed as its approval resources;
     * the answer reaches the callback through ExecuteFundPurchaseResponseHandler, an error through $4.
     */
    public final void executePurchase(int transactionId, String approvalResources, PurchaseExecuteCallback callback) {
        ExecuteFundPurchaseRequest request = new ExecuteFundPurchaseRequest(transactionId);
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        // approvalResources is sent as the string given; nothing here builds or checks it.
        request.setApprovalResources(approvalResources);
        callback.onBeforeRequest();
        ApiService api = INGApplication.getInstance().apiClient;
        api.client.postJson(api.baseUrl + "/investment/fund/purchase/execute", api.toJsonObject(request), api.headerToMap(request.getHeader()),
                new ExecuteFundPurchaseResponseHandler(this, callback), new ExecuteFundPurchaseErrorHandler(this, callback), request.getResponseType());
    }

    /**
     * Adds the execute result to the RequestListener methods that bracket the request.
     */
    public interface PurchaseExecuteCallback extends RequestListener {
        void onFundPurchaseExecuted(ExecuteFundPurchaseResponse executeFundPurchaseResponse);
    }
}
