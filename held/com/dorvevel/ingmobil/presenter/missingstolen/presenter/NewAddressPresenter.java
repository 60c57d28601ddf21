/*
 * Builds a single-step form for entering a new address and opens that step once the presenter is
 * ready. onReady asks the form view to open a step under getTagConfirm(), using the fragment that
 * getInitialFragment assembles. The fragment holds a text between two spacers, two searchable
 * drop-sides that share one reset handler, a free-text field and a checkbox, followed by a clear
 * button and a confirm button.
 */
package com.dorvevel.ingmobil.presenter.missingstolen.presenter;

import android.os.Bundle;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.stepped_form.ComponentLinkedList;
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormPresenter;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentCheckbox;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentEditText;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentSpaceSeparator;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentTextView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.validators.ValidatorNotNull;

import java.util.LinkedList;

import unnamed.NewAddressCityDataProvider;
import unnamed.DropSideResetHandler;
import unnamed.FormStep;
import unnamed.TownOptionsProvider;

public class NewAddressPresenter extends NSteppedFormPresenter {

    public NewAddressPresenter(NSteppedFormView view) {
        super(view);
    }

    @Override
    public String getTitle() {
        return getString(R.string.c_new_address_title);
    }

    @Override
    public void onReady() {
        // The tag from getTagConfirm() is passed both here and to FormFragment.newInstance below,
        // so the opened step and its fragment carry the same identifier. Keep the two calls on the
        // same tag.
        getFormView().openStep(getTagConfirm(), getInitialFragment());
    }

    @Override
    public FormStep getInitialFragment() {
        // One handler instance is shared as the scope change handler of both the city and the town
        // drop-sides, so scope changes from either component go to the same object.
        DropSideResetHandler resetHandler = new DropSideResetHandler();
        ComponentLinkedList list = new ComponentLinkedList();

        // The form opens with a 20f spacer whose separator line is turned off. The spacer added
        // after the description leaves the separator setting at its default.
        ComponentSpaceSeparator separator = new ComponentSpaceSeparator(20f);
        separator.setShouldDrawSeparator(false);
        list.add(separator);

        ComponentTextView description = new ComponentTextView(getString(R.string.c_new_address_desc));
        // The size is a float, while the font and colour are passed as resource ids rather than
        // resolved values.
        description.setTextSize(20.3f);
        description.setTextTypeFace(R.font.ing_regular_wts);
        description.setTextColor(R.color.charcoal_grey);
        description.setShouldDrawSeparator(false);
        list.add(description);

        list.add(new ComponentSpaceSeparator(20f));

        // The city drop-side takes its options from NewAddressCityDataProvider. It is the only
        // component in this list that is given an input validator (ValidatorNotNull).
        ComponentDropSide cityComponent = new ComponentDropSide<>("TAG_IL", getString(R.string.account_transactions_il), getString(R.string.account_transactions_il), new NewAddressCityDataProvider());
        cityComponent.setInputValidator(new ValidatorNotNull());
        cityComponent.setIsSearchable(true);
        cityComponent.setScopeChangeHandler(resetHandler);
        list.add(cityComponent);

        // The town drop-side takes its options from TownOptionsProvider and, unlike the city
        // component, gets no validator.
        ComponentDropSide townComponent = new ComponentDropSide<>("TAG_ILCE", getString(R.string.account_transactions_ilce), getString(R.string.account_transactions_ilce), new TownOptionsProvider());
        townComponent.setIsSearchable(true);
        townComponent.setScopeChangeHandler(resetHandler);
        list.add(townComponent);

        list.add(new ComponentEditText("TAG_ADRES", getString(R.string.address_address), null));

        // The final false makes the checkbox start unchecked.
        list.add(new ComponentCheckbox("TAG_ILETISIM_CHECKBOX", getString(R.string.c_new_address_checkbox), false));

        // The secondary button is labelled with btn_clear and gets false. The primary button is
        // the stock button from SectionButton.confirmButton().
        return FormFragment.newInstance(
                getTagConfirm(),
                list,
                new FormFragment.SectionButton(R.string.btn_clear, false),
                FormFragment.SectionButton.confirmButton());
    }

    @Override
    public void onStepSubmit(String tag, LinkedList<FormComponentAdapter> data, Bundle stepInfo) {

    }

    @Override
    public void onStepCancel(String tag) {

    }
}
