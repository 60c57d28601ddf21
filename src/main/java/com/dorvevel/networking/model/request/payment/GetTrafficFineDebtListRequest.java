/*
 * Queries traffic fine debts by plate number, period year, slip number and query type, plus a
 * FromCreditCard flag, all set through setters. The reply is typed as
 * CompositionResponse<GetTrafficFineDebtListResponse>.
 */
package com.dorvevel.networking.model.request.payment;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.payment.GetTrafficFineDebtListResponse;
import com.dorvevel.networking.model.vrg.PlateNo;
import com.dorvevel.networking.model.vrg.TrafficFineQueryType;

import java.lang.reflect.Type;

public class GetTrafficFineDebtListRequest extends CompositionRequest {

    @SerializedName("PlateNo")
    private PlateNo plateNo;

    /**
     * The period year and slip number are plain Strings sent exactly as given, with no format
     * check here.
     */
    @SerializedName("PeriodYear")
    private String periodYear;

    @SerializedName("SlipNo")
    private String slipNo;

    @SerializedName("QueryType")
    private TrafficFineQueryType queryType;

    /**
     * This is a boxed Boolean, so it has three states: true, false and null. Left null, it is
     * omitted by Gson with default settings instead of being sent as false.
     */
    @SerializedName("FromCreditCard")
    private Boolean fromCreditCard;

    public PlateNo getPlateNo() {

        return plateNo;
    }

    public void setPlateNo(PlateNo plateNo) {

        this.plateNo = plateNo;
    }

    public String getPeriodYear() {

        return periodYear;
    }

    public void setPeriodYear(String periodYear) {

        this.periodYear = periodYear;
    }

    public String getSlipNo() {

        return slipNo;
    }

    public void setSlipNo(String slipNo) {

        this.slipNo = slipNo;
    }

    public TrafficFineQueryType getQueryType() {

        return queryType;
    }

    public void setQueryType(TrafficFineQueryType queryType) {

        this.queryType = queryType;
    }

    /**
     * Returns the boxed value; unboxing it straight into a boolean throws NullPointerException
     * when the flag was never set.
     */
    public Boolean getFromCreditCard() {

        return fromCreditCard;
    }

    public void setFromCreditCard(Boolean fromCreditCard) {

        this.fromCreditCard = fromCreditCard;
    }

    @Override
    public Type getResponseType() {

        // The anonymous TypeToken subclass keeps the generic argument past erasure, and each call
        // builds a new token.
        return new TypeToken<CompositionResponse<GetTrafficFineDebtListResponse>>() {
        }.getType();
    }
}
