/*
 * Sets up a stepped form whose first step is the top-up order list. It supplies the form title, a
 * fixed key and the initial step, which is a TopUpOrderListFragment wired to a
 * RegularPaymentOrderListPresenterImpl. The cancel, submit and ready callbacks are empty, so
 * events from the form's steps cause no action in this presenter.
 */
package com.dorvevel.ingmobil.activity.payment.topup.order.list;

import android.content.Context;
import android.os.Bundle;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;

import java.util.LinkedList;

import unnamed.FormStep;
import unnamed.RegularPaymentOrderListContract;
import unnamed.RegularPaymentOrderListPresenterImpl;
import unnamed.TopUpOrderListFragment;

/**
 * This is a wrapper presenter to configure initial fragment for step views.
 *
 */

public final class TopUpOrderListWrapperPresenter extends NSteppedFormPresenter {

    public TopUpOrderListWrapperPresenter(NSteppedFormView steppedFormView) {
        super(steppedFormView);
    }

    @Override
    public String getTitle() {
        Context context = getContext();
        // Returns null when the presenter has no context yet, so callers must cope with a missing
        // title.
        return context != null ? context.getString(R.string.top_up_order_list_title) : null;
    }

    @Override public FormStep getInitialFragment() {
        TopUpOrderListFragment fragment = new TopUpOrderListFragment();
        // The fragment and its presenter reference each other. The presenter is built around the
        // fragment and then stored in the fragment's public field before the fragment is handed
        // back.
        RegularPaymentOrderListContract.RegularPaymentOrderListPresenter setPresenter =
                (RegularPaymentOrderListContract.RegularPaymentOrderListPresenter)
                new RegularPaymentOrderListPresenterImpl (fragment);
        fragment.presenter = setPresenter;
        return fragment;
    }

    @Override
    public String getAdobeKey() {
        // Constant key returned through getAdobeKey that identifies this order-list screen.
        return "payments_gsm_lowerlimit_orders_list";
    }

    @Override public void onStepCancel(String stepTag) {
        // Do nothing
    }

    @Override public void onStepSubmit(String stepTag, LinkedList<FormComponentAdapter> componentList, Bundle bundle) {
        // Do nothing
    }

    @Override public void onReady() {

    }
}
