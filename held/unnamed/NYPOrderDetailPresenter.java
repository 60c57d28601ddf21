package unnamed;

import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.request.approval.GetNYPDetailResponse;
import com.dorvevel.networking.model.request.approval.NYPOrderDetailInfo;
import com.dorvevel.networking.model.request.approval.NYPOrderInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for getting NYPDetailInfo.
 */
public final class NYPOrderDetailPresenter extends BasePresenter implements NYPApprovalService.NYPDetailCallback, NYPApprovalService.RejectReasonCallback {
    public NYPOrderDetailView view;
    public NYPApprovalService service;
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
        service = new NYPApprovalService();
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
