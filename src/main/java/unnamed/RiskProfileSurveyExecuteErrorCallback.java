package unnamed;

import com.android.volley.VolleyError;

public final class RiskProfileSurveyExecuteErrorCallback implements ErrorCallback2 {
    final RiskProfileSurveyPresenter2 presenter;

    public RiskProfileSurveyExecuteErrorCallback(RiskProfileSurveyPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // Same order as the success path: the listener gets the error first, then onAfterRequest.
        this.presenter.listener.onResponseError(volleyError);
        this.presenter.listener.onAfterRequest();
    }
}
