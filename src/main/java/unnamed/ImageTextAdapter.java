/*
 * Lists menu entries as rows of an icon and a subtitle, inflating the item_image_text layout for
 * each row.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;

import java.util.ArrayList;

public final class ImageTextAdapter extends ArrayAdapter<MenuEntry> {

    private final Context context;
    /**
     * The same list handed to the superclass, read directly by getView.
     */
    private final ArrayList<MenuEntry> items;

    public ImageTextAdapter(Context context, ArrayList<MenuEntry> items) {
        super(context, R.layout.item_image_text, items);
        this.context = context;
        this.items = items;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and convertView is ignored, so no row view is
        // reused; passing parent with false applies the layout's parameters without attaching the
        // row.
        View itemView = inflater.inflate(R.layout.item_image_text, parent, false);

        ImageView imageView = (ImageView) itemView.findViewById(R.id.image);
        TextView subtitleTextView = (TextView) itemView.findViewById(R.id.subtitle);

        imageView.setImageDrawable(items.get(position).icon);
        subtitleTextView.setText(items.get(position).subtitle);

        return itemView;
    }

}
