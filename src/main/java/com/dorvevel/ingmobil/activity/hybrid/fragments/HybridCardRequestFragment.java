/*
 * Shows and checks the credit card details step of a multi-step hybrid application flow, then
 * passes the collected answers to the next step. onAttach takes the card-info response from the
 * fragment arguments and caches its visibility flags. onCreateView uses those flags to hide
 * sections and to register Validation entries only for the sections that stay visible.
 * onViewCreated fills the form from the same response and wires the yes/no checkbox pairs.
 * Submitting runs the registered validations and, on success, copies the form state into a
 * HybridSetCreditCardInfoRequest passed on in a Bundle; a refresh carrying a response array runs
 * the same submission again.
 */
package com.dorvevel.ingmobil.activity.hybrid.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.hybrid.BaseHybridActivity;
import com.dorvevel.ingmobil.activity.hybrid.HybridActivity;
import com.dorvevel.ingmobil.activity.hybrid.InvokerObject;
import com.dorvevel.ingmobil.activity.hybrid.OnRefreshListener;
import com.dorvevel.ingmobil.activity.hybrid.Validation;
import com.dorvevel.ingmobil.activity.hybrid.annotaions.FlowName;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.FloatLabelLayout;
import com.dorvevel.ingmobil.customview.AmountView;
import com.dorvevel.ingmobil.customview.IngEditText;
import com.dorvevel.ingmobil.presenter.hybrid.HybridCreditCardInteractor;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.hybrid.FlowActivityPosition;
import com.dorvevel.networking.model.common.Parameter;
import com.dorvevel.networking.model.common.hybrid.StatementDeliveryType;
import com.dorvevel.networking.model.mbr.CreditCardTypeEnum;
import com.dorvevel.networking.model.request.hybrid.HybridSetCreditCardInfoRequest;
import com.dorvevel.networking.model.response.hybrid.HibritResponse;
import com.dorvevel.networking.model.response.hybrid.HybridGetCreditCardInfoResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.SortedMap;
import java.util.TreeMap;

import unnamed.AmountFormatter2;
import unnamed.DropSideAdapter;
import unnamed.SelectableListFragment;

/**
 * Tags the fragment with the credit card details flow position, which is also the position it
 * passes when tracking validation errors.
 */
@FlowName(FlowActivityPosition.CreditCardDetailsPage)
public class HybridCardRequestFragment extends BaseHybridFragment implements OnRefreshListener {
	private LinearLayout addCardLayout;
	private LinearLayout limitLayout;
	private LinearLayout receiptDeliveryLayout;
	private LinearLayout creditCardFieldsLayout;
	private LinearLayout pegasusLayout;
	private LinearLayout statementTicketLayout;
	private AmountView amountView;

	/**
	 * Each yes/no pair is kept mutually exclusive by click listeners in onViewCreated: clicking
	 * either box checks it and clears its partner.
	 */
	private CheckBox autoLimitIncreaseCheckBox, noAutoLimitIncreaseCheckBox;
	private CheckBox eCommerceCheckBox, noECommerceCheckBox;
	/**
	 * The three delivery options share one listener in onCreateView, so a click leaves only the
	 * clicked option checked.
	 */
	private CheckBox homeDeliveryCheckBox, emailDeliveryCheckBox, workDeliveryCheckBox;
	private CheckBox pegasusDisclaimerCheckBox;
	private CheckBox upgradeDowngradeAddCardCheckBox,noUpgradeDowngradeAddCardCheckBox;
	private CheckBox statementTicketCheckBox, noStatementTicketCheckBox;
	private IngEditText emailEditText;
	private TextView paymentDateText;
	private TextView cardTypeText;
	private TextView pegasusDisclaimerText;
	
	/**
	 * Cached in onAttach from the fragment arguments. onCreateView and submitRequest both rely on
	 * it being set before the view is built.
	 */
	private HybridGetCreditCardInfoResponse creditCardInfo;
	/**
	 * Created in onViewCreated, so submitRequest can only run after the view exists.
	 */
	private HybridSetCreditCardInfoRequest request;

