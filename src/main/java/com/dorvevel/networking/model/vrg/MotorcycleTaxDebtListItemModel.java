/*
 * Parses the same motorcycle tax debt keys as MotorcycleTaxDebtListItem on top of
 * BaseTaxDebtListItem, with each of its own fields behind a plain getter and setter. It differs in
 * two ways: its "DebtDetail" lines are read as MotorcycleTaxDebtDetailListItemModel, and it does
 * not override the base accessors, so callers reach the inherited ones directly. Neither class
 * extends the other, so a row parsed into one cannot be passed where the other is expected without
 * copying its values.
 */
package com.dorvevel.networking.model.vrg;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;

import java.util.Date;
import java.util.List;

public class MotorcycleTaxDebtListItemModel extends BaseTaxDebtListItem {
    @SerializedName("DebtDetail")
    private List<MotorcycleTaxDebtDetailListItemModel> debtDetail;
    @SerializedName("DiscountAmount")
    private Amount discountAmount;
    @SerializedName("EventRecordNo")
    private String eventRecordNo;
    /**
     * Read from "InstallmentNo", not the "IntallmentNo" key used by the detail rows.
     */
    @SerializedName("InstallmentNo")
    private int installmentNo;
    /**
     * Parsed with the Gson instance's date handling; an unreadable string fails the whole row.
     */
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
    @SerializedName("SubTaxCode")
    private long subTaxCode;
    @SerializedName("Term")
    private String term;

    /**
     * Returns the stored list by reference, not a copy.
     */
    public List<MotorcycleTaxDebtDetailListItemModel> getDebtDetail() {
        return debtDetail;
    }

    public void setDebtDetail(List<MotorcycleTaxDebtDetailListItemModel> debtDetail) {
        this.debtDetail = debtDetail;
    }

    public Amount getDiscountAmount() {
        return discountAmount;
    }

    public void setDiscountAmount(Amount discountAmount) {
        this.discountAmount = discountAmount;
    }

    public String getEventRecordNo() {
        return eventRecordNo;
    }

    public void setEventRecordNo(String eventRecordNo) {
        this.eventRecordNo = eventRecordNo;
    }

    public int getInstallmentNo() {
        return installmentNo;
    }

    public void setInstallmentNo(int installmentNo) {
        this.installmentNo = installmentNo;
    }

    public Date getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(Date issueDate) {
        this.issueDate = issueDate;
    }

    public Date getNotificationDate() {
        return notificationDate;
    }

    public void setNotificationDate(Date notificationDate) {
        this.notificationDate = notificationDate;
    }

    public Amount getPenaltyAmount() {
        return penaltyAmount;
    }

    public void setPenaltyAmount(Amount penaltyAmount) {
        this.penaltyAmount = penaltyAmount;
    }

    public String getPlateNo() {
        return plateNo;
    }

    public void setPlateNo(String plateNo) {
        this.plateNo = plateNo;
    }

    public String getSerialOrderNo() {
        return serialOrderNo;
    }

    public void setSerialOrderNo(String serialOrderNo) {
        this.serialOrderNo = serialOrderNo;
    }

    public long getSubTaxCode() {
        return subTaxCode;
    }

    public void setSubTaxCode(long subTaxCode) {
        this.subTaxCode = subTaxCode;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }
}
