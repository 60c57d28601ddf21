package unnamed;

import com.dorvevel.networking.model.response.payment.GetCompanyDetailResponse;

/**
 * callbacks for company detail request operations that a request may need
 * 
 * {@model GetCompanyDetailResponse}
 */
public interface CompanyDetailCallback extends RequestListener {

    /**
     * Callback for company detail
     * 
     * @param model
     */
    void onCompanyDetail(GetCompanyDetailResponse model);

}
