/*
 * Copies a chosen recorded transaction into the other fields of the same form. The adapter calls
 * the handler with one component, plus the tag and value of the component that changed. When the
 * change comes from "tag_to_recorded", the current component is filled if its tag is payment type,
 * amount or description. Any other tag is ignored.
 */
package unnamed;

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentEditText;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.networking.model.mbr.RecordedTransactionModel;

public final class RecordedTransactionHandler implements FormComponentAdapter.ComponentScopeChangeHandler {

    @Override
    public void onComponentStateChange(FormComponentAdapter currentComponent, String tag, Object value) {

        switch (tag) {
            case "tag_to_recorded" :

                // For this tag the value must be a RecordedTransactionModel; a null value, or a
                // null component, leaves every field unchanged.
                RecordedTransactionModel recorded = (RecordedTransactionModel) value;

                if (currentComponent != null && recorded != null) {

                    switch (currentComponent.getTag()) {
                        case "tag_payment_type":

                            ComponentDropSide componentDropSide = (ComponentDropSide) currentComponent;
                            // The dropdown shows localized text, so the stored PaymentType is
                            // first converted with paymentTypeLabel.
                            componentDropSide.setValue(AssistantIntents.paymentTypeLabel(componentDropSide.getActivity(), recorded.getPaymentType()));
                            break;
                        case "tag_amount":

                            currentComponent.setValue(recorded.getAmount());
                            break;
                        case "tag_desc":

                            ComponentEditText componentEditTex = (ComponentEditText) currentComponent;
                            componentEditTex.setText(recorded.getDescription());
                            break;
                    }
                }
                break;
        }
    }

}
