/*
 * Base presenter for the POS stepped forms; like the OBizz base presenter it shows the support
 * menu and handles its support item, and it also adds a fixed POS dialog title.
 */
package com.dorvevel.ingmobil.activity.obizzpos;

import android.content.Context;
import android.view.MenuItem;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView;

import unnamed.ObizzFlowNavigator;

public abstract class OBizzPosBasePresenter extends NSteppedFormPresenter {

    public OBizzPosBasePresenter(NSteppedFormView formView) {
        super(formView);
    }

    @Override
    public String getTitle() {
        return getString(R.string.obizz_pos_dialog_title);
    }

    @Override
    public int getOptionsMenuResourceId() {
        return R.menu.menu_obizz_support;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The support item opens a support call and consumes the event by returning true; other
        // items fall through to the parent.
        if (item.getItemId() == R.id.action_support) {
            Context context = getContext();
            ObizzFlowNavigator.Companion.callSupport(context);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
