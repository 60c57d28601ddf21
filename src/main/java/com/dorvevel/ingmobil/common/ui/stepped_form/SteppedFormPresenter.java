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

    @Override
    public void onStepSubmit(String tag, LinkedList<FormComponentAdapter> submittedComponents, Bundle submittedBundle) {
        if (TAG_CONFIRM.equals(tag)) {
            onConfirm(submittedComponents, submittedBundle);
        } else {
            onSubmit(tag, submittedComponents, submittedBundle);
        }
    }

    @Override
    public void onStepCancel(String tag) {
        if (TAG_CONFIRM.equals(tag)) {
            onConfirmCancel();
        }
    }
}
