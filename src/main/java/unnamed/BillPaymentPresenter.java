/*
 * Presents bill payment screens in one of two modes, chosen by the constructor used. One mode uses
 * a BillPaymentListener, which receives company lists, company detail, bill lists, payment
 * confirmation, refresh and cancel results. The other uses a BillOrderView, which receives
 * standing order detail and info. Each constructor sets only its own view field, so the other
 * field stays null. The presenter itself is the callback for company, bill list, confirm, refresh
 * and cancel results. Detail and info results go through separate callback objects that reach the
 * view through the static getters.
 */
package unnamed;

import com.dorvevel.networking.model.common.BillOrderDetail;
import com.dorvevel.networking.model.common.BillOrderInfoModel;
import com.dorvevel.networking.model.fat.BillInfoModel;
import com.dorvevel.networking.model.response.payment.ConfirmBillPaymentResponse;
import com.dorvevel.networking.model.response.payment.ExecuteBillOrderCancelResponse;
import com.dorvevel.networking.model.response.payment.GetAllCompaniesResponse;
import com.dorvevel.networking.model.response.payment.GetBillListResponse;
import com.dorvevel.networking.model.response.payment.GetCompanyDetailResponse;

/**
 * Bill Payment Presenter Class
 */

public final class BillPaymentPresenter extends BasePresenter implements BillPaymentConfirmCallback, BillOrderCancelCallback, BillQueryCallback, CompanyDetailCallback, RefreshCallback, BillCompaniesRepository.BillCompaniesListener {
    private BillPaymentListener mView;
    public final BillCompaniesRepository billInteractor;
    private BillOrderView mGetBillOrderDetailView;

    /**
     * These static accessors let the separate callback classes reach the private view fields. Each
     * returns null when the presenter was built for the other view type.
     */
    public static BillPaymentListener getView(BillPaymentPresenter presenter) {
        return presenter.mView;
    }

    public static BillOrderView getDetailView(BillPaymentPresenter presenter) {
        return presenter.mGetBillOrderDetailView;
    }

    /**
     * Bill Payment
     *
     * @param view View interface
     */

    public BillPaymentPresenter(BillPaymentListener view) {
        // The listener is cast to BaseView for the base class; a listener not implementing
        // BaseView would fail at this cast.
        super((BaseView)view);
        getDataFactory();
        this.mView = view;
        // The repository comes from Instantiator.createInstance given its class, and the result is
        // cast back to BillCompaniesRepository; the detail-view constructor does the same.
        this.billInteractor = (BillCompaniesRepository) Instantiator.createInstance(BillCompaniesRepository.class);
    }

    /**
     * Bill Order Detail
     *
     * @param baseView View interface
     */

    public BillPaymentPresenter(BillOrderView baseView) {
        super((BaseView)baseView);
        getDataFactory();
        this.mGetBillOrderDetailView = baseView;
        this.billInteractor = (BillCompaniesRepository) Instantiator.createInstance(BillCompaniesRepository.class);
    }

    @Override
    public void onCompanyDetail(GetCompanyDetailResponse response) {
        mView.onCompanyDetailLoaded(response);
    }

    @Override
    public void onAllCompanies(GetAllCompaniesResponse response) {
        mView.onCompaniesLoaded(response);
    }

    /**
     * Query Bill Info
     *
     * @param query Bill Info Model
     */

    public void queryBillInfo(BillInfoModel query) {
        // The presenter passes itself as the BillQueryCallback, so the list comes back through
        // onBillList to the listener's onBillListLoaded.
        billInteractor.getBillList(query, (BillQueryCallback) this);
    }

    @Override
    public void onBillList(GetBillListResponse response) {
        mView.onBillListLoaded(response);
    }

    @Override
    public void onBillPaymentConfirmed(ConfirmBillPaymentResponse response) {
        mView.onBillPaymentConfirmed(response);
    }

    @Override
    public void onRefresh() {
        mView.onRefresh3();
    }

    @Override
    public void onBillOrderCancelled(ExecuteBillOrderCancelResponse response) {
        // The cancel response is not passed on; the listener is only told through onCancel.
        mView.onCancel();
    }

    /**
     * Needs a presenter built with a BillOrderView; the result reaches it through
     * BillOrderDetailCallback.
     */
    public void getBillOrderDetail(String pushOrderId) {
        billInteractor.getBillOrderDetail(pushOrderId, new BillOrderDetailCallback(this));
    }

    /**
     * Like getBillOrderDetail, this needs the BillOrderView constructor; the result reaches
     * showBillOrderInfo through BillOrderInfoCallback.
     */
    public void getBillOrderIndo(String pushOrderId) {
        billInteractor.getBillOrderInfo(pushOrderId, new BillOrderInfoCallback(this));
    }

    /**
     * View contract for the detail mode. The waiting dialog calls that the callbacks make on it
     * come from BaseView, which it extends.
     */
    public interface BillOrderView extends BaseView {

        void showBillOrderInfo(BillOrderInfoModel model);

        void showBillOrderDetail(BillOrderDetail model);

    }
}
