/*
 * Sends loan requests as Retrofit calls and hands the results to a LoanListListener. Both methods
 * call onBeforeRequest before enqueuing, and each callback unwraps the CompositionResponse and
 * casts its payload to the expected response type.
 */
package unnamed;

import com.dorvevel.ingmobil.api.service.LoanService;
import com.dorvevel.networking.model.request.loan.GetCustomerOrangeLimitRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.product.GetLoanListResponse;

import retrofit2.Call;
import retrofit2.Callback;

public class LoanRequester {
   /**
    * Taken from the NetworkManager singleton when the requester is built.
    */
   private final LoanService loanService;

   public LoanRequester() {
      NetworkManager serviceLocator = NetworkManager.getInstance();
      this.loanService = serviceLocator.getLoanService();
   }

   public final void requestOrangeLimit(boolean checkUpdate, final LoanListListener listener) {
      listener.onBeforeRequest();
      Call request = this.loanService.getOrangeLimit(new GetCustomerOrangeLimitRequest(checkUpdate));
      final RequestListener requestListener = (RequestListener)listener;
      // The same listener object serves as the RequestListener given to the callback.
      request.enqueue((Callback)(new OrangeLimitCallback(listener, requestListener)));
   }

   /**
    * Static, so it fetches the product service from NetworkManager on each call instead of using a
    * field.
    */
   public static void requestLoanList(final LoanListListener listener) {
      listener.onBeforeRequest();
      NetworkManager serviceLocator = NetworkManager.getInstance();
      Call request = serviceLocator.getProductService().getLoanList();
      final RequestListener requestListener = (RequestListener)listener;
      request.enqueue((Callback)(new ResponseCallback(requestListener) {
         @Override
         public final void onSuccess(Object object) {
            CompositionResponse response = (CompositionResponse)object;
            listener.onLoanListLoaded((GetLoanListResponse)response.getResponse());
         }
      }));
   }
}
