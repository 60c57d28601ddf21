/*
 * Holds the card, process type and amount of a cash advance request; the constructor sets all
 * three together and callers may change them later.
 */
package unnamed;

import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.CashAdvanceProcessTypeEnum;

public final class CashAdvanceRequest {

    public Card card;
    public CashAdvanceProcessTypeEnum processType;
    public Amount amount;

    public CashAdvanceRequest(Card card, CashAdvanceProcessTypeEnum processType, Amount amount) {
        this.card = card;
        this.processType = processType;
        this.amount = amount;
    }
}
