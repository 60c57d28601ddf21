/*
 * Collects the details of an EFT transfer to an IBAN into a ConfirmEftToIbanRequest and tells the
 * action listener whether the form can be submitted. The constructor builds the request with
 * defaults, so setRequest may replace it at any time. Lifecycle order matters: onCreateView binds
 * the views, onViewCreated configures the IBAN field, fills the form from the request and applies
 * a pending IBAN, and onActivityCreated shows the extra rows. The name watcher and setAccount
 * update flags that updateSubmitState combines. updateDateView assembles the request from the
 * current field values when it is needed.
 */
package com.dorvevel.ingmobil.activity.transfers.eft.to_iban;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.transfers.internal.to_other.TransferToOtherIbanFragment;
import com.dorvevel.ingmobil.common.ui.FloatLabelLayout;
import com.dorvevel.ingmobil.customview.IbanEditText;
import com.dorvevel.ingmobil.customview.IngEditText;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.IBAN;
import com.dorvevel.networking.model.common.Identification;
import com.dorvevel.networking.model.common.PaymentType;
import com.dorvevel.networking.model.mbr.TransferSourceTypesEnum;
import com.dorvevel.networking.model.request.eft.ConfirmEftToIbanRequest;

import de.greenrobot.event.EventBus;

import java.util.Date;

import unnamed.AmountFormatter2;
import unnamed.DateChecks;
import unnamed.MaxLengthWatcher;

public class EftToIbanFragment extends TransferToOtherIbanFragment {
    public boolean autoFormat;
    EventBus eventBus;
    boolean nameFilled;
    private FloatLabelLayout floatLabelLayout;
    private View amountRow;
    private View extraRow;
    private IngEditText nameEditText;
    private IbanEditText eftIbanEditText;
    /**
     * Name and IBAN given before the fragment is attached are kept here; the IBAN is applied in
     * onViewCreated.
     */
    private String pendingName;
    private String pendingIban;
    private boolean fromAccountSet;
    /**
     * The name watcher writes into this object rather than the request's own, and updateDateView
     * puts it back into the request, so a name restored by setRequest reaches the request only
     * through that method.
     */
    Identification beneficiaryIdentification;
    private LinearLayout focusLayout;
    private ConfirmEftToIbanRequest request;

    @Override
    public int getContentView() {
        return R.layout.eft_to_iban_fragment;
    }

    public EftToIbanFragment() {
        this.eventBus = EventBus.getDefault();
        this.nameFilled = false;
        this.fromAccountSet = false;
        this.beneficiaryIdentification = new Identification();
        // The request exists from construction, so setRequest and fillFields have a non-null
        // request even before the view is created.
        this.request = new ConfirmEftToIbanRequest();
        this.request.setBeneficiaryIdentification(this.beneficiaryIdentification);
        this.request.setPaymentType(PaymentType.OtherPayments);
        this.request.setTransferSourceTypes(TransferSourceTypesEnum.New);
    }

    @Override
    public void onViewCreated(final View view, final Bundle bundle) {
        super.onViewCreated(view, bundle);
        // eftIbanEditText is assigned in onCreateView, which runs before this method, so it is
        // non-null here.
        this.eftIbanEditText.setIbanType("eft");
        // The visible-password variation combined with the no-suggestions flag stops the keyboard
        // from offering suggestions or autocorrecting while the IBAN is typed.
        this.eftIbanEditText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        // fillFields runs before updateIbanField, so a pending IBAN from setIban overwrites the
        // IBAN restored from the request.
        this.fillFields();
        this.updateIbanField();
    }

