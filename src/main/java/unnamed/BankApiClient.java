/*
 * Client for branch and appointment calls to the bank backend. Each request method fills a typed
 * request, attaches the session's request header and calls the callback's onBeforeRequest. It then
 * posts the request as JSON to the shared service's base URL plus a path, handing over a success
 * handler and an error handler built around this client and the callback. Methods return at once,
 * and results arrive later through those handlers; an exception while sending is swallowed and
 * answered only with onAfterRequest. The nested interfaces are the typed callbacks, each extending
 * RequestListener by one result method.
 */
package unnamed;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.AppointmentDetail;
import com.dorvevel.networking.model.common.City;
import com.dorvevel.networking.model.common.KeyValueModel;
import com.dorvevel.networking.model.common.hybrid.Town;
import com.dorvevel.networking.model.mbr.BranchModel;
import com.dorvevel.networking.model.request.CompositionRequest;
import com.dorvevel.networking.model.request.map.SaveLocationRequest;
import com.dorvevel.networking.model.request.siramatik.SiramatikAppointmentCancelRequest;
import com.dorvevel.networking.model.request.siramatik.SiramatikAppointmentDetailRequest;
import com.dorvevel.networking.model.request.siramatik.SiramatikAvailableDatesRequest;
import com.dorvevel.networking.model.request.siramatik.SiramatikAvailableTimesRequest;
import com.dorvevel.networking.model.request.siramatik.SiramatikInsertAppointmentRequest;
import com.dorvevel.networking.model.request.transfer.GetBranchListRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.google.gson.reflect.TypeToken;
import com.dorvevel.networking.model.response.atm_branch.GetNearestBranchResponse;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

public class BankApiClient {

    /**
     * Every post here calls onBeforeRequest on these callbacks first; the added method carries the
     * typed result.
     */
    public interface CityListCallback extends RequestListener {
        void onCitiesLoaded(List<City> cities);
    }

    public interface TownListCallback extends RequestListener {
        void onTownsLoaded(List<Town> towns);
    }

    public interface BranchListCallback extends RequestListener {
        void onBranchesLoaded(List<BranchModel> branches);
    }

    public interface TransactionListCallback extends RequestListener {
        void onTransactionsLoaded(List<KeyValueModel> transactions);
    }

    public interface DateListCallback extends RequestListener {
        void onDatesLoaded(List<Date> dates);
    }

    public interface TimeListCallback extends RequestListener {
        void onTimesLoaded(List<KeyValueModel> times);
    }

    public interface AppointmentCodeCallback extends RequestListener {
        void onAppointmentCodeReceived(String code);
    }

    public interface AppointmentDetailCallback extends RequestListener {
        void onAppointmentDetailLoaded(AppointmentDetail detail);
    }

    /**
     * Used by cancelAppointment, whose answer carries no data.
     */
    public interface VoidCallback extends RequestListener {
        void onSuccess();
    }

    public interface NearestBranchCallback extends RequestListener {
        void onNearestBranchLoaded(GetNearestBranchResponse response);
    }

    /**
     * Posts the branch list request for a city code (-1 asks for every city) to "/branch"; the
     * answer reaches the callback through the branch list handlers BranchListResponseHandler and $17.
     */
    public void getBranches(int cityCode, BranchListCallback callback) {
        GetBranchListRequest request = new GetBranchListRequest();
        request.setCityCode(cityCode);
        // Read from the current session on each call, so a changed session header applies to the
        // next request.
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        try {
            // This call is inside the try, so an exception thrown by onBeforeRequest itself also
            // ends in onAfterRequest.
            callback.onBeforeRequest();
            ApiService apiService = INGApplication.getInstance().apiClient;
            // The header travels inside the request object and, through headerToMap, as the HTTP
            // header map; the request's own response type goes as the last argument.
            apiService.client.postJson(apiService.baseUrl + "/branch", apiService.toJsonObject(request),
                    apiService.headerToMap(request.getHeader()), new BranchListResponseHandler(this, callback),
                    new BranchListErrorHandler(this, callback), request.getResponseType());
        } catch (Exception e) {
            // No listener fires when building or posting throws, so the request is closed here.
            callback.onAfterRequest();
        }
    }

