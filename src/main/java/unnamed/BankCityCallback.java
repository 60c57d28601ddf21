package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.common.Bank;
import com.dorvevel.networking.model.common.City;
import com.dorvevel.networking.model.common.EFTBranch;
import com.dorvevel.networking.model.common.Email;
import com.dorvevel.networking.model.mbr.BranchModel;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.atm_branch.GetEFTBranchListResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Hears the lists BankCityLoader and the older EFT forms load: e-mails, banks, cities and
 * branches (missing class, written from EftActivity and EftToAccountFragment).
 */
public interface BankCityCallback {
    void onEmailsLoaded(ArrayList<Email> emails);

    void onBranchModelsLoaded(List<BranchModel> branches);

    void onEftBranchesLoaded(List<EFTBranch> eftBranches);

    void onBanksLoaded(List<Bank> banks);

    void onCitiesLoaded(List<City> cities);

    /** A bank's branches in a city (/EFTBranch): ends the request, then hands the list on. */
    final class BranchListResponseListener extends JsonResponseHandler {
        final BankCityCallback callback;
        final RequestListener requestListener;

        public BranchListResponseListener(BankCityCallback callback, RequestListener requestListener) {
            this.callback = callback;
            this.requestListener = requestListener;
        }

        @Override
        public void handleResponse(Object response) {
            requestListener.onAfterRequest();
            callback.onEftBranchesLoaded(((GetEFTBranchListResponse) ((CompositionResponse) response).getResponse()).geteFTBranchList());
        }
    }

    final class BranchListErrorListener implements RequestErrorListener {
        final BankCityCallback callback;
        final RequestListener requestListener;

        public BranchListErrorListener(BankCityCallback callback, RequestListener requestListener) {
            this.callback = callback;
            this.requestListener = requestListener;
        }

        @Override
        public void onErrorResponse(VolleyError error) {
            requestListener.onAfterRequest();
            requestListener.onResponseError(error);
        }
    }
}
