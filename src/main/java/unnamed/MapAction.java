package unnamed;

import android.content.Context;
import android.content.Intent;

import com.dorvevel.ingmobil.common.success.SuccessActivity;

/**
 * Opens the map screen. Nothing is started for a result, so onActivityResult stays empty.
 */
public final class MapAction implements SuccessAction {
    public String getLabel(Context context) {
        return context.getString(2131757497);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void perform(SuccessActivity activity) {
        // The map screen is in no file of the first commit: it is named, and opens nothing until it is built.
        Intent intent = new Intent().setClassName(activity, "com.dorvevel.ingmobil.activity.map.MapActivity");
        if (activity != null) {
            activity.startActivity(intent);
        }
    }
}
