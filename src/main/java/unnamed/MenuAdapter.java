package unnamed;

import com.dorvevel.ingmobil.R;
import android.support.v4.content.ContextCompat;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * Binds each PlayerMenuItem to a row, attaching its click listener to the whole row and showing its
 * title and icon. Because the list is held by reference, later changes to it show up once the
 * adapter is notified.
 */
final class MenuAdapter extends RecyclerView.Adapter
{
    private final Context context;
    private final List<PlayerMenuItem> items;

    @Override public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The cast holds because onCreateViewHolder only ever creates this ViewHolder type.
        final ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.root.setOnClickListener(items.get(position).clickListener);
        viewHolder.titleView.setText(items.get(position).title);
        // The icon is drawn at its intrinsic size on the left; the top, right and bottom slots
        // stay empty.
        viewHolder.titleView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, items.get(position).iconId), null, null, null);
    }

    MenuAdapter(Context context, List<PlayerMenuItem> items)
    {
        super();
        this.context = context;
        this.items = items;
    }

    @Override public final int getItemCount()
    {
        return items.size();
    }

    @Override public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        // Passing the parent with attachToRoot false takes the row's layout params from the
        // RecyclerView, which then attaches the row itself.
        final View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item, parent, false);
        return new ViewHolder(inflatedView);
    }

    final class ViewHolder extends RecyclerView.ViewHolder
    {

        final View root;
        final TextView titleView;

        ViewHolder(View itemView)
        {
            super(itemView);
            this.root = itemView;
            titleView = (TextView) itemView.findViewById(R.id.text);
        }
    }
}
