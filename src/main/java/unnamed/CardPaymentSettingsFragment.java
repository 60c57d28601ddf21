/*
 * Shows one card's details and lets the user choose between two mutually exclusive check boxes:
 * pay the whole amount (All) or the minimum (Min). The choice is then handed to the host activity.
 * The card arrives serialized in the arguments from newInstance and is read in onCreate, so
 * onCreateView can fill the views from it. The four click-listener classes share this fragment's
 * public check boxes and call updateSectionButtons after each change. Forward is enabled only once
 * setAccountModel has supplied an account and one box is checked.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.my_page.card_settings.AutomaticPaymentActivity;
import com.dorvevel.ingmobil.common.ui.AccountItemView;
import com.dorvevel.ingmobil.common.ui.SectionButtonsView;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.AutomaticPaymentOrderPreferenceType;
import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;

/**
 * Views are bound in onCreateView only when isAuthorized() returns true for this low auth level;
 * otherwise every view field stays null.
 */
@AuthLevelRequired(authLevels = AuthLevelTypeEnum.Low)
public final class CardPaymentSettingsFragment extends BaseFragment {

  /**
   * Host callbacks, set in onAttach and cleared in onDetach; the click handlers call it directly.
   */
  AutomaticPaymentFragmentListener listener;
  /**
   * Set only by setAccountModel; while null the forward button stays disabled.
   */
  public AccountListItem selectedAccount;
  /**
   * Read from the arguments in onCreate; when absent, the card views keep their layout defaults.
   */
  private CardModel card;
  private ImageView cardImage;
  private TextView brandView,
      numberView,
      limitView;
  private TextView principleView, availableLimitView;
  public AccountItemView accountItem;
  private TextView currencyView, holderView, balanceView, paymentView;
  public RelativeLayout selectionRow;
  public TextView accountNameView;
  /**
   * Public so the select and deselect listener classes can read and toggle them.
   */
  public CheckBox allCheckBox, minCheckBox;
  public TextView headerView;
  private SectionButtonsView sectionButtons;

  /**
   * Use this factory method to create a new instance of
   * this fragment using the provided parameters.
   *
   * @param card A CardModel object of selected card.
   * @return A new instance of this fragment.
   */
  public static CardPaymentSettingsFragment newInstance(CardModel card) {
    CardPaymentSettingsFragment fragment = new CardPaymentSettingsFragment();
    Bundle args = new Bundle();
    // The same key is read back in onCreate, so both sides must match.
    args.putSerializable("arg_selected_card_model", card);
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  public int getContentView() {
    return R.layout.fragment_automatic_payment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The base class supplies the view; binding is skipped if it is null.
    View myInflater = super.onCreateView(inflater, container, savedInstanceState);

    if (isAuthorized() && myInflater != null) {
      cardImage = (ImageView) myInflater.findViewById(R.id.card_image);
      brandView = (TextView) myInflater.findViewById(R.id.brand);
      numberView = (TextView) myInflater.findViewById(R.id.card_number);
      limitView = (TextView) myInflater.findViewById(R.id.card_limit);
      principleView = (TextView) myInflater.findViewById(R.id.card_principle);
      availableLimitView = (TextView) myInflater.findViewById(R.id.card_available_limit);
      currencyView = (TextView) myInflater.findViewById(R.id.currency);
      holderView = (TextView) myInflater.findViewById(R.id.card_holder);
      balanceView = (TextView) myInflater.findViewById(R.id.balance);
      paymentView = (TextView) myInflater.findViewById(R.id.payment);
      accountItem = (AccountItemView) myInflater.findViewById(R.id.account_item_view);
      selectionRow = (RelativeLayout) myInflater.findViewById(R.id.selection_row);
      accountNameView = (TextView) myInflater.findViewById(R.id.account_name);
      allCheckBox = (CheckBox) myInflater.findViewById(R.id.all_check_box);
      headerView = (TextView) myInflater.findViewById(R.id.loan_payment_header);
      minCheckBox = (CheckBox) myInflater.findViewById(R.id.min_check_box);
      sectionButtons = (SectionButtonsView) myInflater.findViewById(R.id.section_buttons);

      // Tapping the account row asks the host to reset the selection.
      selectionRow.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              listener.onSelectionReset();
            }
          });

