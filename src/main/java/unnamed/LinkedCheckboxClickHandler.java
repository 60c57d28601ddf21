/*
 * Handles clicks on a form checkbox linked to an agreement. Until the checkbox first reports a
 * true value, each click unchecks the box view and hands the checkbox to the agreement handler.
 * Once a true value has been seen, the locked flag stays set, and every later click inverts the
 * value.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.widget.CheckBox;

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentCheckbox;

/**
 * The type Linked checkbox click handler.
 *
 * @property linkClickHandler the link click handler
 */
public final class LinkedCheckboxClickHandler implements ComponentCheckbox.ClickHandler {
    private final CorporateLoanAgreementClickHandler linkClickHandler;
    /**
     * Set on the first click that reads true and never cleared in this class.
     */
    private boolean locked;

    /**
     * Instantiates a new Linked checkbox click handler.
     *
     * @param linkClickHandler the link click handler
     */
    public LinkedCheckboxClickHandler(CorporateLoanAgreementClickHandler linkClickHandler) {
        Intrinsics.checkParameterIsNotNull(linkClickHandler, "linkClickHandler");
        this.linkClickHandler = linkClickHandler;
    }

    @Override
    public final void onClick(ComponentCheckbox adapterCheckbox) {
        Intrinsics.checkParameterIsNotNull(adapterCheckbox, "adapterCheckbox");
        Boolean value = adapterCheckbox.getValue();
        Intrinsics.checkExpressionValueIsNotNull(value, "adapterCheckbox.value");
        // The null check above throws before a null Boolean would be unboxed here.
        if (value) {
            locked = true;
            adapterCheckbox.setValue(!adapterCheckbox.getValue());
        } else if (locked) {
            adapterCheckbox.setValue(!adapterCheckbox.getValue());
        } else {
            CheckBox checkboxView = adapterCheckbox.getCheckboxView();
            Intrinsics.checkExpressionValueIsNotNull(checkboxView, "adapterCheckbox.checkboxView");
            checkboxView.setChecked(false);
            linkClickHandler.onClick(adapterCheckbox);
        }
    }
}
