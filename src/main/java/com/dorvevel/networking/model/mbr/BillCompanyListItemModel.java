package com.dorvevel.networking.model.mbr;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.DropSideable;
import java.io.Serializable;

/**
 * A company whose bills can be paid.
 */
public class BillCompanyListItemModel implements Serializable, DropSideable {

    @SerializedName("CompanyId")
    private long companyId;

    @SerializedName("CompanyCode")
    private long companyCode;

    @SerializedName("ShortName")
    private String shortName;

    @SerializedName("CategoryId")
    private long categoryId;

    @SerializedName("CategoryName")
    private String categoryName;

    @SerializedName("PaymentType")
    private CompanyPaymentType paymentType;

    public long getCompanyId() {
        return companyId;
    }

    public void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public long getCompanyCode() {
        return companyCode;
    }

    public void setCompanyCode(long companyCode) {
        this.companyCode = companyCode;
    }

    public String getShortName() {
        return shortName;
    }

    public void setShortName(String shortName) {
        this.shortName = shortName;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public CompanyPaymentType getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(CompanyPaymentType paymentType) {
        this.paymentType = paymentType;
    }


    @Override
    public String getDropSideItemText() {
        return getShortName();
    }

    @Override
    public String getDropSideItemCodeText() {
        return String.valueOf(getCompanyCode());
    }

    @Override
    public String getSearchText() {
        return getShortName();
    }
}
