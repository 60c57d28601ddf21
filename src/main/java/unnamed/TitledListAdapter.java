/*
 * Shows a list of strings in cell_titled_list rows. New rows are inflated once, enabled, and get a
 * ViewHolder stored as the view tag; recycled rows reuse that holder. Every row shows the full
 * string as its title. Strings starting with "#" also get a subtitle and lose their divider, while
 * all others hide the subtitle and show the divider.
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

/**
 * Adapter to display titled list.
 */
public final class TitledListAdapter extends ArrayAdapter<String> {

    private final Context context;
    private final ArrayList<String> elements;

    /**
     * The inflater and holder are fields overwritten on every getView call; they are not kept per
     * row.
     */
    private LayoutInflater inflater;
    private ViewHolder holder;

    public TitledListAdapter(Context context, ArrayList<String> element) {
        super(context, R.layout.cell_titled_list, element);
        this.context = context;
        this.elements = element;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            convertView = inflater.inflate(R.layout.cell_titled_list, parent, false);
            // New rows are enabled recursively once, when first inflated; recycled rows keep that
            // state.
            ViewUtils.setEnabledRecursively((ViewGroup) convertView, true);

            holder = new ViewHolder();
            holder.titleView    = (TextView) convertView.findViewById(R.id.titled_list_title);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.titled_list_subtitle);
            holder.divider      = convertView.findViewById(R.id.titled_list_divider);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // A null entry would throw at startsWith below.
        String element = elements.get(position);

        // The title keeps the "#" marker: for "#Info" the title is "#Info", the subtitle "Info",
        // and the divider is hidden.
        holder.titleView.setText(element);
        // entries starting with "#" also show their text without the marker as a subtitle
        if (element.startsWith("#")) {
            holder.subtitleView.setVisibility(View.VISIBLE);
            holder.subtitleView.setText(element.substring(1));
            holder.divider.setVisibility(View.GONE);
        } else {
            // Both visibilities are set on every call, because a recycled row may still hold the
            // other case's settings.
            holder.subtitleView.setVisibility(View.GONE);
            holder.divider.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    public static final class ViewHolder {
        TextView titleView;
        TextView subtitleView;
        View divider;
    }
}
