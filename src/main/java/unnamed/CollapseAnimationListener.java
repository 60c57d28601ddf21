package unnamed;

import android.view.animation.Animation;
import android.widget.BaseAdapter;

/**
 * Refreshes the account list once its expanded row has collapsed, so the rows rebind with the
 * cleared selection. Written from its caller (AccountsActivity, when reorder mode toggles).
 */
public final class CollapseAnimationListener implements Animation.AnimationListener {
    private final BaseAdapter adapter;

    public CollapseAnimationListener(BaseAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
