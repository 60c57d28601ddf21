/*
 * Renders ProfitLossItem rows into the profit-loss list layout, reusing row views through a holder
 * stored in each row's tag. getView fills title, subtitle, amount and icon on every call and
 * toggles the optional detail, extra and trend views, so a recycled row does not keep the previous
 * item's state. The list given to the constructor is also handed to ArrayAdapter, so the adapter's
 * count and these position lookups read the same list.
 */
package unnamed;

import android.support.v4.content.ContextCompat;
import com.dorvevel.ingmobil.R;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvevel.networking.model.common.ProfitLossStatementEnum;

import java.util.ArrayList;

public final class ProfitLossAdapter extends ArrayAdapter<ProfitLossAdapter.ProfitLossItem> {

    private final Context context;
    /**
     * Same list the superclass holds; getView reads it by position.
     */
    private final ArrayList<ProfitLossItem> items;

    public ProfitLossAdapter(Context context, ArrayList<ProfitLossItem> items) {
        super(context, R.layout.list_item_profit_loss, items);
        this.context = context;
        this.items = items;
    }

    private LayoutInflater inflater;
    /**
     * Reassigned on every getView call and only meaningful during that call.
     */
    private ItemViewHolder holder;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View rowView = convertView;
        // No row to recycle: inflate, enable every child, look up the views once and store them in
        // the tag.
        if (rowView == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.list_item_profit_loss, null);
            ViewUtils.setEnabledRecursively((ViewGroup) rowView, true);

            holder = new ItemViewHolder();

            holder.titleView = (TextView) rowView.findViewById(R.id.list_item_title);
            holder.subtitleView = (TextView) rowView.findViewById(R.id.list_item_subtitle);
            holder.amountView = (TextView) rowView.findViewById(R.id.list_item_amount);
            holder.detailView = (TextView) rowView.findViewById(R.id.list_item_detail);
            holder.extraView = (TextView) rowView.findViewById(R.id.list_item_extra);

            holder.iconView = (ImageView) rowView.findViewById(R.id.list_item_icon);
            holder.trendView = (ImageView) rowView.findViewById(R.id.list_item_trend);

            rowView.setTag(holder);
        } else {
            // Recycled row: reuse the holder built when it was first inflated.
            holder = (ItemViewHolder) rowView.getTag();
        }

        holder.titleView.setText(items.get(position).title);
        holder.subtitleView.setText(items.get(position).subtitle);
        holder.amountView.setText(items.get(position).amountText);

        // Shown only for non-empty text; otherwise hidden, since a recycled row may still show the
        // previous item's detail.
        if (items.get(position).detailText != null && !items.get(position).detailText.isEmpty()) {
            holder.detailView.setText(items.get(position).detailText);
            holder.detailView.setVisibility(View.VISIBLE);
        } else {
            holder.detailView.setVisibility(View.GONE);
        }

        // Same rule as detail: non-empty text shows the extra line, anything else hides it.
        if (items.get(position).extraText != null && !items.get(position).extraText.isEmpty()) {
            holder.extraView.setText(items.get(position).extraText);
            holder.extraView.setVisibility(View.VISIBLE);
        } else {
            holder.extraView.setVisibility(View.GONE);
        }

        // Set on every call, null included, so a recycled row's old icon is replaced.
        holder.iconView.setImageDrawable(items.get(position).icon);

        // VISIBLE is set before the switch so a row hidden earlier shows again; Stable gives the
        // flat icon, Profit up, Loss down, and null, Undefined or any other value hide the trend
        // view.
        if (items.get(position).profitLossType != null) {
            holder.trendView.setVisibility(View.VISIBLE);
            switch (items.get(position).profitLossType) {
                case Stable:
                    holder.trendView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_list_profit_stable));
                    break;
                case Profit:
                    holder.trendView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_list_profit_up));
                    break;
                case Loss:
                    holder.trendView.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_list_profit_down));
                    break;
                case Undefined:
                    holder.trendView.setVisibility(View.GONE);
                    break;
                default:
                    holder.trendView.setVisibility(View.GONE);
                    break;
            }

        } else {
            holder.trendView.setVisibility(View.GONE);
        }

        return rowView;

    }


    /**
     * Views of one row, found once at inflation and kept as the row's tag.
     */
    public static final class ItemViewHolder {
        TextView titleView;
        TextView subtitleView;
        TextView amountView;
        TextView detailView;
        TextView extraView;
        ImageView iconView;
        ImageView trendView;
    }

    /**
     * One list row: display texts, icon, trend type and the sortOrder the comparators order by.
     */
    public static final class ProfitLossItem {
        String title, subtitle, amountText, detailText, extraText;
        Drawable icon;
        ProfitLossStatementEnum profitLossType;
        int sortOrder;

        public ProfitLossItem(String title, String subtitle, String amountText, String detailText, String extraText,
                              Drawable icon, ProfitLossStatementEnum profitLossType, int sortOrder) {
            this.title = title;
            this.subtitle = subtitle;
            this.amountText = amountText;
            this.detailText = detailText;
            this.extraText = extraText;

            this.icon = icon;
            this.profitLossType = profitLossType;
            this.sortOrder = sortOrder;
        }
    }


}
