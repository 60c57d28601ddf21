/*
 * Builds and sends the bill-company and bill-order requests and routes each reply to a listener
 * supplied by the caller. Two transports are used. getAllCompanies and the frame-contract calls
 * enqueue Retrofit calls on service objects. The other methods build a composition request, stamp
 * it with the session header through attachHeader, and send it through the application's API
 * client with a success handler and an error handler that wrap the same listener. Each method
 * calls the listener's onBeforeRequest before sending, and the Volley-style handlers call
 * onAfterRequest when the reply arrives.
 */
package unnamed;

import com.dorvevel.ingmobil.api.service.ApplicationService;
import com.dorvevel.ingmobil.api.service.PaymentService;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.fat.BillInfoModel;
import com.dorvevel.networking.model.mbr.RecordedTransactionModel;
import com.dorvevel.networking.model.mbr.RecordedTransferTypeEnum;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.request.payment.GetBillListRequest;
import com.dorvevel.networking.model.request.payment.GetBillOrderDetailRequest;
import com.dorvevel.networking.model.request.payment.GetBillOrderInfoRequest;
import com.dorvevel.networking.model.request.payment.GetCompanyDetailRequest;
import com.dorvevel.networking.model.request.recorded_transactions.DeleteRecordedIngTransactionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.application.GetCustomerFrameContractResponse;
import com.dorvevel.networking.model.response.application.SetCustomerFrameContractResponse;
import com.dorvevel.networking.model.response.payment.GetAllCompaniesResponse;
import com.dorvevel.networking.model.response.payment.GetBillOrderDetailResponse;
import com.dorvevel.networking.model.response.payment.GetBillOrderInfoResponse;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Callback;

public final class BillCompaniesRepository {
    /**
     * Taken from the network manager once, at construction. Only getAllCompanies uses it.
     */
    private final PaymentService paymentService;

    /**
     * Each listener interface adds one result method to RequestListener, which supplies the
     * onBeforeRequest, onAfterRequest and onResponseError hooks that the handlers call.
     */
    public static interface BillOrderDetailListener extends RequestListener {
        public void onBillOrderDetail(GetBillOrderDetailResponse response);
    }

    public static interface BillOrderInfoListener extends RequestListener {
        public void onBillOrderInfo(GetBillOrderInfoResponse response);
    }

    public static interface BillCompaniesListener extends RequestListener {
        public void onAllCompanies(GetAllCompaniesResponse response);
    }


    /**
     * The application's API client. Its send, client, baseUrl, toJsonObject and headerToMap
     * members carry every request here except the Retrofit ones.
     */
    public final ApiService apiService;

    /**
     * Both singleton lookups throw NullPointerException if their instance is not available yet, so
     * the repository cannot be built before the network manager and the application exist.
     */
    public BillCompaniesRepository() {
        NetworkManager serviceLocator = NetworkManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(serviceLocator, "NetworkManager.getInstance()");
        this.paymentService = serviceLocator.getPaymentService();
        INGApplication application = INGApplication.getInstance();
        Intrinsics.checkNotNullExpressionValue(application, "INGApplication.getInstance()");
        this.apiService = application.getApiClient();
    }

    public final void getCompanyDetail(long companyId, CompanyDetailCallback listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        GetCompanyDetailRequest request = new GetCompanyDetailRequest();
        BillCompaniesRepository.attachHeader((CompositionRequest)request);
        request.setCompanyId(companyId);
        try {
            listener.onBeforeRequest();
            this.apiService.send(request, (JsonResponseHandler)new CompanyDetailSuccessListener(listener), (RequestErrorListener)new CompanyDetailErrorListener(listener));
        }
        catch (Exception e) {
            listener.onAfterRequest();
        }
    }

    public final void getBillList(BillInfoModel billInfoModel, BillQueryCallback listener) {
        Intrinsics.checkNotNullParameter(billInfoModel, "billInfoModel");
        Intrinsics.checkNotNullParameter(listener, "listener");
        GetBillListRequest request = new GetBillListRequest();
        attachHeader(request);
        request.setBillInfoModel(billInfoModel);
        try {
            listener.onBeforeRequest();
            this.apiService.send(request, (JsonResponseHandler)new BillListSuccessListener(listener), (RequestErrorListener)new BillListErrorListener(listener));
        }
        catch (Exception e) {
            listener.onAfterRequest();
        }
    }

    /**
     * Static, so it needs no repository instance. onBeforeRequest runs before the service lookup
     * and outside any try, so an exception from the lookup or from enqueue reaches the caller.
     */
    public static void getCustomerFrameContract(final CustomerFrameContractCallback listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        listener.onBeforeRequest();
        NetworkManager iNetworkManager = NetworkManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(iNetworkManager, "NetworkManager.getInstance()");
        ApplicationService applicationService = iNetworkManager.getApplicationService();
        Intrinsics.checkNotNullExpressionValue(applicationService, "NetworkManager.getInstance().applicationService");
        // The listener reaches the anonymous ResponseCallback twice: as the base RequestListener,
        // and captured for the typed result. The payload is cast and passed on without a null
        // check.
        applicationService.getCustomerFrameContractStatus().enqueue((Callback)new ResponseCallback((RequestListener)listener){

            @Override
            public void onSuccess(Object object) {
                CompositionResponse response = (CompositionResponse)object;
                Intrinsics.checkNotNullParameter(response, "response");
                listener.onCustomerFrameContract((GetCustomerFrameContractResponse)response.getResponse());
            }
        });
    }

