/*
 * Holds the filter for a POS merchant report: a merchant identifier and a begin and end date that
 * bound the period. Gson writes each field to JSON under the key named in its @SerializedName
 * annotation.
 */
package com.dorvevel.networking.model.request.pos;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.request.CompositionRequest;

import java.lang.reflect.Type;
import java.util.Date;

public class GetPosMerchantReportRequest extends CompositionRequest  {

    @SerializedName("MerchantId")
    private String mMerchantId;

    /**
     * Both dates are java.util.Date, so their JSON text follows the date format of the Gson
     * instance that serializes this request.
     */
    @SerializedName("BeginDate")
    private Date mBeginDate;

    @SerializedName("EndDate")
    private Date mEndDate;


    public String getMerchantId() {
        return mMerchantId;
    }

    public void setMerchantId(String mMerchantId) {
        this.mMerchantId = mMerchantId;
    }

    public Date getBeginDate() {
        return mBeginDate;
    }

    public void setBeginDate(Date mBeginDate) {
        this.mBeginDate = mBeginDate;
    }

    public Date getEndDate() {
        return mEndDate;
    }

    public void setEndDate(Date mEndDate) {
        this.mEndDate = mEndDate;
    }

    @Override
    public Type getResponseType() {
        return null;
    }
}
