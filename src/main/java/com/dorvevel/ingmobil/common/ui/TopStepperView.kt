/*
 * A row of step indicators, horizontal by default for a LinearLayout. rebuildSteps clears the row
 * and adds one AddressStepView per Step, with a divider between each pair, and marks steps before
 * currentIndex completed, the step at it active and later ones pending. steps is lateinit, so it
 * must be assigned before setIndex or rebuildSteps runs.
 */
package com.dorvevel.ingmobil.common.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.dorvevel.ingmobil.R
import unnamed.AddressStepView
import unnamed.AmountFormatter2

class TopStepperView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    lateinit var steps: List<Step>
    var currentIndex: Int = 0

    /**
     * Changing the index always rebuilds every child view instead of updating states in place.
     */
    fun setIndex(index: Int) {
        currentIndex = index
        rebuildSteps()
    }

    fun rebuildSteps() {
        removeAllViews()

        // Each step has weight 3 and each divider weight 1; for example, 4 steps give 4*3 + 3 =
        // 15. With no steps the sum is -1 and no children are added.
        setWeightSum(steps.size * 3f + steps.size - 1)

        for (index in steps.indices) {
            val step = steps[index]

            with(AddressStepView(context)) {
                setTitle(step.title)
                // step.index is only the number shown; the state below is chosen by list position,
                // not by this value.
                setIndex(step.index)
                setWeight(3)

                // Example: with 3 steps and currentIndex 1, step 0 is completed, step 1 active and
                // step 2 pending. An index past the end marks every step completed.
                if (index < currentIndex) {
                    setState(AddressStepView.STATE_COMPLETED)
                } else if (index == currentIndex) {
                    setState(AddressStepView.STATE_ACTIVE)
                } else {
                    setState(AddressStepView.STATE_PENDING)
                }

                this@TopStepperView.addView(this)
            }

            // A divider is added after every step except the last, with zero width and weight 1.
            if (index < steps.size - 1) {
                addView((context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                        .inflate(R.layout.step_divider, this, false)
                        .apply {
                            layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f)
                        })
            }
        }
    }

    data class Step(val title: String, val index: Int)

    init {
        setBackgroundColor(Color.WHITE)
        gravity = Gravity.CENTER_VERTICAL
        /**
         * Padding is 3dp left and right and 10dp top and bottom, converted to pixels.
         */
        setPadding(AmountFormatter2.dpToPx(3.0), AmountFormatter2.dpToPx(10.0), AmountFormatter2.dpToPx(3.0), AmountFormatter2.dpToPx(10.0))
    }
}
