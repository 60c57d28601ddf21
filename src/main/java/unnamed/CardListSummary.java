/*
 * Sorts a card list into flags by testing each card in a fixed order. Virtual comes first, split
 * into its two virtual kinds, then the isPegasus case, then the isLight case, and the rest count
 * as regular. Each card therefore sets exactly one flag.
 */
package unnamed;

import com.dorvevel.networking.model.common.CardModel;

import java.util.Iterator;
import java.util.List;

public final class CardListSummary {
    public boolean hasRegularCards;
    public boolean hasPegasusCards;
    public boolean hasVirtualCards;
    public boolean hasPegasusVirtualCard;
    private boolean hasLightCards;
    /**
     * Holds the last virtual card in list order, and stays null when the list has none.
     */
    public CardModel virtualCard;

    public CardListSummary(List<CardModel> cards) {
        super();
        this.hasRegularCards = false;
        this.hasPegasusCards = false;
        this.hasVirtualCards = false;
        this.hasPegasusVirtualCard = false;
        this.hasLightCards = false;
        this.virtualCard = null;

        Iterator iterator = cards.iterator();

        while (iterator.hasNext()) {
            CardModel card = (CardModel)iterator.next();
            // Example: a card that is both virtual and isPegasus counts only under the virtual
            // flags, because the virtual test is checked first.
            if (card.isVirtual()) {
                this.virtualCard = card;
                if (card.isPegasusVirtual()) {
                    this.hasPegasusVirtualCard = true;
                } else {
                    this.hasVirtualCards = true;
                }
            } else if (card.isPegasus()) {
                this.hasPegasusCards = true;
            } else if (card.isLight()) {
                this.hasLightCards = true;
            } else {
                this.hasRegularCards = true;
            }
        }
    }

    public final boolean hasVirtualCards() {
        return this.hasVirtualCards;
    }

    public final boolean hasPegasusVirtualCardPresent() {
        return this.hasPegasusVirtualCard;
    }
}
