/*
 * Reacts to a change, named by a key, by updating the receiving form component, which is chosen by
 * its own tag. A "tag_to_recorded" change copies a RecordedTransactionModel's payment type,
 * description, amount and source account into the matching components. A "tag_from_account" change
 * toggles the amount view's send-available-balance button. A "tag_date" change on the date
 * component is forwarded to the RecordedDateListener. Changes with a null adapter or a null value
 * are ignored.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentAmountView;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentDropSide;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentEditText;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.ComponentProductSelection;
import com.dorvevel.ingmobil.common.ui.stepped_form.components.FormComponentAdapter;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.mbr.RecordedTransactionModel;

import java.util.Date;

public final class RecordedTransactionStateHandler implements FormComponentAdapter.ComponentScopeChangeHandler {
    /**
     * Set once in the constructor and used only by the tag_date branch.
     */
    private final transient RecordedDateListener listener;

    public RecordedTransactionStateHandler(RecordedDateListener recordedDateListener) {
        Intrinsics.checkParameterIsNotNull(recordedDateListener, "listener");
        this.listener = recordedDateListener;
    }

    @Override
    public final void onComponentStateChange(FormComponentAdapter formComponentAdapter, String key, Object value) {
        Intrinsics.checkParameterIsNotNull(key, "tag");
        // The value is cast according to the key, so a value of the wrong type for its key throws
        // ClassCastException.
        if (formComponentAdapter != null && value != null) {
            // The hash comparisons only narrow the choice. Each branch still confirms with equals,
            // so only an exact key match acts.
            int hashCode = key.hashCode();
            if (hashCode != -764307149) {
                if (hashCode != 1461015325) {
                    if (hashCode == 1465150671 && key.equals("tag_to_recorded")) {
                        // Which field is filled depends on the receiving adapter's tag. An adapter
                        // with a null or unlisted tag is left unchanged.
                        RecordedTransactionModel recordedTransactionModel = (RecordedTransactionModel) value;
                        if (formComponentAdapter != null && recordedTransactionModel != null) {
                            String tag = formComponentAdapter.getTag();
                            if (tag != null) {
                                int hashCode2 = tag.hashCode();
                                if (hashCode2 == -2022130088) {
                                    if (tag.equals("tag_payment_type")) {
                                        ComponentDropSide componentDropSide = (ComponentDropSide) formComponentAdapter;
                                        // The payment type is shown as a label that
                                        // AssistantIntents.paymentTypeLabel builds from the
                                        // component's activity.
                                        componentDropSide.setValue(AssistantIntents.paymentTypeLabel((Context) componentDropSide.getActivity(), recordedTransactionModel.getPaymentType()));
                                    }
                                } else if (hashCode2 == -764303338) {
                                    if (tag.equals("tag_desc")) {
                                        ((ComponentEditText) formComponentAdapter).setValue(recordedTransactionModel.getDescription());
                                    }
                                } else if (hashCode2 == -134697827) {
                                    if (tag.equals("tag_amount")) {
                                        ((ComponentAmountView) formComponentAdapter).setValue(recordedTransactionModel.getAmount());
                                    }
                                } else if (hashCode2 == 1461015325 && tag.equals("tag_from_account")) {
                                    // The source account is copied only when the model has one and
                                    // AccountUtils.hasSameAccount accepts it. Otherwise the
                                    // current selection stays.
                                    if (recordedTransactionModel.getFromAccountListItem() != null
                                            && AccountUtils.hasSameAccount(recordedTransactionModel.getFromAccountListItem())) {
                                        ((ComponentProductSelection) formComponentAdapter).setAccount(recordedTransactionModel.getFromAccountListItem());
                                    }
                                }
                            }
                        }
                    }
                } else if (key.equals("tag_from_account")) {
                    // For a source account change, only the amount view responds.
                    ComponentProductSelection.ProductSelectionModel productSelectionModel = (ComponentProductSelection.ProductSelectionModel) value;
                    if (formComponentAdapter != null && productSelectionModel != null) {
                        String tag2 = formComponentAdapter.getTag();
                        if (tag2 != null && tag2.hashCode() == -134697827 && tag2.equals("tag_amount")) {
                            ComponentAmountView componentAmountView = (ComponentAmountView) formComponentAdapter;
                            // The selected account must be non-null, or the check below throws.
                            AccountListItem account = productSelectionModel.getAccount();
                            Intrinsics.checkExpressionValueIsNotNull(account, "value.account");
                            boolean hasAvailableBalance;
                            // The button shows only for a strictly positive balance without
                            // overdraft. A value of 0.0 or a missing balance hides it, while 150.0
                            // shows it.
                            if (account.getAvailableBalanceWithoutOverdraft() != null) {
                                AccountListItem account1 = productSelectionModel.getAccount();
                                Intrinsics.checkExpressionValueIsNotNull(account1, "value.account");
                                Amount availableBalanceWithoutOverdraft = account1.getAvailableBalanceWithoutOverdraft();
                                Intrinsics.checkExpressionValueIsNotNull(availableBalanceWithoutOverdraft, "value.account.availableBalanceWithoutOverdraft");
                                hasAvailableBalance = availableBalanceWithoutOverdraft.getValue() > 0.0;
                            } else {
                                hasAvailableBalance = false;
                            }
                            componentAmountView.setSendAvailableBalanceButtonVisibility(hasAvailableBalance);
                        }
                    }
                }
            } else if (key.equals("tag_date") && Intrinsics.areEqual((Object) formComponentAdapter.getTag(), (Object) "tag_date")) {
                // Fires only when the key is tag_date and the receiving adapter is itself tagged
                // tag_date. The value must be a Date.
                this.listener.onDateChanged((Date) value);
            }
        }
    }
}
