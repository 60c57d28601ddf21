/*
 * Holds only the listener interface through which a repo buy confirmation response is delivered.
 */
package unnamed;

import com.dorvevel.networking.model.response.investment.repo.ConfirmRepoBuyResponse;

public final class RepoBuyConfirmFetcher {
    public interface RepoBuyConfirmListener extends RequestListener {
        void onConfirmed(ConfirmRepoBuyResponse confirmRepoBuyResponse);
    }
}