    /**
     * The branch queue's (siramatik) requests, each posted to its "/imatic" path; the numbered
     * handlers hand the answer or the error to the callback. If sending throws, only onAfterRequest
     * follows.
     */
    private void post(String path, CompositionRequest request, Type responseType, RequestListener callback,
                      JsonResponseHandler handler, RequestErrorListener errorListener) {
        // Set here for every caller, so the request builders below leave the header alone.
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        try {
            callback.onBeforeRequest();
            ApiService apiService = INGApplication.getInstance().apiClient;
            // The path is appended directly to baseUrl, so each path must begin with a slash, as
            // every caller's does.
            apiService.client.postJson(apiService.baseUrl + path, apiService.toJsonObject(request),
                    apiService.headerToMap(request.getHeader()), handler, errorListener, responseType);
        } catch (Exception e) {
            callback.onAfterRequest();
        }
    }

    public void getAppointmentDetail(String tckn, AppointmentDetailCallback callback) {
        SiramatikAppointmentDetailRequest request = new SiramatikAppointmentDetailRequest();
        request.setTckn(tckn);
        // Handlers are built fresh per call, each holding this client and the callback it answers.
        post("/imatic/appointment", request, request.getResponseType(), callback, new AppointmentDetailResponseHandler(this, callback), new AppointmentDetailErrorHandler(this, callback));
    }

    /**
     * time and transaction are KeyValueModel values, the type that TimeListCallback and
     * TransactionListCallback deliver; date is a Date, as DateListCallback delivers.
     */
    public void insertAppointment(String tckn, long branchCode, Date date, KeyValueModel time, KeyValueModel transaction, AppointmentCodeCallback callback) {
        SiramatikInsertAppointmentRequest request = new SiramatikInsertAppointmentRequest();
        request.setTckn(tckn);
        // The request holds an int, so the long code is narrowed; codes within int range pass
        // unchanged.
        request.setBranchCode((int) branchCode);
        request.setAppointmentDate(date);
        request.setAppointmentTime(time);
        request.setTransaction(transaction);
        post("/imatic/appointment/insert", request, request.getResponseType(), callback, new InsertAppointmentResponseHandler(this, callback), new InsertAppointmentErrorHandler(this, callback));
    }

    /**
     * Identified by branch, appointment code and date; no tckn is sent for a cancel.
     */
    public void cancelAppointment(int branchCode, String appointmentCode, Date date, VoidCallback callback) {
        SiramatikAppointmentCancelRequest request = new SiramatikAppointmentCancelRequest();
        request.setBranchCode(branchCode);
        request.setAppointmentCode(appointmentCode);
        request.setAppointmentDate(date);
        post("/imatic/appointment/cancel", request, request.getResponseType(), callback, new CancelAppointmentResponseHandler(this, callback), new CancelAppointmentErrorHandler(this, callback));
    }

    /**
     * Dates come per branch and transaction id; the Date values in the result are what getTimeList
     * takes.
     */
    public void getDateList(long branchCode, String transactionId, DateListCallback callback) {
        SiramatikAvailableDatesRequest request = new SiramatikAvailableDatesRequest();
        request.setBranchCode((int) branchCode);
        request.setTransactionId(transactionId);
        post("/imatic/dates", request, request.getResponseType(), callback, new AvailableDatesResponseHandler(this, callback), new AvailableDatesErrorHandler(this, callback));
    }

    /**
     * Takes a date alongside branch and transaction id, and narrows the branch code as getDateList
     * does.
     */
    public void getTimeList(long branchCode, String transactionId, Date date, TimeListCallback callback) {
        SiramatikAvailableTimesRequest request = new SiramatikAvailableTimesRequest();
        request.setBranchCode((int) branchCode);
        request.setTransactionId(transactionId);
        request.setDate(date);
        post("/imatic/times", request, request.getResponseType(), callback, new AvailableTimesResponseHandler(this, callback), new AvailableTimesErrorHandler(this, callback));
    }

    /**
     * The branch nearest to a position: the position goes as the location request's body.
     */
    public void getNearestBranch(double latitude, double longitude, NearestBranchCallback callback) {
        SaveLocationRequest request = new SaveLocationRequest();
        // String.valueOf gives Java's double text: 41.0 becomes "41.0" and 0.0001 becomes
        // "1.0E-4".
        request.setLatitude(String.valueOf(latitude));
        request.setLongitude(String.valueOf(longitude));
        // Built with a Gson TypeToken because erasure would drop GetNearestBranchResponse from
        // CompositionResponse; the anonymous subclass keeps the full generic type at runtime for
        // parsing.
        post("/branch/nearest", request, new TypeToken<CompositionResponse<GetNearestBranchResponse>>() {
        }.getType(), callback, new NearestBranchResponseHandler(this, callback), new NearestBranchErrorHandler(this, callback));
    }
}
