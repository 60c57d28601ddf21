package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.request.transaction_limits.GetUserLimitsRequest;
import com.dorvevel.networking.model.request.transaction_limits.UpdateUserLimitsRequest;
import com.dorvevel.networking.model.response.transaction_limits.GetUserLimitsResponse;
import com.dorvevel.networking.model.response.transaction_limits.UpdateUserLimitsResponse;

/**
 * The limit settings pages' presenter (written from LimitAuthorityActivity's call): loads the
 * user's limits and sends their update, handing both results to the page.
 */
public final class LimitPresenter extends BasePresenter {
    private final LimitRepository limitsService = new LimitRepository();
    private final UserLimitsUpdateListener view;

    public LimitPresenter(UserLimitsUpdateListener view) {
        super(view);
        this.view = view;
    }

    public final void loadLimits(GetUserLimitsRequest request) {
        limitsService.getUserLimits(request, callback);
    }

    public final void updateLimits(UpdateUserLimitsRequest request) {
        limitsService.updateUserLimits(request, callback);
    }

    private final UserLimitsCallback callback = new UserLimitsCallback() {
        @Override
        public void onBeforeRequest() {
            view.showWaitingDialog();
        }

        @Override
        public void onAfterRequest() {
            view.dismissWaitingDialog();
        }

        @Override
        public void onResponseError(Object error) {
            handleError((VolleyError) error);
        }

        @Override
        public void onUserLimits(GetUserLimitsResponse response) {
            view.onUserLimitsLoaded(response);
        }

        @Override
        public void onUserLimitsUpdated(UpdateUserLimitsResponse response) {
            view.onUserLimitsUpdated(response);
        }
    };
}
