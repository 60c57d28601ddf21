/*
 * Callbacks for an exchange view: the result of the exchange amount lookup, the execution result,
 * and a payload-free clear signal.
 */
package unnamed;

import com.dorvevel.networking.model.response.investment.ExecuteFxTraderExchangeAmountResponse;
import com.dorvevel.networking.model.response.investment.GetFxTraderExchangeAmountResponse;

public interface FxTraderExchangeListener extends BaseView {

  void onFxExchangeCleared();

  void onFxExchangeExecuted(ExecuteFxTraderExchangeAmountResponse executeFxTraderExchangeAmountResponse);

  void onFxExchangeAmountLoaded(GetFxTraderExchangeAmountResponse getFxTraderExchangeAmountResponse);
}
