/*
 * Builds the reject request body. The parent GetNYPOrderInfoRequest is set up from the model, and
 * this class adds the per-detail id and status list, product, amounts, order id, firm code,
 * process numbers and file number under their JSON keys. getResponseType tells the caller which
 * type to decode the reply into.
 */
package com.dorvevel.networking.model.request.approval;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.NYPOrderListModel;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class RejectNYDetailRequest extends GetNYPOrderInfoRequest {
    @SerializedName("OrderDetailIdAndStatusRequestList")
    private List<OrderDetailRejectInfo> mOrderDetailRejectInfoList;
    @SerializedName("Product")
    private String mProduct;
    @SerializedName("AmountList")
    private ArrayList<Amount> mAmountList;
    @SerializedName("OrderUniqueId")
    private String mOrderUniqueId;
    @SerializedName("FirmCode")
    private String mFirmCode;
    @SerializedName("ProcessNoList")
    private ArrayList<String> mProcessNoList;
    @SerializedName("FileNo")
    private String mFileNo;

    public RejectNYDetailRequest(NYPOrderListModel model, List<OrderDetailRejectInfo> mOrderDetailRejectInfoList,
                                 String mProduct, ArrayList<Amount> mAmountList, String mOrderUniqueId,
                                 String mFirmCode, ArrayList<String> mProcessNoList, String mFileNo) {
        // Java requires super(model) to run first. The lists are stored as passed, not copied, so
        // later edits by the caller appear in what gets serialized.
        super(model);
        this.mOrderDetailRejectInfoList = mOrderDetailRejectInfoList;
        this.mProduct = mProduct;
        this.mAmountList = mAmountList;
        this.mOrderUniqueId = mOrderUniqueId;
        this.mFirmCode = mFirmCode;
        this.mProcessNoList = mProcessNoList;
        this.mFileNo = mFileNo;
    }

    @Override
    public Type getResponseType() {
        // The anonymous TypeToken subclass keeps the generic argument that erasure would drop, so
        // the reply decodes as a CompositionResponse of RejectOrderDetailResponse.
        return new TypeToken<CompositionResponse<RejectOrderDetailResponse>>() {
        }.getType();
    }
}
