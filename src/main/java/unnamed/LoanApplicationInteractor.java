package unnamed;

import com.dorvevel.networking.model.common.GetConsumerLoanApplicationListResponse;
import com.dorvevel.networking.model.response.CompositionResponse;

/**
 * Loads the consumer loan applications the loan calculator offers, through the calculation tools
 * service (written from ConsumerLoanCalculatorPresenter, its listener).
 */
public final class LoanApplicationInteractor {

    public interface Listener extends RequestListener {
        void onLoanApplicationListLoaded(GetConsumerLoanApplicationListResponse response);
    }

    public final void loadLoanApplicationList(final Listener listener) {
        listener.onBeforeRequest();
        NetworkManager.getInstance().getCalculationToolsService().getConsumerLoanApplicationList()
                .enqueue(new ResponseCallback<CompositionResponse<GetConsumerLoanApplicationListResponse>>(listener) {
                    @Override
                    public void onSuccess(CompositionResponse<GetConsumerLoanApplicationListResponse> response) {
                        listener.onLoanApplicationListLoaded(response.getResponse());
                    }
                });
    }
}
