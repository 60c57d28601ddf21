/*
 * Error listener for the survey execute request. The controller's listener gets onResponseError
 * with the VolleyError first and onAfterRequest second.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class RiskProfileSurveyExecuteErrorCallback implements RequestErrorListener {
    final RiskProfileSurveyFlowController presenter;

    public RiskProfileSurveyExecuteErrorCallback(RiskProfileSurveyFlowController presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        this.presenter.listener.onResponseError(volleyError);
        this.presenter.listener.onAfterRequest();
    }
}
