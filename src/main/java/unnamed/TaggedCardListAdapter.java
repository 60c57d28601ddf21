/*
 * A CardListAdapter variant that lets the base class build each row, then hides the row's spacer
 * and shows its principle name. It relies on every row's tag being a
 * CardListItemView.CardItemViewHolder.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class TaggedCardListAdapter extends CardListAdapter {
    public TaggedCardListAdapter(Context context, ArrayList<ListItemRenderer> objects) {
        super(context, objects);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        // The cast fails if a renderer stores any other tag type on its row.
        CardListItemView.CardItemViewHolder holder = (CardListItemView.CardItemViewHolder) view.getTag();
        holder.spacer.setVisibility(View.GONE);
        holder.principleName.setVisibility(View.VISIBLE);
        return view;
    }
}
