package unnamed;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.request.orange_assistant.ConfirmAssistantEftResponse;
import com.dorvevel.networking.model.request.orange_assistant.ConfirmAssistantEftToCardRequest;
import com.dorvevel.networking.model.request.orange_assistant.ConfirmAssistantEftToIbanRequest;
import com.dorvevel.networking.model.request.orange_assistant.ExecuteAssistantEftRequest;
import com.dorvevel.networking.model.response.CompositionResponse;

/**
 * Holds the view that the ConfirmEftPresenter$ response and error handlers report to.
 */
public final class ConfirmEftPresenter extends BaseApiRequest {

    public final ConfirmView view;

    public ConfirmEftPresenter(ConfirmView view) {
        this.view = view;
    }

    /** Checks an EFT rule to an IBAN; the answer goes to $1, a failure to $2. */
    public final void confirm(ConfirmAssistantEftToIbanRequest request) {
        post("/orangeassistant/rule/eft/iban/confirm", request, new EftToIbanRuleConfirmResponseHandler(this), new EftToIbanRuleConfirmErrorHandler(this));
    }

    /** Checks an EFT rule to a card; the answer goes to $3, a failure to $4. */
    public final void confirm(ConfirmAssistantEftToCardRequest request) {
        post("/orangeassistant/rule/eft/creditcard/confirm", request, new EftToCardRuleConfirmResponseHandler(this), new EftToCardRuleConfirmErrorHandler(this));
    }

    /** Saves the checked rule (to an IBAN or a card); the answer goes to $5, a failure to $6. */
    public final void execute(ExecuteAssistantEftRequest request, boolean toIban) {
        post("/orangeassistant/rule/eft/" + (toIban ? "iban" : "creditcard") + "/execute", request,
                new EftRuleExecuteResponseHandler(this), new EftRuleExecuteErrorHandler(this));
    }

    private void post(String path, CompositionRequest request, JsonResponseHandler handler, RequestErrorListener errorCallback) {
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        try {
            view.onBeforeRequest();
            ApiService apiService = INGApplication.getInstance().apiClient;
            apiService.client.postJson(apiService.baseUrl + path, apiService.toJsonObject(request),
                    apiService.headerToMap(request.getHeader()), handler, errorCallback, request.getResponseType());
        } catch (Exception e) {
            view.onAfterRequest();
        }
    }

    /**
     * View of this presenter
     */
    public interface ConfirmView extends RequestListener {

        void onConfirmSuccess(ConfirmAssistantEftResponse response);

        void onConfirmRequired(ConfirmAssistantEftResponse response);

        void onConfirmed();

        /** A confirm answer whose header carries an error code, with its payload. */
        void showCompositionResponse(CompositionResponse response);

        void onCompositionFailure(CompositionResponse response);

    }

}
