/*
 * Parses a motorcycle tax debt row: on top of the base summary it adds eleven keys, among them
 * plate number, issue and notification dates, penalty and discount amounts, and a list of
 * MotorcycleTaxDebtDetailListItem lines under "DebtDetail". Each of its own fields has a plain
 * getter and setter. The overrides at the end change no behaviour, so getFormattedPeriod called on
 * this class still works on the base period. None of its keys repeats a base key, which is what
 * lets Gson accept the class.
 */
package com.dorvevel.networking.model.vrg;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Identification;

import java.util.Date;
import java.util.List;

/**
 * A motorcycle tax debt row. The keys it shares with BaseTaxDebtListItem are parsed into the base
 * class's fields, and each accessor it overrides hands on to the base accessor.
 */
public class MotorcycleTaxDebtListItem extends BaseTaxDebtListItem {
    /**
     * Stays null, not empty, when the JSON has no "DebtDetail" key, so a caller that iterates it
     * must check for null first.
     */
    @SerializedName("DebtDetail")
    private List<MotorcycleTaxDebtDetailListItem> debtDetail;
    @SerializedName("DiscountAmount")
    private Amount discountAmount;
    @SerializedName("EventRecordNo")
    private String eventRecordNo;
    /**
     * Its key is "InstallmentNo", unlike the "IntallmentNo" key of the detail rows, and it stays 0
     * when missing.
     */
    @SerializedName("InstallmentNo")
    private int installmentNo;
    /**
     * IssueDate and NotificationDate are parsed into java.util.Date using whatever date handling
     * the Gson instance is configured with; a string it cannot read fails the parse of the whole
     * row.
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
    /**
     * A long like the base TaxCode, so a non-numeric value also fails the parse.
     */
    @SerializedName("SubTaxCode")
    private long subTaxCode;
    /**
     * This Term belongs to the row itself and is separate from the Term each detail line carries.
     */
    @SerializedName("Term")
    private String term;

    /**
     * Returns the stored list itself, so changes a caller makes to it change this row.
     */
    public List<MotorcycleTaxDebtDetailListItem> getDebtDetail() {
        return debtDetail;
    }

    /**
     * Stores the given list by reference without copying it.
     */
    public void setDebtDetail(List<MotorcycleTaxDebtDetailListItem> debtDetail) {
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

    /**
     * Returns the stored Date object itself; since Date is mutable, a caller that changes it
     * changes this row.
     */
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

    /**
     * From here on the overrides replace the base accessors one to one and hand on to them, so
     * every caller gets the base class's fields.
     */
    @Override
    public String getCollectionFileNo() {
        return super.getCollectionFileNo();
    }

    @Override
    public void setCollectionFileNo(String collectionFileNo) {
        // Writes straight into the base field, so the value is the same whether set through this
        // class or through a BaseTaxDebtListItem reference.
        super.setCollectionFileNo(collectionFileNo);
    }

    @Override
    public int getCompanyType() {
        return super.getCompanyType();
    }

    @Override
    public void setCompanyType(int companyType) {
        super.setCompanyType(companyType);
    }

    @Override
    public String getDefermentFileNo() {
        return super.getDefermentFileNo();
    }

    @Override
    public void setDefermentFileNo(String defermentFileNo) {
        super.setDefermentFileNo(defermentFileNo);
    }

    @Override
    public String getFatherName() {
        return super.getFatherName();
    }

    @Override
    public void setFatherName(String fatherName) {
        super.setFatherName(fatherName);
    }

    @Override
    public Identification getIdentification() {
        return super.getIdentification();
    }

    @Override
    public void setIdentification(Identification identification) {
        super.setIdentification(identification);
    }

    @Override
    public Amount getMainTaxAmount() {
        return super.getMainTaxAmount();
    }

    @Override
    public void setMainTaxAmount(Amount mainTaxAmount) {
        super.setMainTaxAmount(mainTaxAmount);
    }

    @Override
    public String getPaymentPlanDocumentNo() {
        return super.getPaymentPlanDocumentNo();
    }

    @Override
    public void setPaymentPlanDocumentNo(String paymentPlanDocumentNo) {
        super.setPaymentPlanDocumentNo(paymentPlanDocumentNo);
    }

    @Override
    public String getPaymentPlanMainOID() {
        return super.getPaymentPlanMainOID();
    }

    @Override
    public void setPaymentPlanMainOID(String paymentPlanMainOID) {
        super.setPaymentPlanMainOID(paymentPlanMainOID);
    }

    @Override
    public String getPeriod() {
        // getFormattedPeriod in the base calls getPeriod, so it dispatches here and still receives
        // the base field's value.
        return super.getPeriod();
    }

    @Override
    public void setPeriod(String period) {
        super.setPeriod(period);
    }

    @Override
    public String getSlipNo() {
        return super.getSlipNo();
    }

    @Override
    public void setSlipNo(String slipNo) {
        super.setSlipNo(slipNo);
    }

    @Override
    public Amount getSubTaxAmount() {
        return super.getSubTaxAmount();
    }

    @Override
    public void setSubTaxAmount(Amount subTaxAmount) {
        super.setSubTaxAmount(subTaxAmount);
    }

    @Override
    public long getTaxCode() {
        // Keeps the long type of the base, so the TaxCode parsing rules of BaseTaxDebtListItem
        // apply unchanged.
        return super.getTaxCode();
    }

    @Override
    public void setTaxCode(long taxCode) {
        super.setTaxCode(taxCode);
    }

    @Override
    public Amount getTotalAmount() {
        return super.getTotalAmount();
    }

    @Override
    public void setTotalAmount(Amount totalAmount) {
        super.setTotalAmount(totalAmount);
    }
}
