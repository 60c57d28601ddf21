/*
 * Queries Mtv debts by plate number, branch, period year, slip number and query type, all filled
 * through setters. The reply is typed as CompositionResponse<GetMtvDebtListResponse>. The query
 * type here is a MotorcycleTaxQueryType, which is separate from the TrafficFineQueryType used by
 * the traffic fine requests.
 */
package com.dorvevel.networking.model.request.payment;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Branch;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.payment.GetMtvDebtListResponse;
import com.dorvevel.networking.model.vrg.MotorcycleTaxQueryType;
import com.dorvevel.networking.model.vrg.PlateNo;

import java.lang.reflect.Type;

public class GetMtvDebtListRequest extends CompositionRequest {

    @SerializedName("PlateNo")
    private PlateNo plateNo;

    @SerializedName("Branch")
    private Branch branch;

    /**
     * The period year and slip number are Strings passed through unchanged, with no parsing or
     * range check here.
     */
    @SerializedName("PeriodYear")
    private String periodYear;

    @SerializedName("SlipNo")
    private String slipNo;

    /**
     * Nothing here checks that the fields that are set fit the chosen query type. With default
     * Gson settings, each non-null field is written under its key.
     */
    @SerializedName("QueryType")
    private MotorcycleTaxQueryType queryType;

    public PlateNo getPlateNo() {

        return plateNo;
    }

    public void setPlateNo(PlateNo plateNo) {

        this.plateNo = plateNo;
    }

    public Branch getBranch() {

        return branch;
    }

    public void setBranch(Branch branch) {

        this.branch = branch;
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

    public MotorcycleTaxQueryType getQueryType() {

        return queryType;
    }

    public void setQueryType(MotorcycleTaxQueryType queryType) {

        this.queryType = queryType;
    }

    @Override
    public Type getResponseType() {

        return new TypeToken<CompositionResponse<GetMtvDebtListResponse>>() {
        }.getType();
    }
}
