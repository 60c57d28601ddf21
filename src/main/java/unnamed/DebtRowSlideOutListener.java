package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Writes each animated value into the right margin and requests layout. It expects an int
 * animator, because the value is cast to Integer.
 */
final class DebtRowSlideOutListener implements ValueAnimator.AnimatorUpdateListener {

    final SsiTaxDebtAdapter adapter;
    final LinearLayout.LayoutParams params;
    final View view;

    DebtRowSlideOutListener(SsiTaxDebtAdapter adapter, LinearLayout.LayoutParams params, View view) {
        this.adapter = adapter;
        this.params = params;
        this.view = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        params.rightMargin = (Integer) animator.getAnimatedValue();
        view.requestLayout();
    }
}
