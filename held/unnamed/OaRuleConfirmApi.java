package unnamed;

import com.dorvevel.networking.model.request.orange_assistant.ConfirmAssistantEftResponse;
import com.dorvevel.networking.model.response.orange_assistant.ConfirmOrangeAssistantMoneyTransferRuleResponse;

/**
 * Each handler in this set ends the request with onAfterRequest. Response handlers call it after
 * the outcome, error handlers before onResponseError.
 */
public final class OaRuleConfirmApi extends BaseApiRequest {
    public interface RuleConfirmCallback extends RequestListener {
        void onRequestCancelled();

        void onEftConfirmed(ConfirmAssistantEftResponse confirmAssistantEftResponse);

        void onEftFailed(ConfirmAssistantEftResponse confirmAssistantEftResponse);

        void onRuleConfirmed(ConfirmOrangeAssistantMoneyTransferRuleResponse confirmOrangeAssistantMoneyTransferRuleResponse);

        void onRuleCreated();

        void onRuleCreateFailed(ConfirmOrangeAssistantMoneyTransferRuleResponse confirmOrangeAssistantMoneyTransferRuleResponse);

        void onRuleDeleted();

        void onRuleDisabled();

        void onRuleFailed(ConfirmOrangeAssistantMoneyTransferRuleResponse confirmOrangeAssistantMoneyTransferRuleResponse);

        void onRuleUpdateFailed(ConfirmOrangeAssistantMoneyTransferRuleResponse confirmOrangeAssistantMoneyTransferRuleResponse);

        void onRequestSucceeded();
    }
}