    /**
     * Same flow as getCustomerFrameContract. Here the service lookup is chained without its own
     * null check.
     */
    public static void setCustomerFrameContract(final SetFrameContractCallback listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        listener.onBeforeRequest();
        NetworkManager iNetworkManager = NetworkManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(iNetworkManager, "NetworkManager.getInstance()");
        iNetworkManager.getApplicationService().setCustomerFrameContractStatus().enqueue((Callback)new ResponseCallback((RequestListener)listener){

            @Override
            public void onSuccess(Object object) {
                CompositionResponse response = (CompositionResponse)object;
                Intrinsics.checkNotNullParameter(response, "response");
                listener.onFrameContractSet((SetCustomerFrameContractResponse)response.getResponse());
            }
        });
    }

    public final void deleteRecordedTransaction(RecordedTransactionModel recordedTransactionModel, RefreshCallback listener) {
        Intrinsics.checkNotNullParameter(recordedTransactionModel, "recordedTransactionModel");
        Intrinsics.checkNotNullParameter(listener, "listener");
        try {
            listener.onBeforeRequest();
            DeleteRecordedIngTransactionRequest request = new DeleteRecordedIngTransactionRequest();
            BillCompaniesRepository.attachHeader((CompositionRequest)request);
            request.setRecordId(recordedTransactionModel.getId());
            // Only a BetPayment record sets the transfer record type. For any other type, that
            // field is left unset on the request.
            if (recordedTransactionModel.getTransferRecordType() == TransactionType.BetPayment) {
                request.setTransferRecordType(RecordedTransferTypeEnum.BetPayment.name());
            }

            // On success the handler calls onRefresh instead of delivering a payload.
            this.apiService.send(request, (JsonResponseHandler)new DeleteRecordedTransactionSuccessListener(listener), (RequestErrorListener)new DeleteRecordedTransactionErrorListener(listener));
        }
        catch (Exception e) {
            listener.onAfterRequest();
        }
    }

    /**
     * There is no try/catch here, unlike the Volley-based methods, so an exception from enqueue
     * propagates to the caller after onBeforeRequest has run.
     */
    public final void getAllCompanies(boolean isOrderOperation, BillCompaniesListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        listener.onBeforeRequest();
        // The same listener is passed twice: typed, for onAllCompanies, and as the base
        // RequestListener.
        this.paymentService.getAllCompanies().enqueue((Callback)new AllCompaniesCallback(isOrderOperation, listener, (RequestListener)listener));
    }

    /**
     * Copies the current session's request header onto the request. Every Volley-style method in
     * this class calls it before sending. It throws NullPointerException when there is no
     * application instance or session.
     */
    public static void attachHeader(CompositionRequest request) {
        INGApplication application = INGApplication.getInstance();
        Intrinsics.checkNotNullExpressionValue(application, "INGApplication.getInstance()");
        UserSession userSession = application.getAppSession();
        Intrinsics.checkNotNullExpressionValue(userSession, "INGApplication.getInstance().appSession");
        request.setHeader(userSession.getRequestHeader());
    }

    /**
     * Loads the bill order a push notification names; the result goes to listener.onBillOrderDetail.
     */
    public final void getBillOrderDetail(String pushOrderId, BillOrderDetailListener listener) {
        GetBillOrderDetailRequest request = new GetBillOrderDetailRequest(pushOrderId);
        attachHeader(request);
        try {
            listener.onBeforeRequest();
            // Posts through the client directly instead of send. The URL is baseUrl plus a fixed
            // path, the body is the request as JSON, and the header map comes from the header that
            // attachHeader just set, so attachHeader must run first.
            this.apiService.client.postJson(this.apiService.baseUrl + "/payment/bill/order/detail",
                    this.apiService.toJsonObject(request), this.apiService.headerToMap(request.getHeader()),
                    new BillOrderDetailSuccessListener(listener), new BillOrderDetailErrorListener(listener), request.getResponseType());
        } catch (Exception e) {
            listener.onAfterRequest();
        }
    }

    /**
     * Loads what a new bill order for the pushed order needs; the result goes to
     * listener.onBillOrderInfo.
     */
    public final void getBillOrderInfo(String pushOrderId, BillOrderInfoListener listener) {
        GetBillOrderInfoRequest request = new GetBillOrderInfoRequest();
        attachHeader(request);
        request.setPushOrderId(pushOrderId);
        try {
            listener.onBeforeRequest();
            // Same direct post as getBillOrderDetail, to the order info path. Here the order id is
            // set through a setter, not the constructor.
            this.apiService.client.postJson(this.apiService.baseUrl + "/payment/bill/order/info",
                    this.apiService.toJsonObject(request), this.apiService.headerToMap(request.getHeader()),
                    new BillOrderInfoSuccessListener(listener), new BillOrderInfoErrorListener(listener), request.getResponseType());
        } catch (Exception e) {
            listener.onAfterRequest();
        }
    }
}
