/*
 * Holds one traffic-fine debt entry that Gson reads from or writes to JSON. Each field is bound to
 * a capitalised JSON key by @SerializedName, and the fields inherited from BaseTaxDebtListItem sit
 * beside them. It carries a list of TrafficFineDebtDetailListItem entries, two Amount values,
 * three Date values and three strings. All are reached through plain getters and setters with no
 * checks, so any of them stays null when its key is absent from the JSON. No serialVersionUID is
 * declared, so Java serialization derives one from the class shape, and changing the fields
 * changes it.
 */
package com.dorvevel.networking.model.vrg;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * TrafficFineDebtListItem
 */
@SuppressWarnings("unused")
public class TrafficFineDebtListItem extends BaseTaxDebtListItem implements Serializable {

    /**
     * Elements of this list are TrafficFineDebtDetailListItem. The otherwise identical
     * TrafficFineDebtListItemModel uses TrafficFineDebtDetailListItemModel instead.
     */
    @SerializedName("DebtDetail")
    private List<TrafficFineDebtDetailListItem> debtDetail;
    /**
     * DiscountAmount and PenaltyAmount are separate Amount objects; nothing here relates one to
     * the other or to the detail list.
     */
    @SerializedName("DiscountAmount")
    private Amount discountAmount;
    @SerializedName("EventRecordNo")
    private String eventRecordNo;
    /**
     * How the three Date fields are parsed from JSON text is set by the Gson instance that reads
     * this class, not here.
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
    @SerializedName("SerialOrderNo")
    private String serialOrderNo;

    /**
     * 
     * @return
     *     The debtDetail
     */
    public List<TrafficFineDebtDetailListItem> getDebtDetail() {
        // Returns the stored list itself, so adding to or removing from it changes this item.
        return debtDetail;
    }

    /**
     * 
     * @param debtDetail
     *     The DebtDetail
     */
    public void setDebtDetail(List<TrafficFineDebtDetailListItem> debtDetail) {
        // Keeps the caller's list reference as given; null is accepted and is later returned by
        // the getter.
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
