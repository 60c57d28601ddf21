/*
 * Renders each Item as a row whose label shows the item's text and runs the item's click listener.
 * A row view is inflated only when no recycled view is offered. Its ViewHolder is kept in the
 * view's tag and read back on reuse, and the shared holder field points at whichever row was bound
 * last.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import java.util.ArrayList;

public final class ClickableItemAdapter extends ArrayAdapter<ClickableItemAdapter.Item> {

    private final Context context;
    private final ArrayList<Item> items;
    private LayoutInflater inflater;
    private ViewHolder holder;

    public ClickableItemAdapter(final Context context, final ArrayList<Item> items) {
        super(context, R.layout.row_clickable_item, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {

        if (convertView == null) {

            // New rows are inflated without a parent and passed to ViewUtils.setEnabledRecursively
            // with true; recycled rows skip both steps.
            inflater = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            convertView = inflater.inflate(R.layout.row_clickable_item, null);
            ViewUtils.setEnabledRecursively((ViewGroup) convertView, true);
            holder = new ViewHolder();
            holder.label = ((TextView) convertView.findViewById(R.id.tvClickableItemLabel));
            convertView.setTag(holder);

        } else
            holder = (ViewHolder) convertView.getTag();

        holder.label.setText(items.get(position).text);
        // The listener is set on every bind, replacing the one a recycled row carried over from
        // its earlier item.
        holder.label.setOnClickListener(items.get(position).clickListener);

        return convertView;
    }

    public final static class ViewHolder {
        TextView label;
    }

    /**
     * Pairs the label text with the click handler that its row's label receives.
     */
    public final static class Item {
        String text;
        View.OnClickListener clickListener;


        public Item(String text, View.OnClickListener clickListener) {
            this.text = text;
            this.clickListener = clickListener;
        }
    }
}
