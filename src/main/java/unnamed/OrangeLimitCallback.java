/*
 * Handles the orange limit request: on success it unwraps the CompositionResponse and passes the
 * payload, cast to GetCustomerOrangeLimitResponse, to the listener's onOrangeLimitLoaded.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.loan.GetCustomerOrangeLimitResponse;

public final class OrangeLimitCallback extends ResponseCallback {
   final LoanListListener listener;

   OrangeLimitCallback(LoanListListener listener, RequestListener requestListener) {
      super(requestListener);
      this.listener = listener;
   }

   @Override
   public final void onSuccess(Object object) {
      CompositionResponse response = (CompositionResponse)object;
      this.listener.onOrangeLimitLoaded((GetCustomerOrangeLimitResponse)response.getResponse());
   }
}