	/**
	 * -1 means no payment date has been picked yet. It is passed to the picker as the preselected
	 * row and updated on each pick.
	 */
	private int selectedPaymentDateIndex = -1;
	private Button submitButton;
	private ScrollView scrollView;
	/**
	 * These flags are copied from the response in onAttach. They decide which sections are shown
	 * and which validations are registered.
	 */
	private boolean creditCardFieldsVisible;
	private boolean receiptDeliveryTypeVisible;
	private LinearLayout sendingAddressLayout;
	private boolean sendingAddressVisible;
	private TextView sendingAddressText;
	private boolean contractVisible;
	private boolean hasEmail;
	private boolean working;
	private boolean connectedAddCardFlag;
	private boolean statementTicketCampaignFlag;
	/**
	 * Set only for the two Pegasus keywords in onCreateView. Otherwise it stays null and is sent
	 * as null in the request.
	 */
	private CreditCardTypeEnum cardTypeEnum;

	/**
	 * cardType and hybridCard are copied from creditCardInfo in onViewCreated and passed unchanged
	 * into the request.
	 */
	private String cardType;
	private boolean hybridCard;
	/**
	 * Holds the key of the picked payment date entry, not its display text. It stays null until
	 * the user picks one.
	 */
	private String paymentDate;

	private LinearLayout workingLayout;
	private LinearLayout emailLayout;
	/**
	 * Filled in onViewCreated, after the picker listener is attached. The listener reads the field
	 * at click time, so it sees the filled list.
	 */
	private ArrayList<Parameter> paymentDates;
	private LinearLayout paymentDateLayout;
	
	private FloatLabelLayout floatLabelLayout;
	
	private String sendingAddress;
	
	
	/**
	 * Bundle key under which the built request is passed to the next step.
	 */
	public static final String KEY_HYBRID_CREDIT_CARD_UPDATE_REQUEST = "KEY_HYBRID_CREDIT_CARD_UPDATE_REQUEST";

	/**
	 * Validations are keyed by sort order, so the TreeMap iterates them in ascending order: add
	 * card 1, limit 2, card fields 3, auto limit 4, statement ticket 5, e-commerce 6, delivery 7,
	 * Pegasus 8. Putting the same entry again on a recreated view replaces it by key.
	 */
	private SortedMap<Integer, Validation> validations = new TreeMap<Integer, Validation>();
	private Validation addCardValidation = new Validation(1);
	private Validation limitValidation = new Validation(2);
	private Validation cardFieldsValidation = new Validation(3);
	private Validation autoLimitValidation = new Validation(4);
	private Validation statementTicketValidation = new Validation(5);
	private Validation eCommerceValidation = new Validation(6);
	private Validation deliveryValidation = new Validation(7);
	private Validation pegasusValidation = new Validation(8);

