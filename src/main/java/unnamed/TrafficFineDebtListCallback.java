package unnamed;

import com.dorvevel.networking.model.response.payment.GetTrafficFineDebtListResponse;

/**
 * callbacks for traffic fine debt list request operations that a request may
 * need
 * 
 * {@model GetTrafficFineDebtListResponse}
 */
public interface TrafficFineDebtListCallback extends RequestListener {

    /**
     * Called with the traffic fine debt list response model.
     */
    void onTrafficFineDebts(GetTrafficFineDebtListResponse model);

}