    private void fillFields() {
        if (this.request.getFromAccount() != null) {
            // The account is stored both in the inherited field and through setAccount, which also
            // sets fromAccountSet when it has a currency.
            this.account = this.request.getFromAccount();
            this.setAccount(this.request.getFromAccount());
        }
        final IBAN toIban = this.request.getToIban();
        if (toIban != null) {
            this.eftIbanEditText.setIban(toIban);
            if (this.autoFormat) {
                final String value = toIban.getValue();
                if (value != null) {
                    this.eftIbanEditText.setText(AmountFormatter2.formatIban(value));
                }
            }
        }
        if (this.request.getBeneficiaryIdentification() != null) {
            // Setting the text fires the name watcher, which copies the name into
            // beneficiaryIdentification and updates the submit state.
            this.nameEditText.setText(this.request.getBeneficiaryIdentification().getName());
        }
        if (this.request.getAmount() != null) {
            this.amountView.setAmount("" + this.request.getAmount().getValue());
            if (this.request.getAmount().getCurrency() != null) {
                this.amountView.setCurrency(this.request.getAmount().getCurrency().getSymbol());
            }
        }
        if (this.request.getExplanation() != null) {
            this.explanationEditText.setText(this.request.getExplanation());
        }
        // The date is applied only when it differs from the calendar's current date.
        if (this.request.getDate() != null && !DateChecks.isSameDate(this.calendar.getTime(), this.request.getDate())) {
            this.setDate(this.request.getDate());
        }
        if (this.request.getPaymentType() != null) {
            // The payment type is located in paymentTypes, and its index picks the label shown in
            // paymentTypeView.
            this.paymentTypeIndex = this.paymentTypes.indexOf(this.request.getPaymentType());
            this.paymentType = this.request.getPaymentType();
            this.paymentTypeView.setText(this.paymentTypeLabels.get(this.paymentTypeIndex).toString());
        }
    }

