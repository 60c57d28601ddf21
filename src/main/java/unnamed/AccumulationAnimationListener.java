/*
 * Mirrors the running state of the selection animation into the adapter's animating flag, setting
 * it to true when the animation starts and to false when it ends, and ignores cancel and repeat
 * events.
 */
package unnamed;

import android.animation.Animator;

final class AccumulationAnimationListener implements Animator.AnimatorListener {
    final AccumulationAdapter adapter;

    AccumulationAnimationListener(AccumulationAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        this.adapter.animating = false;
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        this.adapter.animating = true;
    }
}
