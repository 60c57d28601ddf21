/*
 * Inflates a row layout with a title, a value and an icon into itself and keeps the three child
 * views, so callers can fill both texts, hide the icon or dim the texts. setDetails sets
 * everything at once, while setAmount changes only the value text.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;

public final class AmountRowView extends RelativeLayout {
    private TextView titleView;
    private TextView valueView;
    private ImageView iconView;

    public AmountRowView(Context context) {
        super(context);

        // Inflate from an XML resource
        LayoutInflater layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View group = layoutInflater.inflate(R.layout.amount_row_view, this, true);

        // Save references
        titleView = (TextView) group.findViewById(R.id.amount_row_title);
        valueView = (TextView) group.findViewById(R.id.amount_row_value);
        iconView = (ImageView) group.findViewById(R.id.amount_row_icon);

        ViewUtils.setEnabledRecursively((ViewGroup) group, true);
    }

    public final void setDetails(String title, String subtitle, boolean iconHidden, boolean disabled) {
        // Nothing happens unless all three children were found. Neither flag undoes an earlier
        // call: passing false leaves the icon visibility and text alpha as they were.
        if (titleView != null && valueView != null && iconView != null) {
            this.titleView.setText(title);
            this.valueView.setText(subtitle);
            if (iconHidden)
                this.iconView.setVisibility(View.GONE);
            if (disabled) {
                // Half alpha dims the title and the value; the icon keeps its own alpha.
                this.titleView.setAlpha(0.5f);
                this.valueView.setAlpha(0.5f);
            }
        }
    }

    public void setAmount(String amount) {
        if (valueView != null) {
            this.valueView.setText(amount);
        }
    }
}
