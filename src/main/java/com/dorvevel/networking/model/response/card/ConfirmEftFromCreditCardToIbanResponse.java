/*
 * Holds the reply to confirming an EFT from a credit card to an IBAN, filled by Gson from the keys
 * in each @SerializedName on top of the superclass's confirm-transaction fields. Every field uses
 * an m prefix, and its accessors keep that prefix (getmBranch, setmEFTFee and so on). Two values
 * are computed fresh on each call and never stored: getNAInterest takes the cash-advance fee's
 * transaction amount away from its total, and getTotalFee adds up the parts of the EFT fee.
 */
package com.dorvevel.networking.model.response.card;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.EFTBranch;
import com.dorvevel.networking.model.common.Fee;
import com.dorvevel.networking.model.common.Identification;
import com.dorvevel.networking.model.response.common.ConfirmTransactionResponse;

import java.util.Date;

public class ConfirmEftFromCreditCardToIbanResponse extends ConfirmTransactionResponse {

  @SerializedName("Branch")
  private EFTBranch mBranch;

  @SerializedName("CashAdvanceFee")
  private Fee mCashAdvanceFee;

  /**
   * Primitive, so when the key is missing it reads as 0.0. mSelectedNumberOfInstallment likewise
   * reads as 0.
   */
  @SerializedName("CashAdvanceInterestRate")
  private double mCashAdvanceInterestRate;

  @SerializedName("FirstInstallmentDate")
  private Date mFirstInstallmentDate;

  @SerializedName("FromCreditCard")
  private Card mFromCreditCard;

  @SerializedName("FirstInstallmentAmount")
  private Amount mFirstInstallmentAmount;

  /**
   * This key has no "Amount" suffix, unlike the matching key in the credit-card-to-credit-card
   * reply, so the two classes cannot share a JSON shape here.
   */
  @SerializedName("TotalDeptwithInstallment")
  private Amount mTotalDeptwithInstallment;

  @SerializedName("InterestAmount")
  private Amount mInterestAmount;

  @SerializedName("EFTFee")
  private Fee mEFTFee;

  @SerializedName("BeneficiaryIdentification")
  private Identification mBeneficiaryIdentification;

  @SerializedName("SelectedNumberOfInstallment")
  private int mSelectedNumberOfInstallment;

  /**
   * Leaves every field at its default until Gson or the setters fill it.
   */
  public ConfirmEftFromCreditCardToIbanResponse() {

  }

  public EFTBranch getmBranch() {
    return mBranch;
  }

  public void setmBranch(EFTBranch mBranch) {
    this.mBranch = mBranch;
  }

  public Fee getmCashAdvanceFee() {
    return mCashAdvanceFee;
  }

  public void setmCashAdvanceFee(Fee mCashAdvanceFee) {
    this.mCashAdvanceFee = mCashAdvanceFee;
  }

  public double getmCashAdvanceInterestRate() {
    return mCashAdvanceInterestRate;
  }

  public Amount getNAInterest(){
    // A new object on each call, so changing the returned Amount leaves mCashAdvanceFee as it was.
    Amount interestAmount = new Amount();
    // For example, a total of 1200 minus a transaction amount of 1150 gives 50. mCashAdvanceFee
    // and both of its amounts must be non-null, or a NullPointerException is thrown.
    interestAmount.setValue(getmCashAdvanceFee().getTotalAmount().getValue() - getmCashAdvanceFee().getTransactionAmount().getValue());
    // The currency is copied from the total amount only.
    interestAmount.setCurrency(getmCashAdvanceFee().getTotalAmount().getCurrency());
    return  interestAmount;
  }
  public void setmCashAdvanceInterestRate(double mCashAdvanceInterestRate) {
    this.mCashAdvanceInterestRate = mCashAdvanceInterestRate;
  }

  public Fee getmEFTFee() {
    return mEFTFee;
  }

  public void setmEFTFee(Fee mEFTFee) {
    this.mEFTFee = mEFTFee;
  }

  public Amount getmFirstInstallmentAmount() {
    return mFirstInstallmentAmount;
  }

  public void setmFirstInstallmentAmount(Amount mFirstInstallmentAmount) {
    this.mFirstInstallmentAmount = mFirstInstallmentAmount;
  }

  public Date getmFirstInstallmentDate() {
    return mFirstInstallmentDate;
  }

  public void setmFirstInstallmentDate(Date mFirstInstallmentDate) {
    this.mFirstInstallmentDate = mFirstInstallmentDate;
  }

  public Amount getmTotalDeptwithInstallment() {
    return mTotalDeptwithInstallment;
  }

  public void setmTotalDeptwithInstallment(Amount mTotalDeptwithInstallment) {
    this.mTotalDeptwithInstallment = mTotalDeptwithInstallment;
  }

  public Amount getmInterestAmount() {
    return mInterestAmount;
  }

  public void setmInterestAmount(Amount mInterestAmount) {
    this.mInterestAmount = mInterestAmount;
  }

  public Card getmFromCreditCard() {
    return mFromCreditCard;
  }

  public void setmFromCreditCard(Card mFromCreditCard) {
    this.mFromCreditCard = mFromCreditCard;
  }

  public Identification getmBeneficiaryIdentification() {
    return mBeneficiaryIdentification;
  }

  public void setmBeneficiaryIdentification(Identification mBeneficiaryIdentification) {
    this.mBeneficiaryIdentification = mBeneficiaryIdentification;
  }

  public int getmSelectedNumberOfInstallment() {
    return mSelectedNumberOfInstallment;
  }

  public void setmSelectedNumberOfInstallment(int mSelectedNumberOfInstallment) {
    this.mSelectedNumberOfInstallment = mSelectedNumberOfInstallment;
  }

  /**
   * Eft için ödenecek toplam komisyon
   *
   * @return komisyon
   */
  public double getTotalFee() {
    // With no EFT fee the total is 0, not an exception.
    if (getmEFTFee() == null) {
      return 0;
    }
    // Fee, commission and tax are each added only when non-null. For example, a fee of 3.00 with a
    // commission of 1.00 and no tax gives 4.00.
    double fee = 0;
    if (getmEFTFee().getFeeAmount() != null) {
      fee = fee + getmEFTFee().getFeeAmount().getValue();
    }
    if (getmEFTFee().getCommissionAmount() != null) {
      fee = fee + getmEFTFee().getCommissionAmount().getValue();
    }
    if (getmEFTFee().getTaxAmount() != null) {
      fee = fee + getmEFTFee().getTaxAmount().getValue();
    }
    // The three parts are added as plain numbers, whatever their currencies.
    return fee;
  }
}