    @Override
    public View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        final View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        this.floatLabelLayout = (FloatLabelLayout) onCreateView.findViewById(R.id.toIbanContainer);
        this.amountRow = onCreateView.findViewById(R.id.amountRow);
        this.extraRow = onCreateView.findViewById(R.id.anotherPersonRow);
        (this.nameEditText = (IngEditText) onCreateView.findViewById(R.id.beneficiaryName)).addTextChangedListener(new MaxLengthWatcher() {
            @Override
            public void afterTextChanged(final Editable editable) {
                super.afterTextChanged(editable);
                EftToIbanFragment.this.nameFilled = !TextUtils.isEmpty(editable.toString());
                EftToIbanFragment.this.beneficiaryIdentification.setName(editable.toString());
                EftToIbanFragment.this.updateSubmitState();
            }
        });
        // This is only an alias for the inherited ibanEditText, so both names refer to the same
        // view.
        this.eftIbanEditText = this.ibanEditText;
        return onCreateView;
    }

    @Override
    public void onActivityCreated(final Bundle bundle) {
        super.onActivityCreated(bundle);
        // These views are found in onCreateView and configured only here, after the activity is
        // created.
        this.amountRow.setVisibility(View.VISIBLE);
        this.extraRow.setVisibility(View.VISIBLE);
        this.nameEditText.setMaxLength(50);
        this.floatLabelLayout.setmHint(this.getString(R.string.f_eft_iban_recipient_name));
        this.floatLabelLayout.setContentDescription(this.getString(R.string.f_eft_iban_recipient_name));
    }

    public final ConfirmEftToIbanRequest updateDateView() {
        // Builds the request from the current field values and returns it. Each field overwrites
        // what fillFields or setRequest left there.
        this.request.setFromAccount(this.account);
        if (this.getIban() != null && this.getIban().getValue() != null) {
            // The IBAN value is cut to its first 26 characters, so a 30-character value keeps
            // characters 0 to 25. The value must hold at least 26 characters, and the shortened
            // value is also written back into the IBAN object from getIban.
            final String substring = this.getIban().getValue().substring(0, 26);
            this.getIban().setValue(substring);
            this.request.setToIban(this.getIban());
        }
        this.request.setDate(this.calendar.getTime());
        this.request.setPaymentType(this.getPaymentType());
        this.request.setBeneficiaryIdentification(this.beneficiaryIdentification);
        // amount and explanation are inherited fields, and updateDateView copies them as they
        // stand without rereading the views.
        this.request.setAmount(this.amount);
        this.request.setExplanation(this.explanation);
        return this.request;
    }

    @Override
    public final void updateSubmitState() {
        // All four flags must hold. fromAccountSet is never reset to false in this class, so a
        // later account without a currency keeps the earlier result.
        if (this.fromAccountSet && this.nameFilled && this.ibanValid && this.amountValid) {
            if (this.actionListener != null) {
                this.actionListener.onValidityChanged(true);
            }
        }
        else if (this.actionListener != null) {
            this.actionListener.onValidityChanged(false);
        }
    }

    public final void setRequest(final ConfirmEftToIbanRequest request) {
        this.request = request;
        this.fillFields();
    }

    /** Set when a favourite's saved request filled the form. */
    public boolean restored;

    /** Clears what was typed (the screen's back press resets its forms). */
    public final void reset() {
        // Clearing the name through setText fires the watcher, which sets nameFilled to false and
        // disables submission.
        if (this.eftIbanEditText != null) this.eftIbanEditText.setText("");
        if (this.nameEditText != null) this.nameEditText.setText("");
        if (this.explanationEditText != null) this.explanationEditText.setText("");
    }

    public final void focusFirstField() {
        if (this.focusLayout != null) {
            this.focusLayout.requestFocus();
        }
    }

    @Override
    public final void refreshDate() {
        final Date time = this.calendar.getTime();
        this.request.setDate(time);
        // The new date goes into the request and is then posted as a Date event on the default
        // bus.
        this.eventBus.post(time);
    }

    @Override
    public final void setDate(final Date date) {
        this.request.setDate(date);
        super.setDate(date);
    }

    @Override
    public final void setAccount(final Account account) {
        super.setAccount(account);
        // An account without a currency does not count as set, so submission stays disabled.
        if (account.getCurrency() != null) {
            this.fromAccountSet = true;
        }
        this.updateSubmitState();
    }

    public final void setIban(final String pendingIban) {
        this.pendingIban = pendingIban;
        // While the fragment is detached, the IBAN stays pending until onViewCreated applies it.
        if (this.isAdded()) {
            this.updateIbanField();
        }
    }

    private void updateIbanField() {
        if (this.eftIbanEditText != null && this.pendingIban != null) {
            this.eftIbanEditText.setText(this.pendingIban);
        }
    }

    public final void setBeneficiaryName(final String pendingName) {
        this.pendingName = pendingName;
        // The name is only stored while the fragment is detached. In the methods shown here,
        // pendingName is never written to the view later.
        if (this.isAdded() && this.nameEditText != null && this.nameEditText != null) {
            this.nameEditText.setText(this.pendingName);
        }
    }

    public final String getBeneficiaryName() {
        String string = null;
        if (this.isAdded() && this.nameEditText != null && this.nameEditText.getText() != null) {
            string = this.nameEditText.getText().toString();
        }
        return string;
    }

    @Override
    public final void setAmountText(final String s) {
        if (this.isAdded() && this.amountView != null) {
            this.amountView.setAmount(s);
        }
    }

    @Override
    public final PaymentType getPaymentType() {
        PaymentType paymentType = null;
        // Returns null while the fragment is detached, even if a payment type was restored.
        if (this.isAdded() && this.paymentType != null) {
            paymentType = this.paymentType;
        }
        return paymentType;
    }

    public final double getAmount() {
        double amount = 0.0;
        // Returns 0.0 while the fragment is detached or has no amount view.
        if (this.isAdded() && this.amountView != null) {
            amount = this.amountView.getAmount();
        }
        return amount;
    }

    @Override
    public final String getExplanation() {
        String string = null;
        if (this.isAdded() && this.explanationEditText != null && this.explanationEditText.getText() != null) {
            string = this.explanationEditText.getText().toString();
        }
        return string;
    }

    @Override
    public final void setExplanation(final String s) {
        // Unlike the getter, this method does not check isAdded; it only needs the explanation
        // view to exist.
        if (s != null && s != null && this.explanationEditText != null) {
            this.explanationEditText.setText(s);
        }
    }
}