	/**
	 * Looks up the views in the inflated layout, applies the visibility flags cached by onAttach,
	 * and registers one Validation per shown section. When the superclass yields no view, it only
	 * returns null.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = super.onCreateView(inflater, container, savedInstanceState);

		if (view != null) {
			scrollView = (ScrollView) view.findViewById(R.id.scroll_view);
			amountView = (AmountView) view.findViewById(R.id.amount_View);
			// Both amount parts are disabled, so the confirmed limit is read-only and
			// submitRequest reads back the value set in onViewCreated.
			amountView.getEtAmountDecimal().setEnabled(false);
			amountView.getEtAmountFraction().setEnabled(false);
			workingLayout = (LinearLayout) view.findViewById(R.id.ll_is_working);
			emailLayout = (LinearLayout) view.findViewById(R.id.ll_email_info);

			sendingAddressLayout = (LinearLayout) view.findViewById(R.id.ll_sending_address);
			sendingAddressText = (TextView) view.findViewById(R.id.tv_sending_address_data);

			limitLayout = (LinearLayout) view.findViewById(R.id.ll_limit_layout);
			creditCardFieldsLayout = (LinearLayout) view.findViewById(R.id.ll_card_fields_layout);
			receiptDeliveryLayout = (LinearLayout) view.findViewById(R.id.ll_receipt_delivery_layout);
			pegasusLayout = (LinearLayout) view.findViewById(R.id.ll_pegasus_layout);
			pegasusDisclaimerText = (TextView) view.findViewById(R.id.tv_pegasus_disclaimer_text);
			addCardLayout = (LinearLayout) view.findViewById(R.id.ll_add_card_layout);
			statementTicketLayout = (LinearLayout) view.findViewById(R.id.ll_statement_ticket_layout);
			paymentDateText = (TextView) view.findViewById(R.id.tv_payment_date_value);
			cardTypeText = (TextView) view.findViewById(R.id.tv_card_type);
			autoLimitIncreaseCheckBox = (CheckBox) view.findViewById(R.id.cb_yes_increase_limit);
			noAutoLimitIncreaseCheckBox = (CheckBox) view.findViewById(R.id.cb_no_increase_limit);
			eCommerceCheckBox = (CheckBox) view.findViewById(R.id.cb_yes_e_commerce);
			noECommerceCheckBox = (CheckBox) view.findViewById(R.id.cb_no_e_commerce);
			homeDeliveryCheckBox = (CheckBox) view.findViewById(R.id.cb_home_delivery);
			emailDeliveryCheckBox = (CheckBox) view.findViewById(R.id.cb_email_delivery);
			workDeliveryCheckBox = (CheckBox) view.findViewById(R.id.cb_work_delivery);
			pegasusDisclaimerCheckBox = (CheckBox) view.findViewById(R.id.cb_pegasus_agreement);
			upgradeDowngradeAddCardCheckBox = (CheckBox) view.findViewById(R.id.cb_yes_add_card);
			noUpgradeDowngradeAddCardCheckBox  = (CheckBox) view.findViewById(R.id.cb_no_add_card);
			statementTicketCheckBox = (CheckBox) view.findViewById(R.id.cb_yes_bilet);
			noStatementTicketCheckBox = (CheckBox) view.findViewById(R.id.cb_no_bilet);
			emailEditText = (IngEditText) view.findViewById(R.id.et_credit_card_email);

			paymentDateLayout = (LinearLayout) view.findViewById(R.id.ll_payment_date);

			// Delivery options behave like radio buttons
			OnClickListener listener = new OnClickListener() {

				@Override
				public void onClick(View v) {
					// Each box is checked only when it is the clicked view. Clicking Home gives
					// Home true, Email false and Work false; clicking an option that is already
					// checked keeps it checked.
					homeDeliveryCheckBox.setChecked(v.equals(homeDeliveryCheckBox));
					emailDeliveryCheckBox.setChecked(v.equals(emailDeliveryCheckBox));
					workDeliveryCheckBox.setChecked(v.equals(workDeliveryCheckBox));
				}
			};
			homeDeliveryCheckBox.setOnClickListener(listener);
			emailDeliveryCheckBox.setOnClickListener(listener);
			workDeliveryCheckBox.setOnClickListener(listener);
			
			LinearLayout autoLimitLayout = (LinearLayout) view.findViewById(R.id.ll_auto_limit);
			LinearLayout eCommerceLayout = (LinearLayout) view.findViewById(R.id.ll_e_commerce);
			LinearLayout deliveryLayout = (LinearLayout) view.findViewById(R.id.ll_delivery);
			LinearLayout addCardCheckLayout = (LinearLayout) view.findViewById(R.id.ll_add_card);
			LinearLayout statementTicketCheckLayout = (LinearLayout) view.findViewById(R.id.ll_statement_ticket);

			floatLabelLayout = (FloatLabelLayout) view.findViewById(R.id.flayout_limit);

			// A confirmed limit of zero or less hides the limit input and shows the label instead.
			// With 0.0, no limit validation is added below either, because that needs a value
			// above zero.
			if (creditCardInfo.getConfirmedLimitAmount() <= 0.0) {
				limitLayout.setVisibility(View.GONE);
				View limitTextLabel = view.findViewById(R.id.flayout_confirmed_credit_limit_value);
				limitTextLabel.setVisibility(View.VISIBLE);
			}
			workingLayout.setVisibility(working ? View.VISIBLE : View.GONE);
			emailLayout.setVisibility(hasEmail ? View.VISIBLE : View.GONE);

			if (sendingAddressVisible) {
				sendingAddressLayout.setVisibility(View.VISIBLE);
				sendingAddressText.setText(sendingAddress);
			} else
				sendingAddressLayout.setVisibility(View.GONE);

			paymentDateLayout.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					AmountFormatter2.hideKeyboard(getActivity());
					// Builds the picker from the current paymentDates and preselects
					// selectedPaymentDateIndex, where -1 means no row.
					SelectableListFragment selectableListFragment = SelectableListFragment.newInstance(paymentDates, selectedPaymentDateIndex, getResources().getString(
							R.string.request_credit_card_limit_hybrid_payment_date_empty_hint), true);
					selectableListFragment.selectionListener = new DropSideAdapter.DropSideListener() {
						@Override
						public void onDropSideListItemSelected(Object data) {
							// The picker returns the row position. For position 2, the key of
							// entry 2 becomes paymentDate for the request and its value becomes
							// the text shown.
							Integer selectedPos = (Integer) data;
							selectedPaymentDateIndex = selectedPos;
							paymentDate = paymentDates.get(selectedPos).getKey();
							paymentDateText.setText(paymentDates.get(selectedPos).getValue());
							((BaseActivity) getActivity()).closeDropSideView();
						}
					};
					((BaseActivity) getActivity()).createDropSideView(selectableListFragment, true);
				}
			});

			if (creditCardInfo.getConfirmedLimitAmount() > 0.0) {
				limitValidation.setValidationMessage(getString(R.string.open_account_warning_defined_limit));
				limitValidation.setView(amountView);
				validations.put(limitValidation.getSortOrder(), limitValidation);
			}

			// When the card fields are hidden, neither the payment date nor the auto-limit choice
			// is validated; when they are shown, both are.
			if (!creditCardFieldsVisible) {
				limitLayout.setVisibility(View.GONE);
				paymentDateLayout.setVisibility(View.GONE);
				creditCardFieldsLayout.setVisibility(View.GONE);
			} else {
				cardFieldsValidation.setValidationMessage(getString(R.string.request_credit_card_hybrid_payment_date_validation));
				cardFieldsValidation.setView(paymentDateText);
				validations.put(cardFieldsValidation.getSortOrder(), cardFieldsValidation);

				autoLimitValidation.setValidationMessage(getString(R.string.request_credit_card_auto_increase_limit_validation));
				autoLimitValidation.setView(autoLimitLayout);
				autoLimitValidation.setViews(new CheckBox[] { autoLimitIncreaseCheckBox, noAutoLimitIncreaseCheckBox });
				validations.put(autoLimitValidation.getSortOrder(), autoLimitValidation);
			}

			// E-commerce is the only choice validated in every case.
			eCommerceValidation.setValidationMessage(getString(R.string.request_credit_card_e_commerce_validation));
			eCommerceValidation.setView(eCommerceLayout);
			eCommerceValidation.setViews(new CheckBox[] { eCommerceCheckBox, noECommerceCheckBox });
			validations.put(eCommerceValidation.getSortOrder(), eCommerceValidation);

			if (!receiptDeliveryTypeVisible) {
				receiptDeliveryLayout.setVisibility(View.GONE);
			} else {
				deliveryValidation.setValidationMessage(getString(R.string.request_credit_card_delivery_type_validation));
				deliveryValidation.setView(deliveryLayout);
				deliveryValidation.setViews(new CheckBox[] { homeDeliveryCheckBox, emailDeliveryCheckBox, workDeliveryCheckBox });
				validations.put(deliveryValidation.getSortOrder(), deliveryValidation);
			}

			if (getActivity() != null) {
				// The activity keyword picks the card variant. Only the two Pegasus keywords show
				// the disclaimer and require its checkbox; any other keyword hides the Pegasus
				// section. The cast assumes the host is a HybridActivity.
				String keyWord = ((HybridActivity) getActivity()).getKeyWord();
				if (keyWord.equals("MOBIL_KART_PGS_PRM") || keyWord.equals("MOBIL_KART_PGS_CLS")) {
					cardTypeText.setVisibility(View.GONE);
					if (keyWord.equals("MOBIL_KART_PGS_PRM"))
						cardTypeEnum = CreditCardTypeEnum.PegasusPremium;
					else if (keyWord.equals("MOBIL_KART_PGS_CLS"))
						cardTypeEnum = CreditCardTypeEnum.PegasusClassic;
					pegasusValidation.setValidationMessage(getString(R.string.request_credit_card_pegasus_disclaimer_validation));
					pegasusValidation.setView(pegasusDisclaimerCheckBox);
					pegasusValidation.setViews(new CheckBox[] { pegasusDisclaimerCheckBox });
					validations.put(pegasusValidation.getSortOrder(), pegasusValidation);
				} else {
					pegasusLayout.setVisibility(View.GONE);
				}
			}

			if (connectedAddCardFlag) {
				addCardValidation.setValidationMessage(getString(R.string.request_credit_card_add_card_validation));
				addCardValidation.setView(addCardCheckLayout);
				addCardValidation.setViews(new CheckBox[] { upgradeDowngradeAddCardCheckBox , noUpgradeDowngradeAddCardCheckBox });
				validations.put(addCardValidation.getSortOrder(), addCardValidation);
			} else {
				addCardLayout.setVisibility(View.GONE);
			}

			if (statementTicketCampaignFlag) {
				statementTicketValidation.setValidationMessage(getString(R.string.request_credit_card_statement_ticket_validation));
				statementTicketValidation.setView(statementTicketCheckLayout);
				statementTicketValidation.setViews(new CheckBox[] { statementTicketCheckBox, noStatementTicketCheckBox });
				validations.put(statementTicketValidation.getSortOrder(), statementTicketValidation);

				String campaignMessage = "";
				// The disclaimer wording depends on whether the keyword is the premium Pegasus
				// one. Its {month} and {amount} placeholders are then replaced with the campaign's
				// date and amount from the response.
				if (((HybridActivity) getActivity()).getKeyWord().equals("MOBIL_KART_PGS_PRM"))
					campaignMessage = getString(R.string.request_credit_card_statement_ticket_disclaimer_pegasus_pr);
				else
					campaignMessage = getString(R.string.request_credit_card_statement_ticket_disclaimer_not_pegasus_pr);
				campaignMessage = campaignMessage.replace("{month}", creditCardInfo.getStatementTicketDate()).replace("{amount}", creditCardInfo.getStatementTicketAmount());
				TextView statementTicketMsg = (TextView) view.findViewById(R.id.tv_credit_card_statement_ticket_message_content);
				statementTicketMsg.setText(campaignMessage);
			} else {
				statementTicketLayout.setVisibility(View.GONE);
			}

			submitButton = (Button) view.findViewById(R.id.btn_request_credit_card_submit);
			submitButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// Submits when checkForm accepts the registered validations or when no
					// validation message is set. Otherwise it scrolls to tempView and animates it
					// with mValidationMessage.
					if (checkForm(validations) || mValidationMessage == null) {
						submitRequest();
					} else {
						validationAnimation(new Validation(mValidationMessage), tempView, scrollView);
						if (getActivity() instanceof BaseHybridActivity) {
							// Errors are tracked with a code only for the limit, email and payment
							// date views; other failing views are tracked without one.
							INGError error = new INGError(mValidationMessage);
							if (tempView.equals(amountView))
								error.setErrorCode("Onaylanan_Limit");
							else if (tempView.equals(emailEditText))
								error.setErrorCode("E_Posta");
							else if (tempView.equals(paymentDateText))
								error.setErrorCode("KK_Odeme_Tarihi");
							((BaseHybridActivity) getActivity()).trackError(error, FlowActivityPosition.CreditCardDetailsPage);
						}
						// mParentHint is cleared after every failed attempt, before returning.
						mParentHint = null;
						return;
					}
				}

			});
		}
		return view;
	}

	/**
	 * Runs after onCreateView. It creates a fresh request, fills the form from creditCardInfo and
	 * wires the exclusive checkbox pairs. Because a new request is built on every view creation,
	 * no earlier request values carry over.
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		request = new HybridSetCreditCardInfoRequest();
		// Set fields
		if (creditCardInfo != null) {
			// The confirmed limit goes in as the string form of the double; for example, 1500.0
			// becomes "1500.0".
			amountView.setAmount(String.valueOf(creditCardInfo.getConfirmedLimitAmount()));
			StatementDeliveryType statementDeliveryType = creditCardInfo.getStatementDeliveryType();
			// Only the box matching the stored delivery type starts checked. The type is
			// dereferenced directly, so the response must carry one.
			homeDeliveryCheckBox.setChecked(statementDeliveryType.equals(StatementDeliveryType.Home));
			emailDeliveryCheckBox.setChecked(statementDeliveryType.equals(StatementDeliveryType.Email));
			workDeliveryCheckBox.setChecked(statementDeliveryType.equals(StatementDeliveryType.Work));
			emailEditText.setText(creditCardInfo.getEmail());
			cardType = creditCardInfo.getCardType();
			hybridCard = creditCardInfo.isHybridCard();
			// The cast to ArrayList assumes the response list is of that concrete type.
			paymentDates = (ArrayList<Parameter>) creditCardInfo.getPaymentDateList();

		}

		// Omniture set state
		if (getActivity() instanceof HybridActivity)
			((HybridActivity) getActivity()).trackAdobeState("kart_detaylari");

		// This listener and the ones below force their own box on and its partner off, so each
		// pair behaves like a radio group.
		autoLimitIncreaseCheckBox.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				autoLimitIncreaseCheckBox.setChecked(true);
				noAutoLimitIncreaseCheckBox.setChecked(false);
			}
		});

		noAutoLimitIncreaseCheckBox.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				noAutoLimitIncreaseCheckBox.setChecked(true);
				autoLimitIncreaseCheckBox.setChecked(false);
			}
		});

		eCommerceCheckBox.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				eCommerceCheckBox.setChecked(true);
				noECommerceCheckBox.setChecked(false);
			}
		});

		noECommerceCheckBox.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				noECommerceCheckBox.setChecked(true);
				eCommerceCheckBox.setChecked(false);
			}
		});

		pegasusDisclaimerCheckBox.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				pegasusDisclaimerCheckBox.setChecked(pegasusDisclaimerCheckBox.isChecked());
			}
		});

		pegasusDisclaimerText.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Tapping the disclaimer text toggles the checkbox as if the checkbox itself were
				// tapped.
				pegasusDisclaimerCheckBox.performClick();
			}
		});

		upgradeDowngradeAddCardCheckBox.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				upgradeDowngradeAddCardCheckBox.setChecked(true);
				noUpgradeDowngradeAddCardCheckBox.setChecked(false);
			}
		});
		
		
		noUpgradeDowngradeAddCardCheckBox.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				noUpgradeDowngradeAddCardCheckBox.setChecked(true);
				upgradeDowngradeAddCardCheckBox.setChecked(false);
			}
		});

		statementTicketCheckBox.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				statementTicketCheckBox.setChecked(true);
				noStatementTicketCheckBox.setChecked(false);
			}
		});

		noStatementTicketCheckBox.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				noStatementTicketCheckBox.setChecked(true);
				statementTicketCheckBox.setChecked(false);
			}
		});

	}

	/**
	 * Registers as the activity's refresh listener and caches the card-info response and its
	 * flags. If the array holds several card-info responses, the last one wins. With no arguments
	 * or no array, every flag stays false.
	 */
	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Set refresh listener to activity
		if (getActivity() != null)
			((HybridActivity) getActivity()).setOnRefreshListener(this);

