/*
 * Carries the fields of an EFT-to-account execution call on top of
 * BaseExecuteWithRecordNameRequest: payment and transfer source types, beneficiary identification,
 * a fee and fee transaction type, target bank and branch, a transaction id and a few flags. Each
 * field maps to a fixed JSON key through @SerializedName, and getResponseType names
 * CompositionResponse<ExecuteEftToAccountResponse> as the reply type.
 */
package com.dorvevel.networking.model.request.eft;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Bank;
import com.dorvevel.networking.model.common.EFTBranch;
import com.dorvevel.networking.model.common.Fee;
import com.dorvevel.networking.model.common.FeeTransactionType;
import com.dorvevel.networking.model.common.Identification;
import com.dorvevel.networking.model.common.PaymentType;
import com.dorvevel.networking.model.mbr.TransferSourceTypesEnum;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.eft.ExecuteEftToAccountResponse;

import java.lang.reflect.Type;

/**
 * The superclass is not imported, so it lives in this package. Gson walks the class hierarchy, so
 * fields it declares are serialized alongside these.
 */
public class ExecuteEftToAccountRequest extends BaseExecuteWithRecordNameRequest {

    @SerializedName("PaymentType")
    private PaymentType paymentType;

    @SerializedName("TransferSourceTypes")
    private TransferSourceTypesEnum transferSourceTypes;

    @SerializedName("IsRecordedTransfer")
    private boolean isRecordedTransfer;

    @SerializedName("BeneficiaryIdentification")
    private Identification beneficiaryIdentification;

    /**
     * Fee is an object here, whereas the confirm request carries only FeeTransactionType; it stays
     * null, and out of the default JSON, unless set.
     */
    @SerializedName("Fee")
    private Fee fee;

    @SerializedName("FeeTransactionType")
    private FeeTransactionType feeTransactionType;

    @SerializedName("Bank")
    private Bank bank;

    @SerializedName("Branch")
    private EFTBranch branch;

    @SerializedName("IsCheckedIBANDeclarationForm")
    private boolean isCheckedIBANDeclarationForm;

    /**
     * transactionId is a boxed Long, so unlike the primitive flags it can be null and is then left
     * out of the JSON under Gson's default settings.
     */
    @SerializedName("TransactionId")
    private Long transactionId;


    @SerializedName("IsFavouriteTransaction")
    private boolean isFavouriteTransaction;

    public PaymentType getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(PaymentType paymentType) {
        this.paymentType = paymentType;
    }

    public TransferSourceTypesEnum getTransferSourceTypes() {
        return transferSourceTypes;
    }

    public void setTransferSourceTypes(TransferSourceTypesEnum transferSourceTypes) {
        this.transferSourceTypes = transferSourceTypes;
    }

    public boolean isRecordedTransfer() {
        return isRecordedTransfer;
    }

    public void setIsRecordedTransfer(boolean recordedTransfer) {
        isRecordedTransfer = recordedTransfer;
    }

    public Identification getBeneficiaryIdentification() {
        return beneficiaryIdentification;
    }

    public void setBeneficiaryIdentification(Identification beneficiaryIdentification) {
        this.beneficiaryIdentification = beneficiaryIdentification;
    }

    public Fee getFee() {
        return fee;
    }

    public void setFee(Fee fee) {
        this.fee = fee;
    }

    /**
     * Only a setter exists for feeTransactionType and for isCheckedIBANDeclarationForm; their
     * values leave the object through Gson's reflection on the fields.
     */
    public void setFeeTransactionType(FeeTransactionType feeTransactionType) {
        this.feeTransactionType = feeTransactionType;
    }

    public Bank getBank() {
        return bank;
    }

    public void setBank(Bank bank) {
        this.bank = bank;
    }

    public EFTBranch getBranch() {
        return branch;
    }

    public void setBranch(EFTBranch branch) {
        this.branch = branch;
    }

    public void setIsCheckedIBANDeclarationForm(boolean checkedIBANDeclarationForm) {
        isCheckedIBANDeclarationForm = checkedIBANDeclarationForm;
    }

    public Long getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(Long transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * The anonymous TypeToken subclass keeps the type argument ExecuteEftToAccountResponse, which
     * erasure would drop from a plain class literal.
     */
    @Override
    public Type getResponseType() {
        return new TypeToken<CompositionResponse<ExecuteEftToAccountResponse>>() {
        }.getType();
    }

    public boolean isFavouriteTransaction() {
        return isFavouriteTransaction;
    }

    /**
     * The setter name lacks the Is prefix used by setIsRecordedTransfer, but the key sent is still
     * IsFavouriteTransaction.
     */
    public void setFavouriteTransaction(boolean favouriteTransaction) {
        isFavouriteTransaction = favouriteTransaction;
    }

}
