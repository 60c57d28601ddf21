/*
 * Cash advance form that also asks for an installment count. Flags drive the submit state in
 * updateConfirmButton: amountFilled and installmentSelected here, plus the inherited
 * accountSelected and cvvFilled. Changing the amount clears any chosen installment. Confirm checks
 * the amount against minAmount and maxAmount and posts an AmountEvent on eventBus.
 * submitCashAdvance later posts the request with the chosen count. installmentOptions and the
 * range are public fields that must be filled before the picker or the range check can act.
 */
package unnamed;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.SectionButtonsView;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.request.card.ConfirmCashAdvanceWithInstallmentRequest;

import java.util.ArrayList;

/**
 * Cash advance form in which the user also picks the number of installments.
 */
public final class CashAdvanceWithInstallmentFragment extends CashAdvanceFormFragment
{
    /**
     * True only after a pick in the installment list; it is cleared whenever the amount changes or
     * is confirmed.
     */
    private boolean installmentSelected = false;
	private TextView selectedInstallmentView;
	public ArrayList<Object> installmentOptions;
	private View confirmButton;
	public Amount minAmount;
	public Amount maxAmount;
    /**
     * Index into installmentOptions of the chosen count; -1 means none is chosen.
     */
    private int selectedIndex = -1;
    /**
     * Last whole amount parsed from the field, used to ignore edits that leave the number
     * unchanged.
     */
    private int amountValue;

    @Override
    public final TransactionType getTransactionType() {
        return TransactionType.CashAdvanceWithInstallment;
    }
    
    @Override
	public final void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// Nothing is wired when the user lacks the required authorization.
		if (!isAuthorized()) return;
		
		confirmButton = view.findViewById(R.id.confirm);
		selectedInstallmentView = (TextView) view.findViewById(R.id.installments_selected_textview);
		installmentOptions = new ArrayList<Object>();
		
		// reset the chosen installment whenever the amount changes
		limitAmountView.getEtAmountDecimal().addTextChangedListener(new TextWatcher()
		{
			@Override
			public void afterTextChanged(Editable s)
			{
				if (!s.toString().isEmpty())
				{
					// The field holds only the whole part, grouped by AmountView, so stripping
					// dots and commas turns "1.250" into 1250.
					String strAmount = s.toString().replaceAll("\\.", "").replaceAll(",", "");
					if (!strAmount.isEmpty())
					{
						// An edit that only regroups the same number, such as "1250" becoming
						// "1.250", keeps the current installment choice.
						if (amountValue == Integer.parseInt(strAmount))
							return;
						
						amountValue = Integer.parseInt(strAmount);
					}
					else
						amountValue = 0;
				}
				else
					amountValue = 0;
				
                // A real amount change drops the chosen installment, so one count cannot be paired
                // with a different amount.
                selectedIndex = -1;
                selectedInstallmentView.setText("");
				installmentSelected = false;
				updateConfirmButton();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) { }
		});
		
		confirmButton.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Confirm does nothing until the amount is positive and both ends of the range are
				// known.
				if (amountValue > 0 && minAmount != null && maxAmount != null)
				{
					// Example: with a range of 100 to 5000, an amount of 50 or 6000 shows the
					// range toast and marks the amount as not filled.
					if (amountValue < minAmount.getValue() || amountValue > maxAmount.getValue())
					{
						Toast.makeText(getActivity(), getString(R.string.cash_advance_amount_range,
								minAmount.getValue(), AmountFormatter2.formatDecimal(maxAmount.getValue(), 0)), Toast.LENGTH_LONG).show();
						amountFilled = false;
						return;
					}

                    // With an installment already chosen, confirm reopens the picker instead of
                    // posting the amount again.
                    if(installmentSelected)
                    {
                        showInstallmentPicker();
                        return;
                    }

					amountFilled = true;
					AmountFormatter2.hideKeyboard(getActivity());

					// Posts the confirmed amount, with the card limit's currency, on eventBus.
					AmountEvent amountEvent = new AmountEvent();
					amountEvent.amount = buildAmount();
					eventBus.post(amountEvent);

					// After posting, no installment is chosen, so submit stays off until one is
					// picked.
					installmentSelected = false;
					updateConfirmButton();
				}
			}
		});
	}

	@Override
	protected final boolean updateConfirmButton()
	{
		// All four flags must be true for STATE_3; if any is false the button falls back to
		// STATE_1.
		boolean state = (accountSelected && amountFilled && installmentSelected && cvvFilled);
		if(state)
			buttonsView.setState(SectionButtonsView.ButtonState.STATE_3);
		else
			buttonsView.setState(SectionButtonsView.ButtonState.STATE_1);
		return state;
	}

	@Override
	protected final Amount buildAmount()
	{
		Amount amount = new Amount();
		// The value comes from the amount view and the currency from the card limit, so the amount
		// always carries the card's currency.
		amount.setValue(limitAmountView.getAmount());
		amount.setCurrency(card.getCardLimit().getCurrency());
		return amount;
	}

	@Override
	protected final void submitCashAdvance()
	{
		ConfirmCashAdvanceWithInstallmentRequest request = new ConfirmCashAdvanceWithInstallmentRequest();
		request.setCreditCard(card.getCard());
		// Precondition: an installment has been picked, because a selectedIndex of -1 is not a
		// valid list index.
		request.setSelectedNumberOfInstallment((Integer) installmentOptions.get(selectedIndex));
		request.setCardVerificationValues(buildCardVerificationValues());
		request.setCashAdvanceAmount(buildAmount());
		request.setAccount(accountView.getAccountListItem().getAccount());
		eventBus.post(request);
	}

    public final void showInstallmentPicker()
	{
		// The picker is not shown when there are no options or the amount has not been confirmed.
		if (installmentOptions == null || installmentOptions.size() == 0 || !amountFilled)
			{
			return;
			}
		
		SelectableListFragment selectableListFragment = SelectableListFragment.newInstance(installmentOptions, selectedIndex,
				getResources().getString(R.string.cash_advance_installment_count),
				false);
        selectableListFragment.selectionListener = new DropSideAdapter.DropSideListener()
        {
            @Override
            public void onDropSideListItemSelected(final Object item)
            {
                // The item is the picked list position and is used as an index, so item 2 with
                // options [3, 6, 9] shows 9.
                selectedIndex = (Integer)item;
                int selectedInstallment = (int)installmentOptions.get(selectedIndex);
                CashAdvanceWithInstallmentFragment.this.selectedInstallmentView.setText(String.valueOf(selectedInstallment));
                ((BaseActivity) CashAdvanceWithInstallmentFragment.this.getActivity()).closeDropSideView();

                // Marking the pick and refreshing the button enables submit if the account, amount
                // and CVV are also set.
                CashAdvanceWithInstallmentFragment.this.installmentSelected = true;

                AmountFormatter2.hideKeyboard(getActivity());
                updateConfirmButton();
            }
        };
		((BaseActivity) getActivity()).createDropSideView(selectableListFragment, true);
	}
}
