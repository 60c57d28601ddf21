package unnamed;

import com.dorvevel.networking.model.response.payment.GetMtvDebtListResponse;

/**
 * callbacks for motorized vehicle tax (mtv) debt list request operations that a
 * request may need
 * 
 * {@model GetMtvDebtListResponse}
 */
public interface MtvDebtListCallback extends RequestListener {

    /**
     * Called with the mtv debt list response model.
     */
    void onMtvDebts(GetMtvDebtListResponse model);

}
