/*
 * Watches PIN entry fields in the card and user password forms. It moves focus to the next field
 * once one is full, and rejects a new PIN whose confirmation differs or that is too simple. Each
 * call gets the changed field's tag and value, plus a receiving component that is checked against
 * them. A rejection shows a toast and pushes the changed tag with an empty string into both forms'
 * scopes through FormFragment.updateComponentScope.
 */
package unnamed;

import android.widget.Toast;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.stepped_form.FormFragment;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentUpdatePinView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;

import java.util.LinkedHashMap;

public final class PinChangeHandler implements FormComponentAdapter.ComponentScopeChangeHandler {
    /**
     * Exact length a PIN value must have before any focus move or check happens.
     */
    private int pinLength;

    public PinChangeHandler(int pinLength) {
        this.pinLength = pinLength;
    }

    @Override
    public final void onComponentStateChange(final FormComponentAdapter component, String tag, Object value) {
        // Partial input is ignored, so nothing runs until the changed field holds exactly
        // pinLength characters.
        if (value == null || value.toString() == null || value.toString().length() != this.pinLength) {
            return;
        }
        // Focus chain: a full old PIN moves focus to the new PIN field, and a full new PIN moves
        // it to the repeat field, but only when the receiving component is that next field.
        switch (tag) {
            case "tagOldPin":
                if (component.getTag().equals("tagNewPin")) {
                    ((ComponentUpdatePinView) component).getPinView().requestFocus();
                    ((ComponentUpdatePinView) component).getPinView().post(new Runnable() {
                        @Override
                        public final void run() {
                            AmountFormatter2.showKeyboard(((ComponentUpdatePinView) component).getPinView());
                            AmountFormatter2.showKeyboardFor(component.getActivity());
                        }
                    });
                }
                break;
            case "tagNewPin":
                if (component.getTag().equals("tagNewPinAgain")) {
                    ((ComponentUpdatePinView) component).getPinView().requestFocus();
                    ((ComponentUpdatePinView) component).getPinView().post(new Runnable() {
                        @Override
                        public final void run() {
                            AmountFormatter2.showKeyboard(((ComponentUpdatePinView) component).getPinView());
                            AmountFormatter2.showKeyboardFor(component.getActivity());
                        }
                    });
                }
                break;
            default:
        }
        // Mismatch and simplicity checks run only when both the receiving component and the
        // changed field are one of the two new-PIN fields.
        if (!component.getTag().equals("tagNewPin") && !component.getTag().equals("tagNewPinAgain")) {
            return;
        }
        if (!tag.equals("tagNewPin") && !tag.equals("tagNewPinAgain")) {
            return;
        }
        // The receiving field must also be full, so a mismatch is not reported while the user is
        // still typing the second PIN.
        if (component.getValue() == null || component.getValue().toString() == null || component.getValue().toString().length() != this.pinLength) {
            return;
        }
        if (!component.getValue().toString().equals(value.toString())) {
            Toast.makeText(component.getActivity(), component.getActivity().getString(R.string.pin_change_mismatch_warning), Toast.LENGTH_SHORT).show();
            notifyPinScopes(component, tag);
            return;
        }
        ComponentUpdatePinView pinView = (ComponentUpdatePinView) component;
        // The simplicity rules apply only when the component has password constraints turned on.
        if (!pinView.isCheckPasswordConstraints()) {
            return;
        }
        if (pinView.getValue().equals("123123")) {
            Toast.makeText(component.getActivity(), component.getActivity().getString(R.string.pin_change_simple_warning), Toast.LENGTH_SHORT).show();
            notifyPinScopes(component, tag);
            return;
        }
        // Reject three equal digits in a row or four ascending or descending digits
        for (int i = 0; i < 3; ++i) {
            // Example: for "112345" at i = 1 the digits 2, 3, 4, 5 rise by one each, so it is
            // rejected. For "123999" no window matches, but the check below catches positions 3 to
            // 5.
            char a = pinView.getValue().charAt(i);
            char b = pinView.getValue().charAt(i + 1);
            char c2 = pinView.getValue().charAt(i + 2);
            char d = pinView.getValue().charAt(i + 3);
            if (a == b && b == c2 || d == c2 + 1 && c2 == b + 1 && b == a + 1 || d == c2 - 1 && c2 == b - 1 && b == a - 1) {
                Toast.makeText(component.getActivity(), component.getActivity().getString(R.string.pin_change_simple_warning), Toast.LENGTH_SHORT).show();
                notifyPinScopes(component, tag);
                return;
            }
        }
        // The loop tests equal triples only at starts 0 to 2, so this covers the final triple at
        // positions 3, 4 and 5.
        char e = pinView.getValue().charAt(3);
        if (e == pinView.getValue().charAt(4) && e == pinView.getValue().charAt(5)) {
            Toast.makeText(component.getActivity(), component.getActivity().getString(R.string.pin_change_simple_warning), Toast.LENGTH_SHORT).show();
            notifyPinScopes(component, tag);
        }
    }

    /**
     * Sends the same map to both PIN forms, since the changed field may belong to either.
     */
    private static void notifyPinScopes(FormComponentAdapter component, String tag) {
        LinkedHashMap<String, Object> hashMap = new LinkedHashMap<>();
        hashMap.put(tag, "");
        FormFragment.updateComponentScope(component.getContext(), "tagUpdateCardPassForm", hashMap);
        FormFragment.updateComponentScope(component.getContext(), "tagUpdateUserPassForm", hashMap);
    }
}
