package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.CardItemView;
import com.dorvevel.networking.model.common.CardModel;

/**
 * One card row of a CardListAdapter: the card drawn by CardItemView (card_list_item_view).
 */
public final class CardListItemView implements ListItemRenderer {
    public final CardModel card;

    public CardListItemView(CardModel card) {
        this.card = card;
    }

    @Override
    public View getView2(CardListAdapter adapter, Context context, int position, View convertView, ViewGroup parent) {
        CardItemView view = convertView instanceof CardItemView ? (CardItemView) convertView
                : (CardItemView) LayoutInflater.from(context).inflate(R.layout.card_list_item_view, parent, false);
        view.setCardItem(card);
        return view;
    }

    @Override
    public void onItemSelected(int position) {
    }
}
