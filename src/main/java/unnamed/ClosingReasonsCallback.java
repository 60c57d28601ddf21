package unnamed;

import com.dorvevel.networking.model.common.AccountClosingReason;

import java.util.List;

/**
 * Request listener handed the reasons an account can be closed for.
 */
public interface ClosingReasonsCallback extends RequestListener {

    void onClosingReasons(List<AccountClosingReason> reasons);
}
