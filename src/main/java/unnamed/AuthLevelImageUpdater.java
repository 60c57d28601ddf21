/*
 * When run, replaces the auth_level_image in the stored row view with the adapter's highlight
 * drawable, but only if the adapter's imageVisible flag is set at that moment.
 */
package unnamed;

import com.dorvevel.ingmobil.R;

import android.view.View;
import android.widget.ImageView;

public final class AuthLevelImageUpdater implements Runnable {
    final AuthLevelAdapter adapter;
    final View view;

    public AuthLevelImageUpdater(AuthLevelAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public final void run() {
        if (adapter.imageVisible) {
            ((ImageView) view.findViewById(R.id.auth_level_image)).setImageDrawable(adapter.highlightDrawable);
        }
    }
}
