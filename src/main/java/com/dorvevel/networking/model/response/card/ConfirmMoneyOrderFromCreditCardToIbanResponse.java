/*
 * Holds the reply to confirming a money order from a credit card to an IBAN, filled by Gson on top
 * of the superclass's confirm-transaction fields. It carries the sender and beneficiary
 * identities, the source and target accounts, installment details and two fees. getNAInterest
 * works out the gap between the cash-advance fee's total and transaction amounts, and getTotalFee
 * adds up the parts of the transfer fee. Both are computed fresh on every call.
 */
package com.dorvevel.networking.model.response.card;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Fee;
import com.dorvevel.networking.model.common.Identification;
import com.dorvevel.networking.model.response.common.ConfirmTransactionResponse;

import java.util.Date;

public class ConfirmMoneyOrderFromCreditCardToIbanResponse extends ConfirmTransactionResponse {

  @SerializedName("AccountName")
  private String accountName;

  @SerializedName("BeneficiaryIdentification")
  private Identification beneficiaryIdentification;

  @SerializedName("SenderIdentification")
  private Identification senderIdentification;

  @SerializedName("CashAdvanceFee")
  private Fee cashAdvanceFee;

  /**
   * Primitive, so it stays 0.0 when the JSON has no such key.
   */
  @SerializedName("CashAdvanceInterestRate")
  private double cashAdvanceInterestRate;

  @SerializedName("FirstInstallmentAmount")
  private Amount firstInstallmentAmount;

  @SerializedName("FirstInstallmentDate")
  private Date firstInstallmentDate;

  @SerializedName("FromAccount")
  private Account fromAccount;

  /**
   * getTotalFee adds up this fee. This class has no EFTFee field.
   */
  @SerializedName("TransferFee")
  private Fee transferFee;

  @SerializedName("ToAccount")
  private Account toAccount;

  /**
   * The field name drops the "Amount" suffix, but the JSON key keeps it; renaming the key would
   * leave the field null.
   */
  @SerializedName("TotalDeptwithInstallmentAmount")
  private Amount totalDeptwithInstallment;

  /**
   * Gson can build the object through this constructor and then set the fields.
   */
  public ConfirmMoneyOrderFromCreditCardToIbanResponse() {

  }

  public Identification getBeneficiaryIdentification() {
    return beneficiaryIdentification;
  }

  public void setBeneficiaryIdentification(Identification beneficiaryIdentification) {
    this.beneficiaryIdentification = beneficiaryIdentification;
  }

  public Identification getSenderIdentification() {
    return senderIdentification;
  }

  public void setSenderIdentification(Identification senderIdentification) {
    this.senderIdentification = senderIdentification;
  }

  public String getAccountName() {
    return accountName;
  }

  public void setAccountName(String accountName) {
    this.accountName = accountName;
  }

  public Account getToAccount() {
    return toAccount;
  }

  public void setToAccount(Account toAccount) {
    this.toAccount = toAccount;
  }

  public Amount getFirstInstallmentAmount() {
    return firstInstallmentAmount;
  }

  public void setFirstInstallmentAmount(Amount firstInstallmentAmount) {
    this.firstInstallmentAmount = firstInstallmentAmount;
  }

  public Date getFirstInstallmentDate() {
    return firstInstallmentDate;
  }

  public void setFirstInstallmentDate(Date firstInstallmentDate) {
    this.firstInstallmentDate = firstInstallmentDate;
  }

  public Amount getNAInterest(){
    // A new Amount on each call, so callers can change it without touching cashAdvanceFee.
    Amount interestAmount = new Amount();
    // For example, a total of 520 minus a transaction amount of 500 gives 20. cashAdvanceFee and
    // both of its amounts must be non-null, or a NullPointerException is thrown.
    interestAmount.setValue(getCashAdvanceFee().getTotalAmount().getValue() - getCashAdvanceFee().getTransactionAmount().getValue());
    // Takes its currency from the total amount only.
    interestAmount.setCurrency(getCashAdvanceFee().getTotalAmount().getCurrency());
    return  interestAmount;
  }

  public double getCashAdvanceInterestRate() {
    return cashAdvanceInterestRate;
  }

  public void setCashAdvanceInterestRate(double cashAdvanceInterestRate) {
    this.cashAdvanceInterestRate = cashAdvanceInterestRate;
  }

  public Fee getCashAdvanceFee() {
    return cashAdvanceFee;
  }

  public void setCashAdvanceFee(Fee cashAdvanceFee) {
    this.cashAdvanceFee = cashAdvanceFee;
  }

  public Fee getTransferFee() {
    return transferFee;
  }

  public void setTransferFee(Fee transferFee) {
    this.transferFee = transferFee;
  }

  public Account getFromAccount() {
    return fromAccount;
  }

  public void setFromAccount(Account fromAccount) {
    this.fromAccount = fromAccount;
  }

  /**
   *
   * @return EFT için ödenecek toplam komisyon
   */
  public double getTotalFee() {
    // No transfer fee gives 0.
    if (getTransferFee() == null) {
      return 0;
    } else {
      // Only the parts that are present are added. For example, a fee of 5.00, a commission of 0
      // and a tax of 0.90 give 5.90.
      double fee = 0;
      if(getTransferFee().getFeeAmount() != null) {
        fee = fee + getTransferFee().getFeeAmount().getValue();
      }
      if(getTransferFee().getCommissionAmount() != null) {
        fee = fee + getTransferFee().getCommissionAmount().getValue();
      }
      if(getTransferFee().getTaxAmount() != null) {
        fee = fee + getTransferFee().getTaxAmount().getValue();
      }
      // A plain sum of numbers; the parts' currencies are not compared.
      return fee;
    }
  }

  public Amount getTotalDeptwithInstallment() {
    return totalDeptwithInstallment;
  }

  public void setTotalDeptwithInstallment(Amount totalDeptwithInstallment) {
    this.totalDeptwithInstallment = totalDeptwithInstallment;
  }
}
