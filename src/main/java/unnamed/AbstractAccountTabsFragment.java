/*
 * Shows foreign-exchange transaction pages and a currency rate list as swipeable tabs, with the
 * pages chosen by whether the user is corporate: one transaction page plus rates, or three
 * transaction pages plus rates. Subclasses supply each page's transaction type, and onViewCreated
 * builds the pages, wires the pager and its tab listener, then applies the PAGE_INDEX and
 * CURRENCY_CODE intent extras. When accounts are not loaded yet, it registers a receiver, asks the
 * session to refresh, and finishes account selection in that receiver. Accounts picked in other
 * screens come back through onActivityResult and are routed to a tab field by request code.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.accounts.open_demand.OpenDemandAccountActivity;
import com.dorvevel.ingmobil.activity.investments.currencies.CurrencyRateListFragment;
import com.dorvevel.ingmobil.customview.controls.PagerSlidingTabStrip;
import com.dorvevel.networking.model.common.Account;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.mbr.TransactionType;

import unnamed.AdobeTracker.TrackingType;

public abstract class AbstractAccountTabsFragment extends BaseFragment {
    /**
     * Implemented by the host context; receives true only when the rate tab or the non-corporate
     * transfer tab is selected.
     */
    public interface AccountTabsListener {
        void onFxTabSelected(boolean showConvertButton);
    }

    private Account account = null;
    private ViewPager viewPager;
    /**
     * Created in both page sets, so loadCurrencies can always reach it once the view exists.
     */
    CurrencyRateListFragment currencyRateFragment;
    AccountTabsListener listener;
    /**
     * The three numbered tabs are set only in the non-corporate page set; corpTab only in the
     * corporate one, so the others stay null.
     */
    private FxTransactionBaseFragment firstTab;
    private FxTransactionBaseFragment secondTab;
    private FxTransactionBaseFragment thirdTab;
    private FxTransactionBaseFragment corpTab;

    @Override
    public int getContentView() {
        return R.layout.fragment_account_tabs;
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The page order here fixes the indexes the page listener and selectAccountByCurrency test
        // against: the rate list is last, index 1 for corporate users and 3 otherwise.
        PageEntry[] pages;
        if (isCorpUser()) {
            pages = new PageEntry[2];
            corpTab = TransactionPageFactory.create(getCorpTransactionType());

            pages[0] = new PageEntry(corpTab, getResources().getString(R.string.fx_corp_buy_sell));

            currencyRateFragment = new CurrencyRateListFragment();
            pages[1] = new PageEntry(currencyRateFragment, getResources().getString(getTitleResource()));
        } else {
            pages = new PageEntry[4];
            firstTab = TransactionPageFactory.create(getFirstTransactionType());
            pages[0] = new PageEntry(firstTab, getResources().getString(R.string.fx_buy_sell));

            secondTab = TransactionPageFactory.create(getSecondTransactionType());
            pages[1] = new PageEntry(secondTab, getResources().getString(R.string.fx_invoke));

            thirdTab = TransactionPageFactory.create(getThirdTransactionType());
            pages[2] = new PageEntry(thirdTab, getResources().getString(R.string.form_title_transfer));

            currencyRateFragment = new CurrencyRateListFragment();
            pages[3] = new PageEntry(currencyRateFragment, getResources().getString(getTitleResource()));
        }

        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) view.findViewById(R.id.pager_strip);

        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        TabPagerAdapter tabPagerAdapter = new TabPagerAdapter(getChildFragmentManager(), pages);
        viewPager.setAdapter(tabPagerAdapter);
        // Keeps up to two pages on each side of the current one alive, so with four pages, moving
        // from page 0 to 2 leaves pages 0 and 1 in memory with their entered state.
        viewPager.setOffscreenPageLimit(2);

        tabs.setViewPager(viewPager);

        // Rates load only when their tab is selected; every other page is a transaction fragment
        // and is tracked under its own key, which is why the cast below holds.
        tabs.setOnPageChangeListener(new PagerListener() {
            @Override
            public void onPageSelected(int index) {
                if (isCorpUser()) {
                    if (index == 1) {
                        loadCurrencies();
                    } else {
                        trackAdobeState(((FxTransactionBaseFragment)pages[index].content).getOmnitureKey(), TrackingType.Firebase);
                    }
                } else {
                    if (index == 3) {
                        loadCurrencies();
                    } else {
                        trackAdobeState(((FxTransactionBaseFragment)pages[index].content).getOmnitureKey(), TrackingType.Firebase);
                    }
                }

                if (listener != null) {
                    if (isCorpUser()) {
                        // Corporate page 0 sends no callback, so the host keeps whatever it was
                        // last told.
                        if (index == 1) {
                            listener.onFxTabSelected(true);
                        }
                    } else {
                        // For example, index 2 (transfer) or 3 (rates) sends true, while index 0
                        // or 1 sends false.
                        listener.onFxTabSelected(index == 3 || index == 2);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
        });

        if (getActivity().getIntent() != null) {
            final int pageIndex = getActivity().getIntent().getIntExtra("PAGE_INDEX", 0);

            // Page 0 is already shown by default, so only a positive index moves the pager.
            if (pageIndex > 0) {
                viewPager.setCurrentItem(pageIndex);
            }

            if (getActivity().getIntent().getStringExtra("CURRENCY_CODE") != null) {
                // A null list means accounts were never fetched; the receiver is registered before
                // the refresh so its broadcast is not missed, and it also dismisses the waiting
                // dialog.
                if (getAppSession().getAccountsFor(TransactionType.Undefined) == null) {
                    ReceiverRegistry.register(getContext(), "KEY_RECEIVE_ACCOUNT_LIST", accountListReceiver);

                    getAppSession().refreshAccountData(true, false);
                    showWaitingDialog();
                } else {
                    selectAccountByCurrency();
                }
            }
        }
    }

    /**
     * Picks the first account whose currency symbol equals CURRENCY_CODE. Page 0 fills the first
     * tab's to-account, page 1 fills the second tab's from-account, and any other page index
     * changes nothing even though a match counts as found. These tab fields exist only in the
     * non-corporate layout, so the corporate layout changes nothing here.
     */
    private void selectAccountByCurrency() {
        boolean selectedAccountFound = false;
        // Not null here, since both callers run only after CURRENCY_CODE was found in the intent.
        final String currencyCode = getActivity().getIntent().getStringExtra("CURRENCY_CODE");
        final int pageIndex = getActivity().getIntent().getIntExtra("PAGE_INDEX", 0);

        for (final AccountListItem account : getAppSession().getAccountsFor(TransactionType.Undefined)) {
            // The loop stops at the first account whose currency symbol matches, so later accounts
            // in the same currency are ignored.
            if (currencyCode.equals(account.getAccount().getCurrency().getSymbol())) {
                selectedAccountFound = true;

                if (pageIndex == 0 && firstTab != null) {
                    firstTab.setOpenedAccount(account, false);
                    firstTab.setToAccountItem(account);

                } else if (pageIndex == 1 && secondTab != null) {
                    secondTab.setOpenedAccount(account, true);
                    secondTab.setFromAccountItem(account);
                }

                break;
            }
        }

        // With no account in that currency, the user is offered to open a demand account; the
        // positive button starts that screen, the negative one only closes the dialog.
        if (!selectedAccountFound) {
            createAlertDialog(getString(R.string.fx_open_demand_account_title), getString(R.string.fx_open_demand_account_message), getString(R.string.fx_open_demand_account_button_positive), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    final Intent intent = new Intent(getActivity(), OpenDemandAccountActivity.class);
                    getActivity().startActivity(intent);
                }
            }, getString(R.string.fx_open_demand_account_button_negative), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }, true).show();
        }
    }

    /**
     * Also called each time the rate tab is selected again, so rates reload and the state is
     * tracked on every visit.
     */
    private void loadCurrencies() {
        trackAdobeState("investments_fx_dkurlari", TrackingType.Firebase);
        currencyRateFragment.loadRates();
    }

    /**
     * The base title id is -1; subclasses override this to name the rate tab.
     */
    protected int getTitleResource() {
        return -1;
    }

    /**
     * The three numbered types feed the non-corporate pages in order; the corporate page set uses
     * only getCorpTransactionType.
     */
    protected abstract TransactionType getFirstTransactionType();

    protected abstract TransactionType getSecondTransactionType();

    protected abstract TransactionType getThirdTransactionType();

    protected abstract TransactionType getCorpTransactionType();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            // The picked account comes back as a serializable extra; without it nothing is routed.
            AccountListItem account = data.getSerializableExtra("selectedAccount") != null ?
                    (AccountListItem) data.getSerializableExtra("selectedAccount") : null;

            if (account != null) {
                // each request code stands for the from/to account field of one tab
                switch (requestCode) {
                    case 2:
                        firstTab.setFromAccountItem(account);
                        break;
                    case 3:
                        secondTab.setFromAccountItem(account);
                        break;
                    case 4:
                        firstTab.setToAccountItem(account);
                        break;
                    case 5:
                        secondTab.setToAccountItem(account);
                        break;
                    case 6:
                        thirdTab.setFromAccountItem(account);
                        break;
                    case 7:
                        thirdTab.setToAccountItem(account);
                        break;
                    case 8:
                        // Codes 8 and 9 belong to the corporate tab, with 8 the to-account and 9
                        // the from-account, the reverse of the even/odd pattern in codes 2 to 7.
                        corpTab.setToAccountItem(account);
                        break;
                    case 9:
                        corpTab.setFromAccountItem(account);
                        break;
                    default:
                        break;
                }
            }
        }

        // Checked on its own, whether or not an account came back. Codes 2 and 5 (first tab from,
        // second tab to) get the buy-specific message; codes 3, 4, 6 and 7 get the general one.
        if (resultCode == 13310) {
            int errorTitle = -1, errorMessage = -1, positiveButton = -1, negativeButton = -1;
            switch (requestCode) {
                case 2:
                case 5:
                    errorTitle = R.string.fx_open_demand_account_title;
                    errorMessage = R.string.fx_open_demand_account_message_for_buy;
                    positiveButton = R.string.fx_open_demand_account_button_positive;
                    negativeButton = R.string.fx_open_demand_account_button_negative;
                    break;
                case 4:
                case 3:
                case 6:
                case 7:
                    errorTitle = R.string.fx_open_demand_account_title;
                    errorMessage = R.string.fx_open_demand_account_message;
                    positiveButton = R.string.fx_open_demand_account_button_positive;
                    negativeButton = R.string.fx_open_demand_account_button_negative;
                    break;
                default:
                    break;
            }
            // Any other request code, including the corporate codes 8 and 9, leaves errorMessage
            // at -1, so no dialog is shown.
            if (errorMessage != -1) {
                createAlertDialog(getString(errorTitle), getString(errorMessage), getString(positiveButton), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        final Intent intent = new Intent(getActivity(), OpenDemandAccountActivity.class);
                        getActivity().startActivity(intent);
                    }
                }, getString(negativeButton), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, true).show();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host that does not implement the interface leaves listener null, and the page listener
        // then skips the callback.
        if (context instanceof AccountTabsListener) {
            listener = (AccountTabsListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
        // Pairs with the registration made in onViewCreated under the same key.
        ReceiverRegistry.unregister(getContext(), "KEY_RECEIVE_ACCOUNT_LIST");
    }

    /**
     * Runs the currency match once the refreshed account list is announced, then removes the
     * waiting dialog shown before the refresh.
     */
    private BroadcastReceiver accountListReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            selectAccountByCurrency();
            dismissWaitingDialog();
        }
    };
}
