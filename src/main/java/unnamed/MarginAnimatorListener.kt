/*
 * Copies each animated Int into the given layout params' right margin and requests a new layout,
 * so the view slides as the value changes.
 */
package unnamed

import android.animation.ValueAnimator
import android.view.View
import android.widget.LinearLayout

internal class MarginAnimatorListener(
        private val params: LinearLayout.LayoutParams,
        private val view: View) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        params.rightMargin = valueAnimator.animatedValue as Int
        view.requestLayout()
    }
}
