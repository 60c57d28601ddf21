/*
 * Extends NSteppedFormView with calls that supply the top stepper's steps and set its current
 * index.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form

import com.dorvevel.ingmobil.common.ui.TopStepperView

interface StepperFormView : NSteppedFormView {
    fun setSteps(steps: List<TopStepperView.Step>, activePosition: Int = 0)
    fun setCurrentIndex(currentIndex: Int)
}
