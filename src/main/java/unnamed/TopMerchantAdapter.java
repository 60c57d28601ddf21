/*
 * Fills a list of merchant rows from MerchantItem values, each row showing a title, subtitle,
 * amount and optional icon. Rows reuse inflated views through a ViewHolder kept in the row tag.
 * The divider under each row is hidden when the host is the top-merchant list activity and shown
 * under any other host. MerchantItem has two public constructors: one takes a sector and leaves
 * the amount empty, the other takes an amount and leaves the sector null.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.my_page.expenditure_map.ExpenditureMapTopMerchantListActivity;
import com.dorvevel.networking.model.common.MerchantSector;

import java.util.List;

/**
 * Top Merchants Adapter List
 *
 */
public final class TopMerchantAdapter extends ArrayAdapter<TopMerchantAdapter.MerchantItem> {

  private final Context context;
  private final List<MerchantItem> items;
  private LayoutInflater inflater;
  /**
   * Holder for the row being bound; reassigned on every getView call.
   */
  private ViewHolder holder;

  public TopMerchantAdapter(Context context, List<MerchantItem> items) {
    super(context, R.layout.list_item_card_expenditure_map_top_merchant, items);
    this.context = context;
    this.items = items;
  }

  public static final class ViewHolder {
    TextView titleView;
    TextView subtitleView;
    TextView amountView;
    ImageView iconView;
    ImageView divider;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup viewGroup) {
    View rowView = convertView;
    if (rowView == null) {
      inflater =
          (LayoutInflater) context.getSystemService(
              Context.LAYOUT_INFLATER_SERVICE);
      // Inflated without a parent; the whole row tree is enabled before the holder caches its
      // child views.
      rowView = inflater.inflate(R.layout.list_item_card_expenditure_map_top_merchant, null);
      ViewUtils.setEnabledRecursively((ViewGroup) rowView, true);
      holder = new ViewHolder();
      holder.titleView = (TextView) rowView.findViewById(R.id.title);
      holder.subtitleView = (TextView) rowView.findViewById(R.id.subtitle);
      holder.amountView = (TextView) rowView.findViewById(R.id.amount);
      holder.iconView = (ImageView) rowView.findViewById(R.id.icon);
      holder.divider = (ImageView) rowView.findViewById(R.id.divider);
      rowView.setTag(holder);
    } else {
      holder = (ViewHolder) rowView.getTag();
    }

    holder.titleView.setText(items.get(position).title);
    holder.subtitleView.setText(items.get(position).subtitle);
    holder.amountView.setText(items.get(position).amount);

    // A null icon hides the image view, so a reused row does not keep an earlier row's icon.
    if (items.get(position).icon != null) {
      holder.iconView.setImageDrawable(items.get(position).icon);
      holder.iconView.setVisibility(View.VISIBLE);
    } else {
      holder.iconView.setVisibility(View.GONE);
    }

    // The divider depends only on the host type, so every row gets the same setting.
    if (context instanceof ExpenditureMapTopMerchantListActivity) {
      holder.divider.setVisibility(View.GONE);
    } else {
      holder.divider.setVisibility(View.VISIBLE);
    }

    return rowView;
  }

  public static final class MerchantItem {
    String title;
    String subtitle;
    /**
     * Not read by the adapter; null when the amount constructor is used.
     */
    MerchantSector sector;
    Drawable icon;
    /**
     * Shown as-is; the sector constructor sets it to an empty string, so the amount view shows
     * nothing.
     */
    String amount;

    /**
     * Full constructor that both public ones delegate to.
     */
    private MerchantItem(String title, String subtitle, MerchantSector sector, Drawable icon, String amount) {
      this.title = title;
      this.subtitle = subtitle;
      this.sector = sector;
      this.icon = icon;
      this.amount = amount;
    }

    /**
     * Creates an item with an empty amount
     * @param title Title of item
     * @param subtitle Subtitle of item
     * @param sector Sector of item
     * @param icon Drawable icon object of sector
     */
    public MerchantItem(String title, String subtitle, MerchantSector sector, Drawable icon) {
      this(title, subtitle, sector, icon, "");
    }

    /**
     * Creates an item with an amount and no sector
     * @param title Title of item
     * @param subtitle Subtitle of item
     * @param icon Drawable icon object of item
     * @param amount Amount text of item
     */
    public MerchantItem(String title, String subtitle, Drawable icon, String amount) {
      this(title, subtitle, null, icon, amount);
    }
  }
}
