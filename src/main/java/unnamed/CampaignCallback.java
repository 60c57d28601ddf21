package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.ingmobil.api.service.ObizzQuickPosService;
import com.dorvevel.networking.model.request.quickpos.PosCampaignResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

/**
 * [ResponseCallback] to POS related requests
 *
 * @property listener [ObizzQuickPosService.CampaignSetCallback] to call for result
 */
public final class CampaignCallback extends ResponseCallback<CompositionResponse<PosCampaignResponse>> {

    /**
     * The payload must be non-null. It is passed whole as a PosCampaignResponse.
     */
    @Override
    public final void onSuccess(CompositionResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        ObizzQuickPosService.CampaignSetCallback listener = this.listener;
        Object result = response.getResponse();
        Intrinsics.checkNotNullExpressionValue(result, "response.response");
        listener.onCampaignSet((PosCampaignResponse) result);
    }

    final ObizzQuickPosService.CampaignSetCallback listener;

    /**
     * The RequestListener goes to the base class; only onCampaignSet is called here.
     */
    public CampaignCallback(ObizzQuickPosService.CampaignSetCallback listener, RequestListener requestListener) {
        super(requestListener);
        this.listener = listener;
    }
}
