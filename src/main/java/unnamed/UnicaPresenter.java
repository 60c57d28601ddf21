/*
 * Connects a BaseView to UnicaRequests. Each method sends one request and turns its callback into
 * calls on the view. The view must also implement the interface the method casts to:
 * UnicaStartSessionListener, UnicaSessionErrorListener, UnicaEndSessionListener,
 * UnicaPostEventListener or CouponView. Only getCustomerCoupon shows the waiting dialog and
 * reports errors through the view's onError; every other callback leaves those hooks empty.
 */
package unnamed;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.response.unica.UnicaGetCustomerCouponResponse;
import com.dorvevel.networking.model.response.unica.UnicaPostEventResponse;
import com.dorvevel.networking.model.response.unica.UnicaStartSessionResponse;

public final class UnicaPresenter extends BasePresenter {
    /**
     * Static, so each construction replaces it with a new UnicaRequests and all presenters share
     * the newest instance.
     */
    public static UnicaRequests api;
    /**
     * Read directly by EndSessionViewListener and GetOffersViewListener, which sit in this
     * package.
     */
    BaseView view;

    public UnicaPresenter(BaseView baseView) {
        super(baseView);
        view = baseView;
        api = new UnicaRequests();
    }

    public final void startSession() {
        // Success and failure reach the view through two different interfaces. On failure
        // UnicaRequests also sets the app session's cachedValue to null.
        api.startSession(new UnicaStartSessionCallback() {

            @Override
            public final void onUnicaSessionStarted(UnicaStartSessionResponse startSessionResponse) {
                ((UnicaStartSessionListener) view).onStartSession(startSessionResponse);
            }

            @Override
            public final void onError(INGError error) {
                ((UnicaSessionErrorListener) view).onStartSessionError(error);
            }

            @Override
            public final void onAfterRequest() {
            }

            @Override
            public final void onBeforeRequest() {
            }

            @Override
            public final void onResponseError(Object o) {
            }
        });
    }

    /**
     * Ends the session that the app session's cached parameter names; the answer goes to the view
     * as a UnicaEndSessionListener.
     */
    public final void endSession() {
        // The session parameter is read at call time, so after a failed startSession it is null.
        api.endSession(new EndSessionViewListener(this), INGApplication.getInstance().appSession.cachedValue);
    }

    public final void postEvent(String buttonCode, String buttonReasonCode, String eventName, String interactionPoint, String offerCellCode, String offerCode, String offerTrackingCode, String sessionParameter) {
        UnicaRequests unicaRequests = api;
        // onUnicaEventFailed carries no error detail. UnicaRequests calls onAfterRequest before
        // either outcome.
        UnicaPostEventCallback postEventCallback = new UnicaPostEventCallback() {
            @Override
            public final void onUnicaEventPosted(UnicaPostEventResponse unicaPostEventResponse) {
                ((UnicaPostEventListener) view).onPostEvent(unicaPostEventResponse);
            }

            @Override
            public final void onUnicaEventFailed() {
                ((UnicaPostEventListener) view).onPostEventError();
            }

            @Override
            public final void onAfterRequest() {
            }

            @Override
            public final void onBeforeRequest() {
            }

            @Override
            public final void onResponseError(Object o) {
            }
        };
        // The arguments pass on in the same order, and for corporate apps UnicaRequests masks
        // interactionPoint first.
        unicaRequests.postEvent(postEventCallback, buttonCode, buttonReasonCode, eventName, interactionPoint, offerCellCode, offerCode, offerTrackingCode, sessionParameter);
    }

    public final void getCustomerCoupon(String companyId) {
        UnicaRequests unicaRequests = api;
        // onResponseError expects an INGError. Following UnicaRequests.getCustomerCoupon's order,
        // the dialog is dismissed before onCoupon runs.
        UnicaRequests.CouponListener couponListener = new UnicaRequests.CouponListener() {

            @Override
            public final void onCoupon(UnicaGetCustomerCouponResponse getCustomerCouponResponse) {
                ((CouponView) view).onCoupon(getCustomerCouponResponse);
            }

            @Override
            public final void onBeforeRequest() {
                view.showWaitingDialog();
            }

            @Override
            public final void onAfterRequest() {
                view.dismissWaitingDialog();
            }

            @Override
            public final void onResponseError(Object o) {
                view.onError((INGError) o);
            }
        };
        unicaRequests.getCustomerCoupon(companyId, couponListener);
    }

    /**
     * View type for getCustomerCoupon; the view given to the constructor must implement it before
     * that method is called.
     */
    public interface CouponView extends BaseView {
        void onCoupon(UnicaGetCustomerCouponResponse response);
    }
}
