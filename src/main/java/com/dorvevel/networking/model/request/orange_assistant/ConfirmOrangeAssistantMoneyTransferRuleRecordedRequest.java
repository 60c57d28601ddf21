/*
 * Recorded request for assistant money-transfer rules. It inherits the shared EFT fields, ToIBAN
 * and the recorded id and name, then adds IBAN, ToAccount and DebitCard. It overrides the reply
 * type to ConfirmOrangeAssistantMoneyTransferRuleResponse instead of ConfirmAssistantEftResponse.
 */
package com.dorvevel.networking.model.request.orange_assistant;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.IBAN;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.orange_assistant.ConfirmOrangeAssistantMoneyTransferRuleResponse;

import java.lang.reflect.Type;

public class ConfirmOrangeAssistantMoneyTransferRuleRecordedRequest extends ConfirmAssistantEftToIbanRecordedRequest {


    /**
     * The key IBAN is distinct from the inherited key ToIBAN, so both can appear in one body
     * without a name clash.
     */
    @SerializedName("IBAN")
    private IBAN mIBAN;


    @SerializedName("ToAccount")
    private Account mToAccount;

    /**
     * Sent under the key DebitCard even though the field name says DebitCardInfo.
     */
    @SerializedName("DebitCard")
    private Card mDebitCardInfo;

    public void setIBAN(IBAN mIBAN) {
        this.mIBAN = mIBAN;
    }

    public void setToAccount(Account mToAccount) {
        this.mToAccount = mToAccount;
    }

    public void setDebitCard(Card mDebitCardInfo) {
        this.mDebitCardInfo = mDebitCardInfo;
    }




    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ConfirmOrangeAssistantMoneyTransferRuleResponse>>() {
        }.getType();
    }
}
