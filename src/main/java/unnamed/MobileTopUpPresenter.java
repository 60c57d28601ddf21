package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.payment.ConfirmMobileTopUpRequest;
import com.dorvevel.networking.model.request.payment.ExecuteMobileTopUpRequest;
import com.dorvevel.networking.model.request.payment.GetMobileTopUpPackageListRequest;
import com.dorvevel.networking.model.request.recorded_transactions.GetRecordedMobileTopUpListRequest;
import com.dorvevel.networking.model.request.recorded_transactions.InsertMobileTopUpRecordRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.payment.ConfirmMobileTopUpResponse;
import com.dorvevel.networking.model.response.payment.ExecuteMobileTopUpResponse;
import com.dorvevel.networking.model.response.payment.GetMobileTopUpPackageListResponse;
import com.dorvevel.networking.model.response.recorded_transactions.GetRecordedMobileTopUpListResponse;
import com.dorvevel.networking.model.response.recorded_transactions.InsertMobileTopUpRecordResponse;

/**
 * The older top-up screen's requests (missing class, written from MobileTopUpActivity): the
 * packages of every operator, the saved top-ups, confirm and execute (the same calls as the built
 * top-up form, through MobileTopUpApi and the payment service) and saving a top-up under a name.
 * Waiting dialog and errors go to the screen (BasePresenter).
 */
public final class MobileTopUpPresenter extends BasePresenter implements MobileTopUpPackageListCallback,
        RecordedMobileTopUpListCallback, MobileTopUpConfirmCallback, MobileTopUpExecuteCallback {
    private final MobileTopUpListener listener;

    public MobileTopUpPresenter(MobileTopUpListener listener) {
        super(listener);
        this.listener = listener;
    }

    public void loadPackages(GetMobileTopUpPackageListRequest request) {
        onBeforeRequest();
        NetworkManager.getInstance().getPaymentService().mobileTopUpPackageList().enqueue(new GetTopUpPackageListCallback(this, this));
    }

    public void loadRecords(GetRecordedMobileTopUpListRequest request) {
        MobileTopUpApi.getRecordedMobileTopUpList(this);
    }

    public void confirm(ConfirmMobileTopUpRequest request) {
        MobileTopUpApi.confirmMobileTopUp(request, this);
    }

    public void execute(ExecuteMobileTopUpRequest request) {
        onBeforeRequest();
        NetworkManager.getInstance().getPaymentService().executeMobileTopUp(request).enqueue(new ExecuteTopUpCallback(this, this));
    }

    /**
     * Saves the top-up under its name (/record/gsm/insert, beside the saved list's and delete's
     * addresses). The top-up is made already, so a refused insert still reaches the screen, with
     * an empty response and the server's error.
     */
    public void insertRecord(InsertMobileTopUpRecordRequest request) {
        ApiService apiService = INGApplication.getInstance().apiClient;
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        onBeforeRequest();
        apiService.client.postJson(apiService.baseUrl + "/record/gsm/insert", apiService.toJsonObject(request),
                apiService.headerToMap(request.getHeader()), new JsonResponseHandler() {
                    @Override
                    public void handleResponse(Object result) {
                        onAfterRequest();
                        Object response = ((CompositionResponse) result).getResponse();
                        listener.onRecordInserted(response != null ? (InsertMobileTopUpRecordResponse) response : new InsertMobileTopUpRecordResponse(), null);
                    }
                }, new RequestErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        onAfterRequest();
                        listener.onRecordInserted(new InsertMobileTopUpRecordResponse(), parseError(error));
                    }
                }, request.getResponseType());
    }

    @Override
    public void onMobileTopUpPackages(GetMobileTopUpPackageListResponse response) {
        listener.onPackageListLoaded(response);
    }

    @Override
    public void onRecordedMobileTopUps(GetRecordedMobileTopUpListResponse response) {
        listener.onRecordsLoaded(response);
    }

    @Override
    public void onConfirmMobileTopUp(ConfirmMobileTopUpResponse response) {
        listener.onConfirmed(response);
    }

    @Override
    public void onExecuteMobileTopUp(ExecuteMobileTopUpResponse response) {
        listener.onExecuted(response);
    }
}
