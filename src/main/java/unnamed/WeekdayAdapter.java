package unnamed;

import com.dorvevel.ingmobil.R;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public final class WeekdayAdapter extends ArrayAdapter<String> {

    LayoutInflater inflater;

    @Override
    public final boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public final boolean isEnabled(int position) {
        return false;
    }

    public WeekdayAdapter(Context context, List<String> objects, int textStyle) {
        super(context, android.R.layout.simple_list_item_1, objects);
        Context ctx = getContext();
        ContextThemeWrapper cw = new ContextThemeWrapper(ctx, textStyle);
        inflater = ((LayoutInflater) ctx.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .cloneInContext(cw);
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        TextView mTextView = (TextView) this.inflater.inflate(R.layout.weekday_textview, null);
        mTextView.setText(getItem(position));
        return mTextView;
    }
}
