package unnamed;

import com.android.volley.VolleyError;

public final class RiskProfileResultErrorCallback implements ErrorCallback2 {
    final RiskProfileSurveyPresenter2 presenter;

    public RiskProfileResultErrorCallback(RiskProfileSurveyPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // Error first, then onAfterRequest, in the same order as RiskProfileResultHandler.
        this.presenter.listener.onResponseError(volleyError);
        this.presenter.listener.onAfterRequest();
    }
}
