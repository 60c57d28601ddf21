package com.dorvevel.ingmobil.common.ui.stepped_form.stepper

import com.dorvevel.ingmobil.R
import com.dorvevel.ingmobil.common.ui.TopStepperView
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity
import com.dorvevel.ingmobil.common.ui.stepped_form.StepperFormView

/**
 * The stepped form host with a step indicator above the steps, for presenters that take a
 * StepperFormView.
 */
class StepperFormActivity : NSteppedFormActivity(), StepperFormView {

    override fun getContentView(): Int = R.layout.activity_stepper_form

    private val stepper: TopStepperView
        get() = findViewById(R.id.activity_stepper_form_stepper)

    override fun setSteps(steps: List<TopStepperView.Step>, activePosition: Int) {
        stepper.steps = steps
        stepper.setIndex(activePosition)
    }

    override fun setCurrentIndex(currentIndex: Int) {
        stepper.setIndex(currentIndex)
    }
}
