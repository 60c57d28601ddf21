package unnamed;

import com.dorvevel.networking.model.response.hybrid.HibritApplicationFlowResponse;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;

/**
 * What a hybrid interactor reports to its screen: the request starting and ending, an answer
 * (tagged with the interactor's class name), the application flow's next step, or the error.
 */
public interface HybridInteractorCallback {
    void onBeforeRequest();

    void onAfterRequest();

    void onInteractorResponse(String tag, HibritResponse response);

    void onFlowInteractorResponse(String tag, HibritResponse<HibritApplicationFlowResponse> response);

    void onResponseError(Object error);
}
