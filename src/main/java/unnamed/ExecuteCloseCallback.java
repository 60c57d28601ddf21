package unnamed;

import com.dorvevel.networking.model.response.account.ExecuteCloseAccountResponse;

/**
 * Request listener of an account closure's execute step.
 */
public interface ExecuteCloseCallback extends RequestListener {

    void onCloseExecuted(ExecuteCloseAccountResponse response);
}
