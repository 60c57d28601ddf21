/*
 * Stepped-form presenter for the limited company login flow: it sets the title, starts with the
 * application type description step, and picks an analytics key from the session's application
 * type. The submit, cancel and ready hooks do nothing here.
 */
package com.dorvevel.ingmobil.activity.obizz.login;

import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.mbr.OBizzApplicationTypeEnum;

import java.util.LinkedList;

import unnamed.ApplicationTypeDescriptionFragment;
import unnamed.FormStep;
import unnamed.UserSession;

public final class OBizzAsLtdLoginPresenter extends NSteppedFormPresenter {

    @Override
    public final String getTitle() {
        String title = this.getString(R.string.obizz_3);
        Intrinsics.checkExpressionValueIsNotNull(title, "getString(R.string.obizz_3)");
        return title;
    }

    @Override
    public final void onStepSubmit(String stepTag, LinkedList<FormComponentAdapter> userInputs, Bundle arguments) {

    }

    @Override
    public final FormStep getInitialFragment() {
        return (FormStep) new ApplicationTypeDescriptionFragment();
    }

    @Override
    public final void onStepCancel(String stepTag) {

    }

    @Override
    public final void onReady() {

    }

    @Override
    public final String getAdobeKey() {
        // The key depends on the application type stored in the current app session, and the
        // session is checked to be non-null before it is read.
        UserSession appSession = INGApplication.getInstance().getAppSession();
        Intrinsics.checkExpressionValueIsNotNull(appSession, "INGApplication.getInstance().appSession");
        OBizzApplicationTypeEnum applicationType = appSession.getApplicationType();
        // Eorange and Pos each get their own key, while a null type and every other value share
        // the limited company default; for example, Pos gives the pos key and any unlisted type
        // gives the default.
        if (applicationType == null) {
            return "obizz_giris_bilgileri_limitedsirket";
        } else {
            switch (applicationType) {
                case Eorange:
                    return "obizz_eturuncu_giris_bilgileri";
                case Pos:
                    return "obizz_pos_giris_bilgileri_limitedsirket";
                default:
                    return "obizz_giris_bilgileri_limitedsirket";
            }
        }
    }

    public OBizzAsLtdLoginPresenter(NSteppedFormView steppedFormView) {
        super(steppedFormView);
    }
}
