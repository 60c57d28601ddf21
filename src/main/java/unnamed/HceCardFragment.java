/*
 * Shows one card's HCE status and lets the user provision it, switch it on or off, and set its
 * no-PIN spending limit. bindCard stores the card model. Once the fragment is attached, it fills
 * the card views and picks a CardState from the model's HCE flags, and showState arranges the
 * containers for that state. Toggle, agreement and limit actions go out through HcePresenter, and
 * answers come back through the HceView callbacks onPrimaryAction and onSecondaryAction. Every
 * handler reads the shared cardModel field, so a model must be bound before the user can interact.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.activities.ContractActivity;
import com.dorvevel.ingmobil.common.ui.IngButtonView;
import com.dorvevel.ingmobil.common.ui.IngToggleButton;
import com.dorvevel.ingmobil.customview.EditableAmountView;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.request.hce.HCEProvisionCardDispatcherRequest;

import java.util.HashMap;
import java.util.Map;

public final class HceCardFragment extends BaseFragment implements HcePresenter.HceView {

    /**
     * The card being shown; null until bindCard runs, and the toggle, limit and result handlers
     * read it directly.
     */
    CardModel cardModel;
    private HcePresenter presenter;
    private ScrollView scrollView;
    private LinearLayout activeContainer;
    private LinearLayout inactiveContainer;
    private IngButtonView addCardButton;
    private TextView statusTextView;
    private TextView amountTextView;
    private ImageView statusImageView;
    private IngToggleButton hceToggleButton;
    private TextView cardBrandNameView;
    private TextView cardNumberView;
    private TextView cardLimitView;
    private TextView principleNameView;
    private TextView availableLimitView;
    private TextView currencySymbolView;
    private TextView cardHolderView;
    private TextView infoTextView;
    private LinearLayout limitContainer;
    private EditableAmountView amountInputView;

    public static HceCardFragment newInstance() {
        Bundle args = new Bundle();

        HceCardFragment fragment = new HceCardFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate rather than onCreateView, so there is one presenter per fragment
        // instance, kept when the view is recreated.
        presenter = new HcePresenter(this);
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_hce_card;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        scrollView = (ScrollView) view.findViewById(R.id.scrollview);
        activeContainer = (LinearLayout) view.findViewById(R.id.active);
        inactiveContainer = (LinearLayout) view.findViewById(R.id.not_active);
        addCardButton = (IngButtonView) view.findViewById(R.id.btnAddCard);
        statusTextView = (TextView) view.findViewById(R.id.tv_credit_card_info);
        amountTextView = (TextView) view.findViewById(R.id.tv_confirm_info);
        statusImageView = (ImageView) view.findViewById(R.id.iv_status_icon);

        hceToggleButton = (IngToggleButton) view.findViewById(R.id.ingtogglebutton);
        hceToggleButton.setOnStateChangedListener(new IngToggleButton.OnStateChangedListener() {
            @Override
            public void onStateChanged(boolean newState) {
                // When the user switches the toggle, onToggle applies the change first, and then
                // the new state is recorded for analytics as an hce_status value.
                Map<String, Object> data = new HashMap<>();
                data.put("hce_status", newState ? "aktif" : "pasif");
                onToggle(newState);
                trackAdobeState("cards_hce", data, AdobeTracker.TrackingType.Firebase);
            }
        });
        addCardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                Intent intent = new Intent(getContext(), ContractActivity.class);
                intent.putExtra("activity_cont_type", ContractActivity.ContractType.HCE_Agreement);
                // Started from the host activity with request code 1001; onActivityResult below
                // treats result code 2001 for that request as the go-ahead to switch HCE on.
                getActivity().startActivityForResult(intent, 1001);
                trackAdobeState("cards_hce_agreement", AdobeTracker.TrackingType.Firebase);
            }
        });

        // card Container
        RelativeLayout cardContainer = (RelativeLayout) view.findViewById(R.id.card_view);
        cardContainer.setVisibility(View.VISIBLE);
        cardContainer.findViewById(R.id.status_view).setBackgroundColor(Color.TRANSPARENT);

        cardBrandNameView = (TextView) cardContainer.findViewById(R.id.tv_card_title);
        cardNumberView = (TextView) cardContainer.findViewById(R.id.tv_card_number);
        cardLimitView = (TextView) cardContainer.findViewById(R.id.tv_credit_limit);
        principleNameView = (TextView) cardContainer.findViewById(R.id.tv_master_card_num);
        availableLimitView = (TextView) cardContainer.findViewById(R.id.tv_limit);
        currencySymbolView = (TextView) cardContainer.findViewById(R.id.tv_currency);
        cardHolderView = (TextView) cardContainer.findViewById(R.id.tv_card_owner);
        infoTextView = (TextView) cardContainer.findViewById(R.id.tv_credit_card_action_info);

        cardContainer.findViewById(R.id.btn_action_info).setVisibility(View.GONE); // action ve blocked container gizle
        cardContainer.findViewById(R.id.cont_buttons).setVisibility(View.GONE);

        limitContainer = (LinearLayout) view.findViewById(R.id.limit_cont);
        amountInputView = (EditableAmountView) view.findViewById(R.id.avAmount);
        amountInputView.setEditableAmountViewListener(new EditableAmountView.AmountListener() {
            @Override
            public void onAmountChanged(final double amount) {
                // The lower bound is the session's default amount, not a value taken from the
                // card.
                final double minAmountLimit = getAppSession().getDefaultAmount().getValue();

                if (amount < minAmountLimit) {

                    // Below the minimum, the message shows the minimum truncated to an int (49.9
                    // becomes 49), and its button displays and sends the minimum, e.g. typing 20
                    // with a minimum of 50 ends with 50 saved.
                    createAlertDialog(null,
                            getString(R.string.hce_min_limit_error_txt, Integer.valueOf((int) minAmountLimit)),
                            getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int i) {
                                    showLimit(minAmountLimit);
                                    setLimit(minAmountLimit);
                                }
                            }, false).show();
                } else if (amount > cardModel.getCardLimit().getValue()) {
                    // Above the card limit, the first button resets the field to the card limit
                    // and sends it; the second button has no listener, so choosing it sends
                    // nothing and leaves the typed amount in the field.
                    createAlertDialog(null,
                            getString(R.string.hce_max_limit_error_txt), getString(R.string.hce_min_limit_error_cancel),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int i) {
                                    showLimit(cardModel.getCardLimit().getValue());
                                    setLimit(cardModel.getCardLimit().getValue());
                                }
                            }, getString(R.string.hce_min_limit_error_continue), null
                            , false).show();
                } else {
                    // Amounts in range, including exactly the minimum or exactly the card limit,
                    // are sent as typed.
                    setLimit(amount);
                }
            }
        });

        return view;
    }

    private void setLimit(double amount) {
        // The limit is keyed by the provisioned card's reference number and sent in the session's
        // default currency rather than the card's own.
        presenter.setHceLimit(cardModel.getHCEProperty().getHceProvisionCard().getRefNo(), amount, getAppSession().getDefaultAmount().getCurrency());
        amountInputView.getAvAmount().clearFocus();
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // update view with current parameter data
        if (cardModel != null) bindCard(cardModel);
    }

    /**
     * Stores the model before the isAdded check, so a model passed while the fragment is not
     * attached is kept and bound later by onViewCreated.
     */
    public void bindCard(CardModel cardModel) {
        this.cardModel = cardModel;
        if (!isAdded()) {
            return;
        }

        // card number
        try {
            // The stored card number is encrypted; if decrypting or formatting fails for any
            // reason, the trace is printed and the number view keeps its previous text.
            String cardNumber = INGApplication.getInstance().crypt.decrypt(cardModel.getCard().getCardNumber());
            this.cardNumberView.setText(AmountFormatter2.formatCardNumber(cardNumber));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // brand name & principle name
        if (cardModel.getCardBrand() != null) {
            this.cardBrandNameView.setText(cardModel.getCardBrand().getBrandName());
            this.principleNameView.setText(cardModel.getCardBrand().getPrincipleName());
        }

        // available limit
        if (cardModel.getAvailableLimit() != null) {
            // Shown with two decimals; the currency symbol is updated only when the limit carries
            // a currency.
            this.availableLimitView.setText(AmountFormatter2.formatDecimal(cardModel.getAvailableLimit().getValue(), 2));
            if (cardModel.getAvailableLimit().getCurrency() != null) {
                this.currencySymbolView.setText(cardModel.getAvailableLimit().getCurrency().getSymbol());
            }
        }

        // card limit
        if (cardModel.getCardLimit() != null) {
            // A missing currency gives an empty symbol, so the text ends with a trailing space,
            // e.g. "label 1000.00 ".
            String cardLimit = cardModel.getCardLimit().getCurrency() != null ? cardModel.getCardLimit().getCurrency().getSymbol() : "";
            this.cardLimitView.setText(String.format("%s %s %s", getString(R.string.card_limit), AmountFormatter2.formatDecimal(cardModel.getCardLimit().getValue(), 2), cardLimit));
        }

        // card holder
        if (cardModel.getCardHolder() != null) {
            this.cardHolderView.setText(cardModel.getCardHolder().getFullName());
        }

        this.infoTextView.setText(getString(R.string.hce_info_txt));

        CardState state = getCardState(cardModel);
        showState(state);
    }

    /**
     * Maps (hasCard, createCardAvailability, deleteCardAvailability) to a state. A missing HCE
     * property gives NotActive, false/true/false gives NotActive, and true/false/false gives
     * Pending. true/false/true gives Active only when the app's active DCID is non-null and equals
     * this card's DCID, and Blocked otherwise. Any other combination falls through to NotActive.
     */
    public static CardState getCardState(CardModel cardModel) {
        CardState state = CardState.NotActive;
        if (cardModel.getHCEProperty() == null) return state;
        if (!cardModel.getHCEProperty().getHasCard()
                && cardModel.getHCEProperty().getCreateCardAvailability()
                && !cardModel.getHCEProperty().getDeleteCardAvailability()) {

            state = CardState.NotActive;
        } else if (cardModel.getHCEProperty().getHasCard()
                && !cardModel.getHCEProperty().getCreateCardAvailability()
                && !cardModel.getHCEProperty().getDeleteCardAvailability()) {

            state = CardState.Pending;
        } else if (cardModel.getHCEProperty().getHasCard()
                && !cardModel.getHCEProperty().getCreateCardAvailability()
                && cardModel.getHCEProperty().getDeleteCardAvailability()) {

            if (INGApplication.getInstance().hceManager.getActiveDcid() != null
                    && TextUtils.equals(INGApplication.getInstance().hceManager.getActiveDcid(), cardModel.getHCEProperty().getHceProvisionCard().getDCID())) {
                state = CardState.Active;
            } else {
                // reseted null ise veya kart provizyonlanmadı ise blocked olarak yorum yap
                state = CardState.Blocked;
            }
        }
        return state;
    }

    /**
     * Kart uygunluğuna göre kart durumunu ve container durumunu günceller
     */
    private void showState(CardState state) {
        // The minimum is formatted with no decimals plus its symbol, and is used only in the
        // Active confirmation text.
        Amount minLimit = getAppSession().getDefaultAmount();
        String amount = AmountFormatter2.formatDecimal(minLimit.getValue(), 0) + " " + minLimit.getCurrency().getSymbol();
        switch (state) {
            case NotActive:
                inactiveContainer.setVisibility(View.VISIBLE);
                statusTextView.setText(R.string.hce_no);
                statusImageView.setImageResource(R.drawable.cross);
                addCardButton.setVisibility(View.VISIBLE);
                activeContainer.setVisibility(View.INVISIBLE);
                limitContainer.setVisibility(View.INVISIBLE);
                break;
            // Unlike the other three states, Pending leaves the limit container's visibility as it
            // was.
            case Pending:
                inactiveContainer.setVisibility(View.VISIBLE);
                statusTextView.setText(R.string.hce_pending);
                statusImageView.setImageResource(R.drawable.hcepending);
                addCardButton.setVisibility(View.GONE);
                activeContainer.setVisibility(View.INVISIBLE);
                break;
            case Active:
                inactiveContainer.setVisibility(View.GONE);
                amountTextView.setText(Html.fromHtml(getString(R.string.hce_confirmed, amount)));
                addCardButton.setVisibility(View.GONE);
                activeContainer.setVisibility(View.VISIBLE);
                hceToggleButton.applyChecked(true, false);
                limitContainer.setVisibility(View.VISIBLE);
                // The field shows the stored no-PIN cumulative limit from the card's provision
                // authorization, not the session minimum.
                showLimit(cardModel.getHCEProperty().getHceProvisionCardAuth().getNoPinTransactionCumulativeAmountLimit());
                break;
            case Blocked:
                inactiveContainer.setVisibility(View.GONE);
                addCardButton.setVisibility(View.GONE);
                activeContainer.setVisibility(View.VISIBLE);
                hceToggleButton.applyChecked(false, false);
                limitContainer.setVisibility(View.INVISIBLE);
                break;
        }

        // view scroll reset
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs 10 ms after showState has made its visibility changes and brings the page
                // back to the top.
                scrollView.scrollTo(0, 0);
            }
        }, 10);
    }

    private void showLimit(double limit) {
        // String.valueOf gives the plain double text, e.g. 250.0 becomes "250.0"; the currency
        // label comes from a fixed string resource, not from the limit's own currency.
        amountInputView.getAvAmount().setAmount(String.valueOf(limit));
        amountInputView.getAvAmount().setCurrency(getString(R.string.ingmobil_currency_0949));
    }

    @Override
    public void onPrimaryAction() {
        // Shows Pending and sets the model's flags to exactly the Pending combination of
        // getCardState, so a later bindCard of this model keeps showing Pending.
        dismissWaitingDialog();
        showState(CardState.Pending);
        cardModel.getHCEProperty().setHasCard(Boolean.TRUE);
        cardModel.getHCEProperty().setCreateCardAvailability(Boolean.FALSE);
        cardModel.getHCEProperty().setDeleteCardAvailability(Boolean.FALSE);
    }

    @Override
    public void onSecondaryAction() {
        dismissWaitingDialog();
        // Shows the stored limit again in the input, then reports the error.
        showLimit(cardModel.getHCEProperty().getHceProvisionCardAuth().getNoPinTransactionCumulativeAmountLimit());
        showToastError(getString(R.string.hce_limit_update_error));
    }

    /**
     * Switching off resets the app-wide HCE manager and shows Blocked. Switching on sends a card
     * in the NotActive flag combination for provisioning with its stored encrypted card number.
     * Any other combination, including Pending, is shown as Active at once and activated by its
     * DCID.
     */
    public void onToggle(Boolean state) {
        if (!state) {
            INGApplication.getInstance().hceManager.reset();
            showState(CardState.Blocked);
        } else {
            if (!cardModel.getHCEProperty().getHasCard()
                    && cardModel.getHCEProperty().getCreateCardAvailability()
                    && !cardModel.getHCEProperty().getDeleteCardAvailability()) {

                // Provizyon
                HCEProvisionCardDispatcherRequest request = new HCEProvisionCardDispatcherRequest(cardModel.getCard().getCardNumber());
                presenter.provisionCard(request);
            } else {
                showState(CardState.Active);
                String dcid = cardModel.getHCEProperty().getHceProvisionCard().getDCID();
                INGApplication.getInstance().hceManager.activateCard(dcid);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the agreement request started by addCardButton is handled; result 2001 switches HCE
        // on, and any other result, including cancel, turns the toggle back off.
        if (requestCode == 1001) {
            if (resultCode == 2001) {
                onToggle(true);
            } else {
                hceToggleButton.applyChecked(false, false);
            }
        }
    }

}
