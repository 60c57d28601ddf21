/*
 * Base presenter for OBizz stepped forms that shows the support menu and handles its support item;
 * subclasses supply the steps.
 */
package com.dorvevel.ingmobil.activity.obizz;

import android.content.Context;
import android.view.MenuItem;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView;

import unnamed.ObizzFlowNavigator;

public abstract class OBizzBasePresenter extends NSteppedFormPresenter {

    public OBizzBasePresenter(NSteppedFormView steppedFormView) {
        super(steppedFormView);
    }


    @Override
    public int getOptionsMenuResourceId() {
        return R.menu.menu_obizz_support;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The support item opens a support call with the presenter's context and returns true so
        // the event counts as consumed; any other item goes to the parent presenter.
        if (item.getItemId() == R.id.action_support) {
            Context context = getContext();
            ObizzFlowNavigator.Companion.callSupport(context);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
