/*
 * Groups the mobile top-up network calls. Each static method runs the same steps: it checks its
 * Kotlin-style non-null parameters, calls listener.onBeforeRequest, gets the payment service from
 * the NetworkManager singleton, and enqueues the call with a ResponseCallback. That callback's
 * onSuccess unwraps the CompositionResponse and forwards the payload to the listener. Each
 * listener extends or is used as a RequestListener, so the same object also gets the request
 * events the ResponseCallback superclass handles. The class holds no state; presenters that create
 * an instance still reach the static methods.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import com.dorvevel.networking.model.fat.RegularPaymentOrderListModel;
import com.dorvevel.networking.model.request.payment.CancelMobileTopUpOrderRequest;
import com.dorvevel.networking.model.request.payment.CancelMobileTopUpOrderResponse;
import com.dorvevel.networking.model.request.payment.ConfirmMobileTopUpOrderRequest;
import com.dorvevel.networking.model.request.payment.ConfirmMobileTopUpOrderResponse;
import com.dorvevel.networking.model.request.payment.ConfirmMobileTopUpRequest;
import com.dorvevel.networking.model.request.payment.ExecuteDeleteRecordedMobileTopUpRequest;
import com.dorvevel.networking.model.request.payment.ExecuteMobileTopUpOrderRequest;
import com.dorvevel.networking.model.request.payment.ExecuteMobileTopUpOrderResponse;
import com.dorvevel.networking.model.request.payment.GetTopUpOrderListResponse;
import com.dorvevel.networking.model.request.payment.GetTopUpOrderPackageListResponse;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.payment.ConfirmMobileTopUpResponse;
import com.dorvevel.networking.model.response.recorded_transactions.GetRecordedMobileTopUpListResponse;

import java.util.List;

public final class MobileTopUpApi {

    /**
     * Receives the bare order list taken out of GetTopUpOrderListResponse, not the whole response.
     */
    public interface OrderListListener extends RequestListener {
        void onOrderListLoaded(List<? extends RegularPaymentOrderListModel> list);
    }

    /**
     * Receives the payload of a successful cancel request; used by both the list and detail
     * presenters.
     */
    public interface CancelOrderListener extends RequestListener {
        void onCancelOrder(CancelMobileTopUpOrderResponse cancelMobileTopUpOrderResponse);
    }

    /**
     * Receives the package list response, which the detail presenter uses for the threshold and
     * package names.
     */
    public interface PackageListListener extends RequestListener {
        void onPackageListLoaded(GetTopUpOrderPackageListResponse getTopUpOrderPackageListResponse);
    }

    /**
     * Receives the non-null payload of a successful order confirmation.
     */
    public interface ConfirmOrderListener extends RequestListener {
        void onConfirmOrder(ConfirmMobileTopUpOrderResponse confirmMobileTopUpOrderResponse);
    }

    /**
     * Receives the non-null payload of a successful order execution, delivered through
     * ExecuteTopUpOrderCallback.
     */
    public interface ExecuteOrderListener extends RequestListener {
        void onExecuteOrder(ExecuteMobileTopUpOrderResponse executeMobileTopUpOrderResponse);
    }

    /**
     * Sends a top-up confirmation; a null response reaches the listener as null instead of
     * throwing.
     */
    public static void confirmMobileTopUp(ConfirmMobileTopUpRequest request, MobileTopUpConfirmCallback listener) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        // onBeforeRequest runs synchronously before enqueue, so the listener can show progress
        // before any result arrives.
        listener.onBeforeRequest();
        NetworkManager networkManager = NetworkManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull((Object) networkManager, "NetworkManager.getInstance()");
        networkManager.getPaymentService().confirmMobileTopUp(request).enqueue(new ResponseCallback((RequestListener) listener) {
            @Override
            public final void onSuccess(Object result) {
                CompositionResponse response = (CompositionResponse) result;
                listener.onConfirmMobileTopUp(response != null ? (ConfirmMobileTopUpResponse) response.getResponse() : null);
            }
        });
    }

    /**
     * Loads the recorded (saved) top-ups; as with confirmMobileTopUp, a null response is passed on
     * as null.
     */
    public static void getRecordedMobileTopUpList(RecordedMobileTopUpListCallback listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        listener.onBeforeRequest();
        NetworkManager networkManager = NetworkManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull((Object) networkManager, "NetworkManager.getInstance()");
        networkManager.getPaymentService().getRecordedMobileTopUpList().enqueue(new ResponseCallback((RequestListener) listener) {
            @Override
            public final void onSuccess(Object result) {
                CompositionResponse response = (CompositionResponse) result;
                listener.onRecordedMobileTopUps(response != null ? (GetRecordedMobileTopUpListResponse) response.getResponse() : null);
            }
        });
    }

    /**
     * Deletes a recorded top-up; the response body is ignored, and success is only reported
     * through onFinished.
     */
    public static void deleteRecordedMobileTopUp(ExecuteDeleteRecordedMobileTopUpRequest request, FinishedCallback listener) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        listener.onBeforeRequest();
        NetworkManager networkManager = NetworkManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull((Object) networkManager, "NetworkManager.getInstance()");
        networkManager.getPaymentService().deleteRecordedMobileTopUp(request).enqueue(new ResponseCallback((RequestListener) listener) {
            @Override
            public final void onSuccess(Object result) {
                listener.onFinished();
            }
        });
    }

    /**
     * Loads the order list; a null response throws a NullPointerException inside onSuccess instead
     * of calling the listener.
     */
    public static void getMobileTopUpOrderList(OrderListListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        listener.onBeforeRequest();
        NetworkManager networkManager = NetworkManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull((Object) networkManager, "NetworkManager.getInstance()");
        networkManager.getPaymentService().getMobileTopUpOrderList().enqueue(new ResponseCallback((RequestListener) listener) {
            @Override
            public final void onSuccess(Object result) {
                CompositionResponse response = (CompositionResponse) result;
                if (response == null) {
                    Intrinsics.throwNpe();
                }
                // getOrderList is forwarded without a null check;
                // RegularPaymentOrderListPresenterImpl rejects a null list when it receives it.
                listener.onOrderListLoaded(((GetTopUpOrderListResponse) response.getResponse()).getOrderList());
            }
        });
    }

    /**
     * Loads the package list; both a null response and a null payload throw instead of reaching
     * the listener.
     */
    public static void getMobileTopUpOrderPackageList(PackageListListener listener) {
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        listener.onBeforeRequest();
        NetworkManager networkManager = NetworkManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull((Object) networkManager, "NetworkManager.getInstance()");
        networkManager.getPaymentService().mobileTopUpOrderPackageList().enqueue(new ResponseCallback((RequestListener) listener) {
            @Override
            public final void onSuccess(Object result) {
                CompositionResponse response = (CompositionResponse) result;
                if (response == null) {
                    Intrinsics.throwNpe();
                }
                Object packageList = response.getResponse();
                Intrinsics.checkExpressionValueIsNotNull(packageList, "response!!.response");
                listener.onPackageListLoaded((GetTopUpOrderPackageListResponse) packageList);
            }
        });
    }

    /**
     * Confirms a top-up order with the same null rules as the package list: a null response or a
     * null payload throws.
     */
    public static void confirmMobileTopUpOrder(ConfirmMobileTopUpOrderRequest request, ConfirmOrderListener listener) {
        Intrinsics.checkParameterIsNotNull(request, "request");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        listener.onBeforeRequest();
        NetworkManager networkManager = NetworkManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull((Object) networkManager, "NetworkManager.getInstance()");
        networkManager.getPaymentService().confirmMobileTopUpOrder(request).enqueue(new ResponseCallback((RequestListener) listener) {
            @Override
            public final void onSuccess(Object result) {
                CompositionResponse response = (CompositionResponse) result;
                if (response == null) {
                    Intrinsics.throwNpe();
                }
                Object confirmResponse = response.getResponse();
                Intrinsics.checkExpressionValueIsNotNull(confirmResponse, "response!!.response");
                listener.onConfirmOrder((ConfirmMobileTopUpOrderResponse) confirmResponse);
            }
        });
    }

    /**
     * Executes a confirmed top-up order (CreateTopUpPaymentOrderPresenter's confirm step), through
     * ExecuteTopUpOrderCallback.
     */
    public static void executeMobileTopUpOrder(ExecuteMobileTopUpOrderRequest request, ExecuteOrderListener listener) {
        // This method has no parameter checks; the listener goes to ExecuteTopUpOrderCallback
        // twice, once as the ExecuteOrderListener and once as the RequestListener.
        listener.onBeforeRequest();
        NetworkManager.getInstance().getPaymentService().executeMobileTopUpOrder(request).enqueue(new ExecuteTopUpOrderCallback(listener, listener));
    }

    /**
     * Cancels an order by wrapping the list model in a CancelMobileTopUpOrderRequest; the result
     * goes to onCancelOrder, with the same null rules as the other order calls.
     */
    public static void cancelMobileTopUpOrder(RegularPaymentOrderListModel model, CancelOrderListener listener) {
        Intrinsics.checkParameterIsNotNull(model, "model");
        Intrinsics.checkParameterIsNotNull(listener, "listener");
        listener.onBeforeRequest();
        NetworkManager networkManager = NetworkManager.getInstance();
        Intrinsics.checkExpressionValueIsNotNull((Object) networkManager, "NetworkManager.getInstance()");
        networkManager.getPaymentService().cancelMobileTopUpOrder(new CancelMobileTopUpOrderRequest(model)).enqueue(new ResponseCallback((RequestListener) listener) {
            @Override
            public final void onSuccess(Object result) {
                CompositionResponse response = (CompositionResponse) result;
                if (response == null) {
                    Intrinsics.throwNpe();
                }
                Object cancelResponse = response.getResponse();
                Intrinsics.checkExpressionValueIsNotNull(cancelResponse, "response!!.response");
                listener.onCancelOrder((CancelMobileTopUpOrderResponse) cancelResponse);
            }
        });
    }
}
