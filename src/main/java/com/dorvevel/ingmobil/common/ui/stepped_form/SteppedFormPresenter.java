package com.dorvevel.ingmobil.common.ui.stepped_form;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;

import java.util.LinkedList;

import unnamed.FormStep;

/**
 * A form of one step and a confirm step: getFormFragment is opened under getFormFragmentTag; submits of the confirm step (TAG_CONFIRM, opened by openConfirm) come back
 * as onConfirm and onConfirmCancel, all others as onSubmit.
 */
public abstract class SteppedFormPresenter extends NSteppedFormPresenter {

    private final SteppedFormView formView;

    public SteppedFormPresenter(SteppedFormView view) {
        super(view);
        formView = view;
    }

    @Override
    public SteppedFormView getFormView() {
        return formView;
    }

    public abstract Fragment getFormFragment();

    public abstract String getFormFragmentTag();

    public abstract void onSubmit(String formTag, LinkedList<FormComponentAdapter> adapters, Bundle args);

    public abstract void onConfirm(LinkedList<FormComponentAdapter> adapters, Bundle args);

    public abstract void onConfirmCancel();

    @Override
    public FormStep getInitialFragment() {
        return (FormStep) getFormFragment();
    }

    /**
     * Opens the form step when this presenter runs the host itself; as a tab, its page is
     * getInitialFragment.
     */
    @Override
    public void onReady() {
        if (formView instanceof NSteppedFormActivity && ((NSteppedFormActivity) formView).getPresenter() == this) {
            formView.openStep(getFormFragmentTag(), getInitialFragment());
        }
    }

    /**
     * As a tab, every tab's submit and confirm reach this presenter (NTabbedFormFragment): it takes
     * the submits of its own form step, and the confirm that follows its own submit.
     */
    @Override
    public void onStepSubmit(String tag, LinkedList<FormComponentAdapter> submittedComponents, Bundle submittedBundle) {
        boolean tab = formView instanceof NSteppedFormActivity && ((NSteppedFormActivity) formView).getPresenter() != this;
        if (TAG_CONFIRM.equals(tag)) {
            if (!tab || submittedLast) {
                onConfirm(submittedComponents, submittedBundle);
            }
        } else {
            submittedLast = tag != null && tag.equals(getFormFragmentTag());
            if (!tab || submittedLast) {
                onSubmit(tag, submittedComponents, submittedBundle);
            }
        }
    }

    private boolean submittedLast;

    @Override
    public void onStepCancel(String tag) {
        boolean tab = formView instanceof NSteppedFormActivity && ((NSteppedFormActivity) formView).getPresenter() != this;
        if (TAG_CONFIRM.equals(tag) && (!tab || submittedLast)) {
            onConfirmCancel();
        }
    }
}
