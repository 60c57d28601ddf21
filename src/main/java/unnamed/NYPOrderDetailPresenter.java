package unnamed;

import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.NYPOrderListModel;
import com.dorvevel.networking.model.request.approval.ApproveNYPOrderRequest;
import com.dorvevel.networking.model.request.approval.GetNYPDetailResponse;
import com.dorvevel.networking.model.request.approval.NYPOrderDetailInfo;
import com.dorvevel.networking.model.request.approval.NYPOrderInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for getting NYPDetailInfo.
 */
public final class NYPOrderDetailPresenter extends BasePresenter implements NYApprovalApi.NYPDetailCallback, NYApprovalApi.RejectReasonCallback {
    public NYPOrderDetailView view;
    public NYApprovalApi service;
    public boolean loaded = false;
    public String orderReference = "";

    /**
     * Constructor.
     *
     * @param nypOrderDetailView - view for data plotting.
     */
    public NYPOrderDetailPresenter(NYPOrderDetailView nypOrderDetailView) {
        super(nypOrderDetailView);
        view = nypOrderDetailView;
        // Each presenter creates its own service instance.
        service = new NYApprovalApi();
    }


    /**
     * True while the reject reason is being asked for (the view's reject layout shows).
     */
    private boolean rejecting = false;

    /**
     * Asks for the order's summary; OrderInfoCallback hands it to the view.
     */
    public void onActivityCreated(NYPOrderListModel order) {
        service.getNYPOrderInfo(order, new OrderInfoCallback(this));
    }

    /**
     * Opens or closes the reject reason; while it is open the button needs a reason.
     */
    public void onRejectTapped() {
        rejecting = !rejecting;
        view.setRefreshing(rejecting);
        view.setButtonEnabled(!rejecting || orderReference.trim().length() > 0);
    }

    public void onTextChanged(String text) {
        orderReference = text;
        if (rejecting) {
            view.setButtonEnabled(text.trim().length() > 0);
        }
    }

    /**
     * Approves the order, or rejects it with the reason while the reason is open; the answer
     * comes back through onRejectReason.
     */
    public void onConfirmTapped(NYPOrderListModel order, String reason) {
        ApproveNYPOrderRequest request = new ApproveNYPOrderRequest(order);
        if (rejecting) {
            request.setCorporateRejectReason(reason);
        }
        service.approveNYPOrder(request, this);
    }

    /**
     * Asks for the order's records; onNYPDetail hands them to the view.
     */
    public void onReviewAccountTapped(NYPOrderListModel order) {
        service.getNYPDetail(order, this);
    }

    @Override
    public void onRejectReason(String reason) {
        // A non-null reason shows the no-data state. A null reason shows the empty state.
        if (reason != null) {
            view.showNoData();
        } else {
            view.showEmpty();
        }
    }

    @Override
    public void onNYPDetail(GetNYPDetailResponse response) {

        // A null list is replaced by an empty one, so showOrderDetails always receives a non-null
        // list.
        if (response.getOrderDetailInfoList() != null) {
            view.showOrderDetails(response.getOrderDetailInfoList());
        } else {
            view.showOrderDetails(new ArrayList<NYPOrderDetailInfo>());
        }

    }

    /**
     * Interface for reflecting operations in the "view".
     */
    public interface NYPOrderDetailView extends BaseView {
        void showOrderInfo(NYPOrderInfo response);

        void showError(INGError ingError);

        void setButtonEnabled(boolean enabled);

        void setRefreshing(boolean refreshing);

        void showEmpty();

        void showOrderDetails(List<NYPOrderDetailInfo> orderDetailInfoList);

        void showNoData();
    }
}
