package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.cards.SelectCardActivity;
import com.dorvevel.ingmobil.common.ui.SectionButtonsView;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.CardListTransactionType;
import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.common.CardVerificationValues;

import de.greenrobot.event.EventBus;

/**
 * Base fragment for credit card operations
 */

public abstract class CardTransferCardFragment extends BaseFragment {

    protected CardModel card;
    protected SectionButtonsView sectionButtons;
    protected CardViewHolder cardViews;
    protected double amount = -1;
    protected EventBus eventBus = EventBus.getDefault();
    private TextView titleView;
    private String verificationInput = "";

    abstract void onCancel();

    /**
     * card may be set before the view exists; it is drawn at the end of this method. If not
     * authorized, cardViews stays null and showCard only stores the card.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!isAuthorized())
            return;
        view.findViewById(R.id.change_selected_card).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(getActivity(), SelectCardActivity.class);
                // The activity starts the picker, so the result arrives in the activity's
                // onActivityResult with request code 1005, not in this fragment.
                intent.putExtra("KEY_TRANSACTION_TYPE", CardListTransactionType.CashAdvance);
                getActivity().startActivityForResult(intent, 1005);
            }
        });
        view.findViewById(R.id.head_tool_bar).setVisibility(View.VISIBLE);
        view.findViewById(R.id.title_tool_bar).setVisibility(View.GONE);
        titleView = (TextView) view.findViewById(R.id.title_select_card);
        sectionButtons = (SectionButtonsView) view.findViewById(R.id.cardSectionButtons);
        sectionButtons.setOnSectionButtonsListener(new SectionButtonsView.OnSectionButtonsListener() {
            @Override
            public void onForwardClicked() {
                final CvvDialog cvvDialog = new CvvDialog(getActivity());
                cvvDialog.listener = new CvvDialog.CvvListener() {
                    @Override
                    public void onCvvEntered(String cvvCode) {
                        cvvDialog.dismiss();
                        // Stored before onVerified runs, so subclasses can read it through
                        // getVerificationValues.
                        verificationInput = cvvCode;
                        onVerified();
                    }
                };

                // If decryption fails, or the masked number has fewer than four characters, the
                // exception is caught and no dialog is shown.
                try {
                    String pan = AmountFormatter2.formatCardNumber(INGApplication.getInstance().crypt.decrypt(card.getCard().getCardNumber()), AmountFormatter2.CardMaskFormat.MASKED);
                    cvvDialog.holderName = "";
                    cvvDialog.expiry = pan.substring(pan.length() - 4, pan.length());
                    cvvDialog.pan = "<font color=\"#FF6600\">" + card.getCardBrand().getBrandName() + "</font>";
                    cvvDialog.show();
                } catch (Exception e) {
                    e.getMessage();
                    ErrorLogger.logError();
                }

            }

            @Override
            public void onPreviousClicked() {
            }
        });

        cardViews = new CardViewHolder();
        cardViews.logoView = (ImageView) view.findViewById(R.id.logoView);
        cardViews.brandName = (TextView) view.findViewById(R.id.tvCardBrandName);
        cardViews.cardNumber = (TextView) view.findViewById(R.id.tvCreditCardNumber);
        cardViews.hiddenView = (TextView) view.findViewById(R.id.tvCardNumberHidden);
        cardViews.principleName = (TextView) view.findViewById(R.id.tvPrincipleName);
        cardViews.availableLimit = (TextView) view.findViewById(R.id.tvAvailableLimit);
        cardViews.currencySymbol = (TextView) view.findViewById(R.id.tvCurrencySymbol);
        cardViews.cardHolder = (TextView) view.findViewById(R.id.tvCardHolder);


        if (card != null) {
            showCard(card);
        }
    }

    /**
     * Stores the card even when the views are not ready. Once they are, selectedCard must not be
     * null. A failed decryption leaves the card number text unchanged.
     */
    public void showCard(CardModel selectedCard) {
        this.card = selectedCard;

        if (cardViews == null)
            return;

        cardViews.brandName.setText(card.getCardBrand().getBrandName());
        try {
            cardViews.cardNumber.setText(AmountFormatter2.formatCardNumber(INGApplication.getInstance().crypt.decrypt(card.getCard().getCardNumber())));
        } catch (Exception e) {
            e.getMessage();
            ErrorLogger.logError();
        }
        cardViews.hiddenView.setVisibility(View.GONE);
        cardViews.principleName.setText(card.getCardBrand().getPrincipleName());
        cardViews.availableLimit.setText(AmountFormatter2.formatDecimal(card.getAvailableLimit().getValue(), 2));
        cardViews.currencySymbol.setText(card.getAvailableLimit().getCurrency().getSymbol());
        cardViews.cardHolder.setText(card.getCardHolder().getFullName());
    }

    /**
     * Turns the dialog input into two 1-based position/digit pairs, with '*' marking the position
     * left out. "*45" gives (2,4),(3,5), "4*5" gives (1,4),(3,5), and anything else uses the first
     * two characters as positions 1 and 2. Empty input returns null. Input that is too short
     * throws StringIndexOutOfBoundsException. Characters with no numeric value give -1.
     */
    protected final CardVerificationValues getVerificationValues() {
        if (TextUtils.isEmpty(verificationInput)) {
            return null;
        } else {
            CardVerificationValues verificationValues = new CardVerificationValues();
            int index = verificationInput.indexOf("*");

            if (index == 0) {
                verificationValues.setIndex1(2);
                verificationValues.setIndex2(3);
                verificationValues.setValue1(Character.getNumericValue(verificationInput.charAt(1)));
                verificationValues.setValue2(Character.getNumericValue(verificationInput.charAt(2)));
            } else if (index == 1) {
                verificationValues.setIndex1(1);
                verificationValues.setIndex2(3);
                verificationValues.setValue1(Character.getNumericValue(verificationInput.charAt(0)));
                verificationValues.setValue2(Character.getNumericValue(verificationInput.charAt(2)));
            } else {
                verificationValues.setIndex1(1);
                verificationValues.setIndex2(2);
                verificationValues.setValue1(Character.getNumericValue(verificationInput.charAt(0)));
                verificationValues.setValue2(Character.getNumericValue(verificationInput.charAt(1)));
            }

            return verificationValues;
        }
    }


    public abstract void onVerified();

    public static final class CardViewHolder {
        ImageView logoView;
        TextView cardNumber;
        TextView principleName;
        TextView availableLimit;
        TextView currencySymbol;
        TextView cardHolder;
        TextView brandName;
        TextView hiddenView;
    }
}
