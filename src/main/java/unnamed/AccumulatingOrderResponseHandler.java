/*
 * Handles a successful accumulating-order response. It unwraps the CompositionResponse into the
 * Orange order list, calls onAfterRequest, then delivers the list through onAccumulatingOrders.
 */
package unnamed;

import com.google.gson.Gson;
import com.dorvevel.networking.model.common.AccumulatingOrangeModel;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.account.GetAccumulatingOrangeOrderListResponse;

import java.util.List;

public final class AccumulatingOrderResponseHandler extends JsonResponseHandler {
    final AccumulatingOrderRepository repository;
    final AccumulatingOrderCallback callback;

    public AccumulatingOrderResponseHandler(AccumulatingOrderRepository repository, AccumulatingOrderCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public final void handleResponse(Object response) {
        new Gson().toJson((CompositionResponse) response);
        List<AccumulatingOrangeModel> accountList = ((GetAccumulatingOrangeOrderListResponse) ((CompositionResponse) response).getResponse()).getAccountList();
        // Ending the request phase first means the callback's after-request work runs before it
        // receives the list.
        callback.onAfterRequest();
        callback.onAccumulatingOrders(accountList);
    }
}
