/*
 * Presenter that is itself the listener for virtual card detail, operation and execute results.
 * executeVirtualCardOperation hands this presenter to CardVirtualCardService as the callback. Each
 * callback passes its result to the view only when the view implements the matching view
 * interface; otherwise the result is dropped.
 */
package unnamed;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.VirtualCardMethodType;
import com.dorvevel.networking.model.response.card.VirtualCardDetailResponse;
import com.dorvevel.networking.model.response.card.VirtualCardOperationConfirmResponse;

public final class VirtualCardPresenter extends BasePresenter
	implements VirtualCardDetailCallback,
			   VirtualCardOperationCallback,
			   VirtualCardOperationExecuteCallback {

	/**
	 * Held as a BaseView; the instanceof checks below decide which view interface, if any,
	 * receives each result.
	 */
	private final BaseView view;

    public final CardVirtualCardService virtualCardApi;

    public VirtualCardPresenter(BaseView view)
    {
        super(view);
        this.view = view;
        INGApplication.getInstance();
        virtualCardApi = (CardVirtualCardService) Instantiator.createInstance(CardVirtualCardService.class);
    }

	public final void executeVirtualCardOperation(int transactionId, VirtualCardMethodType virtualMethodType) {
	    // The presenter passes itself, so the execute result returns through the callback methods
	    // implemented below.
	    this.virtualCardApi.executeVirtualCardOperation(transactionId, virtualMethodType, (VirtualCardOperationExecuteCallback) this);
	}

	@Override
	public final void onDismiss() {
		if (view instanceof VirtualCardOperationView) {
			((VirtualCardOperationView) view).onVirtualCardReset();
		}
	}

	@Override
	public final void onVirtualCardOperation(VirtualCardOperationConfirmResponse response) {
		if (view instanceof VirtualCardOperationView) {
			((VirtualCardOperationView) view).showVirtualCardOperation(response);
		}
	}

	@Override
	public final void onVirtualCardDetail(VirtualCardDetailResponse response) {
		if (view instanceof VirtualCardDetailView) {
			((VirtualCardDetailView) view).showVirtualCardDetail(response);
		}
	}
}
