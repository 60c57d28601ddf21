/*
 * Display side of the e-government screen, fed by EGovernmentPresenter. It shows loaded data,
 * applies the visibility result and shows errors, on top of the BaseView contract.
 */
package unnamed;

import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.response.user_operations.GetEGovernmentDataResponse;
import com.dorvevel.networking.model.response.user_operations.GetEGovernmentVisibilityResponse;

public interface EGovernmentView extends BaseView {
    void onDataLoaded(GetEGovernmentDataResponse getEGovernmentDataResponse);

    void onVisibilityLoaded(GetEGovernmentVisibilityResponse getEGovernmentVisibilityResponse);

    void showError(INGError error);
}
