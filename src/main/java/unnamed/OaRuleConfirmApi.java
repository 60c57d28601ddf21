/*
 * Declares the listener for the assistant's rule confirm and execute answers, plus a set of typed
 * response and error handlers: one success class and one failure class for each transfer target
 * and step. The class has no request methods of its own. Each handler is built with an
 * OaRuleConfirmApi and a RuleConfirmCallback and hands both to its base handler class, which
 * decides what the callback hears. The listener has a separate method for each outcome, so an
 * implementer learns the result from which method fires.
 */
package unnamed;

import com.dorvevel.networking.model.request.orange_assistant.ConfirmAssistantEftResponse;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.orange_assistant.ConfirmOrangeAssistantMoneyTransferRuleResponse;

public final class OaRuleConfirmApi extends BaseApiRequest {
    /**
     * Implementers must supply every abstract method; only onResponseFailed has a body. Several
     * outcomes share a payload type, so they are told apart by the method called, not by the
     * object passed.
     */
    public interface RuleConfirmCallback extends RequestListener {
        void onRequestCancelled();

        /**
         * onEftConfirmed and onEftFailed receive the same ConfirmAssistantEftResponse type;
         * success or failure is signalled only by which one fires.
         */
        void onEftConfirmed(ConfirmAssistantEftResponse confirmAssistantEftResponse);

        void onEftFailed(ConfirmAssistantEftResponse confirmAssistantEftResponse);

        /**
         * Four methods take a ConfirmOrangeAssistantMoneyTransferRuleResponse (confirmed, create
         * failed, failed and update failed), so each failure kind still has the server's payload
         * available.
         */
        void onRuleConfirmed(ConfirmOrangeAssistantMoneyTransferRuleResponse confirmOrangeAssistantMoneyTransferRuleResponse);

        /**
         * The created, deleted and disabled outcomes carry no payload; anything shown for them
         * must come from state the implementer already holds.
         */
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

        /**
         * Default route for a failed response: implementers that don't override it get
         * showErrorDialog with the same response and no other handling.
         */
        default void onResponseFailed(CompositionResponse response) {
            showErrorDialog(response);
        }
    }

