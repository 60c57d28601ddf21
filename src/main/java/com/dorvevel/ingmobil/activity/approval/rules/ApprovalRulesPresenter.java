/*
 * Presents a stepped form for approval rule sets whose first step is a new
 * ApprovalRuleSetFragment. onCreate keeps only the context, and getTitle later uses it to resolve
 * the title string, so onCreate must run before getTitle. The ready, submit and cancel callbacks
 * do nothing.
 */
package com.dorvevel.ingmobil.activity.approval.rules;

import android.content.Context;
import android.os.Bundle;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;

import java.util.LinkedList;

import unnamed.ApprovalRuleSetFragment;
import unnamed.FormStep;

public class ApprovalRulesPresenter extends NSteppedFormPresenter {


    /**
     * Set only in onCreate. Unlike the groups presenter, no bundle values are read here.
     */
    private Context context;

    public ApprovalRulesPresenter(NSteppedFormView view) {
        super(view);
    }

    @Override
    public void onCreate(Context context, Bundle bundle) {
        this.context = context;
    }

    @Override
    public String getTitle() {
       return context.getString(R.string.approval_rules_title);
    }

    @Override
    public void onReady() {

    }

    @Override
    public FormStep getInitialFragment() {
        return ApprovalRuleSetFragment.newInstance();
    }

    @Override
    public void onStepSubmit(String actionName, LinkedList<FormComponentAdapter> components, Bundle args) {

    }

    @Override
    public void onStepCancel(String actionName) {

    }
  }
