/*
 * Shows one IngButtonView per offer button, with each button's name as its text. New rows are
 * inflated from unica_offer_button_item; the holder keeps the root only when that root is an
 * IngButtonView, otherwise the text and line steps are skipped. The bottom line is shown only on
 * the last row. Each call also enables the parent view tree.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.IngButtonView;
import com.dorvevel.networking.model.mbr.UnicaOfferButton;

import java.util.List;

public final class UnicaOfferButtonAdapter extends ArrayAdapter<UnicaOfferButton> {

    private final Context context;
    private final List<UnicaOfferButton> items;

    public UnicaOfferButtonAdapter(Context context, List<UnicaOfferButton> items) {
        super(context, R.layout.unica_offer_button_item, items);
        this.items = items;
        this.context = context;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflater.inflate(
                    R.layout.unica_offer_button_item, parent, false);

            // If the layout root is not an IngButtonView, holder.button stays null and the row is
            // returned without text.
            if( convertView instanceof IngButtonView) {
                holder.button = (IngButtonView) convertView;
            }
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }


        UnicaOfferButton button = items.get(position);
        if (holder.button != null)
            holder.button.setButtonText(button.getButtonName());

        // change line visibility if not last item
        if (holder.button != null) {
            // Hides the line on every row except the last: with three items, positions 0 and 1 get
            // GONE and position 2 gets VISIBLE. Both branches run on each call, so recycled rows
            // are reset.
            if(position < items.size() - 1){
                holder.button.setBottomLineVisibility(View.GONE);
            } else {
                holder.button.setBottomLineVisibility(View.VISIBLE);
            }
        }

        // Runs on every getView call and re-enables the whole parent, not just this row.
        ViewUtils.setEnabledRecursively(parent, true);
        return convertView;
    }

    static final class ViewHolder {
        IngButtonView button;
    }
}
