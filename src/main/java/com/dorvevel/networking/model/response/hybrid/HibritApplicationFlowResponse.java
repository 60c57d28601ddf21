/*
 * Adds a flow position, a product detail list and a back flag to the fields inherited from
 * HibritResponse, all read-only once Gson fills them.
 */
package com.dorvevel.networking.model.response.hybrid;

import com.google.gson.annotations.SerializedName;
import com.dorvevel.networking.model.common.hybrid.FlowActivityPosition;
import com.dorvevel.networking.model.common.hybrid.ProductDetail;

import java.util.List;

public class HibritApplicationFlowResponse extends HibritResponse {

    @SerializedName("FlowActivityPosition")
    private FlowActivityPosition mFlowActivityPosition;
    @SerializedName("ProductDetails")
    private List<ProductDetail> mProductDetails;

    /**
     * Defaults to false when the key is absent, as a primitive boolean.
     */
    @SerializedName("BackFlag")
    private boolean mBackFlag;

    public HibritApplicationFlowResponse() {
    }

    /**
     * Accessor names keep the m prefix: ismBackFlag, getmFlowActivityPosition, getmProductDetails.
     */
    public boolean ismBackFlag() {
        return mBackFlag;
    }

    public FlowActivityPosition getmFlowActivityPosition() {
        return mFlowActivityPosition;
    }

    public List<ProductDetail> getmProductDetails() {
        return mProductDetails;
    }
}
