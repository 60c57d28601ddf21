/*
 * Callbacks for a card transfer view: a confirmation with the target card and several values, or a
 * plain message.
 */
package unnamed;

import com.dorvevel.networking.model.common.Card;

import java.util.List;

public interface CardTransferListener extends BaseView {

  void onCardTransferConfirmed(Card toCard, int value, boolean flag, String text, int otherValue, List<Integer> list, long number);

  void onCardTransferMessage(String message);
}
