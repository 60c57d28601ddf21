/*
 * Drives a stepped form whose title comes from a string resource. When the form view reports it is
 * ready, the presenter opens an IdentityCardFragment as the first step under the tag "tagForm".
 * Submitting or cancelling a step does nothing in this presenter.
 */
package com.dorvevel.ingmobil.activity.fatca_crs;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;

import java.util.LinkedList;

import unnamed.FormStep;
import unnamed.IdentityCardFragment;

public final class MissingInformationPresenter extends NSteppedFormPresenter {
    public static final Companion companion = new Companion((byte) 0);

    public MissingInformationPresenter(NSteppedFormView nSteppedFormView) {
        super(nSteppedFormView);
    }

    @Override
    public final String getTitle() {
        String string = getString(com.dorvevel.ingmobil.R.string.fatca_1);
        Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.fatca_1)");
        return string;
    }

    @Override
    public final void onReady() {
        // getInitialFragment builds a new fragment on each call, so each onReady opens a fresh
        // first step rather than reusing an earlier one.
        getFormView().openStep("tagForm", getInitialFragment());
    }

    @Override
    public final FormStep getInitialFragment() {
        IdentityCardFragment.Companion companion = IdentityCardFragment.Companion;
        return (FormStep) new IdentityCardFragment();
    }

    /**
     * Empty: the submitted components and bundle are neither read nor stored, and no next step is
     * opened.
     */
    @Override
    public final void onStepSubmit(String stepTag, LinkedList<FormComponentAdapter> components, Bundle bundle) {
    }

    @Override
    public final void onStepCancel(String stepTag) {
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(byte b) {
            this();
        }
    }
}