    // The recorded-rule form's handlers per target: a confirm opens the summary, an execute the
    // success page; each failure reports the transport error.
    public static final class ConfirmOwnAccountSuccess extends OwnAccountRuleConfirmResponseHandler {
        /**
         * Each handler is static and final, so it holds no hidden link to an OaRuleConfirmApi
         * instance. The api it works with is the one passed in, and that api goes with the
         * callback straight to the base class.
         */
        public ConfirmOwnAccountSuccess(OaRuleConfirmApi api, RuleConfirmCallback callback) { super(api, callback); }
    }
    /**
     * A failure handler takes the same two arguments as its success partner, so the pair can be
     * built from one api and one callback and report to one listener.
     */
    public static final class ConfirmOwnAccountFailure extends OwnAccountRuleConfirmErrorHandler {
        public ConfirmOwnAccountFailure(OaRuleConfirmApi api, RuleConfirmCallback callback) { super(api, callback); }
    }
    public static final class ConfirmOtherAccountSuccess extends OtherAccountRuleConfirmResponseHandler {
        public ConfirmOtherAccountSuccess(OaRuleConfirmApi api, RuleConfirmCallback callback) { super(api, callback); }
    }
    public static final class ConfirmOtherAccountFailure extends OtherAccountRuleConfirmErrorHandler {
        public ConfirmOtherAccountFailure(OaRuleConfirmApi api, RuleConfirmCallback callback) { super(api, callback); }
    }
    public static final class ConfirmIbanSuccess extends IbanRuleConfirmResponseHandler {
        public ConfirmIbanSuccess(OaRuleConfirmApi api, RuleConfirmCallback callback) { super(api, callback); }
    }
    public static final class ConfirmIbanFailure extends IbanRuleConfirmErrorHandler {
        public ConfirmIbanFailure(OaRuleConfirmApi api, RuleConfirmCallback callback) { super(api, callback); }
    }
    public static final class ConfirmDebitCardSuccess extends DebitCardRuleConfirmResponseHandler {
        public ConfirmDebitCardSuccess(OaRuleConfirmApi api, RuleConfirmCallback callback) { super(api, callback); }
    }
    public static final class ConfirmDebitCardFailure extends DebitCardRuleConfirmErrorHandler {
        public ConfirmDebitCardFailure(OaRuleConfirmApi api, RuleConfirmCallback callback) { super(api, callback); }
    }
    /**
     * The EFT-IBAN pair is separate from the IBAN pair above. The class chosen selects the base
     * handler, so swapping them sends the answer through different handling.
     */
    public static final class ConfirmEftIbanSuccess extends EftIbanRuleConfirmResponseHandler {
        public ConfirmEftIbanSuccess(OaRuleConfirmApi api, RuleConfirmCallback callback) { super(api, callback); }
    }
    public static final class ConfirmEftIbanFailure extends EftIbanRuleConfirmErrorHandler {
        public ConfirmEftIbanFailure(OaRuleConfirmApi api, RuleConfirmCallback callback) { super(api, callback); }
    }
    public static final class ConfirmCreditCardSuccess extends CreditCardRuleConfirmResponseHandler {
        public ConfirmCreditCardSuccess(OaRuleConfirmApi api, RuleConfirmCallback callback) { super(api, callback); }
    }
    public static final class ConfirmCreditCardFailure extends CreditCardRuleConfirmErrorHandler {
        public ConfirmCreditCardFailure(OaRuleConfirmApi api, RuleConfirmCallback callback) { super(api, callback); }
    }
    /**
     * Execute handlers mirror the confirm ones: the same six targets, each with a success and a
     * failure class, twelve in this set.
     */
    public static final class ExecuteOwnAccountSuccess extends OwnAccountRuleExecuteResponseHandler {
        public ExecuteOwnAccountSuccess(OaRuleConfirmApi api, RuleConfirmCallback callback) { super(api, callback); }
    }
    public static final class ExecuteOwnAccountFailure extends OwnAccountRuleExecuteErrorHandler {
        public ExecuteOwnAccountFailure(OaRuleConfirmApi api, RuleConfirmCallback callback) { super(api, callback); }
    }
    public static final class ExecuteOtherAccountSuccess extends OtherAccountRuleExecuteResponseHandler {
        public ExecuteOtherAccountSuccess(OaRuleConfirmApi api, RuleConfirmCallback callback) { super(api, callback); }
    }
    public static final class ExecuteOtherAccountFailure extends OtherAccountRuleExecuteErrorHandler {
        public ExecuteOtherAccountFailure(OaRuleConfirmApi api, RuleConfirmCallback callback) { super(api, callback); }
    }
    public static final class ExecuteIbanSuccess extends IbanRuleExecuteResponseHandler {
        public ExecuteIbanSuccess(OaRuleConfirmApi api, RuleConfirmCallback callback) { super(api, callback); }
    }
    public static final class ExecuteIbanFailure extends IbanRuleExecuteErrorHandler {
        public ExecuteIbanFailure(OaRuleConfirmApi api, RuleConfirmCallback callback) { super(api, callback); }
    }
    public static final class ExecuteDebitCardSuccess extends DebitCardRuleExecuteResponseHandler {
        public ExecuteDebitCardSuccess(OaRuleConfirmApi api, RuleConfirmCallback callback) { super(api, callback); }
    }
    public static final class ExecuteDebitCardFailure extends DebitCardRuleExecuteErrorHandler {
        public ExecuteDebitCardFailure(OaRuleConfirmApi api, RuleConfirmCallback callback) { super(api, callback); }
    }
    public static final class ExecuteEftIbanSuccess extends EftIbanRuleExecuteResponseHandler {
        public ExecuteEftIbanSuccess(OaRuleConfirmApi api, RuleConfirmCallback callback) { super(api, callback); }
    }
    public static final class ExecuteEftIbanFailure extends EftIbanRuleExecuteErrorHandler {
        public ExecuteEftIbanFailure(OaRuleConfirmApi api, RuleConfirmCallback callback) { super(api, callback); }
    }
    public static final class ExecuteCreditCardSuccess extends CreditCardRuleExecuteResponseHandler {
        public ExecuteCreditCardSuccess(OaRuleConfirmApi api, RuleConfirmCallback callback) { super(api, callback); }
    }
    public static final class ExecuteCreditCardFailure extends CreditCardRuleExecuteErrorHandler {
        /**
         * The credit card failure handler closes the execute set, matching the credit card pair
         * that closes the confirm set.
         */
        public ExecuteCreditCardFailure(OaRuleConfirmApi api, RuleConfirmCallback callback) { super(api, callback); }
    }
}
