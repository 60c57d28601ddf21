package com.dorvevel.ingmobil.common.ui.stepped_form;

import android.os.Bundle;

import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;

import java.util.LinkedList;

/**
 * The host as a SteppedFormPresenter sees it: besides opening steps, it shows the confirm step
 * built from summary components and the success page described by a bundle.
 */
public interface SteppedFormView extends NSteppedFormView {

    void openConfirm(LinkedList<FormComponentAdapter> components, FormFragment.SectionButton cancelAction, FormFragment.SectionButton submitAction);

    void openSuccess(Bundle successPage);
}
