/*
 * Read-only reply fields for channel, customer kind and number, company, token, keyword and
 * product details, plus one test on the keyword.
 */
package com.dorvevel.networking.model.response.hybrid;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.ChannelType;
import com.dorvevel.networking.model.common.hybrid.HybridCompany;
import com.dorvevel.networking.model.common.hybrid.ProductDetail;

import java.util.List;

public class HibritCreateAccountResponse extends HibritResponse {


    @SerializedName("Channel")
    private ChannelType mChannel;
    /**
     * Primitive int, so a missing key reads as 0.
     */
    @SerializedName("CustomerKind")
    private int mCustomerKind;
    /**
     * Boxed Double: null when absent, and unboxing it then throws NullPointerException;
     * HibritGetCustomerContactResponse keeps CustomerNo as a String instead.
     */
    @SerializedName("CustomerNo")
    private Double mCustomerNo;
    @SerializedName("HybridCompany")
    private HybridCompany mHybridCompany;
    @SerializedName("Token")
    private String mToken;

    @SerializedName("Keyword")
    private String mKeyword;

    @SerializedName("ProductDetails")
    private List<ProductDetail> mProductDetails;

    public HibritCreateAccountResponse() {
    }

    public ChannelType getmChannel() {
        return mChannel;
    }

    public int getmCustomerKind() {
        return mCustomerKind;
    }

    public Double getmCustomerNo() {
        return mCustomerNo;
    }

    public HybridCompany getmHybridCompany() {
        return mHybridCompany;
    }

    public String getKeyword() {
        return mKeyword;
    }

    public List<ProductDetail> getmProductDetails() {
        return mProductDetails;
    }

    public String getmToken() {
        return mToken;
    }

    /**
     * Exact, case-sensitive match; calling equals on the literal keeps a null keyword from
     * throwing. Example: "KREDI_IHTIYAC_SUBE" gives true, while "kredi_ihtiyac_sube" or null gives
     * false.
     */
    public boolean isApplicationStartedFromBranch() {
        return "KREDI_IHTIYAC_SUBE".equals(mKeyword);
    }
}
