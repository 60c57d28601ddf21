/*
 * Result contract for the e-government screen: one data load, one visibility load and errors.
 * Through RequestListener it also receives onAfterRequest from EGovernmentVisibilityCallback.
 */
package unnamed;

import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.response.user_operations.GetEGovernmentDataResponse;
import com.dorvevel.networking.model.response.user_operations.GetEGovernmentVisibilityResponse;

public interface EGovernmentListener extends RequestListener {
    void onDataLoaded(GetEGovernmentDataResponse getEGovernmentDataResponse);

    void onVisibilityLoaded(GetEGovernmentVisibilityResponse getEGovernmentVisibilityResponse);

    void onError(INGError error);
}
