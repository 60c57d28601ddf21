/*
 * Runs a card cash advance, plain or with installments, on a two-page vertical pager: page 0 holds
 * the tab fragment and page 1 the confirmation. Child fragments post events on the default
 * EventBus, and the onEvent methods forward them to the presenter. The presenter answers through
 * the view methods: amount range, installment options, confirmation, receipt or error.
 * Registration happens in initViews and is undone in onDestroy. The card model must arrive as an
 * intent extra, or the activity finishes.
 */
package com.dorvevel.ingmobil.activity.cards.advance;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.Menu;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.VerticalViewPagerWithEasing;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.Amount;
import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.Receipt;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.request.card.ConfirmCashAdvanceRequest;
import com.dorvevel.networking.model.request.card.ConfirmCashAdvanceWithInstallmentRequest;
import com.dorvevel.networking.model.response.card.ConfirmCashAdvanceResponse;
import com.dorvevel.networking.model.mbr.TransactionType;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;

import android.support.v7.app.ActionBar;
import unnamed.AuthLevelRequired;
import unnamed.BlurBackground;
import unnamed.CashAdvanceAmountView;
import unnamed.CashAdvanceConfirmFragment;
import unnamed.CashAdvanceTabsFragment;
import unnamed.CashAdvanceWithInstallmentFragment;
import unnamed.ConfirmCashAdvanceView;
import unnamed.AmountEvent;
import unnamed.ErrorLogger;
import unnamed.FragmentListAdapter;
import unnamed.PageSelectedEvent;
import unnamed.StringHolder;
import unnamed.UiExtensionsKt;

@AuthLevelRequired(authLevels = AuthLevelTypeEnum.High)
public class AdvanceActivity extends BaseActivity implements ConfirmCashAdvanceView, CashAdvanceAmountView {

    private VerticalViewPagerWithEasing viewPager;
    private CashAdvanceTabsFragment tabFragment;
    private CashAdvanceConfirmFragment confirmFragment;

    public CashAdvancePresenter presenter;
    private EventBus eventBus = EventBus.getDefault();

    /**
     * Intent key for the tab that the tab fragment opens on, read in initViews with a default of
     * 0.
     */
    private static final String PARAM_CURRENT_TAB = "param_current_tab";
    private int currentTab = 0;

    public AccountListItem selectedAccount;
    /**
     * Assigned only in showConfirmCashAdvance and passed to the success screen; the installment
     * confirmation path does not set it.
     */
    long transactionId;

    /**
     * The card model goes under the key that initViews reads back, so launches built here carry
     * the extra the activity requires.
     */
    public static Intent createIntent(Context context, CardModel model, int tabId) {
        Intent intent = UiExtensionsKt.createIntent(context, AdvanceActivity.class);
        intent.putExtra(PARAM_CURRENT_TAB, tabId);
        intent.putExtra("com.dorvevel.ingmobil.activity.cards.advance.CashAdvanceFragment", model);
        return intent;
    }

    @Override
    public void initViews() {
        ActionBar supportActionBar = getSupportActionBar();

        if (supportActionBar != null) {
            supportActionBar.setTitle(R.string.cash_advance_title);

            supportActionBar.setDisplayHomeAsUpEnabled(true);
        }

        if (getIntent() != null) {
            currentTab = getIntent().getIntExtra(PARAM_CURRENT_TAB, 0);
        }

        viewPager = (VerticalViewPagerWithEasing) findViewById(R.id.cash_advance_pager);
        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager());

        // The tab fragment is added first and so sits at index 0, which onKeyDown and onError
        // return to; the confirmation fragment is index 1.
        tabFragment = CashAdvanceTabsFragment.newInstance(currentTab);
        adapter.addFragment(tabFragment);

        confirmFragment = new CashAdvanceConfirmFragment();
        adapter.addFragment(confirmFragment);
        viewPager.setAdapter(adapter);

        presenter = new CashAdvancePresenter(this);
        // Registration comes before the intent checks, so an early finish still leaves
        // unregistering to onDestroy.
        eventBus.register(this);

        Intent bundle = getIntent();
        if (bundle == null) {
            finish();
            return;
        }

        // A missing card model ends the activity before the presenter or fragments receive a card.
        Serializable serializable = bundle.getSerializableExtra("com.dorvevel.ingmobil.activity.cards.advance.CashAdvanceFragment");

        if (serializable == null) {
            finish();
            return;
        }

        CardModel cardModel = null;

        try
        {
            cardModel = (CardModel) serializable;
        }
        catch (Exception ex)
        {
            ex.getMessage();

            // A failed cast is logged and the activity closes rather than continuing without a
            // card.
            ErrorLogger.logInfo();

            finish();

            return;
        }

        presenter.setCard(cardModel);
        tabFragment.card = cardModel;
        // Only child fragments that already exist are bound now; the card is also stored on
        // tabFragment.card.
        if (tabFragment.installmentFragment != null) {
            tabFragment.installmentFragment.bindCard(tabFragment.card);
        }
        if (tabFragment.cashAdvanceFragment != null) {
            tabFragment.cashAdvanceFragment.bindCard(tabFragment.card);
        }

        this.trackAdobeState("cards_nakit_avans");
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        if (tabFragment != null) {
            tabFragment.setOptionsMenu(menu);
        }

        if (confirmFragment != null) {
            confirmFragment.setOptionsMenu(menu);
        }

        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        eventBus.unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on the confirmation page returns to the tab page. On page 0 the key goes to
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (viewPager.getCurrentItem() != 0) {
                viewPager.setCurrentItem(0, true);
                // Restores the options menu, which the confirmation page hides.
                setActivityOptionsMenuVisibility(true);

                return true;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_info, menu);

