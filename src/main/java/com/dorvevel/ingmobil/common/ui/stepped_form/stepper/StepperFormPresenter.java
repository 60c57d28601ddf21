/*
 * Presenter that, once ready, opens a single tabbed form step carrying the inherited class list,
 * current tab and extras.
 */
package com.dorvevel.ingmobil.common.ui.stepped_form.stepper;

import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView;
import com.dorvevel.ingmobil.common.ui.stepped_form.NTabbedFormFragment;
import com.dorvevel.ingmobil.common.ui.stepped_form.NTabbedFormPresenter;

import java.util.ArrayList;

import unnamed.FormStep;

public final class StepperFormPresenter extends NTabbedFormPresenter {

    public StepperFormPresenter(NSteppedFormView view) {
        super(view);
    }

    @Override
    public final void onReady() {
        NSteppedFormView formView = getFormView();

        ArrayList mClasses = this.mClasses;

        // The step is opened under the fixed name "TabbedFormFragment". The new fragment is cast
        // to FormStep, so if the returned instance is not a FormStep this throws
        // ClassCastException.
        formView.openStep("TabbedFormFragment", (FormStep) NTabbedFormFragment.newInstance(mClasses, mCurrentTab, mExtras));

    }
}
