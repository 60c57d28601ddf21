package unnamed;

import com.dorvevel.networking.model.request.orange_assistant.ConfirmAssistantEftResponse;
import com.dorvevel.networking.model.response.CompositionResponse;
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

        void onSuccessResponse(CompositionResponse compositionResponse);

        /** A confirm answer whose header carries an error code: the server's message, then the summary. */
        void showErrorDialog(CompositionResponse response);

        default void onResponseFailed(CompositionResponse response) {
            showErrorDialog(response);
        }
    }

    // The recorded-rule form's handlers per target: a confirm opens the summary, an execute the
    // success page; each failure reports the transport error.
    public static final class ConfirmOwnAccountSuccess extends OaRuleConfirmApi$18 {
        public ConfirmOwnAccountSuccess(OaRuleConfirmApi api, RuleConfirmCallback callback) { super(api, callback); }
    }
    public static final class ConfirmOwnAccountFailure extends OaRuleConfirmApi$19 {
        public ConfirmOwnAccountFailure(OaRuleConfirmApi api, RuleConfirmCallback callback) { super(api, callback); }
    }
    public static final class ConfirmOtherAccountSuccess extends OaRuleConfirmApi$22 {
        public ConfirmOtherAccountSuccess(OaRuleConfirmApi api, RuleConfirmCallback callback) { super(api, callback); }
    }
    public static final class ConfirmOtherAccountFailure extends OaRuleConfirmApi$23 {
        public ConfirmOtherAccountFailure(OaRuleConfirmApi api, RuleConfirmCallback callback) { super(api, callback); }
    }
    public static final class ConfirmIbanSuccess extends OaRuleConfirmApi$7 {
        public ConfirmIbanSuccess(OaRuleConfirmApi api, RuleConfirmCallback callback) { super(api, callback); }
    }
    public static final class ConfirmIbanFailure extends OaRuleConfirmApi$8 {
        public ConfirmIbanFailure(OaRuleConfirmApi api, RuleConfirmCallback callback) { super(api, callback); }
    }
    public static final class ConfirmDebitCardSuccess extends OaRuleConfirmApi$3 {
        public ConfirmDebitCardSuccess(OaRuleConfirmApi api, RuleConfirmCallback callback) { super(api, callback); }
    }
    public static final class ConfirmDebitCardFailure extends OaRuleConfirmApi$4 {
        public ConfirmDebitCardFailure(OaRuleConfirmApi api, RuleConfirmCallback callback) { super(api, callback); }
    }
    public static final class ConfirmEftIbanSuccess extends OaRuleConfirmApi$11 {
        public ConfirmEftIbanSuccess(OaRuleConfirmApi api, RuleConfirmCallback callback) { super(api, callback); }
    }
    public static final class ConfirmEftIbanFailure extends OaRuleConfirmApi$12 {
        public ConfirmEftIbanFailure(OaRuleConfirmApi api, RuleConfirmCallback callback) { super(api, callback); }
    }
    public static final class ConfirmCreditCardSuccess extends OaRuleConfirmApi$14 {
        public ConfirmCreditCardSuccess(OaRuleConfirmApi api, RuleConfirmCallback callback) { super(api, callback); }
    }
    public static final class ConfirmCreditCardFailure extends OaRuleConfirmApi$15 {
        public ConfirmCreditCardFailure(OaRuleConfirmApi api, RuleConfirmCallback callback) { super(api, callback); }
    }
    public static final class ExecuteOwnAccountSuccess extends OaRuleConfirmApi$20 {
        public ExecuteOwnAccountSuccess(OaRuleConfirmApi api, RuleConfirmCallback callback) { super(api, callback); }
    }
    public static final class ExecuteOwnAccountFailure extends OaRuleConfirmApi$21 {
        public ExecuteOwnAccountFailure(OaRuleConfirmApi api, RuleConfirmCallback callback) { super(api, callback); }
    }
    public static final class ExecuteOtherAccountSuccess extends OaRuleConfirmApi$1 {
        public ExecuteOtherAccountSuccess(OaRuleConfirmApi api, RuleConfirmCallback callback) { super(api, callback); }
    }
    public static final class ExecuteOtherAccountFailure extends OaRuleConfirmApi$2 {
        public ExecuteOtherAccountFailure(OaRuleConfirmApi api, RuleConfirmCallback callback) { super(api, callback); }
    }
    public static final class ExecuteIbanSuccess extends OaRuleConfirmApi$5 {
        public ExecuteIbanSuccess(OaRuleConfirmApi api, RuleConfirmCallback callback) { super(api, callback); }
    }
    public static final class ExecuteIbanFailure extends OaRuleConfirmApi$6 {
        public ExecuteIbanFailure(OaRuleConfirmApi api, RuleConfirmCallback callback) { super(api, callback); }
    }
    public static final class ExecuteDebitCardSuccess extends OaRuleConfirmApi$24 {
        public ExecuteDebitCardSuccess(OaRuleConfirmApi api, RuleConfirmCallback callback) { super(api, callback); }
    }
    public static final class ExecuteDebitCardFailure extends OaRuleConfirmApi$13 {
        public ExecuteDebitCardFailure(OaRuleConfirmApi api, RuleConfirmCallback callback) { super(api, callback); }
    }
    public static final class ExecuteEftIbanSuccess extends OaRuleConfirmApi$9 {
        public ExecuteEftIbanSuccess(OaRuleConfirmApi api, RuleConfirmCallback callback) { super(api, callback); }
    }
    public static final class ExecuteEftIbanFailure extends OaRuleConfirmApi$10 {
        public ExecuteEftIbanFailure(OaRuleConfirmApi api, RuleConfirmCallback callback) { super(api, callback); }
    }
    public static final class ExecuteCreditCardSuccess extends OaRuleConfirmApi$16 {
        public ExecuteCreditCardSuccess(OaRuleConfirmApi api, RuleConfirmCallback callback) { super(api, callback); }
    }
    public static final class ExecuteCreditCardFailure extends OaRuleConfirmApi$17 {
        public ExecuteCreditCardFailure(OaRuleConfirmApi api, RuleConfirmCallback callback) { super(api, callback); }
    }
}
