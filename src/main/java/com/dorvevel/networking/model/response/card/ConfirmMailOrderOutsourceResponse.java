/*
 * A reply model for confirming an outsourced mail order, mapped from JSON by Gson, with a
 * transaction id, a campaign amount and an installment count. Unlike the other confirm replies
 * here, it has no superclass.
 */
package com.dorvevel.networking.model.response.card;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;

public class ConfirmMailOrderOutsourceResponse {

  @SerializedName("TransactionId")
  private int transactionId;

  @SerializedName("CampaignAmount")
  private Amount campaignAmount;

  /**
   * Primitive int, so a missing key reads as 0 installments, and transactionId likewise reads as
   * 0.
   */
  @SerializedName("InstallCount")
  private int installCount;

  public ConfirmMailOrderOutsourceResponse() {
  }

  public int getTransactionId() {
    return transactionId;
  }

  public void setTransactionId(int transactionId) {
    this.transactionId = transactionId;
  }

  public Amount getCampaignAmount() {
    return campaignAmount;
  }

  public void setCampaignAmount(Amount campaignAmount) {
    this.campaignAmount = campaignAmount;
  }

  public int getInstallCount() {
    return installCount;
  }

  public void setInstallCount(int installCount) {
    this.installCount = installCount;
  }
}
