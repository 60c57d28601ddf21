/*
 * Shows a list of authorization-level rows, each with a title and subtitle, and gives the row that
 * matches the account's level a highlight image. The level comes from the constructor argument, or
 * from the application session when that argument is null. getView maps rows 0 to 3 onto Full,
 * High, Low and None in that order, records the matched row in selectedIndex, and caches the child
 * views in an ItemHolder stored as the row's tag. AuthLevelImageUpdater reads imageVisible and
 * highlightDrawable to change a row's image later.
 */
package unnamed;

import com.dorvevel.ingmobil.R;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;

import java.util.ArrayList;

public final class AuthLevelAdapter extends ArrayAdapter<AuthLevelAdapter.AuthLevelItem> {
    public final ArrayList<AuthLevelItem> items;
    public Drawable fullDrawable;
    public int defaultIndex = -1;
    /**
     * Stays -1 until getView inflates a row whose position matches the level; it is only ever set
     * to 0, 1, 2 or 3.
     */
    public int selectedIndex = -1;
    public ListView listView;
    public AuthLevelListener callback;
    public boolean imageVisible;
    private final Context context;
    private LayoutInflater inflater;
    private ItemHolder holder;
    private Boolean enabled = false;
    /**
     * The singleton's session supplies the level when authLevel is null, so getView needs it to
     * have an appSession.
     */
    private INGApplication application = INGApplication.getInstance();
    private AuthLevelTypeEnum authLevel;
    Drawable highlightDrawable;

    /**
     * The same list is handed to ArrayAdapter and kept in items, so the row count and getView
     * index the same data.
     */
    public AuthLevelAdapter(Context context, ArrayList<AuthLevelItem> items, AuthLevelTypeEnum authLevelEnum) {
        super(context, R.layout.limit_row_item, items);
        fullDrawable = context.getResources().getDrawable(R.drawable.ic_auth_level_full);
        highlightDrawable = context.getResources().getDrawable(R.drawable.ic_auth_level_highlight);
        this.context = context;
        this.items = items;
        this.authLevel = authLevelEnum;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        Drawable drawable;
        // The image is picked only when a row is first inflated; a recycled row keeps the image it
        // got then, and only its text is rebound below.
        if (convertView == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.limit_row_item, null);
            ViewUtils.setEnabledRecursively((ViewGroup) convertView, true);
            holder = new ItemHolder();
            holder.imageView = (ImageView) convertView.findViewById(R.id.auth_level_image);
            holder.titleView = (TextView) convertView.findViewById(R.id.auth_level_title);
            holder.subtitleView = (TextView) convertView.findViewById(R.id.auth_level_subtitle);
            drawable = fullDrawable;
            AuthLevelTypeEnum accountAuthorityLevel = this.authLevel;
            if (accountAuthorityLevel == null) {
                accountAuthorityLevel = application.appSession.getAuthLevel();
            }
            // With level High, only position 1 gets the highlight and selectedIndex becomes 1;
            // positions 4 and above always get fullDrawable.
            if (position == 0 && accountAuthorityLevel == AuthLevelTypeEnum.Full) {
                selectedIndex = position;
                drawable = highlightDrawable;
            } else if (position == 1 && accountAuthorityLevel == AuthLevelTypeEnum.High) {
                selectedIndex = position;
                drawable = highlightDrawable;
            } else if (position == 2 && accountAuthorityLevel == AuthLevelTypeEnum.Low) {
                selectedIndex = position;
                drawable = highlightDrawable;
            } else if (position == 3 && accountAuthorityLevel == AuthLevelTypeEnum.None) {
                selectedIndex = position;
                drawable = highlightDrawable;
            }
            holder.imageView.setImageDrawable(drawable);
            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }
        // Text is rebound on every call, for both new and recycled rows.
        holder.titleView.setText(items.get(position).title);
        holder.subtitleView.setText(items.get(position).subtitle);
        return convertView;
    }

    /**
     * Row data; getView shows the title and subtitle.
     */
    public static final class AuthLevelItem {
        String title;
        String subtitle;
        private Drawable icon;
        public AuthLevelTypeEnum level;

        public AuthLevelItem(String title, String subtitle, Drawable icon, AuthLevelTypeEnum level) {
            this.title = title;
            this.subtitle = subtitle;
            this.icon = icon;
            this.level = level;
        }
    }

    /**
     * Caches the three child views so recycled rows skip findViewById.
     */
    public static final class ItemHolder {
        TextView subtitleView;
        TextView titleView;
        ImageView imageView;
    }
}
