/*
 * Animates a single digit cell. The constructor adds one sample TextView so the cell gets a
 * measured one-digit size. On the first global layout, it swaps that view for a vertical strip of
 * eleven rows (blank, then 0 to 9), each as tall as the cell. It then slides the strip up from the
 * fromNumber row to the toNumber row. The value -1 selects the blank row. fromNumber, toNumber,
 * duration, delay and textColor are read at that first layout, so set them before the view is laid
 * out.
 */
package com.dorvevel.ingmobil.customview.orange

import android.animation.Animator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.widget.LinearLayout
import android.widget.TextView
import com.dorvevel.ingmobil.R
import unnamed.ViewUtils
import android.support.v4.view.animation.PathInterpolatorCompat

class VerticalScrollingNumber : LinearLayout {

    /**
     * Holds the eleven-row strip. It is created in the first layout callback and is read only
     * after that.
     */
    private lateinit var container: LinearLayout

    var fromNumber = 7
    var toNumber = -1

    var duration = 1200L
    var delay = 800L

    var textColor = Color.GRAY

    // layout resource of a single digit TextView
    var sampleLayout = R.layout.vertical_scrolling_digit

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        if (attrs != null) {
            val attributes = context.theme.obtainStyledAttributes(
                    attrs, R.styleable.VerticalScrollingNumber, 0, 0)

            try {
                // Indexes 1 and 0 are positions in the VerticalScrollingNumber styleable array and
                // must match the order of its attributes.
                sampleLayout = attributes.getResourceId(1, R.layout.vertical_scrolling_digit)
                textColor = attributes.getColor(0, Color.GRAY)
            } finally {
                // Recycled in finally so the TypedArray is returned even if a read throws.
                attributes.recycle()
            }
        }

        // Gives the first measure pass its one-digit size. Every strip row and offset below is
        // based on that size.
        val sample = LayoutInflater.from(context).inflate(sampleLayout, this@VerticalScrollingNumber, false) as TextView
        sample.setTextColor(textColor)
        addView(sample)

        this@VerticalScrollingNumber.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removed first so the strip is built only once. The view changes below cause more
                // layout passes that would otherwise rebuild it.
                this@VerticalScrollingNumber.viewTreeObserver.removeOnGlobalLayoutListener(this)

                // one row for the blank entry plus one for each digit 0..9
                container = LinearLayout(context)
                // Same width as the cell and 11 rows tall: the blank row plus 0 to 9.
                container.layoutParams = LinearLayout.LayoutParams(this@VerticalScrollingNumber.width, this@VerticalScrollingNumber.height * (9 + 1 + 1))
                container.orientation = LinearLayout.VERTICAL

                // Row index is number + 1, so -1 maps to the blank top row.
                for (i in -1..9) {
                    val number = LayoutInflater.from(context).inflate(sampleLayout, this@VerticalScrollingNumber, false) as TextView
                    number.text = if(i == -1) "" else i.toString()
                    number.visibility = View.VISIBLE
                    number.setTextColor(textColor)
                    container.addView(number)

                }

                this@VerticalScrollingNumber.removeAllViews()
                this@VerticalScrollingNumber.addView(container)

                // The cell's height is pinned to one row so the taller strip cannot grow it. The
                // rest of the strip is clipped, since clipChildren is on by default.
                val containerWrapParams = generateDefaultLayoutParams()
                containerWrapParams.height = this@VerticalScrollingNumber.height
                this@VerticalScrollingNumber.layoutParams = containerWrapParams

                // Example: a height of 60 and fromNumber 7 give y = -60 × 8 = -480, which puts row
                // "7" in the window. A toNumber of -1 ends at y = 0, the blank row.
                container.y = (this@VerticalScrollingNumber.height * (fromNumber + 1) * -1 ).toFloat()

                // Cubic Bézier with control points (0.775, 0) and (0.178, 1): a slow start, a fast
                // middle and a gentle stop.
                val interpolator = PathInterpolatorCompat.create(0.775f, 0.000f, 0.178f, 1.000f)

                // Starts after delay ms and runs for duration ms. Both values are read here, at
                // first layout, not when they are set.
                container.animate().y((this@VerticalScrollingNumber.height * (toNumber+1) * -1).toFloat()).setDuration(duration).setInterpolator(interpolator).setStartDelay(delay).setListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {

                    }

                    override fun onAnimationEnd(animation: Animator) {
                        StringBuilder("H: ").append(this@VerticalScrollingNumber.height).append(" toNumber: ").append(toNumber).append(" ch: ").append(container.height).append(" cy: ").append((this@VerticalScrollingNumber.height * (fromNumber + 1) * -1).toFloat())
                    }

                    override fun onAnimationCancel(animation: Animator) {
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                }).start()

                ViewUtils.setEnabledRecursively(container, true)
            }
        })
    }

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context) : this(context, null)
}
