/*
 * Presents a stepped form for approval group queries. onCreate reads the EXECUTE_ON_READY flag
 * from the bundle and keeps the context, which getTitle then uses to resolve the title. The first
 * step is always a new ApprovalGroupFragment. When the flag is set, onReady also opens a second
 * ApprovalGroupFragment step through the form view. Step submit and cancel do nothing.
 */
package com.dorvevel.ingmobil.activity.approval.rules;

import android.content.Context;
import android.os.Bundle;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;

import java.util.LinkedList;

import unnamed.ApprovalGroupFragment;
import unnamed.FormStep;

public class ApprovalGroupsPresenter extends NSteppedFormPresenter {
    private Context context;
    private boolean executeOnReady;

    public ApprovalGroupsPresenter(NSteppedFormView view) {
        super(view);
    }

    @Override
    public void onCreate(Context context, Bundle bundle) {
        // A missing key reads as false, so onReady then opens nothing extra.
        this.executeOnReady = bundle.getBoolean("EXECUTE_ON_READY",false);
        this.context = context;
    }

    @Override
    public String getTitle() {
        return context.getString(R.string.approval_rules_group_queries_title);
    }

    @Override
    public void onReady() {
        if(executeOnReady){
            // The step is opened with an empty string as its first argument.
            getFormView().openStep("", ApprovalGroupFragment.newInstance());
        }
    }

    @Override
    public FormStep getInitialFragment() {
        return ApprovalGroupFragment.newInstance();
    }

    @Override
    public void onStepSubmit(String actionName, LinkedList<FormComponentAdapter> components, Bundle args) {

    }

    @Override
    public void onStepCancel(String actionName) {

    }
}
