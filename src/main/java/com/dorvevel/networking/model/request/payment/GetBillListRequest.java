/*
 * Queries bills by bill info and branch, both set through setters, and types the reply as
 * CompositionResponse<GetBillListResponse>.
 */
package com.dorvevel.networking.model.request.payment;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Branch;
import com.dorvevel.networking.model.fat.BillInfoModel;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.payment.GetBillListResponse;

import java.io.Serializable;
import java.lang.reflect.Type;

/**
 * Unlike the other requests here, this class implements Serializable. Java serialization of an
 * instance also needs the BillInfoModel and Branch it holds to be serializable, or writing fails
 * with NotSerializableException.
 */
public class GetBillListRequest extends CompositionRequest implements Serializable {

    /**
     * The field name billInfoModel differs from the JSON key; SerializedName makes it go out as
     * BillInfo.
     */
    @SerializedName("BillInfo")
    private BillInfoModel billInfoModel;

    @SerializedName("Branch")
    private Branch branch;

    public Branch getBranch() {

        return branch;
    }

    public void setBranch(Branch branch) {

        this.branch = branch;
    }

    public BillInfoModel getBillInfoModel() {

        return billInfoModel;
    }

    public void setBillInfoModel(BillInfoModel billInfoModel) {

        this.billInfoModel = billInfoModel;
    }

    @Override
    public Type getResponseType() {

        return new TypeToken<CompositionResponse<GetBillListResponse>>() {
        }.getType();
    }
}