        return true;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_cash_advance;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An account returned from another screen goes to the presenter. Every result is still
        // forwarded to the tab fragment, whatever the request code.
        if (data != null && data.getSerializableExtra("selectedAccount") != null) {
            AccountListItem account = (AccountListItem) data.getSerializableExtra("selectedAccount");
            presenter.setSelectedAccount(account);
        }
        tabFragment.onActivityResult(requestCode, resultCode, data);
    }

    @SuppressWarnings("unused")
    public void onEvent(ConfirmCashAdvanceRequest confirmCashAdvanceRequest) {
        presenter.confirmCashAdvance(confirmCashAdvanceRequest);
    }

    @SuppressWarnings("unused")
    public void onEvent(StringHolder holder) {
        // The holder's content is not read; the event only triggers execution, with a null
        // argument.
        presenter.executeCashAdvance(null);
    }

    @SuppressWarnings("unused")
    public void onEvent(PageSelectedEvent pageSelectedEvent) {
        // A page-selected event is treated as choosing the plain cash advance option.
        presenter.onCashAdvanceWithSelected();
    }

    @SuppressWarnings("unused")
    public void onEvent(AmountEvent amountEvent) {
        // The installment amount chosen in the child fragment is forwarded to the presenter.
        presenter.onCashAdvanceWithInsAmountSelected(amountEvent.amount);
    }

    @SuppressWarnings("unused")
    public void onEvent(ConfirmCashAdvanceWithInstallmentRequest confirmCashAdvanceWithInstallmentRequest) {
        presenter.confirmCashAdvanceWithInstallment(confirmCashAdvanceWithInstallmentRequest);
    }

    @Override
    public void showConfirmCashAdvance(ConfirmCashAdvanceResponse confirmCashAdvanceResponse) {
        this.transactionId = confirmCashAdvanceResponse.getTransactionId();

        // The confirmation page is filled from the presenter's repository, not from the response
        // object.
        confirmFragment.bindCashAdvance(presenter.getRepository());
        viewPager.setCurrentItem(1);
        setActivityOptionsMenuVisibility(false);

        this.trackAdobeState("cards_nakit_avans_confirm");
    }

    @Override
    public void showReceipt(final Receipt receipt) {
        // The account refresh, success-screen launch and finish run in the callback passed to
        // blur, while the tracking below is called directly from this method.
        BlurBackground.getInstance().blur(this, () -> {
            INGApplication.getInstance().appSession.refreshAccountData(true, false);

            Intent intent = new Intent(AdvanceActivity.this, CashAdvanceSuccessActivity.class);
            intent.putExtra("receipt", receipt);
            intent.putExtra("EXTRA_TRANSACTION_ID", transactionId);

            // The success screen's transaction type depends on installmentResponse, whereas the
            // tracking state below checks installmentRequest.
            if (presenter.getRepository().installmentResponse != null) {
                intent.putExtra("transactionType", TransactionType.CashAdvanceWithInstallment);
            } else {
                intent.putExtra("transactionType", TransactionType.CashAdvance);
            }
            startActivity(intent);
            finish();
        });

        if(presenter.getRepository().installmentRequest != null) {
            this.trackAdobeState("cards_taksitli_nakit_avans_success");
        }
        else {
            this.trackAdobeState("cards_nakit_avans_success");
        }
    }

    @Override
    public void onError(INGError error) {
        showErrorMessage(error, false);
        // CVV hints are reset only on fragments currently added; the pager then returns to the
        // input page with the menu visible.
        if (tabFragment.installmentFragment != null && tabFragment.installmentFragment.isAdded()) {
            tabFragment.installmentFragment.resetCvvHint();
        }
        if (tabFragment.cashAdvanceFragment != null && tabFragment.cashAdvanceFragment.isAdded()) {
            tabFragment.cashAdvanceFragment.resetCvvHint();
        }
        viewPager.setCurrentItem(0);
        setActivityOptionsMenuVisibility(true);
    }

    @Override
    public void showAmountRange(Amount minAmount, Amount maxAmount) {
        // Limits are stored only if the installment fragment exists, but the tracking state is
        // sent in every case.
        if (tabFragment.installmentFragment != null) {
            CashAdvanceWithInstallmentFragment installmentFragment = tabFragment.installmentFragment;
            installmentFragment.minAmount = minAmount;
            installmentFragment.maxAmount = maxAmount;
        }

        this.trackAdobeState("cards_taksitli_nakit_avans");
    }

    @Override
    public void showInstallmentOptions(int[] installmentOptions) {
        ArrayList<Integer> options = new ArrayList<>();
        // The int array is boxed into a list; for example, options {3, 6, 9} become [3, 6, 9].
        for (int option : installmentOptions) {
            options.add(option);
        }
        if (tabFragment.installmentFragment != null) {
            CashAdvanceWithInstallmentFragment installmentFragment = tabFragment.installmentFragment;
            if (installmentFragment.installmentOptions == null) {
                installmentFragment.installmentOptions = new ArrayList<>();
            }
            // The fragment's list is reused: it is cleared and refilled, so earlier options never
            // remain.
            installmentFragment.installmentOptions.clear();
            installmentFragment.installmentOptions.addAll(options);
            installmentFragment.showInstallmentPicker();
        }
    }

    @Override
    public void showInstallmentConfirm() {
        confirmFragment.bindCashAdvance(presenter.getRepository());
        viewPager.setCurrentItem(1);
        setActivityOptionsMenuVisibility(false);

        this.trackAdobeState("cards_taksitli_nakit_avans_confirm");
    }

    @Override
    public String[] getAdobeKeys() {
        // These are the two states that initViews and showAmountRange track.
        return new String[]{
                "cards_nakit_avans",
                "cards_taksitli_nakit_avans"
        };
    }
}
