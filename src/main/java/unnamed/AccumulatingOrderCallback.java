package unnamed;

import com.dorvevel.networking.model.common.AccumulatingOrangeModel;

import java.util.List;

/**
 * What the accumulating order list request reports to its presenter: the request's start and
 * end, its error, and the orders it returned (AccumulatingOrderViewCallback;
 * AccumulatingOrderResponseHandler and AccumulatingOrderErrorHandler call it).
 */
public interface AccumulatingOrderCallback extends RequestListener {

    void onAccumulatingOrders(List<AccumulatingOrangeModel> orders);
}
