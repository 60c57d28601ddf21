package com.dorvevel.networking.model.vrg;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Identification;

import java.util.Date;
import java.util.List;

/**
 * A motorcycle tax debt row. It declares its own copies of every field in BaseTaxDebtListItem
 * under the same keys, and overrides each accessor to use these copies.
 */
public class MotorcycleTaxDebtListItem extends BaseTaxDebtListItem {
    /**
     * The base class's private fields of the same names are separate storage, and the overrides
     * below never read or write them.
     */
    @SerializedName("CollectionFileNo")
    private String collectionFileNo;
    @SerializedName("CompanyType")
    private int companyType;
    @SerializedName("DefermentFileNo")
    private String defermentFileNo;
    @SerializedName("FatherName")
    private String fatherName;
    @SerializedName("Identification")
    private Identification identification;
    @SerializedName("MainTaxAmount")
    private Amount mainTaxAmount;
    @SerializedName("PaymentPlanDocumentNo")
    private String paymentPlanDocumentNo;
    @SerializedName("PaymentPlanMainOID")
    private String paymentPlanMainOID;
    @SerializedName("Period")
    private String period;
    @SerializedName("SlipNo")
    private String slipNo;
    @SerializedName("SubTaxAmount")
    private Amount subTaxAmount;
    /**
     * This is kept as a long to match the base getTaxCode signature. The overrides must keep the
     * same types as the base accessors.
     */
    @SerializedName("TaxCode")
    private long taxCode;
    @SerializedName("TotalAmount")
    private Amount totalAmount;

    /**
     * Each detail row reads the key IntallmentNo, while this row reads InstallmentNo. The two keys
     * differ, and each must match the reply exactly.
     */
    @SerializedName("DebtDetail")
    private List<MotorcycleTaxDebtDetailListItem> debtDetail;
    @SerializedName("DiscountAmount")
    private Amount discountAmount;
    @SerializedName("EventRecordNo")
    private String eventRecordNo;
    /**
     * Stays 0 when the key is absent, as do subTaxCode and companyType.
     */
    @SerializedName("InstallmentNo")
    private int installmentNo;
    /**
     * IssueDate and NotificationDate are parsed by the Gson instance's date handling, so the
     * accepted format depends on how that instance is set up. Absent keys leave them null.
     */
    @SerializedName("IssueDate")
    private Date issueDate;
    @SerializedName("NotificationDate")
    private Date notificationDate;
    /**
     * Penalty and discount are separate amounts, and no total is computed from them here.
     */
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
     * Returns the stored list itself, which is null when the reply has no DebtDetail key.
     */
    public List<MotorcycleTaxDebtDetailListItem> getDebtDetail() {
        return debtDetail;
    }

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
     * From here on the overrides replace the base accessors one to one, so callers holding a
     * BaseTaxDebtListItem reference get this class's fields.
     */
    @Override
    public String getCollectionFileNo() {
        return collectionFileNo;
    }

    @Override
    public void setCollectionFileNo(String collectionFileNo) {
        this.collectionFileNo = collectionFileNo;
    }

    @Override
    public int getCompanyType() {
        return companyType;
    }

    @Override
    public void setCompanyType(int companyType) {
        this.companyType = companyType;
    }

    @Override
    public String getDefermentFileNo() {
        return defermentFileNo;
    }

    @Override
    public void setDefermentFileNo(String defermentFileNo) {
        this.defermentFileNo = defermentFileNo;
    }

    @Override
    public String getFatherName() {
        return fatherName;
    }

    @Override
    public void setFatherName(String fatherName) {
        this.fatherName = fatherName;
    }

    @Override
    public Identification getIdentification() {
        return identification;
    }

    @Override
    public void setIdentification(Identification identification) {
        this.identification = identification;
    }

    @Override
    public Amount getMainTaxAmount() {
        return mainTaxAmount;
    }

    @Override
    public void setMainTaxAmount(Amount mainTaxAmount) {
        this.mainTaxAmount = mainTaxAmount;
    }

    @Override
    public String getPaymentPlanDocumentNo() {
        return paymentPlanDocumentNo;
    }

    @Override
    public void setPaymentPlanDocumentNo(String paymentPlanDocumentNo) {
        this.paymentPlanDocumentNo = paymentPlanDocumentNo;
    }

    @Override
    public String getPaymentPlanMainOID() {
        return paymentPlanMainOID;
    }

    @Override
    public void setPaymentPlanMainOID(String paymentPlanMainOID) {
        this.paymentPlanMainOID = paymentPlanMainOID;
    }

    @Override
    public String getPeriod() {
        return period;
    }

    @Override
    public void setPeriod(String period) {
        this.period = period;
    }

    @Override
    public String getSlipNo() {
        return slipNo;
    }

    @Override
    public void setSlipNo(String slipNo) {
        this.slipNo = slipNo;
    }

    @Override
    public Amount getSubTaxAmount() {
        return subTaxAmount;
    }

    @Override
    public void setSubTaxAmount(Amount subTaxAmount) {
        this.subTaxAmount = subTaxAmount;
    }

    @Override
    public long getTaxCode() {
        return taxCode;
    }

    @Override
    public void setTaxCode(long taxCode) {
        this.taxCode = taxCode;
    }

    @Override
    public Amount getTotalAmount() {
        return totalAmount;
    }

    @Override
    public void setTotalAmount(Amount totalAmount) {
        this.totalAmount = totalAmount;
    }
}
