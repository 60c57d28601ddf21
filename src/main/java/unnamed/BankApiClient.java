package unnamed;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.AppointmentDetail;
import com.dorvevel.networking.model.common.City;
import com.dorvevel.networking.model.common.KeyValueModel;
import com.dorvevel.networking.model.common.hybrid.Town;
import com.dorvevel.networking.model.mbr.BranchModel;
import com.dorvevel.networking.model.request.transfer.GetBranchListRequest;
import com.dorvevel.networking.model.response.atm_branch.GetNearestBranchResponse;

import java.util.Date;
import java.util.List;

/**
 * Holds one callback type per request kind. Each extends RequestListener, so every handler below
 * first calls onAfterRequest and then exactly one of the result method or onResponseError.
 */
public class BankApiClient {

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
     * For requests whose reply carries no data the caller needs. Success is reported without
     * arguments.
     */
    public interface VoidCallback extends RequestListener {
        void onSuccess();
    }

    public interface NearestBranchCallback extends RequestListener {
        void onNearestBranchLoaded(GetNearestBranchResponse response);
    }

    /**
     * Posts the branch list request for a city code (-1 asks for every city) to "/branch"; the
     * answer reaches the callback through the branch list handlers BankApiClient$16 and $17.
     */
    public void getBranches(int cityCode, BranchListCallback callback) {
        GetBranchListRequest request = new GetBranchListRequest();
        request.setCityCode(cityCode);
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        try {
            callback.onBeforeRequest();
            ApiService apiService = INGApplication.getInstance().apiClient;
            apiService.client.postJson(apiService.baseUrl + "/branch", apiService.toJsonObject(request),
                    apiService.headerToMap(request.getHeader()), new BankApiClient$16(this, callback),
                    new BankApiClient$17(this, callback), request.getResponseType());
        } catch (Exception e) {
            // No listener fires when building or posting throws, so the request is closed here.
            callback.onAfterRequest();
        }
    }
}
