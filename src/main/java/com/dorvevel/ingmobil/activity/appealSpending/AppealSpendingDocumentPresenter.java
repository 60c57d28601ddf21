/*
 * Drives a stepped form for disputing a transaction. The form title comes from the
 * transaction_dispute_1 string. Once the form is ready it opens a single step tagged "tagForm"
 * backed by AppealSpendingFragment. Step submits and cancels are ignored.
 */
package com.dorvevel.ingmobil.activity.appealSpending;

import android.os.Bundle;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;

import java.util.LinkedList;

import unnamed.AppealSpendingFragment;

public final class AppealSpendingDocumentPresenter extends NSteppedFormPresenter {

    public static final Marker2 instance = new Marker2();
    
    public AppealSpendingDocumentPresenter(NSteppedFormView view) {
        super(view);
    }


    @Override
    public final String getTitle(){
        return getString(R.string.transaction_dispute_1);
    }

    @Override
    public final void onReady() {
         getFormView()
                .openStep("tagForm", new AppealSpendingFragment());
    }

    @Override
    public final void onStepSubmit(String stepId, LinkedList<FormComponentAdapter> components, Bundle extras) {

    }

    @Override
    public final void onStepCancel(String stepId) {}

    /**
     * Its only constructor is private and it has no members, so the static instance field holds
     * the only Marker2 ever created.
     */
    public static final class Marker2 {
        private Marker2(){

        }
    }
}
