/*
 * Binds option items to list rows for the options dialog's list. A row is inflated only when none
 * is recycled, with its title, subtitle and highlight views cached in an OptionRowHolder tag, and
 * each bind then fills them from the item at that position. Every item is read as a DetailItem,
 * and its highlighted flag shows or hides the highlight layout.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.conversiontracking.R;

import java.util.Collection;

public final class OptionListAdapter extends CollectionAdapter<BaseItem> {
    public OptionListAdapter(Context context, Collection<? extends BaseItem> collection)
    {
        // The wildcard collection is cast so that lists of any BaseItem subtype can be passed in.
        super(context, (Collection<BaseItem>) collection);
    }

    public final View getView(int position, View convertView, ViewGroup parent)
    {
        OptionRowHolder holder;
        BaseItem item = (BaseItem)getItem(position);
        if (convertView == null)
        {
            convertView = LayoutInflater.from(this.context).inflate(com.dorvevel.ingmobil.R.layout.option_list_row, null);
            TextView txtTitle = (TextView)convertView.findViewById(R.id.optionTitleText);
            TextView txtSubtitle = (TextView)convertView.findViewById(R.id.optionSubtitleText);
            LinearLayout layout = (LinearLayout)convertView.findViewById(R.id.optionHighlightedLayout);
            holder = new OptionRowHolder();
            holder.titleView = txtTitle;
            holder.subtitleView = txtSubtitle;
            holder.rowLayout = layout;
            convertView.setTag(holder);
        }
        else
        {
            holder = (OptionRowHolder)convertView.getTag();
        }
        ViewUtils.setEnabledRecursively((ViewGroup)convertView, true);
        // Precondition: every item must be a DetailItem; any other BaseItem subtype makes this
        // cast throw ClassCastException.
        DetailItem detailRow = (DetailItem)item;
        holder.titleView.setText(detailRow.title);
        holder.subtitleView.setText(detailRow.subtitle);
        // Visibility is set in both branches so a recycled row does not keep the previous item's
        // highlight.
        if (detailRow.highlighted)
            holder.rowLayout.setVisibility(View.VISIBLE);
        else
            holder.rowLayout.setVisibility(View.GONE);
        return convertView;
    }

    static final class OptionRowHolder
    {
        TextView titleView;
        TextView subtitleView;
        LinearLayout rowLayout;
    }
}
