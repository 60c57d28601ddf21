/*
 * Builds and sends the two server calls of an own-account money transfer rule. The confirm request
 * carries the rule, both accounts, the amount and the explanation; the execute request carries a
 * transaction id, the rule and a transaction type. Both stamp the request with the application
 * session's request header, tell the caller's OwnMoneyTransferCallback that a request is starting,
 * and enqueue the call asynchronously. Each reports through that same callback and ends with
 * onAfterRequest once a success answer has been handled.
 */
package unnamed;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.OaRuleModel;
import com.dorvevel.networking.model.common.OaTransactionType;
import com.dorvevel.networking.model.request.orange_assistant.ConfirmOrangeAssistantMoneyTransferRuleRequest;
import com.dorvevel.networking.model.request.orange_assistant.ExecuteOrangeAssistantMoneyTransferRuleRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.orange_assistant.ConfirmOrangeAssistantMoneyTransferRuleResponse;
import com.dorvevel.networking.model.response.orange_assistant.ExecuteOrangeAssistantMoneyTransferRuleResponse;

public final class OaMoneyTransferRuleApi extends BaseApiRequest {
    public final void confirmOwnMoneyTransfer(OaRuleModel oaRuleModel, Account accountFrom, Account accountTo,
                                              Amount amount, String explanation,
                                              final OwnMoneyTransferCallback callback) {
        ConfirmOrangeAssistantMoneyTransferRuleRequest m = new ConfirmOrangeAssistantMoneyTransferRuleRequest();
        // The header is read from the application-wide session rather than passed in by the
        // caller.
        m.setHeader(INGApplication.getInstance().appSession.requestHeader);
        m.setOaRuleModel(oaRuleModel);
        m.setFromAccount(accountFrom);
        m.setToAccount(accountTo);
        m.setAmount(amount);
        m.setExplanation(explanation);

        // This fires before the call is enqueued, so the listener sees the start before any answer
        // can arrive.
        callback.onBeforeRequest();

        NetworkManager.getInstance().orangeAssistantService.confirmOrangeAssistantOwnMoneyTransferRule(m)
                .enqueue(new ResponseCallback(callback) {
                    @Override
                    public final void onSuccess(Object result) {
                        CompositionResponse<ConfirmOrangeAssistantMoneyTransferRuleResponse> response =
                                (CompositionResponse) result;
                        // A transport success can still carry an error code in its header. Such
                        // answers go whole to onErrorResponse; any other answer hands only its
                        // inner payload to onConfirmResponse.
                        if (OaMoneyTransferRuleApi.isErrorCode(response.getHeader().getResponseCode())) {
                            callback.onErrorResponse(response);
                        } else {
                            callback.onConfirmResponse(response.getResponse());
                        }
                        // This runs after either branch, so the end hook follows both error and
                        // confirm reports.
                        callback.onAfterRequest();
                    }
                });
    }


    public final void executeOwnMoneyTransfer(int eftTransactionId, OaRuleModel ruleModel,
                                              OaTransactionType transactionType, final OwnMoneyTransferCallback callback) {
        ExecuteOrangeAssistantMoneyTransferRuleRequest m = new ExecuteOrangeAssistantMoneyTransferRuleRequest();
        m.setHeader(INGApplication.getInstance().appSession.requestHeader);
        m.setTransactionId(eftTransactionId);
        m.setOaRuleModel(ruleModel);
        m.setOaTransactionType(transactionType);

        callback.onBeforeRequest();

        NetworkManager.getInstance().orangeAssistantService
                .executeOrangeAssistantOwnMoneyTransferRule(m)
                .enqueue(new ResponseCallback(callback) {
                    @Override
                    public final void onSuccess(Object result) {
                        CompositionResponse<ExecuteOrangeAssistantMoneyTransferRuleResponse> response =
                                (CompositionResponse) result;
                        // Unlike confirm, no header code check is done here: the whole
                        // CompositionResponse goes to onExecuteResponse, so the receiver must
                        // check the header itself.
                        callback.onExecuteResponse(response);
                        callback.onAfterRequest();
                    }
                });
    }

    /**
     * Shared by both calls: confirm reports through onConfirmResponse or onErrorResponse, and
     * execute through onExecuteResponse, with the RequestListener start and end hooks around each.
     */
    public interface OwnMoneyTransferCallback extends RequestListener {
        void onConfirmResponse(ConfirmOrangeAssistantMoneyTransferRuleResponse confirmOrangeAssistantMoneyTransferRuleResponse);

        void onExecuteResponse(CompositionResponse<ExecuteOrangeAssistantMoneyTransferRuleResponse> executeOrangeAssistantMoneyTransferRuleResponse);

        /** A confirm answer whose header carries an error code, with its payload. */
        void onErrorResponse(CompositionResponse response);

        void onCompositionResponse(CompositionResponse response);
    }
}
