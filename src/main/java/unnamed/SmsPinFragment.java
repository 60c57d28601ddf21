/*
 * Collects a four-digit SMS code and a four-digit card PIN in two PinViews and passes them to
 * UnblockSimCardActivity.execute. Text watchers on both inputs call updateButtons, which sets
 * STATE_6 only when both inputs reach their minimum length of four and STATE_5 otherwise. The SMS
 * watcher also moves focus to the PIN input once the code is complete, or hides the keyboard when
 * both are complete. Views are looked up in onCreateView only when authorized, onViewCreated then
 * configures them, and clearPins empties both inputs.
 */
package unnamed;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.activities.UnblockSimCardActivity;
import com.dorvevel.ingmobil.common.ui.SectionButtonsView;
import com.dorvevel.ingmobil.customview.PinView;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;

@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public final class SmsPinFragment extends BaseFragment {
	PinView cardPinView;
	public PinView smsOtpView;
	private SectionButtonsView buttons;

	public static SmsPinFragment newInstance() {
		return new SmsPinFragment();
	}

	@Override
	public int getContentView() {
		return R.layout.fragment_sms_pin;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		if (isAuthorized()) {
			if (view != null) {
				smsOtpView = (PinView) view.findViewById(R.id.smsOtpView);
				cardPinView = (PinView) view.findViewById(R.id.cardPinInput);
				buttons = (SectionButtonsView) view.findViewById(R.id.buttons);
			}
		}

		return view;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Both the pin count and the minimum filled length are 4 for the SMS code.
		smsOtpView.initPins(4, getActivity().getLayoutInflater());
		smsOtpView.setMinFilledLength(4);
		smsOtpView.setHint(getString(R.string.unblock_sim_card_sms_pin_hint));
		PinView pinInputView = smsOtpView;
		pinInputView.getEditText().addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				updateButtons();
				// When code and PIN are both complete, the keyboard is hidden. A complete code
				// with an incomplete PIN moves focus and the keyboard to the PIN input. An
				// incomplete code changes nothing here.
				if (smsOtpView.editText.isMinFilledLengthReached() && cardPinView.editText.isMinFilledLengthReached()) {
					AmountFormatter2.hideKeyboard(getActivity());
				} else if(smsOtpView.editText.isMinFilledLengthReached() && !cardPinView.editText.isMinFilledLengthReached()) {
					AmountFormatter2.focusView(cardPinView);
					AmountFormatter2.showKeyboardFor(getActivity());
				}
			}
		});

		cardPinView.initPins(4, getActivity().getLayoutInflater());
		cardPinView.setMinFilledLength(4);
		cardPinView.setHint(getString(R.string.unblock_sim_card_atm_pin_hint));
		PinView cardPinField = cardPinView;
		cardPinField.getEditText().addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				updateButtons();
			}
		});


		buttons.setOnSectionButtonsListener(new SectionButtonsView.OnSectionButtonsListener() {
			@Override
			public void onForwardClicked() {
				final UnblockSimCardActivity activity = (UnblockSimCardActivity) getActivity();
				// The card PIN is passed as text, while the SMS code is converted to an int.
				activity.execute(cardPinView.getText().toString(),
						Integer.parseInt(smsOtpView.getText().toString()));
			}

			@Override
			public void onPreviousClicked() {
				// Previous, labelled as cancel below, goes back through the activity's back
				// handling.
				getActivity().onBackPressed();
			}
		});
		buttons.setPreviousText(getString(R.string.generic_cancel_uppercase));
		buttons.setConfirmText(getString(R.string.generic_complete_uppercase));
		// The screen starts in STATE_5, the same state updateButtons uses while either input is
		// incomplete.
		buttons.setState(SectionButtonsView.ButtonState.STATE_5);
	}

	public void updateButtons() {
		if (smsOtpView.editText.isMinFilledLengthReached() && cardPinView.editText.isMinFilledLengthReached()) {
			buttons.setState(SectionButtonsView.ButtonState.STATE_6);
		} else {
			buttons.setState(SectionButtonsView.ButtonState.STATE_5);
		}
	}

	public void clearPins() {
		// Does nothing if either view has not been looked up yet, such as before onCreateView or
		// when not authorized.
		if (cardPinView != null && smsOtpView != null) {
			cardPinView.setText("");
			smsOtpView.setText("");
		}
	}
}