      accountItem.setArrowVisible(true);
      // A box's own click toggles it first and then clears the other box only if both ended up
      // checked. A tap on a box's parent row toggles that box and always clears the other. Either
      // way at most one box stays checked.
      allCheckBox.setOnClickListener(new DeselectMinClickListener(this));
      minCheckBox.setOnClickListener(new DeselectAllClickListener(this));
      ((View) allCheckBox.getParent()).setOnClickListener(new SelectAllClickListener(this));
      ((View) minCheckBox.getParent()).setOnClickListener(new SelectMinClickListener(this));

      sectionButtons.setOnSectionButtonsListener(new SectionButtonsView.OnSectionButtonsListener() {
        @Override
        public void onPreviousClicked() {
        }

        @Override
        public void onForwardClicked() {
          // All wins if both are checked. With neither checked no preference is sent, a state in
          // which updateSectionButtons keeps the button disabled.
          if (allCheckBox.isChecked()) {
            listener.onPreferenceSelected(AutomaticPaymentOrderPreferenceType.All);
          } else if (minCheckBox.isChecked()) {
            listener.onPreferenceSelected(AutomaticPaymentOrderPreferenceType.Min);
          } else {
            String tag = className;
          }
        }
      });

      // This layout hides the image, balance and payment views and shows the holder name instead.
      if (card != null) {
        cardImage.setVisibility(View.GONE);
        balanceView.setVisibility(View.GONE);
        paymentView.setVisibility(View.GONE);
        holderView.setVisibility(View.VISIBLE);

        brandView.setText(card.getCardBrand().getBrandName());

        try {
          // The stored card number is decrypted and then formatted for display. If either step
          // throws, the number view keeps its previous text and the remaining fields still fill
          // in.
          String decrypted = INGApplication.getInstance().crypt.decrypt(card.getCard().getCardNumber());
          numberView.setText(AmountFormatter2.formatCardNumber(decrypted));
        } catch (Exception e) {
          e.getMessage();
          ErrorLogger.logInfo();
        }
        // Limit label followed directly by the formatted amount; the format adds no separator.
        limitView.setText(String.format("%s%s", getResources().getString(R.string.appwidget_limit) , AmountFormatter2.formatAmount(card.getCardLimit())));
        principleView.setText(card.getCardBrand().getPrincipleName());
        availableLimitView.setText(AmountFormatter2.formatDecimal(card.getAvailableLimit().getValue(), 2));
        currencyView.setText(card.getAvailableLimit().getCurrency().getSymbol());
        holderView.setText(card.getCardHolder().getFullName());
      }
    }

    return myInflater;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    if (getArguments() != null && getArguments().getSerializable("arg_selected_card_model") != null) {
      card = (CardModel) getArguments().getSerializable("arg_selected_card_model");
    }
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);

    try {
      // The cast succeeds only for that activity; any other host gets a ClassCastException naming
      // it.
      listener = (AutomaticPaymentActivity) activity;
    } catch (ClassCastException e) {
      throw new ClassCastException(activity.toString() + " must implement LoanPaymentFragmentListener");
    }
  }

  @Override
  public void onDetach() {
    super.onDetach();
    listener = null;
  }

  /** The account picked for the order (from the account picker the selection row opens). */
  public void setAccountModel(AccountListItem account) {
    // Shows the account in the item view, then rechecks the forward button; needs onCreateView to
    // have bound accountItem and the check boxes.
    selectedAccount = account;
    accountItem.setAccountItem(account);
    updateSectionButtons();
  }

  public void updateSectionButtons() {
    // Enabled only with an account and at least one box checked; every other state disables it.
    if (selectedAccount != null && selectedAccount != null
        && (minCheckBox.isChecked() || allCheckBox.isChecked())) {
      sectionButtons.setState(SectionButtonsView.ButtonState.ENABLED);
    } else {
      sectionButtons.setState(SectionButtonsView.ButtonState.DISABLED);
    }
  }

  /**
   * Canonical name of the runtime class, set at construction; read only in the forward handler's
   * no-choice branch.
   */
  final String className = getClass().getCanonicalName();

}