		// get response object from arguments
		if (getArguments() != null && getArguments().getSerializable(HybridActivity.RESPONSE_ARRAY) != null) {
			ArrayList<HibritResponse> responseList = (ArrayList<HibritResponse>) getArguments().getSerializable(HybridActivity.RESPONSE_ARRAY);
			if (responseList != null) {
				for (HibritResponse response : responseList) {
					if (response.getResponse() instanceof HybridGetCreditCardInfoResponse) {
						creditCardInfo = (HybridGetCreditCardInfoResponse) response.getResponse();
						creditCardFieldsVisible = ((HybridGetCreditCardInfoResponse) response.getResponse()).isVisibleCreditCardFields();
						receiptDeliveryTypeVisible = ((HybridGetCreditCardInfoResponse) response.getResponse()).isReceiptDeliveryTypeFlag();
						sendingAddressVisible = ((HybridGetCreditCardInfoResponse) response.getResponse()).isVisibleSendingAddress();
						contractVisible = ((HybridGetCreditCardInfoResponse) response.getResponse()).isVisibleContract();
						connectedAddCardFlag = ((HybridGetCreditCardInfoResponse) response.getResponse()).isConnectedAddCardFlag();
						statementTicketCampaignFlag = ((HybridGetCreditCardInfoResponse) response.getResponse()).isStatementTicketCampaignFlag();
						sendingAddress = ((HybridGetCreditCardInfoResponse) response.getResponse()).getSendingAddress();
						working = ((HybridGetCreditCardInfoResponse) response.getResponse()).isWorking();
						// An email counts only when it is non-null and non-empty. This decides
						// whether the email section is shown.
						hasEmail = creditCardInfo.getEmail() != null && !creditCardInfo.getEmail().isEmpty();
					}
				}
			}
		}
	}

	/**
	 * Declares a single data dependency: the interactor class plus its method name. The name is a
	 * plain string, so renaming that method is not caught at compile time.
	 */
	@Override
	public List<InvokerObject> getNeededFields() {

		List<InvokerObject> invokerList = new ArrayList<InvokerObject>();
		InvokerObject invokerObject = new InvokerObject();
		invokerObject.setClazz(HybridCreditCardInteractor.class);
		invokerObject.setMethod("getHybridCardInfoRequest");
		invokerList.add(invokerObject);

		return invokerList;
	}

	@Override
	public void onValidate(String errorCode, String errorDescription) {

	}

	/**
	 * Any refresh whose bundle holds a non-null response array submits the current form again; the
	 * contents of the array are not read.
	 */
	@Override
	public void refresh(Bundle argument) {
		if (argument != null && argument.getSerializable(HybridActivity.RESPONSE_ARRAY) != null) {
			ArrayList<HibritResponse> responseList = (ArrayList<HibritResponse>) argument.getSerializable(HybridActivity.RESPONSE_ARRAY);
			if (responseList != null) {
				submitRequest();
			}
		}
	}

	/**
	 * Copies the current form state and the campaign and upgrade values from creditCardInfo into
	 * request, then hands it to the flow listener. The delivery type is set only when one box is
	 * checked; otherwise the request keeps its earlier value. This needs onViewCreated to have
	 * run, because request is created there.
	 */
	private void submitRequest() {
		request.setConfirmedLimitAmount(amountView.getAmount());
		request.setAutoLimitIncrease(autoLimitIncreaseCheckBox.isChecked());
		request.setECommerce(eCommerceCheckBox.isChecked());
		request.setEmail(emailEditText.getText().toString());
		request.setCardType(cardType);
		request.setHybridCard(hybridCard);
		request.setPaymentDate(paymentDate);

		// Checkbox state is read whether or not its section is visible.
		request.setUpgradeDowngradeAddCardFlag(upgradeDowngradeAddCardCheckBox.isChecked());
		// These values come straight from the response, not from the form.
		request.setConnectedAddCardFlag(creditCardInfo.isConnectedAddCardFlag());
		request.setUpgradeDowngradeFlag(creditCardInfo.isUpgradeDowngradeFlag());
		request.setUpgradeDowngradeCode(creditCardInfo.getUpgradeDowngradeCode());
		request.setStatementTicketFlag(statementTicketCheckBox.isChecked());
		request.setStatementTicketCampaignFlag(creditCardInfo.isStatementTicketCampaignFlag());
		request.setStatementTicketCampaignNo(creditCardInfo.getStatementTicketCampaignNo());
		request.setStatementTicketDate(creditCardInfo.getStatementTicketDate());
		request.setStatementTicketAmount(creditCardInfo.getStatementTicketAmount());
		request.setStatementTicketPunishmentAmount(creditCardInfo.getStatementTicketPunishmentAmount());
		request.setPegasusDisclaimer(pegasusDisclaimerCheckBox.isChecked());
		request.setCardTypeDesc(cardTypeEnum);
		if (homeDeliveryCheckBox.isChecked())
			request.setStatementDeliveryType(StatementDeliveryType.Home);
		else if (emailDeliveryCheckBox.isChecked())
			request.setStatementDeliveryType(StatementDeliveryType.Email);
		else if (workDeliveryCheckBox.isChecked())
			request.setStatementDeliveryType(StatementDeliveryType.Work);

		// move to next view
		Bundle data = new Bundle();
		// The flow listener decides the next step, and it finds the request under the key declared
		// above.
		data.putSerializable(KEY_HYBRID_CREDIT_CARD_UPDATE_REQUEST, request);
		getOnHybridActionListener().onContinue(data);
	}

	@Override
	public int getContentView() {
		// This is the layout whose ids onCreateView looks up, so every id used there must exist in
		// it.
		return R.layout.layout_hybrid_request_credit_card;
	}

}
