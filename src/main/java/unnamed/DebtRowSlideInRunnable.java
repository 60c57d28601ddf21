package unnamed;

import android.animation.ValueAnimator;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Animates the view's right margin from its current value to 0 over 200 ms.
 */
final class DebtRowSlideInRunnable implements Runnable {

    final SsiTaxDebtAdapter adapter;
    final View view;

    DebtRowSlideInRunnable(SsiTaxDebtAdapter adapter, View view) {
        this.adapter = adapter;
        this.view = view;
    }

    @Override
    public final void run() {
        // 0 dp gives 0 px at any density.
        float targetMargin = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0.0F, adapter.context.getResources().getDisplayMetrics());
        final LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
        // A view without layout params is left untouched.
        if (params != null) {
            ValueAnimator animator = ValueAnimator.ofInt(new int[]{params.rightMargin, Math.round(targetMargin)});
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public final void onAnimationUpdate(ValueAnimator updatedAnimator) {
                    // Changing the params alone does not re-lay out the view, so each frame
                    // requests layout.
                    params.rightMargin = (Integer) updatedAnimator.getAnimatedValue();
                    view.requestLayout();
                }
            });
            animator.setDuration(200L);
            animator.start();
        }
    }
}
