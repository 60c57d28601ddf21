/*
 * Drives a card settings screen where the user views one card and edits its permission toggles,
 * statement date, automatic payment account and linked accounts. A card arrives either from a
 * picker screen through onActivityResult or by matching the "extraCard" intent extra against a
 * loaded card list in showCards. showCard then binds the card, lays out the sections for its debit
 * or credit type, and starts one presenter load per section. Presenter callbacks fill each
 * section, and waitingCount counts outstanding loads so a single waiting dialog covers them all.
 * Edits are compared with the loaded values to enable the save button, and a save runs permissions
 * first, then the statement date, then the success screen.
 */
package com.dorvevel.ingmobil.activity.my_page.card_settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.accounts.SelectProductActivity;
import com.dorvevel.ingmobil.activity.activation.activities.ContractActivity;
import com.dorvevel.ingmobil.activity.cards.SelectCardActivity;
import com.dorvevel.ingmobil.activity.my_page.MyPageActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.AccountItemView;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.ExpandedListView;
import com.dorvevel.ingmobil.common.ui.FloatLabelLayout;
import com.dorvevel.ingmobil.common.ui.IngToggleButton;
import com.dorvevel.ingmobil.common.ui.swipe.SwipeLayout;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.AutomaticPaymentAccountListItemModel;
import com.dorvevel.networking.model.common.AutomaticPaymentOrderPreferenceType;
import com.dorvevel.networking.model.common.AutomaticPaymentSelectedOrNot;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.CardListTransactionType;
import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.common.CardPermissionSettings;
import com.dorvevel.networking.model.common.CardType;
import com.dorvevel.networking.model.common.DebitCardPermissionSettings;
import com.dorvevel.networking.model.common.FrameContractStatus;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.LinkToAccount;
import com.dorvevel.networking.model.common.PreferenceYesNoBoth;
import com.dorvevel.networking.model.common.StatementDatePreferenceType;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.response.application.GetCustomerFrameContractResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AccountListEntry;
import android.support.v7.app.ActionBar;
import unnamed.ActivityLaunchAction;
import unnamed.AmountFormatter2;
import unnamed.AdobeTracker;
import unnamed.AuthLevelRequired;
import unnamed.CardOperationView;
import unnamed.CardListLoaderCallback;
import unnamed.CardListView;
import unnamed.CardState;
import unnamed.CustomerFrameContractView;
import unnamed.DashboardAction;
import unnamed.DropSideAdapter;
import unnamed.ErrorLogger;
import unnamed.FormStep;
import unnamed.CustomerFrameContractPresenter;
import unnamed.CardListPresenter;
import unnamed.CardOperationPresenter;
import unnamed.HceCardFragment;
import unnamed.LinkedAccountsAdapter;
import android.support.v4.content.ContextCompat;
import unnamed.SelectableListFragment;
import unnamed.SuccessPageInfo;
import unnamed.SuccessPageModel;

/**
 * Screen controller that acts as the view for three presenters and as the card list loader
 * callback; every presenter result comes back through the overridden callbacks below, which update
 * the shared fields and views.
 */
