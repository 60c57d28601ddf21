/*
 * Loads cards of one transaction type, either from the session cache or through CardListLoader,
 * and shows them filtered by searchQuery. Fresh results are sorted by card type and summarised
 * into the session's CardListSummary when non-empty. They are then shown and stored in the
 * session's per-type map for later cached calls. Filtering on a non-empty query runs on a new
 * thread that matches card numbers and brand names.
 */
package unnamed;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.CardListTransactionType;
import com.dorvevel.networking.model.common.CardModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

public final class CardListPresenter extends BasePresenter implements CardListLoaderCallback {
    private final CardListView view;
    private final CardListTransactionType transactionType;
    private final CardListLoader loader;
    /**
     * An empty string turns filtering off. It must stay non-null, because showCards2 calls equals
     * on it.
     */
    public String searchQuery;
    /**
     * Orders cards by the natural order of their card type, so cards of the same type end up next
     * to each other.
     */
    private static final Comparator<CardModel> CARD_TYPE_COMPARATOR = new Comparator<CardModel>() {
        @Override
        public int compare(CardModel first, CardModel second) {
            return first.getCard().getCardType().compareTo(second.getCard().getCardType());
        }
    };

    public CardListPresenter(CardListView view, CardListTransactionType transactionType) {
        super(view);
        this.searchQuery = "";
        this.view = view;
        this.transactionType = transactionType;
        this.loader = new CardListLoader();
    }

    public final void loadCards(boolean shouldUseCache) {
        // The cached list is used only when it exists and the caller allows it. Otherwise a
        // network load follows and ends in showCards through the loader callback.
        if (INGApplication.getInstance().appSession.getCardsFor(this.transactionType) != null && shouldUseCache) {
            showCards2(INGApplication.getInstance().appSession.getCardsFor(this.transactionType));
        } else {
            loader.loadCardList(this, this.transactionType);
        }

    }

    @Override
    public final void showCards(List<CardModel> cards) {
        Collections.sort(cards, CARD_TYPE_COMPARATOR);
        // An empty result leaves any earlier summary in the session untouched.
        if (cards.size() > 0) {
            CardListSummary summary = new CardListSummary(cards);
            INGApplication.getInstance().appSession.cardListSummary = summary;
        }

        showCards2(cards);
        UserSession session = INGApplication.getInstance().appSession;
        CardListTransactionType type = this.transactionType;
        // The TreeMap is created lazily, and its keys must be comparable. A later load of the same
        // type replaces the cached list.
        if (session.cardsByType == null) {
            session.cardsByType = new TreeMap<>();
        }

        session.cardsByType.put(type, cards);
    }

    private void showCards2(final List<CardModel> cards) {
        // Example: query "1234" keeps a card whose number, after passing through the crypt
        // converter and the formatter, contains 1234. The brand test ignores case, but the number
        // test does not.
        if (!this.searchQuery.equals("")) {
            // filter on a background thread by card number or brand name
            (new Thread(new Runnable() {
                @Override
                public final void run() {
                    ArrayList<CardModel> matches = new ArrayList<>();
                    Iterator<CardModel> iterator = cards.iterator();

                    while (iterator.hasNext()) {
                        CardModel card = iterator.next();
                        boolean matched = false;
                        if (AmountFormatter2.formatCardNumber(AmountFormatter2.convertViaConverter(card.getCard().getCardNumber(), INGApplication.getInstance().crypt)).contains(searchQuery) ||
                                (card.getCardBrand() != null && card.getCardBrand().getBrandName().toLowerCase().contains(searchQuery.toLowerCase()))) {
                            matched = true;
                        }

                        if (matched) {
                            matches.add(card);
                        }
                    }

                    view.showCards(matches);
                }
            })).start();
        } else {
            view.showCards(cards);
        }
    }
}
