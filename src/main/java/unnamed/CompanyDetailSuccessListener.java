/*
 * Unwraps the company detail from a successful reply and passes it to the listener after closing
 * the request. The reply must not be null, but the payload may be null and is forwarded unchanged.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.payment.GetCompanyDetailResponse;

import kotlin.jvm.internal.Intrinsics;

public final class CompanyDetailSuccessListener extends JsonResponseHandler {
    CompanyDetailCallback listener;

    CompanyDetailSuccessListener(CompanyDetailCallback listener) {
        this.listener = listener;
    }

    @Override
    public final void handleResponse(Object object){
        CompositionResponse clientResponse = (CompositionResponse)object;
        Intrinsics.checkNotNullParameter(clientResponse, "response");
        GetCompanyDetailResponse response = (GetCompanyDetailResponse)clientResponse.getResponse();
        this.listener.onAfterRequest();
        this.listener.onCompanyDetail(response);
    }

}
