package unnamed;

import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.response.investment.repo.GetFxTraderAutoHedgeDurationResponse;

/**
 * Callback invoked when the system returns the auto-hedge duration for FX
 * trading.
 */
public interface FxAutoHedgeDurationCallback extends RequestListener {
    /**
     * Receives the auto-hedge duration response for FX trading.
     */
    void onAutoHedgeDuration(GetFxTraderAutoHedgeDurationResponse response);

    /**
     * Receives the INGError when the duration cannot be returned.
     */
    void onError(INGError error);
}