@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public class CardSettingsActivity extends BaseActivity implements CustomerFrameContractView, CardListView, CardListLoaderCallback, CardOperationView {

    /**
     * Permission toggles. initViews leaves each one disabled and unchecked, and
     * applyCardTypeLayout enables the subset that fits the selected card type.
     */
    IngToggleButton shoppingOnInternetToggle, shoppingOnTelephoneToggle, quashiCashToggle, automaticLimitToggle, authorizationToggle, abroadTransactionToggle;
    /**
     * authorizationEnabled and abroadEnabled hold the loaded server values as booleans, true only
     * for PreferenceYesNoBoth.Yes, and act as the baseline for change detection. The two Ignored
     * flags make the state-change listeners skip events until the user touches either of those
     * toggles.
     */
    boolean authorizationEnabled, authorizationChangeIgnored, abroadEnabled, abroadChangeIgnored;
    /**
     * Values sent on save. They start as the loaded settings and are replaced only when the user
     * confirms a change, or moves a toggle back to its loaded state.
     */
    PreferenceYesNoBoth authorizationPreference, abroadPreference;
    CustomerFrameContractPresenter automaticPaymentPresenter;
    /**
     * Last loaded permissions. It stays null until the first permissions load returns, and
     * updateSaveButtonState keeps save disabled while it is null.
     */
    CardPermissionSettings permissionSettings;
    public CardModel selectedCard;
    public CardOperationPresenter presenter;

    private RelativeLayout selectCardLayout, noCardLayout, automaticPaymentAccountLayout, automaticPaymentChangeLayout, automaticPaymentEmptyLayout;
    private LinearLayout cardDetailsLayout, statementLayout, permissionsLayout, automaticPaymentLayout, linkedAccountsSectionLayout;
    private LinearLayout addAccountLayout, shoppingSectionLayout, statementSectionLayout, permissionsSectionLayout, automaticPaymentSectionLayout;
    private ImageView addAccountIcon, cardImage, cardPlaceholderIcon, automaticPaymentIcon;
    private TextView brandNameText, cardNumberText, cardLimitText, availableLimitLabel;
    private TextView availableLimitText, currencySymbolText, noCardTitleText, limitTypeText, cardTypeText, cardDescriptionText;
    private LinearLayout limitsLayout, mainCardLayout;
    private TextView shoppingLabel, telephoneLabel, quashiCashLabel, automaticLimitLabel;
    private TextView cardHolderText, principleNameText, noCardSubtitleText, aliasLabel;
    private TextView saveButton;
    private AccountItemView automaticAccountItem;
    private ExpandedListView linkedAccountsList;
    private SwipeLayout linkedAccountSwipe;
    private IngToggleButton hceToggle;
    private TextView statementDateText;
    private FloatLabelLayout statementDateLayout;
    private LinkedAccountsAdapter linkedAccountsAdapter;
    /**
     * Number of section loads still outstanding; only setLoading changes it.
     */
    private int waitingCount;

    private Card initialCard;
    /**
     * Five labels in a fixed order. Position i is shown for a statement date preference whose
     * numeric type is i + 1.
     */
    private ArrayList<String> statementDateOptions;
    /**
     * Zero-based index into statementDateOptions for the date currently chosen on screen. It may
     * differ from the loaded preference until a save succeeds.
     */
    private int selectedStatementDateIndex;

    /**
     * Loaded statement date preference. It stays null for debit cards, because loadSection never
     * requests it for them.
     */
    private StatementDatePreferenceType statementDatePreference;
    public List<LinkToAccount> linkedAccounts;

    private AutomaticPaymentAccountListItemModel automaticPaymentAccount;

    /**
     * Upper bound on linked accounts. It gates both the add row and the add request in
     * onActivityResult.
     */
    private final int maxLinkedAccounts = 5;
    private final String tag = getClass().getCanonicalName();
    /**
     * Stays null unless a save changes the authorization or abroad toggle, then it is passed to
     * the success screen.
     */
    private TransactionType pendingTransactionType = null;

    @Override
    public void initViews() {

        selectCardLayout = findViewById(R.id.rl_select_credit_card);
        noCardLayout = findViewById(R.id.rl_select_card_layout);
        cardPlaceholderIcon = findViewById(R.id.iv_card_placeholder);
        brandNameText = findViewById(R.id.tv_brand_name);
        cardNumberText = findViewById(R.id.tv_card_number);
        cardLimitText = findViewById(R.id.tv_card_name);
        principleNameText = findViewById(R.id.tv_principle_name);
        availableLimitText = findViewById(R.id.tv_available_limit);
        currencySymbolText = findViewById(R.id.tv_currency_symbol);
        cardHolderText = findViewById(R.id.tv_card_holder);

        noCardTitleText = findViewById(R.id.no_card_title_text);
        noCardSubtitleText = findViewById(R.id.no_card_subtitle_text);
        cardImage = findViewById(R.id.iv_card_image);
        limitTypeText = findViewById(R.id.tv_limit_type);

        cardTypeText = findViewById(R.id.card_type_text);
        cardDescriptionText = findViewById(R.id.card_description_text);

        permissionsSectionLayout = findViewById(R.id.ll_permissions_section);
        mainCardLayout = findViewById(R.id.ll_main_card_message);

        automaticPaymentSectionLayout = findViewById(R.id.ll_automatic_payment_section);
        linkedAccountsSectionLayout = findViewById(R.id.ll_linked_accounts_section);
        statementDateLayout = findViewById(R.id.statement_date_layout);

        shoppingSectionLayout = findViewById(R.id.ll_shopping_layout);

        statementDateText = findViewById(R.id.et_statement_date);
        limitsLayout = findViewById(R.id.ll_limits_layout);
        permissionsLayout = findViewById(R.id.ll_permissions_layout);

        statementSectionLayout = findViewById(R.id.ll_statement_section);

        statementLayout = findViewById(R.id.ll_statement_layout);
        automaticPaymentLayout = findViewById(R.id.ll_automatic_payment_layout);

        shoppingOnInternetToggle = findViewById(R.id.shopping_on_internet_toggle);
        shoppingOnTelephoneToggle = findViewById(R.id.shopping_on_telephone_toggle);
        quashiCashToggle = findViewById(R.id.quashi_cash_toggle);

        automaticLimitToggle = findViewById(R.id.automatic_limit_toggle);

        hceToggle = findViewById(R.id.hce_toggle);
        // Switching on activates the selected card's HCE provision through the application's HCE
        // manager using its DCID. Switching off resets that manager. Both paths send a tracking
        // event with the new status.
        hceToggle.setOnStateChangedListener(new IngToggleButton.OnStateChangedListener() {
            @Override
            public void onStateChanged(boolean enabled) {
                Map<String, Object> data = new HashMap<>();
                if (enabled) {
                    // This chain assumes a card is selected and has HCE provision data.
                    String dcid = selectedCard.getHCEProperty().getHceProvisionCard().getDCID();
                    INGApplication.getInstance().hceManager.activateCard(dcid);
                    data.put("hce_status", "aktif");
                } else {
                    INGApplication.getInstance().hceManager.reset();
                    data.put("hce_status", "pasif");
                }
                trackAdobeState("my_page_card_settings", data, AdobeTracker.TrackingType.Firebase);
            }
        });


        authorizationToggle = findViewById(R.id.authorization_toggle);
        abroadTransactionToggle = findViewById(R.id.abroad_transaction_toggle);

        shoppingLabel = findViewById(R.id.tv_shopping_label);
        telephoneLabel = findViewById(R.id.tv_payment_label);
        quashiCashLabel = findViewById(R.id.tv_quashi_cash_label);
        automaticLimitLabel = findViewById(R.id.tv_automatic_payment_label);
        cardDetailsLayout = findViewById(R.id.ll_card_details_layout);

        automaticPaymentEmptyLayout = findViewById(R.id.rl_automatic_payment_empty_layout);
        availableLimitLabel = findViewById(R.id.tv_available_limit_label);
        automaticPaymentIcon = findViewById(R.id.iv_automatic_payment_add);

        automaticAccountItem = findViewById(R.id.ai_automatic_payment);
        linkedAccountSwipe = findViewById(R.id.sl_automatic_payment);
        automaticPaymentAccountLayout = findViewById(R.id.rl_automatic_payment_account_layout);
        automaticPaymentChangeLayout = findViewById(R.id.rl_automatic_payment_change);
        addAccountLayout = findViewById(R.id.ll_add_account_layout);
        aliasLabel = findViewById(R.id.no_alias_text);
        addAccountIcon = findViewById(R.id.iv_add_account);

        linkedAccountsList = findViewById(R.id.lv_linked_accounts);
        saveButton = findViewById(R.id.form_save_alert);

        // Everything starts disabled and unchecked, so nothing can be edited before a card and its
        // permissions are loaded.
        statementDateLayout.setEnabled(false);
        shoppingOnInternetToggle.setIsEnabled(false);
        shoppingOnTelephoneToggle.setIsEnabled(false);
        quashiCashToggle.setIsEnabled(false);
        automaticLimitToggle.setIsEnabled(false);

        authorizationToggle.setIsEnabled(false);
        abroadTransactionToggle.setIsEnabled(false);

        shoppingOnInternetToggle.setChecked(false);
        shoppingOnTelephoneToggle.setChecked(false);
        quashiCashToggle.setChecked(false);
        automaticLimitToggle.setChecked(false);
        authorizationToggle.setChecked(false);
        abroadTransactionToggle.setChecked(false);
    }

    /**
     * For debit cards the shopping, permissions, statement and automatic payment blocks are
     * hidden. Any other type shows all four. This method is called only from applyCardTypeLayout,
     * after a card is selected.
     */
    private void updateSectionsVisibility() {
        if (selectedCard.getCard().getCardType().equals(CardType.DEBITCARD)) {
            shoppingSectionLayout.setVisibility(View.GONE);
            permissionsLayout.setVisibility(View.GONE);
            statementLayout.setVisibility(View.GONE);
            automaticPaymentLayout.setVisibility(View.GONE);
        } else {
            shoppingSectionLayout.setVisibility(View.VISIBLE);
            permissionsLayout.setVisibility(View.VISIBLE);
            statementLayout.setVisibility(View.VISIBLE);
            automaticPaymentLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_card_settings_layout_new;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.my_page_card_settings);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        // Labels are added in preference order, so list position equals the preference's numeric
        // type minus one.
        statementDateOptions = new ArrayList<>();
        statementDateOptions.add(getString(R.string.card_settings_first_statement_date));
        statementDateOptions.add(getString(R.string.card_settings_fifth_statement_date));
        statementDateOptions.add(getString(R.string.card_settings_tenth_statement_date));
        statementDateOptions.add(getString(R.string.card_settings_fifteenth_statement_date));
        statementDateOptions.add(getString(R.string.card_settings_twentieth_statement_date));

        selectCardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CardSettingsActivity.this, SelectCardActivity.class);
                intent.putExtra("KEY_TRANSACTION_TYPE", CardListTransactionType.Undefined);
                // Request code 2255 routes the chosen card back into onActivityResult.
                startActivityForResult(intent, 2255);
            }
        });
        // Sets up the drop-side container with an empty step, so later calls such as the statement
        // date picker can open it.
        createDropSideView(new FormStep(), false);

        presenter = new CardOperationPresenter(this);
        automaticPaymentPresenter = new CustomerFrameContractPresenter(this);

        trackAdobeState("my_page_card_settings");

        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey("extraCard") && getIntent().getExtras().getSerializable("extraCard") != null) {
            initialCard = (Card) getIntent().getExtras().getSerializable("extraCard");
            // The list result comes back through showCards, which picks the entry whose card
            // number matches initialCard.
            new CardListPresenter(this, CardListTransactionType.Undefined).loadCards(false);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 2255) {
            try {
                // A null selection, for example when the picker is backed out of, keeps the
                // current card.
                if (data.getSerializableExtra("KEY_SELECTED_CARD") != null) {
                    selectedCard = (CardModel) data.getSerializableExtra("KEY_SELECTED_CARD");
                    showCard(selectedCard);
                }
            } catch (Exception ignored) {

            }
        } else if (requestCode == 2256) {
            try {
                AccountListItem selectedAccount = (AccountListItem) data.getSerializableExtra("selectedAccount");
                // The account is added only while fewer than maxLinkedAccounts are linked. With 4
                // linked the request goes out with 5 entries; with 5 linked nothing is sent.
                if (selectedAccount != null && selectedAccount.getAccount() != null && linkedAccounts.size() < maxLinkedAccounts) {
                    LinkToAccount accountItem = new LinkToAccount();
                    accountItem.setAccountListItem(selectedAccount);
                    // A newly linked account is always sent as non-primary.
                    accountItem.setPrimary(PreferenceYesNoBoth.No);
                    // The update is built on a copy, so linkedAccounts keeps the server's list
                    // until onLinkedAccountsLoaded replaces it.
                    List<LinkToAccount> accountItems = new ArrayList<>(linkedAccounts);
                    accountItems.add(accountItem);
                    presenter.updateLinkedAccounts(selectedCard.getCard(), accountItems);
                }
            } catch (Exception ignored) {

            }
        } else if (requestCode == 2257 && resultCode == RESULT_OK) {
                // This branch runs only when the contract screen reports RESULT_OK.
                automaticPaymentPresenter.updateFrameContract();
        }
    }

    /**
     * Binds the card, then issues one loadSection per section that applies. Debit cards load
     * permissions and linked accounts, and credit cards load all four sections. Any other card
     * type closes the screen.
     */
    private void showCard(CardModel card) {
        selectedCard = card;
        bindCardDetails();
        applyCardTypeLayout(selectedCard.getCard().getCardType());
        if (selectedCard.getCard().getCardType().equals(CardType.DEBITCARD)) {
            loadSection(Section.PERMISSIONS, false, false);
            loadSection(Section.LINKED_ACCOUNTS, false, false);
        } else if (selectedCard.getCard().getCardType().equals(CardType.CREDITCARD)) {
            // Each call raises waitingCount by one, so a credit card starts at 4 pending loads and
            // the waiting dialog stays up until all four callbacks, or errors, have come back.
            loadSection(Section.PERMISSIONS, false, false);
            loadSection(Section.STATEMENT_DATE, false, false);
            loadSection(Section.AUTOMATIC_PAYMENT, false, false);
            loadSection(Section.LINKED_ACCOUNTS, false, false);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        if (isDropSideViewOpen()) {
            closeDropSideView();
        } else if (saveButton.isEnabled()) {
            createAlertDialog(getString(R.string.warning_title), getString(R.string.form_go_back_from_non_critical), getString(R.string.form_save_and_exit),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Saving starts at the permissions step, which chains on to the
                            // statement date step and then to the success screen.
                            saveSection(Section.PERMISSIONS, true, false);
                        }
                    }, getString(R.string.form_exit_without_saving), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    }, false).show();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Swaps the placeholder for the card visuals and fills the texts. It does nothing when no card
     * is selected.
     */
    private void bindCardDetails() {
        if (selectedCard != null) {
            noCardLayout.setVisibility(View.GONE);
            cardPlaceholderIcon.setVisibility(View.GONE);
            noCardTitleText.setVisibility(View.GONE);
            noCardSubtitleText.setVisibility(View.GONE);
            cardImage.setVisibility(View.VISIBLE);
            cardHolderText.setVisibility(View.VISIBLE);

            brandNameText.setText(selectedCard.getCardBrand().getBrandName());
            try {
                // The stored card number is decrypted before formatting. If decryption or
                // formatting throws, the number text keeps its previous value and only an info log
                // is written.
                String clearPan = INGApplication.getInstance().crypt.decrypt(selectedCard.getCard().getCardNumber());
                cardNumberText.setText(AmountFormatter2.formatCardNumber(clearPan));
            } catch (Exception ex) {
                ex.getMessage();
                ErrorLogger.logInfo();
            }

            // Credit cards show a currency-prefixed limit, debit cards show a labelled limit, and
            // any other type clears the limit text.
            if (selectedCard.getCard().getCardType().equals(CardType.CREDITCARD)) {
                cardLimitText.setText(String.format("%s%s", getString(R.string.currency_symbol_tl), AmountFormatter2.formatAmount(selectedCard.getCardLimit())));
                limitTypeText.setText(getString(R.string.card_panel_card_details_limit_details));
            } else if (selectedCard.getCard().getCardType().equals(CardType.DEBITCARD)) {
                cardLimitText.setText(String.format("%s%s%s", getString(R.string.account_panel_account_limit_limit), " : ", AmountFormatter2.formatAmount(selectedCard.getCardLimit())));
                limitTypeText.setText(getString(R.string.account_panel_account_limit_plural));
            } else {
                cardLimitText.setText(null);
            }
            principleNameText.setText(selectedCard.getCardBrand().getPrincipleName());
            availableLimitText.setText(AmountFormatter2.formatDecimal(selectedCard.getAvailableLimit().getValue(), 2));
            currencySymbolText.setText(selectedCard.getAvailableLimit().getCurrency().getSymbol());
            cardHolderText.setText(selectedCard.getCardHolder().getFullName());
        }
    }

    /**
     * Enables save only when a toggle, or for credit cards the statement date, differs from the
     * loaded values. Debit cards compare three toggles; credit cards compare six toggles and then
     * the date.
     */
    final void updateSaveButtonState() {
        if (selectedCard.getCard().getCardType().equals(CardType.DEBITCARD)) {
            if (permissionSettings == null) {
                saveButton.setEnabled(false);
            } else if (permissionSettings.getShoppingOnInternet() == shoppingOnInternetToggle.getIsChecked() && authorizationEnabled == authorizationToggle.getIsChecked() && abroadEnabled == abroadTransactionToggle.getIsChecked()) {

                saveButton.setEnabled(false);
            } else {
                saveButton.setEnabled(true);
            }
        } else {
            if (permissionSettings == null) {
                saveButton.setEnabled(false);
            } else if (permissionSettings.getShoppingOnInternet() == shoppingOnInternetToggle.getIsChecked() && permissionSettings.getShoppingOnTelephone() == shoppingOnTelephoneToggle.getIsChecked() && permissionSettings.getQuashiCash() == quashiCashToggle.getIsChecked() && permissionSettings.getAutomaticLimitIncreasing() == automaticLimitToggle.getIsChecked()
                    && authorizationEnabled == authorizationToggle.getIsChecked() && abroadEnabled == abroadTransactionToggle.getIsChecked()) {
                // Example: loaded type 3 gives index 2. If the user picks index 4, 3 - 1 != 4, so
                // save is enabled. A null preference counts as unchanged.
                if (statementDatePreference == null || statementDatePreference.getStatementDatePreferenceType() - 1 == selectedStatementDateIndex) {
                    saveButton.setEnabled(false);
                } else {
                    saveButton.setEnabled(true);
                }
            } else {
                saveButton.setEnabled(true);
            }
        }

    }

    /**
     * Collapses the statement section to height 0 first, so it stays hidden unless a credit card's
     * HCE state is Active. It then enables the toggles for the card type and applies the shared
     * backgrounds. For an unknown type it returns before any background change.
     */
    private void applyCardTypeLayout(CardType cardType) {
        statementSectionLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0));
        if (cardType.equals(CardType.DEBITCARD)) {

            permissionsSectionLayout.setVisibility(View.VISIBLE);
            mainCardLayout.setVisibility(View.GONE);
            saveButton.setVisibility(View.VISIBLE);
            updateSectionsVisibility();

            // Debit cards allow editing only internet shopping, authorization and abroad
            // transactions, and their statement date field stays disabled.
            shoppingOnInternetToggle.setIsEnabled(true);
            shoppingOnTelephoneToggle.setIsEnabled(false);
            quashiCashToggle.setIsEnabled(false);
            automaticLimitToggle.setIsEnabled(false);
            authorizationToggle.setIsEnabled(true);
            abroadTransactionToggle.setIsEnabled(true);

            aliasLabel.setTextColor(getResources().getColor(R.color.ing_dark_orange));
            addAccountIcon.setImageResource(R.drawable.credit_card_rect_orange_sb);

        } else if (cardType.equals(CardType.CREDITCARD)) {

            permissionsSectionLayout.setVisibility(View.VISIBLE);
            saveButton.setVisibility(View.VISIBLE);
            updateSectionsVisibility();
            // The main-card message appears only for a credit card flagged as main.
            if (selectedCard != null && selectedCard.isMain()) {
                mainCardLayout.setVisibility(View.VISIBLE);
            } else {
                mainCardLayout.setVisibility(View.GONE);
            }

            statementDateLayout.setEnabled(true);
            shoppingOnInternetToggle.setIsEnabled(true);
            shoppingOnTelephoneToggle.setIsEnabled(true);
            quashiCashToggle.setIsEnabled(true);
            automaticLimitToggle.setIsEnabled(true);
            authorizationToggle.setIsEnabled(true);
            abroadTransactionToggle.setIsEnabled(true);

            shoppingLabel.setTextColor(getResources().getColor(R.color.ing_dark_orange));
            telephoneLabel.setTextColor(getResources().getColor(R.color.ing_dark_orange));
            quashiCashLabel.setTextColor(getResources().getColor(R.color.ing_dark_orange));
            automaticLimitLabel.setTextColor(getResources().getColor(R.color.ing_dark_orange));
            availableLimitLabel.setTextColor(getResources().getColor(R.color.ing_dark_orange));
            aliasLabel.setTextColor(getResources().getColor(R.color.ing_dark_orange));
            automaticPaymentIcon.setImageResource(R.drawable.credit_card_rect_orange_sb);
            addAccountIcon.setImageResource(R.drawable.credit_card_rect_orange_sb);

            // With an Active HCE state the HCE toggle is checked, and the statement section is
            // given wrap-content height so it becomes visible.
            if (HceCardFragment.getCardState(selectedCard).equals(CardState.Active)) {
                hceToggle.applyChecked(true, false);
                statementSectionLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        } else {
            // Unknown card types leave the layout as initViews set it.
            return;
        }

        shoppingSectionLayout.setBackgroundColor(getResources().getColor(R.color.ing_light_grey));
        limitsLayout.setBackgroundColor(getResources().getColor(R.color.ing_light_grey));
        statementSectionLayout.setBackgroundColor(getResources().getColor(R.color.ing_light_grey));
        permissionsLayout.setBackgroundColor(getResources().getColor(R.color.ing_light_grey));
        statementLayout.setBackgroundColor(getResources().getColor(R.color.ing_light_grey));
        automaticPaymentLayout.setBackgroundColor(getResources().getColor(R.color.ing_light_grey));

        cardDetailsLayout.setBackgroundColor(getResources().getColor(R.color.ing_light_grey));

        automaticPaymentEmptyLayout.setBackgroundColor(getResources().getColor(R.color.ing_light_grey));
        addAccountLayout.setBackgroundColor(getResources().getColor(R.color.ing_light_grey));

        automaticPaymentSectionLayout.setBackgroundColor(getResources().getColor(R.color.ing_light_grey));
        linkedAccountsSectionLayout.setBackgroundColor(getResources().getColor(R.color.ing_light_grey));
    }

    @Override
    public final void onPermissionSettingsLoaded(CardPermissionSettings card) {
        setLoading(false);
        permissionSettings = card;
        if (selectedCard.getCard().getCardType().equals(CardType.DEBITCARD)) {
            shoppingOnInternetToggle.applyChecked(permissionSettings.getShoppingOnInternet(), true);
        } else {
            // Debit cards reflect only the internet shopping flag; the other three toggles keep
            // their unchecked initial state.
            shoppingOnInternetToggle.applyChecked(permissionSettings.getShoppingOnInternet(), true);
            shoppingOnTelephoneToggle.applyChecked(permissionSettings.getShoppingOnTelephone(), true);
            quashiCashToggle.applyChecked(permissionSettings.getQuashiCash(), true);
            automaticLimitToggle.applyChecked(permissionSettings.getAutomaticLimitIncreasing(), true);
        }
        authorizationEnabled = permissionSettings.getmAuthorization() == PreferenceYesNoBoth.Yes;
        abroadEnabled = permissionSettings.getmAbroadTransaction() == PreferenceYesNoBoth.Yes;
        authorizationPreference = card.getmAuthorization();
        abroadPreference = card.getmAbroadTransaction();
        authorizationToggle.applyChecked(authorizationEnabled, true);
        abroadTransactionToggle.applyChecked(abroadEnabled, true);
        // The flags are set after applyChecked, so they stay true until a touch on the
        // authorization or abroad toggle clears both.
        authorizationChangeIgnored = true;
        abroadChangeIgnored = true;
    }

    @Override
    public final void onPermissionsSaved() {
        if (selectedCard.getCard().getCardType().equals(CardType.DEBITCARD)) {
            dismissWaitingDialog();
            openSuccessScreen();
        } else {
            saveSection(Section.STATEMENT_DATE, false, true);
        }
    }

    /**
     * Opens the shared success screen with a link back to the my-page screen and a dashboard
     * action. pendingTransactionType is passed along, and stays null when neither the
     * authorization nor the abroad toggle changed.
     */
    private void openSuccessScreen() {
        ActivityLaunchAction groupAction = new ActivityLaunchAction(getString(R.string.app_tab_menu_my_ing), MyPageActivity.class);
        DashboardAction dashboardAction = new DashboardAction();
        SuccessPageModel successPage = new SuccessPageModel();
        successPage.title = getString(R.string.my_page_card_settings);
        successPage.isPrimaryHtml = false;
        successPage.gifId = R.drawable.success_multi;
        successPage.info = new SuccessPageInfo(getString(R.string.success_message));

        SuccessActivity.launchWithButtons(this, successPage, groupAction, dashboardAction, null, null, true,  pendingTransactionType, true);
    }

    @Override
    public final void onStatementDateSelected(StatementDatePreferenceType preferenceType) {
        setLoading(false);
        statementDatePreference = preferenceType;
        selectedStatementDateIndex = statementDatePreference.getStatementDatePreferenceType() - 1;
        statementDateText.setText(statementDateOptions.get(selectedStatementDateIndex));
        statementDateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (INGApplication.getInstance().hasAuthLevel(AuthLevelTypeEnum.Low)) {
                    SelectableListFragment dialog = SelectableListFragment.newInstance(statementDateOptions, selectedStatementDateIndex, getString(R.string.abroad_transactions_statement_date), false);
                    dialog.selectionListener = new DropSideAdapter.DropSideListener() {
                        @Override
                        public void onDropSideListItemSelected(Object item) {
                            // The picker reports the chosen position as an Integer. Storing it and
                            // re-checking the save state is how a date-only edit enables save.
                            Integer index = (Integer) item;
                            selectedStatementDateIndex = index;
                            statementDateText.setText(statementDateOptions.get(index));
                            closeDropSideView();
                            updateSaveButtonState();
                        }
                    };
                    createDropSideView(dialog, true);
                } else {
                    showAuthorizationMessage();
                }
            }
        });
    }

    @Override
    public final void onSaveSucceeded() {
        openSuccessScreen();
    }

    @Override
    public final void onAccountModelLoaded(AutomaticPaymentAccountListItemModel accountModel) {
        setLoading(false);
        automaticPaymentAccount = accountModel;
        if (automaticPaymentAccount != null) {
            automaticPaymentAccountLayout.setVisibility(View.VISIBLE);
            automaticPaymentEmptyLayout.setVisibility(View.GONE);
            automaticPaymentIcon.setEnabled(false);
            final AccountListItem automaticPaymentAccountListItem = new AccountListItem();
            final Account account = automaticPaymentAccount.getmAutomaticPaymentAccount();
            automaticPaymentAccountListItem.setAccount(account);
            automaticPaymentAccountListItem.setAvailableBalance(automaticPaymentAccount.getAccountListItem().getAvailableBalance());
            automaticPaymentAccountListItem.setBalance(automaticPaymentAccount.getAccountListItem().getBalance());
            // The alias shows the order preference as All or Min; any other preference leaves the
            // alias unset.
            if (automaticPaymentAccount.getmAutomaticPaymentOrderPreferenceType().equals(AutomaticPaymentOrderPreferenceType.All)) {
                automaticPaymentAccountListItem.setAlias(getString(R.string.con_ac_all_balance));
            } else if (automaticPaymentAccount.getmAutomaticPaymentOrderPreferenceType().equals(AutomaticPaymentOrderPreferenceType.Min)) {
                automaticPaymentAccountListItem.setAlias(getString(R.string.cards_minimum_balance_key));
            }
            // Gives the account info row a fixed height of 110 dp, converted to pixels.
            automaticAccountItem.findViewById(R.id.ll_account_item_info_layout).setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, AmountFormatter2.dpToPx(110.0)));

            automaticAccountItem.setAccountItem(automaticPaymentAccountListItem);
            automaticAccountItem.setArrowVisible(false);
            automaticAccountItem.setIbanVisible(false);
            automaticAccountItem.setAliasVisible(true);
            automaticAccountItem.setIconVisible(false);

            // The change row closes the swipe, then at Low auth level sends an automatic payment
            // order update for this card and account with preference All and selection No. Below
            // that level it shows the authorization message.
            automaticPaymentChangeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    linkedAccountSwipe.close();
                    if (INGApplication.getInstance().hasAuthLevel(AuthLevelTypeEnum.Low)) {
                        presenter.updateAutomaticPaymentOrder(selectedCard.getCard(), account, AutomaticPaymentOrderPreferenceType.All, AutomaticPaymentSelectedOrNot.No);
                    } else {
                        showAuthorizationMessage();

                    }
                }
            });
        } else {
            automaticPaymentAccountLayout.setVisibility(View.GONE);
            automaticPaymentEmptyLayout.setVisibility(View.VISIBLE);
            automaticPaymentIcon.setEnabled(true);
        }
    }

    @Override
    public final void onAutomaticPaymentRequested() {
        loadSection(Section.AUTOMATIC_PAYMENT, true, false);
    }

    @Override
    public final void onLinkedAccountsLoaded(List<LinkToAccount> accounts) {
        setLoading(false);
        linkedAccounts = accounts;
        if (linkedAccounts.size() > 0) {
            ArrayList<AccountListEntry> accountItems = new ArrayList<>();
            for (LinkToAccount account : accounts) {
                accountItems.add(createAccountItem(CardSettingsActivity.this, account));
            }
            linkedAccountsAdapter = new LinkedAccountsAdapter(CardSettingsActivity.this, accountItems);
            linkedAccountsList.setAdapter(linkedAccountsAdapter);
            linkedAccountsList.setVisibility(View.VISIBLE);
        } else {
            linkedAccountsList.setVisibility(View.GONE);
        }

        // With maxLinkedAccounts at 5, the add row shows while up to 4 accounts are linked and
        // hides at 5 or more.
        if (linkedAccounts.size() < maxLinkedAccounts) {
            addAccountLayout.setVisibility(View.VISIBLE);
            addAccountIcon.setEnabled(true);
        } else {
            addAccountLayout.setVisibility(View.GONE);
            addAccountIcon.setEnabled(false);
        }

        // The touch gate lets the gesture reach the toggle when the loaded value is on, so any
        // auth level can switch it off. Switching it on needs Low auth level; otherwise the touch
        // is dropped.
        shoppingOnInternetToggle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (permissionSettings.getShoppingOnInternet() || INGApplication.getInstance().hasAuthLevel(AuthLevelTypeEnum.Low)) {
                    return shoppingOnInternetToggle.invokeTouch(v, event);
                }
                return false;
            }
        });

        shoppingOnInternetToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the touch gate for clicks. A blocked click shows the authorization
                // message instead of doing nothing.
                if (!permissionSettings.getShoppingOnInternet() && !INGApplication.getInstance().hasAuthLevel(AuthLevelTypeEnum.Low)) {
                    showAuthorizationMessage();
                } else {
                    shoppingOnInternetToggle.invokeClick(v);
                }
            }
        });

        // Every state change re-evaluates save, so switching a toggle back to its loaded value
        // disables save again.
        shoppingOnInternetToggle.setOnStateChangedListener(new IngToggleButton.OnStateChangedListener() {
            @Override
            public void onStateChanged(boolean enabled) {
                updateSaveButtonState();
            }
        });

        shoppingOnTelephoneToggle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (permissionSettings.getShoppingOnTelephone() || INGApplication.getInstance().hasAuthLevel(AuthLevelTypeEnum.Low)) {
                    return shoppingOnTelephoneToggle.invokeTouch(v, event);
                }
                return false;
            }
        });

        shoppingOnTelephoneToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!permissionSettings.getShoppingOnTelephone() && !INGApplication.getInstance().hasAuthLevel(AuthLevelTypeEnum.Low)) {
                    showAuthorizationMessage();
                } else {
                    shoppingOnTelephoneToggle.invokeClick(v);
                }
            }
        });

        shoppingOnTelephoneToggle.setOnStateChangedListener(new IngToggleButton.OnStateChangedListener() {
            @Override
            public void onStateChanged(boolean enabled) {
                updateSaveButtonState();
            }
        });

        quashiCashToggle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (permissionSettings.getQuashiCash() || INGApplication.getInstance().hasAuthLevel(AuthLevelTypeEnum.Low)) {
                    return quashiCashToggle.invokeTouch(v, event);
                }
                return false;
            }
        });

        quashiCashToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!permissionSettings.getQuashiCash() && !INGApplication.getInstance().hasAuthLevel(AuthLevelTypeEnum.Low)) {
                    showAuthorizationMessage();
                } else {
                    quashiCashToggle.invokeClick(v);
                }
            }
        });

        quashiCashToggle.setOnStateChangedListener(new IngToggleButton.OnStateChangedListener() {
            @Override
            public void onStateChanged(boolean enabled) {
                updateSaveButtonState();
            }
        });

        // Automatic limit increase always needs Low auth level, whatever its loaded value.
        automaticLimitToggle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (INGApplication.getInstance().hasAuthLevel(AuthLevelTypeEnum.Low)) {
                    return automaticLimitToggle.invokeTouch(v, event);
                }
                return false;
            }
        });

        automaticLimitToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!INGApplication.getInstance().hasAuthLevel(AuthLevelTypeEnum.Low)) {
                    showAuthorizationMessage();
                } else if (isMasakAuth()) {
                    showMasakError();
                } else {
                    automaticLimitToggle.invokeClick(v);
                }
            }
        });

        automaticLimitToggle.setOnStateChangedListener(new IngToggleButton.OnStateChangedListener() {
            @Override
            public void onStateChanged(boolean enabled) {
                updateSaveButtonState();
            }
        });

        // Adding an automatic payment account needs Low auth level and a false isMasakAuth. It
        // first loads the frame contract, whose result arrives in showFrameContract.
        automaticPaymentIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeOtherSwipes(null);
                if (INGApplication.getInstance().hasAuthLevel(AuthLevelTypeEnum.Low)) {
                    if (isMasakAuth()) {
                        showMasakError();
                    } else {
                        automaticPaymentPresenter.loadFrameContract();
                    }
                } else {
                    showAuthorizationMessage();
                }
            }
        });

        addAccountIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeOtherSwipes(null);
                if (INGApplication.getInstance().hasAuthLevel(AuthLevelTypeEnum.Low)) {
                    Intent intent = new Intent(CardSettingsActivity.this, SelectProductActivity.class);
                    // The transaction type tells the product picker which flow it serves, chosen
                    // by card type. The result returns with request code 2256.
                    if (selectedCard.getCard().getCardType().equals(CardType.CREDITCARD)) {
                        intent.putExtra("transactionType", TransactionType.CreditCardSettingsLinkToAccount);
                    } else {
                        intent.putExtra("transactionType", TransactionType.DebitCardSettingsLinkToAccount);
                    }

                    startActivityForResult(intent, 2256);
                } else {
                    showAuthorizationMessage();
                }
            }
        });

        authorizationToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Authorization changes are allowed when the loaded preference's numeric value
                // equals 1 or the session has Full auth level; otherwise the authorization message
                // is shown.
                if (permissionSettings.getmAuthorization().getPreferenceYesNoBoth() == 1 || INGApplication.getInstance().hasAuthLevel(AuthLevelTypeEnum.Full)) {
                    authorizationToggle.invokeClick(v);
                } else {
                    showAuthorizationMessage();
                }
            }
        });

        authorizationToggle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (permissionSettings.getmAuthorization().getPreferenceYesNoBoth() != 1 && !INGApplication.getInstance().hasAuthLevel(AuthLevelTypeEnum.Full)) {
                    return false;
                }
                // A permitted touch clears both Ignored flags, so from now on state changes on
                // either toggle are treated as user edits.
                authorizationChangeIgnored = false;
                abroadChangeIgnored = false;
                return authorizationToggle.invokeTouch(v, event);
            }
        });

        authorizationToggle.setOnStateChangedListener(new IngToggleButton.OnStateChangedListener() {
            @Override
            public void onStateChanged(boolean enabled) {
                // Returning a toggle to its loaded state applies quietly. Moving it away asks for
                // confirmation, and Cancel restores the previous check without notifying
                // listeners. Example: loaded false, user switches on, isChecked true differs from
                // false, so the give-permission dialog opens.
                if (!authorizationChangeIgnored) {
                    if (enabled) {
                        if (authorizationEnabled == authorizationToggle.getIsChecked()) {
                            authorizationPreference = PreferenceYesNoBoth.Yes;
                            updateSaveButtonState();
                        } else {
                            createAlertDialog(getString(R.string.warning_title), getString(R.string.card_settings_authorization_give_permission_alert), getString(R.string.form_confirm), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    authorizationPreference = PreferenceYesNoBoth.Yes;
                                    dialog.dismiss();
                                    updateSaveButtonState();
                                }
                            }, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // applyChecked with false as the second argument, unlike the
                                    // loads, which pass true.
                                    authorizationToggle.applyChecked(false, false);
                                    dialog.dismiss();
                                    updateSaveButtonState();
                                }
                            }, false).show();
                        }
                    } else {
                        if (authorizationEnabled == authorizationToggle.getIsChecked()) {
                            authorizationPreference = PreferenceYesNoBoth.No;
                            updateSaveButtonState();
                        } else {
                            createAlertDialog(getString(R.string.warning_title), getString(R.string.card_settings_authorization_take_permission_alert), getString(R.string.form_confirm), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    authorizationPreference = PreferenceYesNoBoth.No;
                                    dialog.dismiss();
                                    updateSaveButtonState();
                                }
                            }, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    authorizationToggle.applyChecked(true, false);
                                    dialog.dismiss();
                                    updateSaveButtonState();
                                }
                            }, false).show();
                        }
                    }
                }
            }
        });

        // Same gate as authorization, checked against the loaded abroad transaction preference.
        abroadTransactionToggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (permissionSettings.getmAbroadTransaction().getPreferenceYesNoBoth() == 1 || INGApplication.getInstance().hasAuthLevel(AuthLevelTypeEnum.Full)) {
                    abroadTransactionToggle.invokeClick(v);
                } else {
                    showAuthorizationMessage();
                }
            }
        });

        abroadTransactionToggle.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (permissionSettings.getmAbroadTransaction().getPreferenceYesNoBoth() != 1 && !INGApplication.getInstance().hasAuthLevel(AuthLevelTypeEnum.Full)) {
                    return false;
                }
                authorizationChangeIgnored = false;
                abroadChangeIgnored = false;
                return abroadTransactionToggle.invokeTouch(v, event);
            }
        });
        abroadTransactionToggle.setOnStateChangedListener(new IngToggleButton.OnStateChangedListener() {
            @Override
            public void onStateChanged(boolean enabled) {
                // Same confirm-or-revert flow as authorization, using the abroad dialog texts and
                // abroadPreference.
                if (!abroadChangeIgnored) {
                    if (enabled) {
                        if (abroadEnabled == abroadTransactionToggle.getIsChecked()) {
                            abroadPreference = PreferenceYesNoBoth.Yes;
                            updateSaveButtonState();
                        } else {
                            createAlertDialog(getString(R.string.warning_title), getString(R.string.card_settings_abroad_give_permission_alert), getString(R.string.form_confirm), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    abroadPreference = PreferenceYesNoBoth.Yes;
                                    dialog.dismiss();
                                    updateSaveButtonState();
                                }
                            }, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    abroadTransactionToggle.applyChecked(false, false);
                                    dialog.dismiss();
                                    updateSaveButtonState();
                                }
                            }, false).show();
                        }
                    } else {
                        if (abroadEnabled == abroadTransactionToggle.getIsChecked()) {
                            abroadPreference = PreferenceYesNoBoth.No;
                            updateSaveButtonState();
                        } else {
                            createAlertDialog(getString(R.string.warning_title), getString(R.string.card_settings_abroad_take_permission_alert), getString(R.string.form_confirm), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    abroadPreference = PreferenceYesNoBoth.No;
                                    dialog.dismiss();
                                    updateSaveButtonState();
                                }
                            }, getString(R.string.cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    abroadTransactionToggle.applyChecked(true, false);
                                    dialog.dismiss();
                                    updateSaveButtonState();
                                }
                            }, false).show();
                        }
                    }
                }
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Save always starts from the permissions step with a waiting dialog; later steps
                // run from presenter callbacks.
                saveSection(Section.PERMISSIONS, true, false);
            }
        });

        // Save is reset and then recomputed from the freshly loaded values, so a reload with no
        // edits leaves it disabled.
        saveButton.setEnabled(false);
        updateSaveButtonState();
    }

    @Override
    public final void onLinkedAccountsRequested() {
        loadSection(Section.LINKED_ACCOUNTS, true, true);
    }

    @Override
    public final void showFrameContract(GetCustomerFrameContractResponse frameContract) {
        if (frameContract.getStatus().equals(FrameContractStatus.Required)) {
            Intent intent = new Intent(this, ContractActivity.class);
            intent.putExtra("activity_cont_type", ContractActivity.ContractType.CUSTOMER_FRAME_CONTRACT);
            startActivityForResult(intent, 2257);
        } else if (frameContract.getStatus().equals(FrameContractStatus.NotRequired)) {
            Intent intent = new Intent(CardSettingsActivity.this, AutomaticPaymentActivity.class);
            intent.putExtra("selected_card_to_be_paid", selectedCard);
            startActivity(intent);
        }
    }

    @Override
    public final void onRefresh() {
        Intent intent = new Intent(CardSettingsActivity.this, AutomaticPaymentActivity.class);
        intent.putExtra("selected_card_to_be_paid", selectedCard);
        startActivity(intent);
    }

    @Override
    public final void onStatementDateReverted() {
        selectedStatementDateIndex = statementDatePreference.getStatementDatePreferenceType() - 1;
        statementDateText.setText(statementDateOptions.get(selectedStatementDateIndex));
    }

    @Override
    public final void onPermissionsReverted() {
        if (selectedCard.getCard().getCardType().equals(CardType.DEBITCARD)) {
            shoppingOnInternetToggle.applyChecked(permissionSettings.getShoppingOnInternet(), true);
        } else {
            shoppingOnInternetToggle.applyChecked(permissionSettings.getShoppingOnInternet(), true);
            shoppingOnTelephoneToggle.applyChecked(permissionSettings.getShoppingOnTelephone(), true);
            quashiCashToggle.applyChecked(permissionSettings.getQuashiCash(), true);
            automaticLimitToggle.applyChecked(permissionSettings.getAutomaticLimitIncreasing(), true);
        }
    }

    @Override
    public void onError(final INGError error) {
        showErrorMessage(error, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (error != null && "34421".equals(error.getErrorCode())) {
                    presenter.loadLinkedAccounts(selectedCard.getCard(), true, true);
                }
            }
        });
        setLoading(false);
    }

    /**
     * Issues exactly one presenter load per call, matching the single setLoading(true). When a
     * section does not apply, section is reassigned so control falls through to the next one.
     * Example: a non-main credit card asked for AUTOMATIC_PAYMENT ends up loading linked accounts
     * with loadLastSection true.
     */
    private void loadSection(Section section, boolean showWaiting, boolean loadLastSection) {
        setLoading(true);
        if (section.equals(Section.PERMISSIONS)) {
            if (selectedCard.getCard().getCardType().equals(CardType.CREDITCARD)) {
                presenter.loadCreditCardPermissions(selectedCard.getCard(), showWaiting, loadLastSection);
            } else if (selectedCard.getCard().getCardType().equals(CardType.DEBITCARD)) {
                presenter.loadPermissions(selectedCard.getCard(), showWaiting, loadLastSection);
            } else {
                // Cards that are neither credit nor debit skip permissions.
                section = Section.STATEMENT_DATE;
            }
        }
        if (section.equals(Section.STATEMENT_DATE)) {
            if (selectedCard.getCard().getCardType().equals(CardType.CREDITCARD)) {
                presenter.loadStatementDate(selectedCard.getCard(), showWaiting, loadLastSection);
            } else {
                section = Section.AUTOMATIC_PAYMENT;
            }
        }
        if (section.equals(Section.AUTOMATIC_PAYMENT)) {
            // Only main cards have an automatic payment account to load.
            if (selectedCard != null && selectedCard.isMain()) {
                presenter.loadAutomaticPaymentAccount(selectedCard.getCard(), showWaiting, loadLastSection);
            } else {
                section = Section.LINKED_ACCOUNTS;
                loadLastSection = true;
            }
        }
        if (section.equals(Section.LINKED_ACCOUNTS)) {
            presenter.loadLinkedAccounts(selectedCard.getCard(), showWaiting, loadLastSection);
        }

    }

    /**
     * Save chain. When any toggle differs from the baseline, it sends the permission update and
     * returns; onPermissionsSaved continues from there. With no toggle change it falls through to
     * the statement date step. showWaiting opens the dialog on the first pass, and finishLoading
     * closes it and finishes on a callback pass.
     */
    final void saveSection(Section section, boolean showWaiting, boolean finishLoading) {
        if (section.equals(Section.PERMISSIONS)) {
            if (permissionSettings.getShoppingOnInternet() != shoppingOnInternetToggle.getIsChecked() || permissionSettings.getShoppingOnTelephone() != shoppingOnTelephoneToggle.getIsChecked() ||
                    permissionSettings.getQuashiCash() != quashiCashToggle.getIsChecked() || permissionSettings.getAutomaticLimitIncreasing() != automaticLimitToggle.getIsChecked()
                    || authorizationEnabled != authorizationToggle.getIsChecked() || abroadEnabled != abroadTransactionToggle.getIsChecked()) {
                if (selectedCard.getCard().getCardType().equals(CardType.DEBITCARD)) {
                    // Debit updates carry only internet shopping plus the authorization and abroad
                    // preferences.
                    DebitCardPermissionSettings newPermissions = new DebitCardPermissionSettings(shoppingOnInternetToggle.getIsChecked(), authorizationPreference, abroadPreference);
                    presenter.updateDebitCardPermissions(selectedCard.getCard(), newPermissions, showWaiting, finishLoading);
                    // pendingTransactionType is set only when authorization or abroad changed, so
                    // a shopping-only change reaches the success screen with it still null.
                    if (authorizationEnabled != authorizationToggle.getIsChecked() || abroadEnabled != abroadTransactionToggle.getIsChecked()) {
                        pendingTransactionType = TransactionType.ChangeDebitCardSettings;
                    }
                    return;
                } else {
                    CardPermissionSettings newPermissions = new CardPermissionSettings(shoppingOnInternetToggle.getIsChecked(),
                            shoppingOnTelephoneToggle.getIsChecked(), quashiCashToggle.getIsChecked(), automaticLimitToggle.getIsChecked(),
                            authorizationPreference, abroadPreference);
                    presenter.updateCardPermissions(selectedCard.getCard(), newPermissions, showWaiting, finishLoading);
                    if (authorizationEnabled != authorizationToggle.getIsChecked() || abroadEnabled != abroadTransactionToggle.getIsChecked()) {
                        pendingTransactionType = TransactionType.ChangeCreditCardSettings;
                    }
                    return;
                }
            } else if (showWaiting) {
                showWaitingDialog();
            } else if (finishLoading) {
                dismissWaitingDialog();
                onPermissionsSaved();
            }
            section = Section.STATEMENT_DATE;
        }
        if (section.equals(Section.STATEMENT_DATE)) {
            // Saves only a changed date. Example: index 4 maps to values()[5], so the preference
            // enum's order must match the option list shifted by one.
            if (statementDatePreference.getStatementDatePreferenceType() - 1 != selectedStatementDateIndex) {
                StatementDatePreferenceType newStatementDatePreferenceType = StatementDatePreferenceType.values()[selectedStatementDateIndex + 1];
                presenter.updateStatementDatePreference(selectedCard.getCard(), newStatementDatePreferenceType, showWaiting, finishLoading);
                return;
            } else if (showWaiting) {
                showWaitingDialog();
            } else if (finishLoading) {
                dismissWaitingDialog();
                openSuccessScreen();
            }
        }
        // Reached only when this pass sends no update, so save is disabled until the next edit.
        saveButton.setEnabled(false);

    }

    // Counts pending loads so the waiting dialog is shown once and dismissed after the last one.
    private void setLoading(boolean loading) {
        // The guard ignores a decrement when the count is already 0, so an extra callback or error
        // cannot push it negative. Example: two loads take it 0→1 (dialog shown)→2; two returns
        // take it 2→1→0 (dialog dismissed).
        if (loading || waitingCount != 0) {
            waitingCount += (loading ? 1 : -1);
            if (loading && waitingCount == 1) {
                showWaitingDialog();
            } else if (!loading && waitingCount == 0) {
                dismissWaitingDialog();
            }
        }
    }

    /**
     * Wraps a linked account for the list adapter, passing a star drawable and the account's
     * primary flag.
     */
    private synchronized AccountListEntry createAccountItem(Context context, LinkToAccount sourceAccount) {
        AccountListItem account = sourceAccount.getAccountListItem();
        Drawable asset = ContextCompat.getDrawable(context, R.drawable.ic_star);
        return new AccountListEntry(account, asset, sourceAccount.getPrimary());
    }

    /**
     * Closes every swipe row in the linked accounts list except currentLayout; null closes them
     * all.
     */
    public final void closeOtherSwipes(final SwipeLayout currentLayout) {
        closeSwipesIn(linkedAccountsList, currentLayout);
    }

    /**
     * Section order matters: loadSection and saveSection fall through these values from first to
     * last.
     */
    enum Section {
        PERMISSIONS, STATEMENT_DATE, AUTOMATIC_PAYMENT, LINKED_ACCOUNTS;
    }

    /**
     * Walks the view tree depth-first. It closes SwipeLayouts other than currentLayout and does
     * not look inside a SwipeLayout.
     */
    private void closeSwipesIn(final ViewGroup parent, final SwipeLayout currentLayout) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            final View view = parent.getChildAt(i);
            if (view instanceof SwipeLayout) {
                if (!view.equals(currentLayout)) {
                    ((SwipeLayout) view).close();
                }
            } else if (view instanceof ViewGroup) {
                closeSwipesIn((ViewGroup) view, currentLayout);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (saveButton.isEnabled()) {
                createAlertDialog(getString(R.string.warning_title), getString(R.string.form_go_back_from_non_critical), getString(R.string.form_save_and_exit),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                saveSection(Section.PERMISSIONS, true, false);
                            }
                        }, getString(R.string.form_exit_without_saving), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }, false).show();
            } else {
                return super.onOptionsItemSelected(item);
            }
        }
        return true;
    }

    @Override
    public final void showCards(List<CardModel> cards) {
        for (CardModel cardModel : cards) {
            if (cardModel.getCard().getCardNumber().equals(initialCard.getCardNumber())) {
                showCard(cardModel);
                return;
            }
        }
    }
}
