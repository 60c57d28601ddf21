/*
 * Presents the fund order list and handles cancellation. It owns the FundOrderService and the
 * adapter, and holds a list view reference set by the fragment. Loading goes through
 * fetchFundOrders with this presenter as the callback and ends in onFundOrdersLoaded. A cancel tap
 * arrives from the adapter as a position and becomes a cancel request for that item. On success
 * CancelFundSuccessHandler calls loadOrders to fetch the list again; on failure
 * CancelFundErrorHandler ends the request and reports the error.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dorvevel.ingmobil.common.ui.swipe.SwipeLayout;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.fon.FundOrderListItemModel;
import com.dorvevel.networking.model.request.investment.fund.CancelFundRequest;

import java.util.List;

/**
 * Handles the presentation logic for displaying and managing
 * investment fund order data. Implements callbacks for order service
 * operations and handles user interactions like cancellation.
 */
final class FundOrderPresenter extends AbstractFundOrderPresenter implements FundOrderService.RefreshCallback,
        FundOrderAdapter.OnCancelClickListener {
    private final FundOrdersView view;
    FundOrderService orderService;
    /**
     * Set by FundOrdersFragment after its view is created; resetSwipeLayouts accepts null while it
     * is unset.
     */
    ListView listView;
    FundOrderAdapter adapter;

    FundOrderPresenter(FundOrdersView fundOrdersView) {
		super(fundOrdersView);
        this.orderService = new FundOrderService();
		this.view = fundOrdersView;
		// The presenter is the adapter's cancel listener, so cancel taps reach onCancel.
		this.adapter = new FundOrderAdapter(fundOrdersView.getContext(), this);
	}

    /**
     * Callback for successful retrieval of fund orders.
     * Updates the view with the list of fund orders or shows empty state if no orders exist.
     * 
     * @param list The list of fund order items to display
     */
    @Override
    public final void onFundOrdersLoaded(List<FundOrderListItemModel> list) {
		// An empty list only switches to the empty state; the adapter keeps its previous items.
		if (list.size() > 0) {
			this.adapter.setItems(list);
			this.view.showContent();
			// Closes any swipe row left open, so rows bound to the new items do not stay swiped.
			resetSwipeLayouts(this.listView);
			return;
		}
		this.view.showEmptyState();
	}

    @Override
    public final void onCancel(int i) {
        FundOrderService fundOrderService = this.orderService;
        FundOrderListItemModel fundOrderListItemModel = (FundOrderListItemModel) this.adapter.getItem(i);
        CancelFundRequest cancelFundRequest = new CancelFundRequest();
        // The session header must be set before its map is built for the post below.
        cancelFundRequest.setHeader(INGApplication.getInstance().appSession.requestHeader);
        cancelFundRequest.setFundOrder(fundOrderListItemModel);
        // The waiting indicator is dismissed by the success or error handler. If building or
        // posting throws, the exception is only printed and the indicator stays shown.
        onBeforeRequest();
        try {
            ApiService apiService = INGApplication.getInstance().apiClient;
            CancelFundSuccessHandler successHandler = new CancelFundSuccessHandler(fundOrderService, this);
            CancelFundErrorHandler errorHandler = new CancelFundErrorHandler(fundOrderService, this);
            apiService.client.postJson(apiService.baseUrl + "/investment/fund/order/cancel", apiService.toJsonObject(cancelFundRequest),
                    apiService.headerToMap(cancelFundRequest.getHeader()), successHandler, errorHandler, cancelFundRequest.getResponseType());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Walks the view tree depth first and closes each SwipeLayout it finds, without descending
     * into a SwipeLayout's own children. A null group does nothing.
     */
    public final void resetSwipeLayouts(ViewGroup viewGroup) {
		if (viewGroup != null) {
			for (int index = 0; index < viewGroup.getChildCount(); index++) {
				View childAt = viewGroup.getChildAt(index);
				if (childAt instanceof SwipeLayout) {
					((SwipeLayout) childAt).close();
				} else if (childAt instanceof ViewGroup) {
					resetSwipeLayouts((ViewGroup) childAt);
				}
			}
		}
	}

    @Override
    public final void loadOrders() {
        // Runs the same fetch as the first load, so the list is refreshed after a cancel.
        this.orderService.fetchFundOrders(this);
    }

    @Override
    public final void onBeforeRequest() {
        this.view.showWaitingDialog();
    }

    @Override
    public final void onAfterRequest() {
        this.view.dismissWaitingDialog();
    }
}
