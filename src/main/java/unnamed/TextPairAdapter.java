package unnamed;

import com.dorvevel.ingmobil.R;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * An array adapter for two strings, such as title and subtitle pairs
 *
 */
public final class TextPairAdapter extends ArrayAdapter<TextPairAdapter.TextPair> {

    private final Context context;
    /**
     * The same list object that is handed to super.
     */
    private final List<TextPair> items;
    private TextPairHolder holder;
    private LayoutInflater inflater;

    /**
     * Constructor
     *
     * @param context  {@link Context} of the application
     * @param textList {@link List} of {@link TextPair}
     */
    public TextPairAdapter(final Context context, final List<TextPair> textList) {
        super(context, R.layout.select_emtpy_row_item, textList);
        this.context = context;
        items = textList;
    }

    @Override
    public final View getView(final int pos, View view, final ViewGroup parent) {

        // The inflater and holder are created only when a new row is needed; recycled rows reuse
        // the holder stored in their tag.
        if (view == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.select_emtpy_row_item, null);
            ViewUtils.setEnabledRecursively((ViewGroup) view, true);
            holder = new TextPairHolder();
            // The row layout must contain both alert_default_title and alert_autoclose_message;
            // otherwise the holder gets a null view and setText fails.
            holder.titleView = (TextView) view.findViewById(R.id.alert_default_title);
            holder.subtitleView = (TextView) view.findViewById(R.id.alert_autoclose_message);
            view.setTag(holder);
        } else {
            holder = (TextPairHolder) view.getTag();
        }

        holder.titleView.setText(items.get(pos).title);
        holder.subtitleView.setText(items.get(pos).subtitle);

        return view;
    }

    /**
     * TextPair holder
     * Mainly used by the {@link #getView} function.
     */
    public static final class TextPairHolder {
        TextView titleView;
        TextView subtitleView;
    }

    /**
     * TextPair item. An item has a title and a subtitle.
     */
    public static final class TextPair {
        public String title;
        public String subtitle;
    }
}
