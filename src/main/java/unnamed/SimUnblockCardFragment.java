/*
 * Collects a user id, card number, expiry month and year, a partial CVV and a mobile phone number,
 * and hands them to UnblockSimCardActivity.confirm when the forward button is pressed. Each
 * input's listener writes to shared state (userId, card, expiryDate, phoneNumber and the valid
 * flags) and then calls updateButtons, which sets the button state from that state and swaps
 * placeholders for the real inputs. View lookups in onCreateView and all wiring in onViewCreated
 * run only when isAuthorized() is true, and the lookups must come first because the wiring uses
 * those fields. The CVV view gets a randomly chosen disabled position, and only two CVV digits
 * with their positions are sent.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.activities.UnblockSimCardActivity;
import com.dorvevel.ingmobil.activity.cards.advance.CVVView;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.SectionButtonsView;
import com.dorvevel.ingmobil.customview.MaskedCardView;
import com.dorvevel.ingmobil.customview.PhoneEditText;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.CardType;
import com.dorvevel.networking.model.common.CardVerificationValues;
import com.dorvevel.networking.model.common.CreditCardExpirationDateModel;
import com.dorvevel.networking.model.common.PhoneNumber;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;

@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public class SimUnblockCardFragment extends BaseFragment implements PhoneEditText.TextFilledListener {

	private static final String TAG = "bga";
	private Typeface typeface = ViewUtils.getTypeface(getActivity(), 8);
	private EditText userIdInput;
	private MaskedCardView maskedCardView;
	private TextView monthLabel;
	private TextView monthValue;
	private TextView yearLabel;
	private TextView yearValue;
	private PhoneEditText phoneInput;
	private TextView phoneLabel;
	/**
	 * Position in months of the chosen month, or -1 until one is picked. It is passed to the list
	 * each time it opens so the current choice is preselected.
	 */
	private int selectedMonthIndex = -1;
	private int selectedYearIndex = -1;
	/**
	 * updateButtons needs all three flags true, plus a non-empty userId and a filled expiry date,
	 * before it leaves STATE_1.
	 */
	private Boolean cvvValid = false;
	private Boolean phoneValid = false;
	private Boolean cardValid = false;
	private TextView placeholderText;
	CVVView cvvView;
	private TextView cvvPlaceholder;
	private ArrayList<String> months;
	private ArrayList<String> years;
	private SelectableListFragment monthDropSide;
	private SelectableListFragment yearDropSide;
	private SectionButtonsView buttons;
	/**
	 * The listeners fill these objects piece by piece, and the forward button reads them together.
	 */
	private Card card = new Card();
	private CreditCardExpirationDateModel expiryDate = new CreditCardExpirationDateModel();
	private CardVerificationValues verificationValues = new CardVerificationValues();
	private PhoneNumber phoneNumber = new PhoneNumber();
	/**
	 * Holds the trimmed text of userIdInput. An empty value keeps updateButtons on STATE_1.
	 */
	private String userId = "";

	public static SimUnblockCardFragment newInstance() {
		return new SimUnblockCardFragment();
	}

	@Override
	public int getContentView() {
		return R.layout.fragment_sim_unblock_card;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);
		// Views are looked up only when authorized, and onViewCreated uses the same check before
		// it touches them.
		if (isAuthorized()) {
			if (view != null) {
				userIdInput = (EditText) view.findViewById(R.id.userIdInput);
				maskedCardView = (MaskedCardView) view
						.findViewById(R.id.maskedCardView);
				placeholderText = (TextView) view
						.findViewById(R.id.placeholderText);
				monthValue = (TextView) view.findViewById(R.id.monthValue);
				monthLabel = (TextView) view.findViewById(R.id.monthLabel);
				yearValue = (TextView) view.findViewById(R.id.yearValue);
				yearLabel = (TextView) view.findViewById(R.id.yearLabel);
				cvvView = (CVVView) view.findViewById(R.id.cvvView);
				cvvPlaceholder = (TextView) view
						.findViewById(R.id.cvvPlaceholder);
				phoneInput = (PhoneEditText) view
						.findViewById(R.id.phoneInput);
				phoneLabel = (TextView) view.findViewById(R.id.phoneLabel);
				buttons = (SectionButtonsView) view.findViewById(R.id.buttons);
			}
		}
		return view;
	}

	@SuppressLint("TrulyRandom")
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (isAuthorized()) {
			// Builds the labels "01" to "12". Months below 10 get a leading zero, and parseInt
			// later turns a chosen label back into a number from 1 to 12.
			months = new ArrayList<String>();
			for (int i = 1; i <= 12; i++) {
				if (i < 10) {
					months.add("0" + String.valueOf(i));
				} else {
					months.add(String.valueOf(i));
				}
			}
			loadYears();

			userIdInput.setNextFocusDownId(maskedCardView.getId());
			// The hint is cleared while the field has focus and restored when focus leaves.
			userIdInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {

				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					if (hasFocus) {
						userIdInput.setHint("");
					} else {
						userIdInput.setHint(getString(R.string.unblock_sim_card_user_id_hint));
					}
					updateButtons();
				}
			});
			userIdInput.addTextChangedListener(new EditTextWatcher() {

				@Override
				public void afterTextChanged(Editable s) {

					// Input made only of whitespace trims to empty, so it counts as no user id.
					userId = s.toString().trim();
					updateButtons();
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}
			});

			placeholderText.setText(R.string.unblock_sim_card_card_number_hint);
			placeholderText.setFocusable(true);
			placeholderText.setClickable(true);
			placeholderText.setFocusableInTouchMode(true);
			// Focus and click on the placeholder do the same work: they show the card input in its
			// place, open the keyboard and place the cursor with requestLastFocus.
			placeholderText.setOnFocusChangeListener(new View.OnFocusChangeListener() {

						@Override
						public void onFocusChange(View v, boolean hasFocus) {
							AmountFormatter2.focusView(maskedCardView);
							AmountFormatter2.showKeyboardFor(getActivity());

							maskedCardView.setVisibility(View.VISIBLE);
							placeholderText.setVisibility(View.INVISIBLE);
							maskedCardView.requestLastFocus();
						}
					});
			placeholderText.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AmountFormatter2.focusView(maskedCardView);
					AmountFormatter2.showKeyboardFor(getActivity());

					maskedCardView.setVisibility(View.VISIBLE);
					placeholderText.setVisibility(View.INVISIBLE);
					maskedCardView.requestLastFocus();
				}
			});
			// The card input starts hidden behind the placeholder. Once it holds text,
			// updateButtons keeps it visible.
			maskedCardView.setVisibility(View.INVISIBLE);
			maskedCardView.setListener(new MaskedCardInputListener() {
				@Override
				public void onPrimaryAction() {
					// Every primary action clears cardValid, and only onSecondaryAction sets it
					// again. In between, the trimmed number is stored with type CREDITCARD and the
					// encrypted flag set.
					cardValid = false;

					card.setCardNumber(maskedCardView.getText().trim());
					card.setCardType(CardType.CREDITCARD);
					card.setIsEncrypted(true);

					updateButtons();
				}

				@Override
				public void onSecondaryAction() {
					AmountFormatter2.hideKeyboard(getActivity());
					cardValid = true;
					updateButtons();
				}
			});
			// Tapping the label forwards to the value view, so both open the same month list.
			monthLabel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					monthValue.callOnClick();
				}
			});
			monthValue.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					updateButtons();
					// A new list is built on every tap and preselected with the last chosen
					// position, which is -1 before any choice.
					monthDropSide = SelectableListFragment.newInstance(
							SimUnblockCardFragment.this.months,
							selectedMonthIndex,
							getString(R.string.unblock_sim_card_title_month_cell),
							false);
					monthDropSide.selectionListener = new DropSideAdapter.DropSideListener() {
						@Override
						public void onDropSideListItemSelected(Object data) {
							// The list reports the chosen position. For example, position 2 shows
							// "03" and stores month 3 in expiryDate, and the drop-side is closed
							// before the buttons are updated.
							Integer which = (Integer) data;
							monthLabel.setVisibility(View.INVISIBLE);
							monthValue.setVisibility(View.VISIBLE);
							selectedMonthIndex = which;
							monthValue
									.setText(SimUnblockCardFragment.this.months
											.get(which));
							expiryDate.setMonth(Integer
									.parseInt(SimUnblockCardFragment.this.months
											.get(which)));
							((BaseActivity) getActivity()).closeDropSideView();

							updateButtons();
						}
					};

					((BaseActivity) getActivity()).createDropSideView(
							monthDropSide, true);
				}
			});

			yearLabel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					yearValue.callOnClick();
				}
			});
			yearValue.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					updateButtons();
					yearDropSide = SelectableListFragment.newInstance(
							SimUnblockCardFragment.this.years,
							selectedYearIndex,
							getString(R.string.unblock_sim_card_title_year_cell),
							false);
					yearDropSide.selectionListener = new DropSideAdapter.DropSideListener() {
						@Override
						public void onDropSideListItemSelected(Object data) {
							// The year stored is the current year plus the chosen position,
							// because loadYears starts the list at the current year.
							Integer which = (Integer) data;
							yearLabel.setVisibility(View.INVISIBLE);
							yearValue.setVisibility(View.VISIBLE);
							selectedYearIndex = which;
							yearValue
									.setText(SimUnblockCardFragment.this.years
											.get(which));
							expiryDate.setYear(Integer
									.parseInt(SimUnblockCardFragment.this.years
											.get(which)));
							((BaseActivity) getActivity()).closeDropSideView();

							updateButtons();
						}
					};

					((BaseActivity) getActivity()).createDropSideView(
							yearDropSide, true);
				}
			});

			// The CVV input is shown only on tap. updateButtons hides it again while its text
			// contains nothing but "*" characters.
			cvvPlaceholder.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AmountFormatter2.focusView(cvvView);
					AmountFormatter2.showKeyboardFor(getActivity());
					cvvView.setVisibility(View.VISIBLE);
					cvvPlaceholder.setVisibility(View.INVISIBLE);
				}
			});
			cvvView.setOnCVVInputChanged(new CVVView.InputChangedListener() {
				@Override
				public void onInputChanged(boolean inputReady) {
					cvvValid = inputReady;
					// Once the CVV is ready and the phone is not yet valid, focus moves to the
					// phone field. Posting the move runs it after the current input event. If both
					// are ready, the keyboard is hidden instead.
					if (cvvValid && !phoneValid) {

						phoneInput.post(new Runnable() {
							@Override
							public void run() {
								AmountFormatter2.focusView(phoneInput);
								AmountFormatter2.showKeyboardFor(getActivity());
							}
						});
					} else if (cvvValid) {
						AmountFormatter2.hideKeyboard(getActivity());
					}
					updateButtons();
				}
			});

			cvvView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					updateButtons();
				}

			});

			// nextInt(3) gives a position from 0 to 2, chosen again each time the view is created.
			SecureRandom sRandom = new SecureRandom();
			cvvView.setDisabledIndex(sRandom.nextInt(3));

			phoneInput.setTypeface(typeface);
			phoneInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
				@Override
				public void onFocusChange(View v, boolean hasFocus) {
					// When focus leaves and the field is empty, or its trimmed text is exactly "(5
					// )", the field is reset and the label hidden. The early return skips
					// updateButtons.
					if (!hasFocus) {
						EditText editText = (EditText) v;
						if (editText.getText().length() == 0
								|| editText.getText().toString().trim()
										.equals("(5  )")) {
							phoneInput.setRunning(false);
							phoneInput.setInit(false);
							phoneInput.setTypeface(typeface);
							phoneInput.setText("");
							phoneLabel.setVisibility(View.GONE);
							return;
						}
					}

					// handleTouch is called with no event for a field that is both uninitialised
					// and empty.
					if (!phoneInput.initialized
							&& ((EditText)v).getText().length() == 0) {
						phoneInput.handleTouch(v,null,getContext());
					}

					phoneLabel.setVisibility(View.VISIBLE);
					updateButtons();
				}
			});
			// applyFilters drops the watchers added so far, so it runs before this one is added.
			phoneInput.applyFilters();
			phoneInput.addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start,
						int count, int after) {
				}

				@Override
				public void onTextChanged(CharSequence s, int start,
						int before, int count) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					// Spaces, brackets and a leading "90" are stripped. Exactly 10 digits remain for a full
					// number: "(532) 123 45 67" becomes "5321234567", giving area code "532" and
					// number "1234567".
					String ss = s.toString()
							.replaceAll(" ", "")
							.replaceAll("\\(", "")
							.replace(")", "")
							.replaceFirst("^90", "");

					// A full number always gets country code "90" and type MobilePhone. Any other
					// length clears phoneValid but leaves the last full number in phoneNumber.
					if (ss.length() == 10) {
						phoneNumber.setAreaCode(ss.substring(0, 3));
						phoneNumber.setCountryCode("90");
						phoneNumber.setNumber(ss.substring(3, 10));
						phoneNumber.setPhoneType("MobilePhone");

						phoneValid = true;
						AmountFormatter2.hideKeyboard(getActivity());
					} else {
						phoneValid = false;
					}
					updateButtons();
				}
			});
			phoneInput.setHint(R.string.input_placeholder_phone);
			// This fragment receives onTextFilledMax, which it ignores.
			phoneInput.setTextWatcherListener(this);
			phoneInput.setPattern(getString(R.string.input_pattern_phone));

			// The logo drawable goes on the imageView found inside the acLogo view.
			View acLogo = view.findViewById(R.id.acLogo);
			ImageView image = (ImageView) acLogo.findViewById(R.id.imageView);
			image.setImageResource(R.drawable.ic_logo_ac);

			buttons.setOnSectionButtonsListener(new SectionButtonsView.OnSectionButtonsListener() {
				@Override
				public void onForwardClicked() {

					// The CVV pair is built only here, from the current CVV text, and the card
					// number is read again, so edits made after the last listener call still reach
					// confirm.
					verificationValues = getCardVerificationValues(cvvView.getText());

					card.setCardNumber(maskedCardView.getText().trim());

					// The host must be UnblockSimCardActivity; any other activity makes this cast
					// throw ClassCastException.
					final UnblockSimCardActivity activity = (UnblockSimCardActivity) getActivity();
					activity.confirm(card, verificationValues, expiryDate,
							phoneNumber, userId);
				}

				// Previous does nothing on this screen.
				@Override
				public void onPreviousClicked() {
				}
			});
		}
	}

	/**
	 * Reaching the maximum length needs no handling here, because phone validity comes from the
	 * text watcher.
	 */
	@Override
	public void onTextFilledMax(Boolean hasReachedMax) {

	}

	/**
	 * Builds the two visible CVV digits and their 1-based positions,
	 * skipping the position masked with "*".
	 */
	private CardVerificationValues getCardVerificationValues(String text) {
		// With 1-based positions, "*45" gives positions 2 and 3 with values 4 and 5, and "4*5"
		// gives positions 1 and 3. "45*", or text with no "*" (indexOf returns -1), falls to the
		// last branch and gives positions 1 and 2. Text too short for its branch returns values
		// with nothing set.
		CardVerificationValues values = new CardVerificationValues();
		int maskIndex = text.indexOf("*");
		if (maskIndex == 0) {
			if (text.length() >= 3) {
				values.setIndex1(2);
				values.setIndex2(3);
				// getNumericValue returns -1 for a character with no numeric value, so a non-digit
				// here is sent as -1.
				values.setValue1(Character.getNumericValue(text.charAt(1)));
				values.setValue2(Character.getNumericValue(text.charAt(2)));
			}
		} else if (maskIndex == 1) {
			if (text.length() >= 3) {
				values.setIndex1(1);
				values.setIndex2(3);
				values.setValue1(Character.getNumericValue(text.charAt(0)));
				values.setValue2(Character.getNumericValue(text.charAt(2)));
			}
		} else if (text.length() >= 2) {
			values.setIndex1(1);
			values.setIndex2(2);
			values.setValue1(Character.getNumericValue(text.charAt(0)));
			values.setValue2(Character.getNumericValue(text.charAt(1)));
		}
		return values;
	}

	private void loadYears() {
		// Builds 21 entries in ascending order, from the current year to twenty years later.
		int startYear = Calendar.getInstance().get(Calendar.YEAR);
		years = new ArrayList<String>();
		for (int i = 0; i <= 20; i++) {
			years.add(String.valueOf(startYear + i));
		}
	}

	public void updateButtons() {
		// STATE_3 is used only when every input is complete; any missing piece leaves STATE_1.
		if (userId.isEmpty() || !cardValid || !expiryDate.isFilled() || !phoneValid
				|| !cvvValid) {
			buttons.setState(SectionButtonsView.ButtonState.STATE_1);
		} else {
			buttons.setState(SectionButtonsView.ButtonState.STATE_3);
		}
		// Swaps the card placeholder and input: an empty input goes back behind the placeholder,
		// and a non-empty one is shown.
		if (maskedCardView.getText().length() == 0) {
			if (maskedCardView.getVisibility() == View.VISIBLE) {
				placeholderText.setVisibility(View.VISIBLE);
				maskedCardView.setVisibility(View.INVISIBLE);
			}
		} else {
			if (maskedCardView.getVisibility() == View.INVISIBLE) {
				placeholderText.setVisibility(View.INVISIBLE);
				maskedCardView.setVisibility(View.VISIBLE);
			}
		}

		String cvvString = cvvView.getText();
		// CVV text that is empty or made only of "*" counts as empty, so the placeholder is shown.
		if (cvvString.replaceAll("\\*", "").isEmpty()) {
			cvvView.setVisibility(View.INVISIBLE);
			cvvPlaceholder.setVisibility(View.VISIBLE);
		} else {
			cvvView.setVisibility(View.VISIBLE);
			cvvPlaceholder.setVisibility(View.INVISIBLE);
		}
	}
}
