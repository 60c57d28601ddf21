/*
 * An ArrayAdapter whose rows each draw themselves. Every element is a ListItemRenderer, and
 * getView hands the renderer this adapter, the context and the row data. toListItems turns a list
 * of CardModel into CardListItemView renderers for the constructor. Count and row views come from
 * the list passed in, so changes to that list show up on the next redraw.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.dorvevel.ingmobil.R;
import com.dorvevel.networking.model.common.CardModel;

import java.util.ArrayList;

public class CardListAdapter extends ArrayAdapter {
    public String selectedItemKey = "mSelectedItemKeyValue";
    public int selectedPosition = -1;
    private final Context context;

    private final ArrayList<ListItemRenderer> items;

    @Override
    public Object getItem(int position) {
        return getItemAt(position);
    }

    public CardListAdapter(Context context, ArrayList<ListItemRenderer> values) {
        super(context, R.layout.card_list_item_view, values);
        this.context = context;
        this.items = values;
    }

    public final ListItemRenderer getItemAt(int position) {
        return (ListItemRenderer) super.getItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The renderer at this position builds or recycles the row itself, receiving the adapter
        // so it can reach shared state such as selectedPosition.
        return items.get(position).getView(this, getContext(), position, convertView, parent);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * Wraps each card in its own CardListItemView, in the same order; an empty input gives an
     * empty list.
     */
    public static ArrayList<ListItemRenderer> toListItems(ArrayList<CardModel> cards) {
        ArrayList<ListItemRenderer> items = new ArrayList<>();
        for (CardModel card : cards) {
            items.add(new CardListItemView(card));
        }
        return items;
    }

    /**
     * The position is one-based: selectItem(1) selects the first item, but the renderer is told
     * the original value 1. Position 0 reads index -1 and is out of range.
     */
    public final void selectItem(int position) {
        ListItemRenderer item = getItemAt(position - 1);
        if (item != null) {
            item.onItemSelected(position);
        }
    }
}
