/*
 * Two static calls on the user operations service, one to load a contract and one to update a
 * consent. Each tells its listener that the request is starting and enqueues the Retrofit call
 * with an anonymous ResponseCallback built on that same listener. On success it hands the listener
 * the result; failures go through the ResponseCallback base.
 */
package unnamed;

import com.dorvevel.networking.model.request.user_operations.UpdateConsentRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.utility.ContractResponse;

import retrofit2.Callback;

public class ContractApi {
    public static void fetchContract(final ContractListener contractListener) {
        // Called before enqueue so the listener hears of the start before any result can arrive.
        contractListener.onBeforeRequest();
        NetworkManager.getInstance().getUserOperationsService().getContract().enqueue((Callback) new ResponseCallback(contractListener) {
            @Override
            public final void onSuccess(Object result) {
                CompositionResponse compositionResponse = (CompositionResponse) result;
                Object response = compositionResponse.getResponse();
                contractListener.onContractLoaded((ContractResponse) response);
            }
        });
    }

    public static void updateConsent2(final ConsentListener consentListener) {
        consentListener.onBeforeRequest();
        // The consent request is always sent with true and this fixed string, and the reply body
        // is not read on success.
        NetworkManager.getInstance().getUserOperationsService().updateConsent(new UpdateConsentRequest(true, "ConsentPIP"))
                .enqueue((Callback) new ResponseCallback(consentListener) {
                    @Override
                    public final void onSuccess(Object response) {
                        consentListener.onConsentUpdated();
                    }
                });
    }

    public interface ConsentListener extends RequestListener {
        void onConsentUpdated();
    }

    public interface ContractListener extends RequestListener {
        void onContractLoaded(ContractResponse contractResponse);
    }
}
