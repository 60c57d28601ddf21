/*
 * Collects the details of an EFT transfer to a credit card into a ConfirmEftToCreditCardRequest
 * and reports to the listener whether the form is complete. onCreateView finds the views and gives
 * the request fresh account, beneficiary and amount objects. It then wires the name and card
 * listeners and calls fillFields to copy the request back into the views. Each listener writes its
 * input into the shared request, sets a flag and calls updateContinueState, which is true only
 * when the name, account, amount and card flags all hold. buildRequest gathers the amount,
 * explanation, card and picker date just before the request is used.
 */
package com.dorvevel.ingmobil.activity.transfers.eft.to_credit_card;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.transfers.internal.to_other.TransferToOtherDebitCardFragment;
import com.dorvevel.ingmobil.common.ui.FloatLabelLayout;
import com.dorvevel.ingmobil.customview.CardNumberEditText;
import com.dorvevel.ingmobil.customview.IngEditText;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.Identification;
import com.dorvevel.networking.model.common.PaymentType;
import com.dorvevel.networking.model.mbr.TransferSourceTypesEnum;
import com.dorvevel.networking.model.request.eft.ConfirmEftToCreditCardRequest;

import de.greenrobot.event.EventBus;

import java.util.Date;

import unnamed.AmountFormatter2;
import unnamed.DateChecks;
import unnamed.MaxLengthWatcher;

public class EftToCreditCardFragment extends TransferToOtherDebitCardFragment
{
	/**
	 * Default bus, so any subscriber to Date events elsewhere in the app receives the dates posted
	 * by onDateChanged.
	 */
	EventBus eventBus = EventBus.getDefault();

	@Override
	public int getContentView()
	{
		return R.layout.eft_to_credit_card_fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View v = super.onCreateView(inflater, container, savedInstanceState);

		floatLabelLayout = ((FloatLabelLayout) v.findViewById(R.id.toCreditCardContainer));
		v.findViewById(R.id.amountRow).setVisibility(View.VISIBLE);
		v.findViewById(R.id.anotherPersonRow).setVisibility(View.VISIBLE);

		nameEditText = ((IngEditText) v.findViewById(R.id.beneficiaryName));
		nameEditText.setMaxLength(50);
		cardNumberEditText = ((CardNumberEditText) v.findViewById(R.id.toCreditCard));
		// The same Identification object is kept in this field and in the request, so the name
		// watcher can update it in place.
		beneficiaryIdentification = new Identification();

		// A request passed to setRequest before the view exists is kept, but the next three lines
		// replace its account, beneficiary and amount with empty objects before fillFields runs.
		if (request == null)
		{
			request = new ConfirmEftToCreditCardRequest();
		}
		request.setFromAccount(new Account());
		request.setBeneficiaryIdentification(beneficiaryIdentification);
		request.setAmount(new Amount());

		request.setTransferSourceTypes(TransferSourceTypesEnum.New);
		request.setPaymentType(PaymentType.OtherPayments);

		focusView = ((LinearLayout) v.findViewById(R.id.focusView));

		nameEditText.addTextChangedListener(new MaxLengthWatcher()
		{
			@Override
			public void afterTextChanged(Editable s)
			{
				super.afterTextChanged(s);
				// An empty or cleared name makes nameFilled false, which turns the continue action
				// off through updateContinueState.
				nameFilled = !TextUtils.isEmpty(s.toString());
				beneficiaryIdentification.setName(s.toString());
				request.setBeneficiaryIdentification(beneficiaryIdentification);
				updateContinueState();
			}
		});

		floatLabelLayout.setmHint(getString(R.string.f_eft_card_recipient_name));
		floatLabelLayout.setContentDescription(getString(R.string.f_eft_card_recipient_name));

		cardNumberEditText.setListener(new CardNumberEditText.CardInputListener()
		{
			@Override
			public void onTextChanged(String text) {}

			@Override
			public void onCompleted(boolean isValid)
			{
				// The card is written into the request on every completion, valid or not, so the
				// request can hold an invalid card while cardNumberValid is false.
				cardNumberValid = isValid;
				request.setToCreditCard(cardNumberEditText.getCard());
				if (isValid)
				{
					// Focus moves to the name only after a valid card, so a user who enters a
					// wrong number stays on the card field.
					nameEditText.requestFocusFromTouch();
				}
				updateContinueState();
			}
		});

		fillFields();

		return v;
	}

