/*
 * Shows a list of menu items, each with an icon, a title and, for clickable lists, a chevron. Row
 * taps are reported to the hosting activity by position. Rows are recycled through a view holder,
 * and each getView call rebinds the click listener, icon, title and title color for the current
 * position, since a recycled row may have shown another item. Item ids come from a map from each
 * item's hash code to its index, built once in the constructor.
 */
package unnamed;

import android.support.v4.content.ContextCompat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;

import java.util.ArrayList;
import java.util.Hashtable;

/**
 * Adapter for the menu item list; item clicks are passed to the hosting activity
 * when it implements ItemClickListener.
 */
public final class SelectableItemAdapter extends ArrayAdapter {

    private final BaseActivity activity;
    private LayoutInflater inflater;
    private ArrayList<ExternalMenuItem> items;
    /**
     * Decides only whether the chevron shows; the click listener is set either way.
     */
    private boolean clickable;
    final int defaultPosition = -1;
    private String selectedItemKey = "selectedItemKeyValue";
    private int selectedPosition = -1;
    /**
     * Items with equal hash codes share one key, so the later index overwrites the earlier one;
     * items added to the list after construction have no entry.
     */
    private Hashtable<Integer, Integer> idToPosition;

    public SelectableItemAdapter(BaseActivity activity, ArrayList<ExternalMenuItem> values, boolean clickable) {
        super(activity, R.layout.item_selectable_menu, values);
        this.idToPosition = new Hashtable<>();
        this.activity = activity;
        this.items = values;
        this.clickable = clickable;
        // Filled once from the initial list.
        for (int i = 0; i < values.size(); i++) {
            idToPosition.put(values.get(i).hashCode(), i);
        }
    }

    @Override
    public final int getCount() {
        // The count comes from the list, not from the map.
        return items.size();
    }

    @Override
    public final long getItemId(int position) {


        // Positions are checked against the map's size, which is smaller than the list's when hash
        // codes repeat.
        if (position < 0 || position >= idToPosition.size()) {
            return -1;
        }

        long result = -1;
        Integer id = getItemAt(position).hashCode();
        try {
            // Unboxing a missing key throws, which is caught and leaves the result at -1; for a
            // present key the id is the stored index, e.g. 2 for the third of three distinct
            // items.
            result = idToPosition.get(id);
        } catch (Exception e) {
            e.printStackTrace();
            e.getMessage();
            ErrorLogger.logError();
        }
        return result;

    }

    @Override
    public final Object getItem(int position) {
        return getItemAt(position);
    }

    private ExternalMenuItem getItemAt(int position) {
        // Only a null list is handled; an out-of-range position throws from the list.
        if (items == null) {
            return null;
        } else {
            return items.get(position);
        }
    }

    public static final class ItemViewHolder {
        TextView title;
        RelativeLayout container;
        ImageView icon;
        ImageView chevron;
        /**
         * Holds the title colors the row had when inflated, so rows beyond the first three can be
         * reset after a recycled view was recolored.
         */
        ColorStateList defaultTitleColors;
    }

    @SuppressWarnings("deprecation")
    @Override
    public final View getView(int position, View view, ViewGroup parent) {

        ItemViewHolder holder = null;

        if (view == null) {
            String inflaterName = Context.LAYOUT_INFLATER_SERVICE;
            inflater = (LayoutInflater) activity.getSystemService(inflaterName);
            view = inflater.inflate(R.layout.item_selectable_menu, null);
            ViewUtils.setEnabledRecursively((ViewGroup) view, true);
            holder = new ItemViewHolder();

            holder.title = (TextView) view.findViewById(R.id.title);
            holder.container = (RelativeLayout) view.findViewById(R.id.container);
            holder.icon = (ImageView) view.findViewById(R.id.icon);
            holder.chevron = (ImageView) view.findViewById(R.id.chevron);
            holder.defaultTitleColors = holder.title.getTextColors();
            // On first inflation, only non-clickable rows get a hidden chevron.
            // All rows always get a listener for the current position, whatever clickable is.
            if (!clickable) {
                holder.chevron.setVisibility(View.GONE);
                setItemClickListener(holder.container, position);
            } else {
                holder.chevron.setVisibility(View.VISIBLE);
                setItemClickListener(holder.container, position);
            }
            view.setTag(holder);
        } else {
            holder = (ItemViewHolder) view.getTag();
            setItemClickListener(holder.container, position);
        }

        // JELLY_BEAN added setBackground; older releases use the deprecated setBackgroundDrawable
        // with the same drawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            holder.icon.setBackground(ContextCompat.getDrawable(getContext(), items.get(position).getSelectedIconResId(getContext())));
        } else {
            @SuppressWarnings("deprecation")
            int selectedIconResId = items.get(position).getSelectedIconResId(getContext());
            Drawable drawable = ContextCompat.getDrawable(getContext(), selectedIconResId);
            holder.icon.setBackgroundDrawable(drawable);
        }

        holder.title.setText((items.get(position)).title);

        // Only the first three rows set this color. Other rows get the color their view had
        // when inflated.
        if (position >= 0 && position < 3) {
            holder.title.setTextColor(ContextCompat.getColor(this.getContext(), R.color.form_link));
        } else {
            holder.title.setTextColor(holder.defaultTitleColors);
        }

        return view;
    }

    /**
     * The listener captures the position it is given, so it must be rebound whenever a view is
     * reused for another position.
     */
    private void setItemClickListener(View view, final int position) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Activities that do not implement ItemClickListener get no callback, and the tap
                // is ignored.
                if (activity instanceof SelectableItemAdapter.ItemClickListener) {
                    ((SelectableItemAdapter.ItemClickListener) activity).onItemClick(position);
                }
            }
        });
    }

    public interface ItemClickListener {

        void onItemClick(int position);
    }
}
