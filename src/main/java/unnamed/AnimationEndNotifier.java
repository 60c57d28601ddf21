/*
 * Animation listener that calls notifyDataSetChanged on the given AccountListAdapter when an
 * animation ends, so the list rebinds its rows; start and repeat events are ignored.
 */
package unnamed;

import android.view.animation.Animation;

public final class AnimationEndNotifier implements Animation.AnimationListener {

    final AccountListAdapter adapter;

    public AnimationEndNotifier(AccountListAdapter adapter) {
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