	private void fillFields()
	{
		// Every view is dereferenced here without a null check, so this method needs onCreateView
		// to have run first, including when called from setRequest.
		if (request.getFromAccount() != null)
		{
			applyAccount(request.getFromAccount());
		}

		if (request.getAmount() != null)
		{
			// The amount is shown as its string value, for example a value of 150.0 becomes
			// "150.0".
			amountView.setAmount("" + request.getAmount().getValue());

			if (request.getAmount().getCurrency() != null)
			{
				amountView.setCurrency(request.getAmount().getCurrency().getSymbol());
			}
		}

		if (request.getBeneficiaryIdentification() != null)
		{
			nameEditText.setText(request.getBeneficiaryIdentification().getName());
		}

		if (request.getToCreditCard() != null)
		{
			cardNumberEditText.setCard(request.getToCreditCard());

			// When autoFormat is set, the text that setCard just wrote is replaced by the
			// formatted card number.
			if (autoFormat && request.getToCreditCard() != null && request.getToCreditCard().getCardNumber() != null)
			{
				String formattedCardNo = AmountFormatter2.formatCardNumber(request.getToCreditCard().getCardNumber());
				cardNumberEditText.setText(formattedCardNo);
			}
		}

		if (request.getExplanation() != null)
		{
			inputEdit.setText(request.getExplanation());
		}

		if (request.getDate() != null)
		{
			// The date is applied only when it differs from the date the picker already shows, and
			// setDate also writes it back into the request.
			if (!DateChecks.isSameDate(getCurrentDate(), request.getDate()))
			{
				setDate(request.getDate());
			}
		}
	}

	/** Set when a favourite's saved request filled the form. */
	public boolean restored;

	/** Clears what was typed (the screen's back press resets its forms). */
	public final void reset()
	{
		if (cardNumberEditText != null) cardNumberEditText.setText("");
		if (nameEditText != null) nameEditText.setText("");
		if (inputEdit != null) inputEdit.setText("");
	}

	public final void updateDateDisplay()
	{
		if (focusView != null)
		{
			focusView.requestFocus();
		}
	}

	@Override
	public final void onDateChanged()
	{
		Date date = getCurrentDate();
		request.setDate(date);
		// Every date change updates the request and is then broadcast as a Date event.
		eventBus.post(date);
	}

	@Override
	public final void setDate(Date date)
	{
		request.setDate(date);
		super.setDate(date);
	}

	@Override
	public final void updateContinueState()
	{
		// All four flags must be true, and fromAccountSet is never reset to false in this class,
		// so once an account with a currency is chosen it counts as set.
		if (nameFilled && fromAccountSet && amountFilled && cardNumberValid)
		{
			if (listener != null)
			{
				listener.onValidityChanged(true);
			}
		}
		else
		{
			if (listener != null)
			{
				listener.onValidityChanged(false);
			}
		}
	}

	@Override
	public final void applyAccount(Account account)
	{
		super.applyAccount(account);

		// An account without a currency, such as the empty Account from onCreateView, leaves
		// fromAccountSet false.
		if (account.getCurrency() != null)
		{
			fromAccountSet = true;
		}

		request.setFromAccount(account);
		// The amount takes the account's currency, so a later fillFields shows that currency's
		// symbol.
		if (request.getAmount() != null && request.getFromAccount() != null && request.getFromAccount().getCurrency() != null)
		{
			request.getAmount().setCurrency(account.getCurrency());
		}
		updateContinueState();
	}

	public boolean autoFormat;
	private FloatLabelLayout floatLabelLayout;

	IngEditText nameEditText;
	CardNumberEditText cardNumberEditText;
	Identification beneficiaryIdentification;
	ConfirmEftToCreditCardRequest request;
	private LinearLayout focusView;
	private boolean fromAccountSet = false;

	boolean nameFilled = false;

	public final ConfirmEftToCreditCardRequest buildRequest()
	{
		// The amount object is replaced here, so the empty Amount set in onCreateView is not what
		// gets sent.
		request.setAmount(amount);
		request.setExplanation(inputEdit.getText().toString());

		if (cardNumberEditText != null)
		{
			if (cardNumberEditText.getCard() != null)
			{
				request.setToCreditCard(cardNumberEditText.getCard());
			}
		}

		// The date is read from the picker again, so it holds even if no date-change event was
		// received.
		request.setDate(super.getCurrentDate());
		return request;
	}

	public final void setRequest(ConfirmEftToCreditCardRequest request)
	{
		this.request = request;
		fillFields();
	}

	public final String getBeneficiaryName()
	{
		if (!isAdded() || nameEditText == null)
		{
			return null;
		}
		return nameEditText.getText()
				.toString();
	}

	public final double getAmount()
	{
		// Returns 0 while the fragment is detached, which callers cannot tell apart from a typed
		// zero.
		if (!isAdded() || amountView == null)
		{
			return 0;
		}
		return amountView.getAmount();
	}

	@Override
	public final String getInputText()
	{
		if (!isAdded() || inputEdit == null || inputEdit.getText() == null)
		{
			return null;
		}
		return inputEdit.getText()
				.toString();
	}

	@Override
	public final void setInputText(String text)
	{
		if (!isAdded() || text == null)
		{
			return;
		}
		inputEdit.setText(text);
	}

	public final void setBeneficiaryName(String beneficiaryName)
	{
		if (!isAdded() || beneficiaryName == null || nameEditText == null)
		{
			return;
		}
		nameEditText.setText(beneficiaryName);
	}
}
