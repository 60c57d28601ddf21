/*
 * Holds the server's reply to confirming an EFT paid from a credit card; Gson fills it from JSON
 * using the key in each @SerializedName, and the common confirm-transaction fields come from the
 * superclass. Besides plain accessors it works out two figures on demand. getNAInterest subtracts
 * the cash-advance fee's transaction amount from its total amount, and getTotalFee adds up the
 * parts of the EFT fee. Neither result is stored, so each call reads the current field values.
 */
package com.dorvevel.networking.model.response.card;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.EFTBranch;
import com.dorvevel.networking.model.common.Fee;
import com.dorvevel.networking.model.common.Identification;
import com.dorvevel.networking.model.response.common.ConfirmTransactionResponse;

import java.util.Date;

public class ConfirmEftFromCreditCardToCreditCardResponse extends ConfirmTransactionResponse {

  @SerializedName("AttachedAccount")
  private Account attachedAccount;

  @SerializedName("CashAdvanceFee")
  private Fee cashAdvanceFee;

  @SerializedName("BeneficiaryIdentification")
  private Identification beneficiaryIdentification;

  /**
   * Primitive, so if the JSON has no such key it stays 0.0 and looks the same as a zero rate. The
   * same goes for useEFTFee (false) and selectedNumberOfInstallment (0).
   */
  @SerializedName("CashAdvanceInterestRate")
  private double cashAdvanceInterestRate;

  /**
   * getTotalFee adds up this fee's fee, commission and tax amounts, and treats the whole field
   * being null as no fee.
   */
  @SerializedName("EFTFee")
  private Fee eFTFee;

  @SerializedName("FirstInstallmentAmount")
  private Amount firstInstallmentAmount;

  @SerializedName("FirstInstallmentDate")
  private Date firstInstallmentDate;

  @SerializedName("InterestAmount")
  private Amount interestAmount;

  /**
   * The JSON key must match this exact spelling, or Gson leaves the field null.
   */
  @SerializedName("TotalDeptwithInstallmentAmount")
  private Amount totalDeptwithInstallmentAmount;

  @SerializedName("Branch")
  private EFTBranch branch;

  @SerializedName("NewTransferDate")
  private Date newTransferDate;

  @SerializedName("UseEFTFee")
  private boolean useEFTFee;

  @SerializedName("SelectedNumberOfInstallment")
  private int selectedNumberOfInstallment;

  public Account getAttachedAccount() {
    return attachedAccount;
  }

  public void setAttachedAccount(Account attachedAccount) {
    this.attachedAccount = attachedAccount;
  }

  public Fee getCashAdvanceFee() {
    return cashAdvanceFee;
  }

  public void setCashAdvanceFee(Fee cashAdvanceFee) {
    this.cashAdvanceFee = cashAdvanceFee;
  }

  public Amount getNAInterest(){
    // A new Amount is built on every call, so changing the returned object does not touch
    // cashAdvanceFee or the interestAmount field. This local name hides that field.
    Amount interestAmount = new Amount();
    // Total minus transaction amount: for example, a total of 1050 and a transaction of 1000 give
    // 50. cashAdvanceFee and both of its amounts must be non-null, or this line throws a
    // NullPointerException.
    interestAmount.setValue(getCashAdvanceFee().getTotalAmount().getValue() - getCashAdvanceFee().getTransactionAmount().getValue());
    // The currency comes from the total amount alone; the transaction amount's currency is not
    // compared.
    interestAmount.setCurrency(getCashAdvanceFee().getTotalAmount().getCurrency());
    return interestAmount;
  }

  public double getCashAdvanceInterestRate() {
    return cashAdvanceInterestRate;
  }

  public void setCashAdvanceInterestRate(double cashAdvanceInterestRate) {
    this.cashAdvanceInterestRate = cashAdvanceInterestRate;
  }

  public Fee geteFTFee() {
    return eFTFee;
  }

  public void seteFTFee(Fee eFTFee) {
    this.eFTFee = eFTFee;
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

  public Amount getInterestAmount() {
    return interestAmount;
  }

  public void setInterestAmount(Amount interestAmount) {
    this.interestAmount = interestAmount;
  }

  public Amount getTotalDeptwithInstallmentAmount() {
    return totalDeptwithInstallmentAmount;
  }

  public void setTotalDeptwithInstallmentAmount(Amount totalDeptwithInstallmentAmount) {
    this.totalDeptwithInstallmentAmount = totalDeptwithInstallmentAmount;
  }

  public EFTBranch getBranch() {
    return branch;
  }

  public void setBranch(EFTBranch branch) {
    this.branch = branch;
  }

  public Date getNewTransferDate() {
    return newTransferDate;
  }

  public void setNewTransferDate(Date newTransferDate) {
    this.newTransferDate = newTransferDate;
  }

  public boolean isUseEFTFee() {
    return useEFTFee;
  }

  public void setUseEFTFee(boolean useEFTFee) {
    this.useEFTFee = useEFTFee;
  }

  public int getSelectedNumberOfInstallment() {
    return selectedNumberOfInstallment;
  }

  public void setSelectedNumberOfInstallment(int selectedNumberOfInstallment) {
    this.selectedNumberOfInstallment = selectedNumberOfInstallment;
  }

  /**
   * Eft için ödenecek toplam komisyon
   *
   * @return komisyon
   */
  public double getTotalFee() {
    // A missing EFT fee counts as zero, so callers get 0 rather than an exception.
    if (geteFTFee() == null) {
      return 0;
    }
    // Each part is added only when it is present, so a missing part counts as zero. For example, a
    // fee of 2.50, no commission and a tax of 0.45 give 2.95.
    double fee = 0;
    if (geteFTFee().getFeeAmount() != null) {
      fee = fee + geteFTFee().getFeeAmount().getValue();
    }
    if (geteFTFee().getCommissionAmount() != null) {
      fee = fee + geteFTFee().getCommissionAmount().getValue();
    }
    if (geteFTFee().getTaxAmount() != null) {
      fee = fee + geteFTFee().getTaxAmount().getValue();
    }
    // The values are added as plain numbers; the currencies of the three parts are not checked.
    return fee;
  }

  public Identification getBeneficiaryIdentification() {
    return beneficiaryIdentification;
  }

  public void setBeneficiaryIdentification(Identification beneficiaryIdentification) {
    this.beneficiaryIdentification = beneficiaryIdentification;
  }
}
