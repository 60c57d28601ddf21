/*
 * Receives the e-government load results as an EGovernmentListener and relays each one unchanged
 * to the view. Data and visibility go to the matching view methods, and errors go to showError.
 * Apart from the view, which is also handed to BasePresenter, it holds no state.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.response.user_operations.GetEGovernmentDataResponse;
import com.dorvevel.networking.model.response.user_operations.GetEGovernmentVisibilityResponse;

public final class EGovernmentPresenter extends BasePresenter implements EGovernmentListener {
    private final EGovernmentView view;

    public EGovernmentPresenter(EGovernmentView view) {
        super(view);
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
    }

    @Override
    public final void onDataLoaded(GetEGovernmentDataResponse getEGovernmentDataResponse) {
        // Each handler rejects a null argument with a NullPointerException before the view is
        // called.
        Intrinsics.checkNotNullParameter(getEGovernmentDataResponse, "response");
        view.onDataLoaded(getEGovernmentDataResponse);
    }

    @Override
    public final void onVisibilityLoaded(GetEGovernmentVisibilityResponse getEGovernmentVisibilityResponse) {
        Intrinsics.checkNotNullParameter(getEGovernmentVisibilityResponse, "response");
        view.onVisibilityLoaded(getEGovernmentVisibilityResponse);
    }

    @Override
    public final void onError(INGError error) {
        Intrinsics.checkNotNullParameter(error, "error");
        view.showError(error);
    }
}
