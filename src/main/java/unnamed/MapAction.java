/*
 * Success-page action, with its label taken from a string resource, that opens MapActivity with an
 * empty intent. It passes no data and starts nothing for a result, so onActivityResult is empty.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.map.MapActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;

public final class MapAction implements SuccessAction {
    public String getLabel(Context context) {
        return context.getString(R.string.obizz_map_action);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void perform(SuccessActivity activity) {
        Intent intent = new Intent(activity, MapActivity.class);
        if (activity != null) {
            activity.startActivity(intent);
        }
    }
}
