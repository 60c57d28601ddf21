/*
 * A list adapter for choosing a card. The constructor records where the first debit card sits, and
 * getView fills a recycled row through a ViewHolder with the card's brand, masked number, limit,
 * currency and holder name. The first row and the first debit card's row show a badge with
 * type-specific text, and every other row hides it. The adapter reads the card list passed to its
 * constructor directly for both count and row data.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.common.CardType;

import java.util.ArrayList;
import java.util.Iterator;

public final class CardSelectAdapter extends ArrayAdapter<CardModel> {
    private final Context context;
    private int debitCardIndex;
    private final ArrayList<CardModel> cards;

    public CardSelectAdapter(Context context, ArrayList<CardModel> cards) {
        super(context, R.layout.card_list_item_view, cards);
        this.context = context;
        this.cards = cards;
        // Instance field, computed once per adapter at construction.
        debitCardIndex = 0;

        // Position of the first debit card in the list
        Iterator<CardModel> iterator = cards.iterator();
        // Counts the cards before the first debit card. For credit, credit, debit, debit, the
        // index is 2. With no debit card the loop runs to the end and the index equals the list
        // size, so no row matches it. The hasNext check short-circuits before next() is called.
        while (iterator.hasNext() && !iterator.next().getCard().getCardType().equals(CardType.DEBITCARD)) {
            debitCardIndex++;
        }
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // A fresh holder is created on every call but is thrown away for recycled rows, which
        // reuse the one stored in the view's tag.
        ViewHolder viewHolder = new ViewHolder();
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.adapter_select_card_item, parent, false);
            // New rows have all their child views enabled before their references are cached.
            ViewUtils.setEnabledRecursively((ViewGroup) convertView, true);
            viewHolder.brandNameView = (TextView) convertView.findViewById(R.id.brandName);
            viewHolder.cardNumberView = (TextView) convertView.findViewById(R.id.cardNumber);
            viewHolder.hiddenView = (TextView) convertView.findViewById(R.id.cardType);
            viewHolder.principleNameView = (TextView) convertView.findViewById(R.id.principleName);
            viewHolder.limitView = (TextView) convertView.findViewById(R.id.availableLimit);
            viewHolder.currencyView = (TextView) convertView.findViewById(R.id.currency);
            viewHolder.holderNameView = (TextView) convertView.findViewById(R.id.cardHolderName);
            viewHolder.badgeView = (TextView) convertView.findViewById(R.id.cardOrderBage);
            viewHolder.typeLabelView = (TextView) convertView.findViewById(R.id.cardTypeLabel);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        CardModel card = cards.get(position);
        viewHolder.brandNameView.setText(card.getCardBrand().getBrandName());
        // If decryption fails, the card number is left empty.
        try {
            // Decryption goes through the application's crypt helper; the result is then formatted
            // with formatCardNumber's default form.
            viewHolder.cardNumberView.setText(AmountFormatter2.formatCardNumber(INGApplication.getInstance().crypt.decrypt(card.getCard().getCardNumber())));
        } catch (Exception e) {
            e.getMessage();
            viewHolder.cardNumberView.setText("");
            ErrorLogger.logError();
        }
        viewHolder.hiddenView.setVisibility(View.GONE);
        viewHolder.principleNameView.setText(card.getCardBrand().getPrincipleName());
        viewHolder.limitView.setText(AmountFormatter2.formatDecimal(card.getAvailableLimit().getValue(), 2));
        viewHolder.currencyView.setText(card.getAvailableLimit().getCurrency().getSymbol());
        viewHolder.holderNameView.setText(card.getCardHolder().getFullName());
        CardType cardType = card.getCard().getCardType();
        // Debit and credit cards get different labels and badge texts; a card of any other type
        // keeps whatever text the recycled row already had.
        if (cardType.equals(CardType.DEBITCARD)) {
            viewHolder.typeLabelView.setText(this.context.getString(R.string.debitcards));
            viewHolder.badgeView.setText(this.context.getString(R.string.debit_card_badge));
        } else if (cardType.equals(CardType.CREDITCARD)) {
            viewHolder.typeLabelView.setText(this.context.getString(R.string.available_limit));
            viewHolder.badgeView.setText(this.context.getString(R.string.credit_card_badge));
        }
        // Row 0 always shows its badge, acting as the heading of the first group, and the first
        // debit card shows its debit badge. In the example above, rows 0 and 2 show badges.
        if (position == 0) {
            viewHolder.badgeView.setVisibility(View.VISIBLE);
        } else if (position == debitCardIndex && cardType.equals(CardType.DEBITCARD)) {
            viewHolder.badgeView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.badgeView.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public final int getCount() {
        return this.cards.size();
    }

    /**
     * Caches each row's child views in the row's tag so recycled rows skip findViewById.
     */
    public static final class ViewHolder {
        TextView brandNameView;
        TextView cardNumberView;
        /**
         * Bound to the cardType view, which getView always hides.
         */
        TextView hiddenView;
        TextView principleNameView;
        TextView limitView;
        TextView currencyView;
        TextView holderNameView;
        TextView badgeView;
        TextView typeLabelView;
    }
}
