/*
 * Carries one document's metadata and its content as a record mapped by Gson. The JSON keys are
 * capitalised (HibritId, GlifDocumentNo, Document and so on) while the fields are camelCase, so
 * the SerializedName annotations are what link them. Renaming a field leaves the JSON unchanged,
 * but editing an annotation changes the wire format. Each field has a plain getter and setter with
 * no checks, so a key missing from the JSON leaves numeric fields at 0 and string fields at null.
 */
package com.dorvevel.networking.model.common.hybrid;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Document implements Serializable {

    @SerializedName("HibritId")
    private long hibritId;

    @SerializedName("GlifDocumentNo")
    private long glifDocumentNo;

    @SerializedName("DocumentCatalog")
    private String documentCatalog;

    @SerializedName("DocumentType")
    private String documentType;

    @SerializedName("Description")
    private String description;

    @SerializedName("ProductCode")
    private String productCode;

    /**
     * DocumentApprove is held as a long rather than a boolean, so whatever number the JSON sends
     * is kept as it is.
     */
    @SerializedName("DocumentApprove")
    private long documentApprove;

    @SerializedName("MailSendID")
    private long mailSendID;

    /**
     * customerOrEmployee is a free String rather than an enum, so any text the JSON carries is
     * accepted here.
     */
    @SerializedName("CustomerOrEmployee")
    private String customerOrEmployee;

    @SerializedName("Document")
    private String document;

    public long getHibritId() {
        return hibritId;
    }

    public void setHibritId(long hibritId) {
        this.hibritId = hibritId;
    }

    public long getGlifDocumentNo() {
        return glifDocumentNo;
    }

    public void setGlifDocumentNo(long glifDocumentNo) {
        this.glifDocumentNo = glifDocumentNo;
    }

    public String getDocumentCatalog() {
        return documentCatalog;
    }

    public void setDocumentCatalog(String documentCatalog) {
        this.documentCatalog = documentCatalog;
    }

    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public long getDocumentApprove() {
        return documentApprove;
    }

    public void setDocumentApprove(long documentApprove) {
        this.documentApprove = documentApprove;
    }

    public long getMailSendID() {
        return mailSendID;
    }

    public void setMailSendID(long mailSendID) {
        this.mailSendID = mailSendID;
    }

    public String getCustomerOrEmployee() {
        return customerOrEmployee;
    }

    public void setCustomerOrEmployee(String customerOrEmployee) {
        this.customerOrEmployee = customerOrEmployee;
    }

    public String getDocument() {
        return document;
    }

    public void setDocument(String document) {
        this.document = document;
    }
}
