package com.dorvevel.ingmobil.common.ui.stepped_form;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.networking.model.common.InfoCodeEnum;

import java.util.ArrayList;
import java.util.LinkedList;

/**
 * Runs a tabbed form: the launching intent's "presenters" become the tabs of one
 * NTabbedFormFragment, opened at "currentTab" under "tabbedFormTitle". Steps, menu and info code
 * go to the tab presenters.
 */
public class NTabbedFormPresenter extends NSteppedFormPresenter {

    protected ArrayList<Class<? extends NSteppedFormPresenter>> mClasses;
    protected int mCurrentTab;
    protected Bundle mExtras;

    private String title;
    private NTabbedFormFragment tabbedForm;

    public NTabbedFormPresenter(NSteppedFormView view) {
        super(view);
    }

    @Override
    public void onCreate(Context context, Bundle arguments) {
        super.onCreate(context, arguments);
        mClasses = (ArrayList<Class<? extends NSteppedFormPresenter>>) arguments.getSerializable(NTabbedFormFragment.PARAM_PRESENTER_CLASSES);
        mCurrentTab = arguments.getInt("currentTab");
        title = arguments.getString("tabbedFormTitle");
        mExtras = arguments;
    }

    @Override
    public void onReady() {
        tabbedForm = NTabbedFormFragment.newInstance(mClasses, mCurrentTab, mExtras);
        getFormView().openStep(NTabbedFormFragment.TAG, tabbedForm);
    }

    @Override
    public String getTitle() {
        return title;
    }

    public ArrayList<Class<? extends NSteppedFormPresenter>> getClasses() {
        return mClasses;
    }

    public int getCurrentTab() {
        return tabbedForm != null ? tabbedForm.getSelectedPage() : mCurrentTab;
    }

    /**
     * The presenter of the selected tab, null before the tabs are built.
     */
    private NSteppedFormPresenter currentPresenter() {
        if (tabbedForm == null || tabbedForm.getPresenters() == null) {
            return null;
        }
        return tabbedForm.getPresenters()[getCurrentTab()];
    }

    @Override
    public void onStepSubmit(String tag, LinkedList<FormComponentAdapter> submittedComponents, Bundle submittedBundle) {
        tabbedForm.onStepSubmit(tag, submittedComponents, submittedBundle);
    }

    @Override
    public void onStepCancel(String tag) {
        tabbedForm.onStepCancel(tag);
    }

    @Override
    public int getOptionsMenuResourceId() {
        NSteppedFormPresenter current = currentPresenter();
        return current != null ? current.getOptionsMenuResourceId() : INVALID_RESOURCE_ID;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        NSteppedFormPresenter current = currentPresenter();
        return current != null && current.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        NSteppedFormPresenter current = currentPresenter();
        if (current != null) {
            current.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public InfoCodeEnum getInfoCodeEnum() {
        NSteppedFormPresenter current = currentPresenter();
        return current != null ? current.getInfoCodeEnum() : null;
    }
}
