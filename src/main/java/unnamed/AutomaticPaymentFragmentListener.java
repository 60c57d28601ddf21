/*
 * Callbacks the host activity implements so that the automatic payment screens can report a
 * preference choice, a reset, back and confirm.
 */
package unnamed;

import com.dorvevel.networking.model.common.AutomaticPaymentOrderPreferenceType;

public interface AutomaticPaymentFragmentListener {
    void onSelectionReset();
    void onPreferenceSelected(AutomaticPaymentOrderPreferenceType value);
    void onBackClicked();
    void onConfirmClicked();
}
