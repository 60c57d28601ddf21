/*
 * Callbacks for a recommendation carrying an amount, an int and text, plus a payload-free execute
 * signal.
 */
package unnamed;

import com.dorvevel.networking.model.common.Amount;

public interface HybridUnicaListener extends BaseView {

  void onHybridUnicaExecute();

  void onHybridUnicaRecommended(Amount amount, int value, String text);
}
