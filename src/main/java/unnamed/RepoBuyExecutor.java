/*
 * Holds only the listener interface that receives the response of an executed repo buy.
 */
package unnamed;

import com.dorvevel.networking.model.response.investment.repo.ExecuteRepoBuyResponse;

public final class RepoBuyExecutor {
    public interface RepoBuyExecuteListener extends RequestListener {
        void onExecuted(ExecuteRepoBuyResponse executeRepoBuyResponse);
    }
}
