package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.ingmobil.api.service.ObizzQuickPosService;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.request.quickpos.OKCPosMaliID;
import com.dorvevel.networking.model.request.quickpos.OKCPosMaliIDResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

import java.util.ArrayList;

/**
 * [ResponseCallback] to POS related requests
 *
 * @property listener [ObizzQuickPosService.PosMidListListener] to call for result
 */
public final class PosMidListCallback extends ResponseCallback<CompositionResponse<OKCPosMaliIDResponse>> {

    /**
     * An empty MID list reports unavailable, and posMid is not added. Otherwise posMid is appended
     * last. Example: MIDs "A","B" with posMid "C" give A false, B false, C true.
     */
    @Override
    public final void onSuccess(CompositionResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        if (((OKCPosMaliIDResponse)response.getResponse()).getPosMidList().isEmpty()) { // If there is no MID in response
            this.listener.onPosMidListUnavailable();
            return;
        }

        ArrayList<OKCPosMaliID> posMalis = new ArrayList<>(); // Create empty list of Pos Mali IDs
        for (String mid : ((OKCPosMaliIDResponse) response.getResponse()).getPosMidList()) { // For each MID found
            posMalis.add(new OKCPosMaliID(mid, false)); // Add MID to list
        }
        posMalis.add(new OKCPosMaliID(this.posMid, true)); // Add the given PosMid last, flagged true
        this.listener.onPosMidListReceived(posMalis);
    }

    /**
     * super.onFail is not called here; a failure reaches this listener only as unavailable, the
     * same as an empty list.
     */
    @Override
    public final void onFail(INGError error) {
        this.listener.onPosMidListUnavailable();
    }

    final ObizzQuickPosService.PosMidListListener listener;

    /**
     * Set by the caller and always placed last in a non-empty result, flagged true.
     */
    final String posMid;

    public PosMidListCallback(ObizzQuickPosService.PosMidListListener listener, String posMid, RequestListener requestListener) {
        super(requestListener);
        this.listener = listener;
        this.posMid = posMid;
    }
}
