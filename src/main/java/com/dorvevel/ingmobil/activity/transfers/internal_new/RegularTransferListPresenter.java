package com.dorvevel.ingmobil.activity.transfers.internal_new;

import android.os.Bundle;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;

import java.util.LinkedList;

import unnamed.FormStep;
import unnamed.RegularTransferListFragment;

/**
 * The standing-order tab of the transfer form (missing class, written from its caller,
 * TransferFormLauncher's tab list): its page is the list of the customer's standing internal
 * orders, from which a new order is started or one is edited.
 */
public class RegularTransferListPresenter extends NSteppedFormPresenter {

    public RegularTransferListPresenter(NSteppedFormView view) {
        super(view);
    }

    @Override
    public String getTitle() {
        return getString(R.string.transfers_to_regular_title);
    }

    @Override
    public FormStep getInitialFragment() {
        return new RegularTransferListFragment();
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onStepSubmit(String tag, LinkedList<FormComponentAdapter> submittedComponents, Bundle submittedBundle) {
    }

    @Override
    public void onStepCancel(String tag) {
    }
}
