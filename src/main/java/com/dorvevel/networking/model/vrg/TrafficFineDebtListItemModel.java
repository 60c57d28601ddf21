/*
 * Mirrors TrafficFineDebtListItem field for field and key for key, differing only in the element
 * type of the DebtDetail list, which is TrafficFineDebtDetailListItemModel here. It is the debt
 * type embedded in TrafficFineOnlinePaymentRequest, so Gson writes these fields, plus those of
 * BaseTaxDebtListItem, under that request's Debt key. Every member is a plain accessor pair with
 * no validation, and a field whose key is absent from incoming JSON stays null. Because it
 * declares no serialVersionUID, Java serialization derives one from the fields, so adding or
 * renaming a field changes it.
 */
package com.dorvevel.networking.model.vrg;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * TrafficFineDebtListItemModel
 */
@SuppressWarnings("unused")
public class TrafficFineDebtListItemModel extends BaseTaxDebtListItem implements Serializable {

    /**
     * Keys here match TrafficFineDebtListItem one for one; changing a key in only one class makes
     * the two read the same JSON differently.
     */
    @SerializedName("DebtDetail")
    private List<TrafficFineDebtDetailListItemModel> debtDetail;
    @SerializedName("DiscountAmount")
    private Amount discountAmount;
    @SerializedName("EventRecordNo")
    private String eventRecordNo;
    /**
     * Gson maps these Date fields using whatever date format its instance is configured with; this
     * class sets none.
     */
    @SerializedName("ExpirationDate")
    private Date expirationDate;
    @SerializedName("IssueDate")
    private Date issueDate;
    @SerializedName("NotificationDate")
    private Date notificationDate;
    @SerializedName("PenaltyAmount")
    private Amount penaltyAmount;
    @SerializedName("PlateNo")
    private String plateNo;
    /**
     * PlateNo, EventRecordNo and SerialOrderNo are kept as strings, so any leading zeros or
     * letters in them pass through unchanged.
     */
    @SerializedName("SerialOrderNo")
    private String serialOrderNo;

    /**
     * 
     * @return
     *     The debtDetail
     */
    public List<TrafficFineDebtDetailListItemModel> getDebtDetail() {
        // Hands back the same list object that was stored, not a copy, so callers share it with
        // this item.
        return debtDetail;
    }

    /**
     * 
     * @param debtDetail
     *     The DebtDetail
     */
    public void setDebtDetail(List<TrafficFineDebtDetailListItemModel> debtDetail) {
        // Stores the reference unchanged; passing null clears the detail list.
        this.debtDetail = debtDetail;
    }

    /**
     * 
     * @return
     *     The discountAmount
     */
    public Amount getDiscountAmount() {
        return discountAmount;
    }

    /**
     * 
     * @param discountAmount
     *     The DiscountAmount
     */
    public void setDiscountAmount(Amount discountAmount) {
        this.discountAmount = discountAmount;
    }

    /**
     * 
     * @return
     *     The eventRecordNo
     */
    public String getEventRecordNo() {
        return eventRecordNo;
    }

    /**
     * 
     * @param eventRecordNo
     *     The EventRecordNo
     */
    public void setEventRecordNo(String eventRecordNo) {
        this.eventRecordNo = eventRecordNo;
    }

    /**
     * 
     * @return
     *     The expirationDate
     */
    public Date getExpirationDate() {
        return expirationDate;
    }

    /**
     * 
     * @param expirationDate
     *     The ExpirationDate
     */
    public void setExpirationDate(Date expirationDate) {
        this.expirationDate = expirationDate;
    }

    /**
     * 
     * @return
     *     The issueDate
     */
    public Date getIssueDate() {
        return issueDate;
    }

    /**
     * 
     * @param issueDate
     *     The IssueDate
     */
    public void setIssueDate(Date issueDate) {
        this.issueDate = issueDate;
    }

    /**
     * 
     * @return
     *     The notificationDate
     */
    public Date getNotificationDate() {
        return notificationDate;
    }

    /**
     * 
     * @param notificationDate
     *     The NotificationDate
     */
    public void setNotificationDate(Date notificationDate) {
        this.notificationDate = notificationDate;
    }

    /**
     * 
     * @return
     *     The penaltyAmount
     */
    public Amount getPenaltyAmount() {
        return penaltyAmount;
    }

    /**
     * 
     * @param penaltyAmount
     *     The PenaltyAmount
     */
    public void setPenaltyAmount(Amount penaltyAmount) {
        this.penaltyAmount = penaltyAmount;
    }

    /**
     * 
     * @return
     *     The plateNo
     */
    public String getPlateNo() {
        return plateNo;
    }

    /**
     * 
     * @param plateNo
     *     The PlateNo
     */
    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    /**
     * 
     * @return
     *     The serialOrderNo
     */
    public String getSerialOrderNo() {
        return serialOrderNo;
    }

    /**
     * 
     * @param serialOrderNo
     *     The SerialOrderNo
     */
    public void setSerialOrderNo(String serialOrderNo) {
        this.serialOrderNo = serialOrderNo;
    }

}
