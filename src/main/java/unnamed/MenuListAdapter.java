/*
 * Binds a list of ExternalMenuItem values to menu rows, showing for each item either a header
 * layout or a line with title, subtitle and optional icon. getView reuses rows through a
 * MenuViewHolder kept in the view tag and reads items from the same list passed to the
 * constructor.
 */
package unnamed;

import com.dorvevel.ingmobil.R;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.List;

public final class MenuListAdapter extends ArrayAdapter<MenuListAdapter.ExternalMenuItem> implements Serializable {
    private final List<ExternalMenuItem> items;
    private final Context context;
    private LayoutInflater inflater;
    /**
     * Holds only the holder of the most recent getView call; each call reassigns it before use.
     */
    private MenuViewHolder holder;

    public MenuListAdapter(Context context, List<ExternalMenuItem> items) {
        super(context, R.layout.menu_list_row, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.menu_list_row, null);
            ViewUtils.setEnabledRecursively((ViewGroup) convertView, true);
            holder = new MenuViewHolder();
            holder.titleView = (TextView) convertView
                    .findViewById(R.id.menu_list_row_title);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.menu_list_row_subtitle);
            holder.iconView = (ImageView) convertView.findViewById(R.id.menu_list_row_icon);
            holder.rowLayout = (LinearLayout) convertView
                    .findViewById(R.id.menu_list_row_in_module_line_ll);
            holder.headerLayout = (LinearLayout) convertView.findViewById(R.id.menu_list_header_ll);
            convertView.setTag(holder);
        } else {
            holder = (MenuViewHolder) convertView.getTag();
        }

        // A header item shows only the header layout. Its icon is made visible when present but
        // never hidden here, so a recycled row's icon visibility otherwise carries over.
        if (items.get(position).header) {
            holder.headerLayout.setVisibility(View.VISIBLE);
            holder.rowLayout.setVisibility(View.GONE);
            if (items.get(position).icon != null) {
                holder.iconView.setImageDrawable(items.get(position).icon);
                holder.iconView.setVisibility(View.VISIBLE);
            }
        } else {
            holder.headerLayout.setVisibility(View.GONE);
            holder.rowLayout.setVisibility(View.VISIBLE);
            holder.titleView.setText(items.get(position).title);
            // The typeface is set both ways because a recycled row may still be bold.
            if (items.get(position).bold) {
                holder.titleView.setTypeface(null, Typeface.BOLD);
            } else {
                holder.titleView.setTypeface(null, Typeface.NORMAL);
            }
            holder.subtitleView.setText(items.get(position).subtitle);
            if (items.get(position).icon != null) {
                holder.iconView.setImageDrawable(items.get(position).icon);
                holder.iconView.setVisibility(View.VISIBLE);
            } else {
                holder.iconView.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    public static final class MenuViewHolder {
        TextView titleView;
        TextView subtitleView;
        ImageView iconView;
        LinearLayout rowLayout;
        LinearLayout headerLayout;
    }

    /**
     * Menu entry. icon is transient, so it is dropped on serialization, and a restored item then
     * shows no icon in a normal row.
     */
    public static final class ExternalMenuItem implements Serializable {
        public int id;
        public transient Drawable icon;
        public String subtitle;
        boolean header;
        boolean bold;
        String title;

        public ExternalMenuItem(int id, String title, String subtitle) {
            this.id = id;
            this.title = title;
            this.subtitle = subtitle;
            this.icon = null;
        }

        /**
         * Makes a header entry with no title or subtitle; id stays 0.
         */
        public ExternalMenuItem() {
            this.header = true;
        }

        /**
         * The last argument is not read; this builds the same item as the three-argument
         * constructor.
         */
        public ExternalMenuItem(int id, String title, String subtitle, byte unused) {
            this(id, title, subtitle);
        }

        /**
         * Uses -1 as the id.
         */
        public ExternalMenuItem(String title, String subtitle) {
            this(-1, title, subtitle);
        }
    }
}
