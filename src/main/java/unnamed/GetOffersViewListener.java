/*
 * Delivers offers from UnicaRequests.getOffers to UnicaPresenter's view, together with the
 * interaction point they were requested for. The waiting dialog appears and is dismissed only when
 * showDialog is set. Errors reach the view for one interaction point only.
 */
package unnamed;

import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.UnicaInteractionPoint;
import com.dorvevel.networking.model.response.unica.UnicaGetOffersResponse;

public final class GetOffersViewListener implements UnicaOffersCallback {
    final UnicaPresenter presenter;
    /**
     * Handed back with the offers so the view learns which interaction point they belong to.
     */
    final UnicaInteractionPoint interactionPoint;
    final boolean showDialog;

    public GetOffersViewListener(UnicaPresenter unicaPresenter, UnicaInteractionPoint unicaInteractionPoint, boolean showDialog) {
        this.presenter = unicaPresenter;
        this.interactionPoint = unicaInteractionPoint;
        this.showDialog = showDialog;
    }

    /**
     * The view must implement UnicaGetOffersListener or the cast throws. For corporate EFT
     * requests getOffers calls this with null, so the response can be null.
     */
    @Override
    public final void onUnicaOffers(UnicaGetOffersResponse unicaGetOffersResponse) {
        ((UnicaGetOffersListener) this.presenter.view).onGetOffers(unicaGetOffersResponse, this.interactionPoint);
    }

    @Override
    public final void onBeforeRequest() {
        if (this.showDialog) {
            this.presenter.view.showWaitingDialog();
        }
    }

    @Override
    public final void onAfterRequest() {
        if (this.showDialog) {
            this.presenter.view.dismissWaitingDialog();
        }
    }

    @Override
    public final void onResponseError(Object o) {
        // Errors from every other interaction point are dropped without reaching the view.
        if (this.interactionPoint == UnicaInteractionPoint.ING_IP_MBL_TURUNCU_EKSTRA_BANNER) {
            this.presenter.view.onError((INGError) o);
        }
    }
}
