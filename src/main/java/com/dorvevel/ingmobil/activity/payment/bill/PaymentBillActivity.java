/*
 * Runs bill payment in three tabs held in a pager the user cannot swipe: a step-by-step payment
 * flow, recorded bill payments, and standing bill payment orders. Intent extras set entry-source
 * flags (favourite, inner menu, news feed, push notification, reminder, recorded payments). These
 * flags change which requests are sent, how Back moves, how errors are shown and which buttons the
 * success page offers. In the main path, loaded companies fill the form, company detail sizes its
 * inputs, a loaded bill list opens the bill step, a selected bill posts a confirm request, and the
 * confirm response fills the summary step. After execution the success screen is launched.
 * Selected account or card, identification, bill info and the confirm request are shared activity
 * state that this chain builds up step by step.
 */
package com.dorvevel.ingmobil.activity.payment.bill;

import com.dorvevel.ingmobil.activity.payment.recorded.RecordedPaymentListActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.InputFilter;
import android.view.Menu;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.accounts.SelectProductActivity;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.activity.favourites.UnauthenticatedFavouriteListActivity;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.NonSwipeableViewPager;
import com.dorvevel.ingmobil.customview.controls.PagerSlidingTabStrip;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.DateConverter;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.CardListTransactionType;
import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.Identification;
import com.dorvevel.networking.model.common.TransactionDetail;
import com.dorvevel.networking.model.common.UnicaInteractionPoint;
import com.dorvevel.networking.model.fat.Bill;
import com.dorvevel.networking.model.fat.BillInfoModel;
import com.dorvevel.networking.model.fat.RegularPaymentOrderListModel;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.BillCategory;
import com.dorvevel.networking.model.mbr.BillCategoryModel;
import com.dorvevel.networking.model.mbr.BillCompanyListItemModel;
import com.dorvevel.networking.model.mbr.RecordedTransactionModel;
import com.dorvevel.networking.model.mbr.RecordedTransferTypeEnum;
import com.dorvevel.networking.model.mbr.SubCompanyUtilityFieldModel;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.request.payment.ConfirmBillPaymentRequest;
import com.dorvevel.networking.model.request.payment.GetRegularPaymentOrderListRequest;
import com.dorvevel.networking.model.request.recorded_transactions.GetRecordedTransactionListRequest;
import com.dorvevel.networking.model.response.payment.ConfirmBillPaymentResponse;
import com.dorvevel.networking.model.response.payment.ExecuteBillPaymentResponse;
import com.dorvevel.networking.model.response.payment.GetAllCompaniesResponse;
import com.dorvevel.networking.model.response.payment.GetBillListResponse;
import com.dorvevel.networking.model.response.payment.GetCompanyDetailResponse;
import com.dorvevel.networking.model.response.payment.GetRegularPaymentOrderListResponse;
import com.dorvevel.networking.model.response.recorded_transactions.GetRecordedTransactionListResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.BillPaymentConfirmCallback;
import unnamed.RecordedTransactionListCallback;
import unnamed.RecordedTransactionsListener;
import unnamed.RecordedBillsSuccessCallback;
import unnamed.RecordedBillsErrorCallback;
import unnamed.RegularPaymentOrderListCallback;
import unnamed.RegularOrdersListener;
import unnamed.RegularOrdersSuccessCallback;
import unnamed.RegularOrdersErrorCallback;
import unnamed.ConfirmBillSuccessCallback;
import unnamed.ConfirmBillErrorCallback;
import unnamed.BillPaymentListener;
import unnamed.TabPagerAdapter;
import unnamed.PageEntry;
import unnamed.Refreshable;
import unnamed.AuthLevelRequired;
import unnamed.TransactionConverter;
import unnamed.BillCompanyAdapter;
import unnamed.BillPaymentFlowPage;
import unnamed.BillPaymentFragment;
import unnamed.BillPaymentSummaryFragment;
import unnamed.BillPaymentFormFragment;
import unnamed.BillHistoryFragment;
import unnamed.BillPagerFragment;
import unnamed.RecordedPaymentsRunnable;
import unnamed.BillPaymentListFragment;
import unnamed.RecordedBillAdapter;
import unnamed.BillPaymentAdapter;
import unnamed.BillPaymentPresenter;
import unnamed.AdobeTracker;
import unnamed.RequestErrorListener;
import unnamed.JsonResponseHandler;
import unnamed.ApiService;
import unnamed.SuccessPageInfo;
import unnamed.SuccessPageModel;
import unnamed.BillReminderAction;
import unnamed.FavouriteAddAction;
import unnamed.BillPaymentConfirmAction;
import unnamed.ActivityLaunchAction;
import unnamed.ReceiptSuccessAction;
import unnamed.ShareReceiptSuccessAction;
import unnamed.ApprovalUsersSuccessAction;
import unnamed.SuccessAction;
import unnamed.UserSession;
import unnamed.ClientTimerManager;
import unnamed.BillCompaniesRepository;
import unnamed.AccountUtils;
import unnamed.AmountFormatter2;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DefaultItemAnimator;

/**
 * Declares no required authentication level. The class acts as the bill-payment listener, a
 * refreshable, the bill-selection listener and the summary view-ready listener, so every result
 * and UI event for the flow arrives here.
 */
@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public class PaymentBillActivity extends BaseActivity implements BillPaymentListener, Refreshable, BillPaymentFragment.OnBillSelectedListener, BillPaymentSummaryFragment.ViewReadyListener {

    /**
     * Set when Back steps back inside the favourite flow. While it is true, onBillSelected neither
     * posts the confirm request nor hides the pager.
     */
    public boolean fromBackStack;
    /**
     * Funding account, taken from the intent extra, the default bill-payment account or the
     * SelectProductActivity result. Its IBAN is shown on the summary, and an empty string is shown
     * when it is null.
     */
    public AccountListItem selectedAccount;
    /**
     * Step container of the payment tab. Index 0 is cast to BillPaymentFormFragment, 1 to
     * BillPaymentFragment and 2 to BillPaymentSummaryFragment everywhere below, so the step order
     * must stay fixed.
     */
    public BillPaymentFlowPage tabPagerAdapter;
    /**
     * Presenter whose interactor sends the requests and which receives the confirm callbacks. It
     * is set to null for inner-menu entry, and every request method checks for null first.
     */
    public BillPaymentPresenter billController;
    /**
     * Bill lookup data from the news-feed extra. onBillSelected writes the first field's English
     * label into it before it goes into the confirm request. The recorded and favourite success
     * paths read company codes from it.
     */
    public BillInfoModel billInfo;
    public BillCategoryModel billCategory;
    /**
     * Summary step fragment. It is captured on attach and again when a confirmation arrives, and
     * its summary rows are handed to the confirm action on the success page.
     */
    public BillPaymentSummaryFragment confirmFragment;
    public Boolean partialFlag = Boolean.valueOf(false);
    /**
     * Routes bill lists, account choices, confirmations and executions to the recorded-payments
     * tab instead of the main flow. Being a Boolean, it is auto-unboxed in each condition.
     */
    public Boolean isRecordedTransfer = Boolean.valueOf(false);
    public LinearLayout contentLayout;
    /**
     * When true, the success page's primary button reopens the recorded payment list and the info
     * menu is not created.
     */
    public boolean fromRecordedPayments = false;
    /**
     * Request built in onBillSelected or converted from the transaction detail in onViewReady.
     * Confirmation and execution both read it, so it must exist before either arrives.
     */
    private ConfirmBillPaymentRequest confirmRequest;
    /**
     * Company name from the intent. It serves as the fallback label whenever no selected company
     * short name is available.
     */
    private String companyName;
    /**
     * Turkish label of the last input field of the company's first utility, shown on the summary.
     */
    private String fieldLabel;
    private CardModel selectedCard;
    private int subCompanyCode;
    private int subCompanyUtilityId;
    /**
     * Company the detail was requested for. Recorded and favourite executions rebuild it from
     * billInfo before it feeds the bill reminder action.
     */
    private BillCompanyListItemModel selectedCompanyItem;
    /**
     * Identification returned with the bill list and copied into the confirm request.
     */
    private Identification identification;
    private PageEntry[] tabs;
    private BillPaymentAdapter.BillPaymentItem selectedRegularPayment;
    private TabPagerAdapter tabsAdapter;
    private BillPagerFragment recordedFragment;
    private BillPaymentListFragment regularOrdersFragment;
    private NonSwipeableViewPager viewPager;
    private PagerSlidingTabStrip tabStrip;
    private int initialTab;
    /**
     * Category id handed over from the main menu; -1 when the extra is absent.
     */
    private int billType;
    /**
     * Company id handed over from the main menu; 0 when the extra is absent.
     */
    private long companyId;
    /**
     * Starts from the news-feed extra and is overwritten by each loaded company detail. It is
     * passed along with the bill list to the bill step.
     */
    private Boolean partialPaymentAvailable = Boolean.valueOf(false);
    /**
     * First input field of the company detail; its English label is put into billInfo when a bill
     * is selected.
     */
    private SubCompanyUtilityFieldModel firstField;

    /**
     * Entry-source flags read once in onCreate. They decide back navigation, error display,
     * request suppression and banner visibility.
     */
    private boolean fromFavourite = false;
    private boolean singleFavouriteBill = false;
    private boolean fromInnerMenu = false;
    private boolean fromNewsFeed = false;
    private boolean fromPushNotification = false;
    private boolean fromReminderNewsFeed = false;
    /**
     * Reminder bar that is visible only for news-feed, push or reminder entries. It is hidden once
     * a bill list opens the bill step.
     */
    private View reminderBanner;

    /**
     * Raw extra, kept only to test its type. transactionDetail stays null unless the extra is a
     * TransactionDetail.
     */
    private Serializable transactionDetailExtra;
    private TransactionDetail transactionDetail;

    /**
     * Opens the activity on the given tab index (0 payment flow, 1 recorded, 2 orders), which
     * initViews reads back.
     */
    public static Intent createIntent(Context context, int requestedTab) {
        Intent intent = new Intent(context, PaymentBillActivity.class);
        intent.putExtra("extra_current_tab", requestedTab);
        return intent;
    }

    /**
     * Carries a bill type and company id that initViews stores and onCreate forwards to the form
     * fragment for preselection, and fixes the tab to 0. The intent is built without a target
     * component.
     */
    public static Intent createIntentForCompany(final int billtype, final long companyId) {
        Intent intent = new Intent();
        intent.putExtra("extra_billtype", billtype);
        intent.putExtra("extra_companyid", companyId);
        intent.putExtra("extra_current_tab", 0);
        return intent;
    }

    @Override
    public void initViews() {
        // Requests offers for the bill-payment interaction point before the tabs are built.
        getUnicaOffers(UnicaInteractionPoint.ING_IP_MBL_FATURA_ODEME);
        initialTab = getIntent().getIntExtra("extra_current_tab", 0);
        billType = getIntent().getIntExtra("extra_billtype", -1);
        companyId = getIntent().getLongExtra("extra_companyid", 0L);

        // The tab order set here is relied on by the page listener (index 2 is orders) and by
        // onBackPressed (index 1 is recorded).
        tabs = new PageEntry[3];
        tabPagerAdapter = BillPaymentFlowPage.create();
        tabs[0] = new PageEntry(tabPagerAdapter, getResources().getString(R.string.bill_tab_payment));
        recordedFragment = BillPagerFragment.newInstance();
        tabs[1] = new PageEntry(recordedFragment, getResources().getString(R.string.bill_tab_recorded));
        regularOrdersFragment = BillPaymentListFragment.newInstance();
        tabs[2] = new PageEntry(regularOrdersFragment, getResources().getString(R.string.bill_tab_orders));

        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.bill_tabs);
        viewPager = (NonSwipeableViewPager) findViewById(R.id.bill_pager);
        // With three pages and a limit of 3, ViewPager keeps all three fragments alive. That keeps
        // the direct references to recordedFragment and regularOrdersFragment pointing at live
        // views.
        viewPager.setOffscreenPageLimit(3);
        tabsAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabs);
        viewPager.setAdapter(tabsAdapter);
        // initialTab is 0 when no tab extra was given.
        viewPager.setCurrentItem(initialTab);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // the third tab holds the automatic bill payment orders
                if (position == 2) {
                    PaymentBillActivity.this.trackAdobeState("otomatik_fatura_talimati");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {}

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
        });
        // The strip is bound after the adapter is set so it can read the tab titles.
        tabStrip.setViewPager(viewPager);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Every tab fragment gets the menu so it can adjust its own items. Null entries and null
        // contents are skipped.
        for (PageEntry tab : tabs) {
            if (tab != null && tab.content != null) {
                tab.content.setOptionsMenu(menu);
            }
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.bill_payment_title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Created before the entry flags are read, so inner-menu entry can drop it again below.
        billController = new BillPaymentPresenter(this);

        contentLayout = (LinearLayout) findViewById(R.id.bill_paymnet_contentLayout);

        billInfo = (BillInfoModel) getIntent().getSerializableExtra("NEWS_FEED_BILL_INFO_MODEL");
        partialPaymentAvailable = Boolean.valueOf(getIntent().getBooleanExtra("NEWS_FEED_BILL_PARTIAL_PAYMENT", false));
        BillCompanyListItemModel company = (BillCompanyListItemModel) getIntent().getSerializableExtra("NEWS_FEED_BILL_COMPANY_LIST_ITEM_MODEL");
        GetBillListResponse list = (GetBillListResponse) getIntent().getSerializableExtra("EXTRA_BILL_LIST_RESPONSE");
        companyName = getIntent().getStringExtra("EXTRA_COMPANY_NAME");
        // The bill list and account extras are used only when not entering from the inner menu.
        AccountListItem account = (AccountListItem) getIntent().getSerializableExtra("EXTRA_FROM_ACCOUNT");

        fromFavourite = getIntent().getBooleanExtra("fromFavourite",false);
        fromInnerMenu = getIntent().getBooleanExtra("fromInnerMenu",false);
        fromNewsFeed = getIntent().getBooleanExtra("EXTRA_FROM_NEWSFEED", false);
        fromRecordedPayments = getIntent().getBooleanExtra("EXTRA_FROM_PAYMENTS_RECORDED", false);
        fromPushNotification =  getIntent().getBooleanExtra("EXTRA_FROM_PUSH_NOTIFICATION", false);
        fromReminderNewsFeed = getIntent().getBooleanExtra("EXTRA_IS_FROM_REMINDER_NEWS_FEED", false);

        // The category is converted to a model because BillReminderAction on the success page
        // takes the model form.
        BillCategory category = (BillCategory) getIntent().getSerializableExtra("extraBillCategory");
        if (category != null) {
            billCategory = new BillCategoryModel(category.getId(), category.getName());
        }

        reminderBanner = findViewById(R.id.layout_reminder_i_view_bar);
        if (reminderBanner != null) {
            reminderBanner.setVisibility(fromNewsFeed || fromPushNotification || fromReminderNewsFeed ? View.VISIBLE : View.GONE);
        }

        // Inner-menu entry replays a stored transaction, so without a presenter no company,
        // detail, list or confirm request is sent from this activity.
        if (fromInnerMenu) {
            billController = null;
        }

        // Marks the bill step for favourite entry and, for inner-menu entry, locks it and hides
        // the content layout. It stays hidden while onViewReady jumps straight to the summary.
        if(tabPagerAdapter != null && tabPagerAdapter.getFragment(1) != null) {
            BillPaymentFragment fragment =  (BillPaymentFragment) tabPagerAdapter.getFragment(1);
            if (fromFavourite) {
                fragment.fromFavorites = Boolean.TRUE;
            }
            if (fromInnerMenu) {
                fragment.disableEditing();
                if (contentLayout != null) {
                    contentLayout.setVisibility(View.INVISIBLE);
                }
            }
        }

        transactionDetailExtra = getIntent().getSerializableExtra("transactionDetail");
        // A non-TransactionDetail extra leaves transactionDetail null, and null is what the
        // fragments and onViewReady then receive.
        if (transactionDetailExtra instanceof TransactionDetail) {
            transactionDetail = (TransactionDetail) transactionDetailExtra;
        }

        //send extra data to waterfall fragments
        Bundle extraData = new Bundle();
        // The same bundle object is handed to every flow fragment.
        extraData.putBoolean("key_from_fav", fromFavourite);
        extraData.putBoolean("key_from_innermenu", fromInnerMenu);
        extraData.putSerializable("key_trnx_detail", transactionDetail);
        for (int i = 0; i < (tabPagerAdapter.fragments != null ? tabPagerAdapter.fragments.size() : 0); i++) {
            tabPagerAdapter.getFragment(i).setArguments(extraData);
        }
        Bundle mainMenuData = new Bundle();
        mainMenuData.putInt("extra_billtype", billType);
        mainMenuData.putLong("extra_companyid", companyId);
        // setArguments replaces the bundle, so the form fragment ends up with only bill type and
        // company id, not the favourite, inner-menu or detail keys.
        tabPagerAdapter.getFragment(0).setArguments(mainMenuData);

        if (!fromInnerMenu) {
            // A bill list passed in the intent opens the bill step directly, the same way
            // onBillListLoaded does.
            if (list != null) {
                if (list.getBills() != null && list.getBills().size() > 0) {
                    hideTabStrip();

                    identification = list.getIdentification();
                    if (isRecordedTransfer) {
                        recordedFragment.showBillList(list, partialFlag);

                    } else if (tabPagerAdapter.getFragment(0) != null && tabPagerAdapter.getFragment(1) != null) {
                        BillPaymentFormFragment formFragment = (BillPaymentFormFragment) tabPagerAdapter.getFragment(0);
                        BillPaymentFragment billFragment = (BillPaymentFragment) tabPagerAdapter.getFragment(1);
                        // The bill step header prefers the form's selected company short name and
                        // otherwise uses the company name extra.
                        if (formFragment.selectedCompany != null && formFragment.selectedCompany.getShortName() != null) {
                            billFragment.accountNumber = formFragment.selectedCompany.getShortName();
                        } else {
                            billFragment.accountNumber = companyName;
                        }
                        billFragment.setBillList(list, partialPaymentAvailable);
                        tabPagerAdapter.showNextAnimated();
                    }

                    // Tab switching is turned off while a bill list is shown. onBackPressed turns
                    // it back on when the recorded tab returns to its first page.
                    viewPager.setPagingEnabled(false);
                } else {
                    Toast.makeText(this, getString(R.string.bill_no_bills), Toast.LENGTH_LONG).show();
                }

                // Assigned even when the list has no bills, so a missing account extra leaves
                // selectedAccount null here.
                selectedAccount = account;

                if(fromFavourite) {
                    // Example: a favourite with exactly one bill and no partial payment sets the
                    // flag. Two bills, or one bill with partial payment, do not. While the flag is
                    // set, onBillSelected hides the pager until the confirmation arrives.
                    if (list.getBills() != null && list.getBills().size() == 1 && !partialPaymentAvailable) {
                        singleFavouriteBill = true;
                    }
                }
            } else {
                // Without a passed list, the default account for bill payment without an order is
                // preselected. It stays null if none is found.
                AccountListItem selected = AccountUtils.findDefaultAccount(TransactionType.BillPaymentWithoutOrder);
                if (selected != null)
                    selectedAccount = selected;
            }

            if (selectedAccount != null) {
                BillPaymentFragment billFragment = (BillPaymentFragment) tabPagerAdapter.getFragment(1);
                billFragment.selectAccount(selectedAccount);
            }

            // A news-feed bill info presets the company on the form. News-feed entry asks the
            // presenter to query the bills, while reminder entry reuses the passed list through
            // onBillListLoaded.
            if (billInfo != null && !fromFavourite) {
                BillPaymentFormFragment formFragment = (BillPaymentFormFragment) tabPagerAdapter.getFragment(0);
                formFragment.selectedCompany = company;
                if (fromNewsFeed) {
                    billController.queryBillInfo(billInfo);
                } else if (fromReminderNewsFeed && list != null) {
                    onBillListLoaded(list);
                }
            }
        }

        trackAdobeState("payment_bill");
        // Keeps the waiting dialog up across pauses, such as while the product picker is on top.
        setDismissWaitingDialogOnPause(false);
    }

    /**
     * Opens the product picker for bill payment with accounts and cards. Its result comes back
     * under request code 668.
     */
    @Override
    public void onRefresh() {
        Intent intent = new Intent(this, SelectProductActivity.class);
        intent.putExtra("transactionType", TransactionType.BillPaymentWithoutOrder);
        intent.putExtra("cardListTransactionType", CardListTransactionType.BillPayment);
        intent.putExtra("getCardList", true);
        startActivityForResult(intent, 668);
        overridePendingTransition(R.anim.slide_in_up,
                R.anim.do_not_move_back);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        // Catches the summary fragment whenever it is attached and registers this activity as its
        // listener, so onViewReady can run.
        if (fragment != null && fragment instanceof BillPaymentSummaryFragment) {
            confirmFragment = (BillPaymentSummaryFragment) fragment;
            confirmFragment.listener = this;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without data, such as a cancelled picker, are ignored for both request codes.
        if (data == null) {
            return;
        }

        switch (requestCode) {
            case 668:
                // Both values are overwritten from the result, so picking a card sets
                // selectedAccount to null. An account takes precedence when both are present.
                selectedAccount = (AccountListItem) data.getSerializableExtra("selectedAccount");
                selectedCard = (CardModel) data.getSerializableExtra("creditCard");

                // In the recorded flow the choice goes to the recorded tab's bill fragment;
                // otherwise it goes to the main flow's bill step at index 1.
                if (isRecordedTransfer) {
                    if (selectedAccount != null) {
                        recordedFragment.billFragment.selectAccount(selectedAccount);
                    } else if (selectedCard != null) {
                        recordedFragment.billFragment.selectCard(selectedCard);
                    }
                } else {
                    if (selectedAccount != null) {
                        BillPaymentFragment billFragment = (BillPaymentFragment) tabPagerAdapter.getFragment(1);
                        billFragment.selectAccount(selectedAccount);
                    } else if (selectedCard != null) {
                        BillPaymentFragment billPagerFragment = (BillPaymentFragment) tabPagerAdapter.getFragment(1);
                        billPagerFragment.selectCard(selectedCard);
                    }
                }
                break;
            case 669:
                // A returned regular payment makes the order list reload.
                selectedRegularPayment = (BillPaymentAdapter.BillPaymentItem) data.getSerializableExtra("selectedRegularPayment");
                if (selectedRegularPayment != null) {
                    regularOrdersFragment.resetList();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Favourite entry steps back only beyond the bill step and not for inner menu. For
        // example, Back on the summary (index 2) returns to the bill step, and Back on the bill
        // step finishes.
        if (fromFavourite) {
            if (tabPagerAdapter.currentIndex > 1 && fromInnerMenu == false) {
                fromBackStack = true;
                tabPagerAdapter.showPrevious();
                return;
            } else {
                finish();
                return;
            }
        }

        // For news-feed, push and reminder entries, the flow starts at the bill step. Only the
        // summary (index 2) steps back; every other position finishes.
        if (fromNewsFeed || fromPushNotification || fromReminderNewsFeed) {
            switch (tabPagerAdapter.currentIndex) {
                case 0:
                    finish();
                    return;
                case 1:
                    finish();
                    return;
                case 2:
                    tabPagerAdapter.showPrevious();
                    return;
                default:
                    finish();
                    return;
            }
        }

        switch (viewPager.getCurrentItem()) {
            case 0:
                // showPrevious returns false when there is no earlier step, and then the activity
                // finishes. Returning to the first step brings the tab strip back.
                if (tabPagerAdapter.showPrevious() == false) {
                    finish();
                }

                if (tabPagerAdapter.currentIndex == 0) {
                    showTabStrip();
                }
                break;

            case 1:
                // Recorded tab inner pages: from page 1 back to the list at page 0, which also
                // re-enables tab switching, the menu and the strip; from page 2 back to page 1
                // with the menu hidden. On page 0 the default Back applies.
                if (recordedFragment.pager != null && recordedFragment.pager.getCurrentItem() == 1) {
                    viewPager.setPagingEnabled(true);
                    recordedFragment.pager.setCurrentItem(0);
                    setActivityOptionsMenuVisibility(true);
                    showTabStrip();
                } else if (recordedFragment.pager != null && recordedFragment.pager.getCurrentItem() == 2) {
                    recordedFragment.pager.setCurrentItem(1);
                    setActivityOptionsMenuVisibility(false);
                } else {
                    super.onBackPressed();
                }
                break;

            case 2:
                super.onBackPressed();
                break;

            default:
                super.onBackPressed();
                break;
        }
    }

    public void requestCompanies() {
        // Skipped for news-feed, push and reminder entries, which arrive with their bill already
        // chosen, and for inner-menu entry, where the presenter is null.
        if (billController != null && !fromNewsFeed && !fromPushNotification && !fromReminderNewsFeed) {
            billController.billInteractor.getAllCompanies(false, billController);
        }
    }

    @Override
    public void onCompaniesLoaded(GetAllCompaniesResponse list) {
        // Nothing is set if the form step is missing or the response lacks either list.
        if (tabPagerAdapter.getFragment(0) != null) {
            BillPaymentFormFragment formFragment = (BillPaymentFormFragment) tabPagerAdapter.getFragment(0);
            if (list != null && list.getCompanyList() != null && list.getCategoryList() != null) {
                // Fresh lists are built, so clearing filteredCompanies below does not touch
                // companies or the response lists.
                formFragment.categories = new ArrayList<>();
                formFragment.categories.addAll(list.getCategoryList());
                formFragment.filteredCompanies = new ArrayList<>();
                formFragment.filteredCompanies.addAll(list.getCompanyList());
                formFragment.companies = new ArrayList<>();
                formFragment.companies.addAll(list.getCompanyList());

                // The adapter is attached only once the form's results list view exists.
                if (formFragment.companies != null && formFragment.companies.size() > 0 && formFragment.resultsList != null) {
                    List<BillCompanyListItemModel> companies = formFragment.companies;
                    formFragment.companyAdapter = new BillCompanyAdapter(companies);
                    formFragment.companyAdapter.listener = formFragment;
                    LinearLayoutManager layoutManager = new LinearLayoutManager(formFragment.getActivity());
                    formFragment.resultsList.setLayoutManager(layoutManager);
                    formFragment.resultsList.setItemAnimator(new DefaultItemAnimator());
                    formFragment.resultsList.setAdapter(formFragment.companyAdapter);
                }

                // preselect the company and category passed in from the main menu
                if (formFragment.companyId != 0 && formFragment.billType != -1) {
                    if (formFragment.filteredCompanies != null) {
                        formFragment.filteredCompanies.clear();
                        // Example: companies A (category 3, id 10), B (category 5, id 11) and C
                        // (category 3, id 12), with bill type 3 and company id 12. The filtered
                        // list becomes [A, C], and the loop below finds C at index 1.
                        for (BillCompanyListItemModel company : formFragment.companies) {
                            if (formFragment.billType == company.getCategoryId()) {
                                formFragment.filteredCompanies.add(company);
                            }
                        }
                        // The double cast lets the loop read the list as company models whatever
                        // element type the fragment declares.
                        for (BillCompanyListItemModel company : (List<BillCompanyListItemModel>) (List) formFragment.filteredCompanies) {
                            if (company.getCompanyId() == formFragment.companyId) {
                                formFragment.companyIndex = formFragment.filteredCompanies.indexOf(company);
                                break;
                            }
                        }
                        // The company at companyIndex is selected, labelled and its bill info
                        // loaded. When no id matched, companyIndex keeps its earlier value.
                        if (!formFragment.filteredCompanies.isEmpty()) {
                            formFragment.selectedCompany = (BillCompanyListItemModel) formFragment.filteredCompanies.get(formFragment.companyIndex);
                            formFragment.companyLabel.setText(formFragment.selectedCompany.getShortName());
                            formFragment.companyShortName = formFragment.selectedCompany.getShortName();
                            formFragment.loadBillInfo(formFragment.selectedCompany);
                        }
                    }
                    // The category whose id equals the bill type is selected. The index is used
                    // only when it is not -1.
                    if (formFragment.categories != null) {
                        for (BillCategoryModel billCategoryModel : (List<BillCategoryModel>) (List) formFragment.categories) {
                            if (billCategoryModel.getId() == formFragment.billType) {
                                formFragment.categoryIndex = formFragment.categories.indexOf(billCategoryModel);
                                break;
                            }
                        }
                        if (formFragment.categoryIndex != -1) {
                            formFragment.selectedCategory = (BillCategoryModel) formFragment.categories.get(formFragment.categoryIndex);
                            formFragment.categoryLabel.setText(formFragment.selectedCategory.getName());
                            formFragment.categoryName = formFragment.selectedCategory.getName();
                        }
                    }
                }
            }
        }
    }

    public void requestCompanyDetail(BillCompanyListItemModel serializableExtra) {
        // The company is stored even when no presenter exists, because the success page builds its
        // reminder from it.
        selectedCompanyItem = serializableExtra;
        if (billController != null) {
            billController.billInteractor.getCompanyDetail(serializableExtra.getCompanyId(), billController);
        }
    }

    @Override
    public void onCompanyDetailLoaded(GetCompanyDetailResponse info) {
        // Proceeds only when the first sub-company has a first utility with at least one field.
        // Otherwise nothing is stored and the form's input state is not enabled.
        if (info == null || info.getCompany() == null || info.getCompany().getSubCompanies() == null
                || info.getCompany().getSubCompanies().size() <= 0 || info.getCompany().getSubCompanies().get(0).getUtilities() == null
                || info.getCompany().getSubCompanies().get(0).getUtilities().size() <= 0
                || info.getCompany().getSubCompanies().get(0).getUtilities().get(0).getFields() == null
                || info.getCompany().getSubCompanies().get(0).getUtilities().get(0).getFields().size() <= 0) {
            return;
        }

        subCompanyCode = info.getCompany().getSubCompanies().get(0).getSubCompanyCode();
        subCompanyUtilityId = info.getCompany().getSubCompanies().get(0).getUtilities().get(0).getSubCompanyUtilityId();
        // The last field's label is used, for example index 2 when the utility has three fields.
        fieldLabel = info.getCompany().getSubCompanies().get(0).getUtilities().get(0).getFields().get(info.getCompany().getSubCompanies().get(0).getUtilities().get(0).getFields().size() - 1).getLabel_TR();
        partialPaymentAvailable = Boolean.valueOf(info.getCompany().getSubCompanies().get(0).isPartialPaymentAvailable());
        // Only the first field's English label is used later, when a bill is selected.
        firstField = info.getCompany().getSubCompanies().get(0).getUtilities().get(0).getFields().get(0);

        if (tabPagerAdapter.getFragment(0) != null) {
            BillPaymentFormFragment formFragment = (BillPaymentFormFragment) tabPagerAdapter.getFragment(0);
            if (info.getCompany() != null && info.getCompany().getSubCompanies() != null
                    && info.getCompany().getSubCompanies().size() > 0) {
                formFragment.subCompanyCode = info.getCompany().getSubCompanies().get(0).getSubCompanyCode();
                formFragment.subCompanyUtilityId = info.getCompany().getSubCompanies().get(0).getUtilities().get(0).getSubCompanyUtilityId();
                if (info.getCompany().getSubCompanies().get(0).getUtilities() != null
                        && info.getCompany().getSubCompanies().get(0).getUtilities().size() > 0
                        && info.getCompany().getSubCompanies().get(0).getUtilities().get(0).getFields() != null) {
                    formFragment.subCompanyFields = info.getCompany().getSubCompanies().get(0).getUtilities().get(0).getFields();
                    // With more than three fields, the first three share one input. Its length is
                    // the sum of their max lengths plus size minus 2. Example: max lengths 4, 6, 2
                    // with four fields gives 4+6+2+4-2 = 14. The fourth field gets the second
                    // input.
                    if (formFragment.subCompanyFields.size() > 3) {
                        // the first three fields are entered together, the fourth one separately
                        formFragment.lastIndex = formFragment.subCompanyFields.get(0).getMaxLength() + formFragment.subCompanyFields.get(1).getMaxLength()
                                + formFragment.subCompanyFields.get(2).getMaxLength() + formFragment.subCompanyFields.size() - 2;
                        formFragment.prefixLength = formFragment.subCompanyFields.get(0).getMaxLength();
                        formFragment.middleLength = formFragment.subCompanyFields.get(1).getMaxLength();
                        formFragment.subscriberInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(formFragment.lastIndex)});
                        formFragment.firstFieldLayout.setmHint(formFragment.subCompanyFields.get(0).getLabel_TR());
                        formFragment.pendingIndex = formFragment.subCompanyFields.get(3).getMaxLength();
                        formFragment.emptyHint.setVisibility(View.VISIBLE);
                        formFragment.secondInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(formFragment.pendingIndex)});
                        formFragment.secondFieldLayout.setmHint(formFragment.subCompanyFields.get(3).getLabel_TR());
                    } else if (formFragment.subCompanyFields.size() > 1) {
                        formFragment.lastIndex = formFragment.subCompanyFields.get(0).getMaxLength();
                        formFragment.subscriberInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(formFragment.lastIndex)});
                        formFragment.firstFieldLayout.setmHint(formFragment.subCompanyFields.get(0).getLabel_TR());
                        formFragment.pendingIndex = formFragment.subCompanyFields.get(1).getMaxLength();
                        formFragment.emptyHint.setVisibility(View.VISIBLE);
                        formFragment.secondInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(formFragment.pendingIndex)});
                        formFragment.secondFieldLayout.setmHint(formFragment.subCompanyFields.get(1).getLabel_TR());
                    } else if (formFragment.subCompanyFields.size() > 0) {
                        formFragment.lastIndex = formFragment.subCompanyFields.get(0).getMaxLength();
                        formFragment.subscriberInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(formFragment.lastIndex)});
                        formFragment.firstFieldLayout.setmHint(formFragment.subCompanyFields.get(0).getLabel_TR());
                        formFragment.emptyHint.setVisibility(View.INVISIBLE);
                    }
                }
            }
            // Input is enabled whenever the form step exists, whichever field branch ran.
            formFragment.applyInputState(BillPaymentFormFragment.InputState.ENABLED);
        }
    }

    @Override
    public void onBillListLoaded(GetBillListResponse list) {
        // An empty or missing list shows a toast. Entries that arrived with a preselected bill
        // (news feed, push, reminder) finish, because they have no form to return to.
        if (list == null || list.getBills() == null || list.getBills().size() <= 0) {
            Toast.makeText(this, getString(R.string.bill_no_bills), Toast.LENGTH_LONG).show();

            if (fromNewsFeed || fromPushNotification || fromReminderNewsFeed) {
                finish();
            }
            return;
        }

        hideTabStrip();

        // Stored for the confirm request that onBillSelected builds.
        identification = list.getIdentification();

        if (isRecordedTransfer) {
            recordedFragment.showBillList(list, partialFlag);
        } else if (tabPagerAdapter.getFragment(0) != null && tabPagerAdapter.getFragment(1) != null) {
            // Unlike onCreate, there is no fallback to the company name extra here, so the header
            // keeps its previous value when no short name is known.
            if (((BillPaymentFormFragment) tabPagerAdapter.getFragment(0)).selectedCompany != null && ((BillPaymentFormFragment) tabPagerAdapter.getFragment(0)).selectedCompany.getShortName() != null) {
                ((BillPaymentFragment) tabPagerAdapter.getFragment(1)).accountNumber = ((BillPaymentFormFragment) tabPagerAdapter.getFragment(0)).selectedCompany.getShortName();
            }
            ((BillPaymentFragment) tabPagerAdapter.getFragment(1)).setBillList(list, partialPaymentAvailable);
            tabPagerAdapter.showNextAnimated();
            reminderBanner.setVisibility(View.GONE);
        }

        // Locks tab switching for both the recorded and the main flow routes.
        viewPager.setPagingEnabled(false);
    }


    @Override
    public void onBillPaymentConfirmed(ConfirmBillPaymentResponse response) {
        // Restores the pager that onBillSelected hid for a single favourite bill.
        if (viewPager.getVisibility() == View.GONE) {
            viewPager.setVisibility(View.VISIBLE);
        }
        // Needs a response and a summary step. Otherwise the flow stays on the bill step.
        if (response != null && tabPagerAdapter.getFragment(2) != null) {
            confirmFragment = (BillPaymentSummaryFragment) tabPagerAdapter.getFragment(2);
            BillPaymentFormFragment formFragment = (BillPaymentFormFragment) tabPagerAdapter.getFragment(0);
            if(fromFavourite) {
                // For favourite entry, the request is flagged as a favourite transaction before
                // the summary reads it, and the company name extra is shown.
                confirmRequest.setFavouriteTransaction(Boolean.valueOf(true));
                confirmFragment.setData(response, confirmRequest, companyName, fieldLabel, selectedAccount != null ? AmountFormatter2.formatIban(selectedAccount.getAccountIban()) : "");
                tabPagerAdapter.showNextAnimated();
            } else {
                if (isRecordedTransfer) {
                    recordedFragment.summaryFragment.setData(response, confirmRequest, recordedFragment.transactionsFragment.billDescription, fieldLabel, selectedAccount != null ? AmountFormatter2.formatIban(selectedAccount.getAccountIban()) : "");
                    // The recorded summary is filled first, then the page change is posted to the
                    // recorded pager's message queue instead of being run inline.
                    recordedFragment.pager.post(new RecordedPaymentsRunnable(recordedFragment));
                } else {
                    // Shows the selected company's short name, or the company name extra when no
                    // company is selected.
                    confirmFragment.setData(response, confirmRequest, formFragment.selectedCompany != null ? formFragment.selectedCompany.getShortName() : companyName, fieldLabel, selectedAccount != null ? AmountFormatter2.formatIban(selectedAccount.getAccountIban()) : "");
                    tabPagerAdapter.showNextAnimated();
                }
            }
        }
    }

    @Override
    public void onBillPaymentExecuted(ExecuteBillPaymentResponse response) {
        // A null response leaves the summary on screen with no success page.
        if (response == null) {
            return;
        }
        // Account balances are refreshed because the payment has just been executed.
        INGApplication.getInstance().appSession.refreshAccountData(true, false);
        // The name typed into the summary's save-transaction view is taken from whichever summary
        // (main or recorded) handled this payment.
        String transactionName = !isRecordedTransfer.booleanValue() ? ((BillPaymentSummaryFragment) tabPagerAdapter.getFragment(2)).saveTransactionView.getRecordName() : recordedFragment.summaryFragment.saveTransactionView.getRecordName();

        if (isRecordedTransfer) {
            trackAdobeState("payment_bill_recorded_success", AdobeTracker.TrackingType.Adjust);

            // The recorded flow has no company selected from the list, so one is rebuilt from
            // billInfo and the bill description for the reminder action. billInfo must be set
            // here.
            selectedCompanyItem = new BillCompanyListItemModel();
            selectedCompanyItem.setCompanyCode(billInfo.getCompanyCode());
            selectedCompanyItem.setShortName(recordedFragment.transactionsFragment.billDescription);
            subCompanyCode = billInfo.getSubCompanyCode();
        } else {
            trackAdobeState("payment_bill_success", AdobeTracker.TrackingType.Adjust);
        }

        if (fromFavourite) {
            // Favourite payments likewise rebuild the company from billInfo, labelled with the
            // company name extra.
            selectedCompanyItem = new BillCompanyListItemModel();
            selectedCompanyItem.setCompanyCode(billInfo.getCompanyCode());
            selectedCompanyItem.setShortName(companyName);
            subCompanyCode = billInfo.getSubCompanyCode();
        }

        ActivityLaunchAction primaryButton;
        ActivityLaunchAction secondaryButton;

        // Button targets depend on entry. Favourite returns to the unauthenticated favourite list
        // or to login on the dashboard. Recorded payments return to their list, and any other
        // entry restarts this activity. The secondary button goes to the dashboard in every case.
        if (fromFavourite) {
            primaryButton = new ActivityLaunchAction(getString(R.string.success_my_favourites), UnauthenticatedFavouriteListActivity.class);
            secondaryButton = new ActivityLaunchAction(getString(R.string.success_login), DashboardActivity.class);
        } else if (fromRecordedPayments) {
            primaryButton = new ActivityLaunchAction(getString(R.string.make_new_transaction), RecordedPaymentListActivity.class);
            secondaryButton = new ActivityLaunchAction(getString(R.string.success_home), DashboardActivity.class);
        } else {
            primaryButton = new ActivityLaunchAction(getString(R.string.make_new_transaction), PaymentBillActivity.class);
            secondaryButton = new ActivityLaunchAction(getString(R.string.success_home), DashboardActivity.class);
        }

        String successTitle;
        String buttonText;
        String reffCode;
        int youtubeRes;

        LinkedList<SuccessAction> earnedActions = new LinkedList();
        // A receipt shows its register string as reference and adds view and share actions.
        // Otherwise a positive approval id becomes the reference with an approvers action.
        // Otherwise no reference is shown.
        if (response.getReceipt() != null) {
            successTitle = getString(R.string.bill_payment_success);
            buttonText = getString(R.string.success_receipt_no);
            reffCode = response.getReceipt().getRegisterString();
            earnedActions.add(new ReceiptSuccessAction(response.getReceipt(), TransactionType.BillPaymentWithoutOrder, null));
            earnedActions.add(new ShareReceiptSuccessAction(response.getReceipt(), TransactionType.BillPaymentWithoutOrder));
            youtubeRes = R.raw.success_animation;

        } else if (response.getApprovalId() > 0) {
            successTitle = getString(R.string.success_approval_title);
            buttonText = getString(R.string.success_approval_no);
            reffCode = String.valueOf(response.getApprovalId());
            earnedActions.add(new ApprovalUsersSuccessAction(response.getApprovalId()));
            youtubeRes = R.raw.approval_animation;
        } else {
            successTitle = getString(R.string.bill_payment_success);
            buttonText = null;
            reffCode = null;
            youtubeRes = R.raw.success_animation;
        }

        // Offering to add a favourite is skipped when the payment already came from one.
        if (!fromFavourite) {
            earnedActions.add(new FavouriteAddAction(response.getTransactionId(), "BillPaymentWithoutOrder"));
        }
        // The confirm action, carrying the request and summary rows, is added only for bills that
        // are not ordered bills.
        if (!response.getIsOrderedBill()) {
            earnedActions.add(new BillPaymentConfirmAction(this, confirmRequest, confirmFragment.getSummaryRows()));
        }
        // A reminder is offered only to non-corporate users with no existing reminder. It receives
        // a copy of the subscriber number list.
        if (!isCorpUser() && !response.getHasReminder())
            earnedActions.add(new BillReminderAction(billCategory, selectedCompanyItem, new ArrayList(confirmRequest.getBillInfo().getSubscriberNo()), subCompanyCode));

        SuccessPageInfo successMessage = new SuccessPageInfo(successTitle, null, buttonText, reffCode);
        SuccessPageModel.Builder model = new SuccessPageModel.Builder();
        model.title = getString(R.string.bill_success_page_title);
        model.isPrimaryHtml = false;
        model.info = successMessage;
        model.gifId = youtubeRes;
        SuccessActivity.launchWithButtons(this, model.build(), primaryButton, secondaryButton, null, earnedActions, true, TransactionType.BillPaymentWithoutOrder, true);

        if (!transactionName.isEmpty() && !isRecordedTransfer && billController != null) {
            if (confirmRequest.getBillInfo().getSubscriberNo().size() > 3) {
                String uniqueSubscriberNo = confirmRequest.getBillInfo().getSubscriberNo().get(0).getValue() + "|" +
                        confirmRequest.getBillInfo().getSubscriberNo().get(1).getValue() + "|" +
                        confirmRequest.getBillInfo().getSubscriberNo().get(2).getValue() + "|" +
                        confirmRequest.getBillInfo().getSubscriberNo().get(3).getValue();

            } else if (confirmRequest.getBillInfo().getSubscriberNo().size() > 1) {
                String uniqueSubscriberNo =  confirmRequest.getBillInfo().getSubscriberNo().get(0).getValue() + "|" +
                        confirmRequest.getBillInfo().getSubscriberNo().get(1).getValue();
            } else if (confirmRequest.getBillInfo().getSubscriberNo().size() > 0) {
                String uniqueSubscriberNo =  confirmRequest.getBillInfo().getSubscriberNo().get(0).getValue();
            }
        }
    }


    /**
     * Loads saved bill-payment records. onBeforeRequest runs first, and an exception thrown while
     * building or sending the request still calls onAfterRequest so the loading state ends.
     */
    public void requestRecordedBills() {
        if (billController != null) {
            BillCompaniesRepository repository = billController.billInteractor;
            RecordedTransactionListCallback listener = new RecordedTransactionsListener(billController);
            GetRecordedTransactionListRequest request = new GetRecordedTransactionListRequest();
            BillCompaniesRepository.attachHeader(request);
            request.setTransferType(RecordedTransferTypeEnum.BillPayment);
            try {
                listener.onBeforeRequest();
                ApiService api = repository.apiService;
                JsonResponseHandler successHandler = new RecordedBillsSuccessCallback(listener);
                RequestErrorListener errorHandler = new RecordedBillsErrorCallback(listener);
                // GET on the record endpoint with the transfer type in the query string. The
                // response goes to the listener that wraps the presenter.
                api.client.getJson(api.baseUrl + "/record/bill?TransferType=" + request.getTransferType(), api.toJsonObject(request),
                        api.headerToMap(request.getHeader()), successHandler, errorHandler, request.getResponseType());
            } catch (Exception e) {
                listener.onAfterRequest();
            }
        }
    }

    @Override
    public void onRecordedTransactionsLoaded(GetRecordedTransactionListResponse information) {
        BillHistoryFragment transactionsFragment = recordedFragment.transactionsFragment;
        // Skipped when the recorded list fragment is detached, so no view is touched without an
        // activity.
        if (transactionsFragment.getActivity() != null) {
            transactionsFragment.progressBar.setVisibility(View.GONE);
            if (information.getBeneficiaryList().size() > 0) {
                transactionsFragment.listView.setVisibility(View.VISIBLE);
                transactionsFragment.transactions = new ArrayList<>();
                Drawable icon = transactionsFragment.getActivity().getResources().getDrawable(R.drawable.ic_recorded_bill);
                // Each record becomes a list item with the shared recorded-bill icon. A missing
                // category shows an empty category name.
                for (RecordedTransactionModel model : information.getBeneficiaryList()) {
                    RecordedBillAdapter.RecordedTransactionItem item = new RecordedBillAdapter.RecordedTransactionItem(model, model.getBillInfo(),
                            model.getRecordName(), model.getSubCompanyName(), model.getSubCompanyUtilityId(),
                            model.getMaskedToCardNumber(), model.getCategory() != null ? model.getCategory().getName() : "",
                            model.getIsPartialPaymentAvailable(), icon);
                    transactionsFragment.transactions.add(item);
                }
                transactionsFragment.adapter = new RecordedBillAdapter(transactionsFragment.getActivity(), transactionsFragment.transactions);
                transactionsFragment.adapter.listener = transactionsFragment;
                transactionsFragment.listView.setAdapter(transactionsFragment.adapter);
                // totalView acts as the empty state: hidden when records exist and shown when the
                // list is empty.
                transactionsFragment.totalView.setVisibility(View.INVISIBLE);
                transactionsFragment.listView.setVisibility(View.VISIBLE);
                return;
            }
            transactionsFragment.totalView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRetry() {
        // Only hides the recorded list's spinner; the retry request itself is not sent here.
        recordedFragment.transactionsFragment.progressBar.setVisibility(View.GONE);
    }

    /**
     * Loads standing bill payment orders using the same before/after request pattern as
     * requestRecordedBills.
     */
    public void requestRegularOrders() {
        if (billController != null) {
            BillCompaniesRepository repository = billController.billInteractor;
            RegularPaymentOrderListCallback listener = new RegularOrdersListener(billController);
            GetRegularPaymentOrderListRequest request = new GetRegularPaymentOrderListRequest();
            BillCompaniesRepository.attachHeader(request);
            try {
                listener.onBeforeRequest();
                ApiService api = repository.apiService;
                JsonResponseHandler successHandler = new RegularOrdersSuccessCallback(listener);
                RequestErrorListener errorHandler = new RegularOrdersErrorCallback(listener);
                api.client.getJson(api.baseUrl + "/payment/bill/orderlist", api.toJsonObject(request), api.headerToMap(request.getHeader()),
                        successHandler, errorHandler, request.getResponseType());
            } catch (Exception e) {
                listener.onAfterRequest();
            }
        }
    }

    @Override
    public void onRegularPaymentOrdersLoaded(GetRegularPaymentOrderListResponse information) {
        BillPaymentListFragment ordersFragment = regularOrdersFragment;
        // Skipped when the orders fragment is detached. An empty or missing order list shows the
        // empty text.
        if (ordersFragment.getActivity() != null) {
            ordersFragment.progressBar.setVisibility(View.GONE);
            if (information != null && information.getOrderList() != null && information.getOrderList().size() > 0) {
                ordersFragment.listView.setVisibility(View.VISIBLE);
                ordersFragment.emptyText.setVisibility(View.GONE);
                ordersFragment.items = new ArrayList<>();
                for (RegularPaymentOrderListModel order : information.getOrderList()) {
                    // Each order gets bill info built from its company id, subscriber numbers and
                    // bill type, which is stored as the sub-company code. The row shows only the
                    // first subscriber number.
                    BillInfoModel orderBillInfo = new BillInfoModel();
                    orderBillInfo.setCompanyCode(order.getCompanyID());
                    orderBillInfo.setSubscriberNo(order.getSubscriberNo());
                    orderBillInfo.setSubCompanyCode(order.getBillType());
                    BillPaymentAdapter.BillPaymentItem item = new BillPaymentAdapter.BillPaymentItem(order.getCorporation(),
                            order.getSubscriberNo().get(0).getValue(), order.getMethodOfPayment(),
                            ordersFragment.numberFormat.format(order.getAmount().getValue()),
                            order.getAmount().getCurrency().getSymbol(),
                            DateConverter.formatDateDDMMYYYY(order.getNextPaymentDate()),
                            DateConverter.formatDateDDMMYYYY(order.getOrderEntryDate()), order.getAccount(),
                            order.getCard(), order.getAmount(), order.getIdentification(), orderBillInfo);
                    ordersFragment.items.add(item);
                }
                ordersFragment.adapter = new BillPaymentAdapter(ordersFragment.getActivity(), ordersFragment.items);
                ordersFragment.adapter.listener = ordersFragment;
                ordersFragment.listView.setAdapter(ordersFragment.adapter);
                return;
            }
            ordersFragment.emptyText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onBack() {
        // Only hides the orders spinner, and only when the fragment's view exists.
        if (regularOrdersFragment != null && regularOrdersFragment.progressBar != null) {
            regularOrdersFragment.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCancel() {
        regularOrdersFragment.resetList();
    }

    @Override
    public void onRefresh3() {
        // Clears the recorded list and shows the spinner, then reloads through the fragment's
        // activity, which is this activity.
        BillHistoryFragment transactionsFragment = recordedFragment.transactionsFragment;
        transactionsFragment.transactions = null;
        transactionsFragment.adapter = null;
        transactionsFragment.listView.invalidate();
        transactionsFragment.listView.invalidateViews();
        transactionsFragment.listView.setVisibility(View.GONE);
        transactionsFragment.progressBar.setVisibility(View.VISIBLE);
        ((PaymentBillActivity) transactionsFragment.getActivity()).requestRecordedBills();
    }

    @Override
    public void onError(INGError error) {
        // Entries that skip the form (favourite, news feed, push, reminder) show the error through
        // showErrorMessage with true. Other entries use the default handling.
        if (fromFavourite || fromNewsFeed || fromPushNotification || fromReminderNewsFeed) {
            showErrorMessage(error, true);
            return;
        }
        super.onError(error);
    }

    private void showTabStrip() {
        tabStrip.setVisibility(View.VISIBLE);
    }

    private void hideTabStrip() {
        tabStrip.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false means Android shows no options menu for recorded-payment entry.
        if (fromRecordedPayments == false) {
            getMenuInflater().inflate(R.menu.menu_info, menu);
            return true;
        }
        return false;
    }

    @Override
    public void onViewReady() {
        // Runs only for favourite entry from the inner menu. It replays a stored transaction by
        // locking the bill step and feeding the transaction detail to the summary.
        if (fromFavourite && fromInnerMenu) {
            hideTabStrip();
            if(tabPagerAdapter != null && tabPagerAdapter.getFragment(1) != null) {
                BillPaymentFragment billFragment = (BillPaymentFragment) tabPagerAdapter.getFragment(1);
                if (billFragment.headerLayout != null) {
                    billFragment.headerLayout.setVisibility(View.GONE);
                }
                billFragment.disableEditing();
                billFragment.fromFavorites = Boolean.TRUE;
            }

            confirmFragment.fromInnerMenu = fromInnerMenu;
            confirmFragment.transactionDetail = transactionDetail;

            // The confirm request is replaced only when the detail converts; otherwise any earlier
            // request is kept and given to the summary.
            if(TransactionConverter.convert(transactionDetail, ConfirmBillPaymentRequest.class) != null) {
                confirmRequest = TransactionConverter.convert(transactionDetail, ConfirmBillPaymentRequest.class);
            }

            if(confirmRequest != null) {
                confirmFragment.billRequest = confirmRequest;
            }

            confirmFragment.refresh();
            // Two forward steps move from the form past the bill step straight to the summary.
            tabPagerAdapter.showNext();
            tabPagerAdapter.showNext();
        }
    }

    @Override
    public String[] getAdobeKeys() {
        // Tracking states handled by this screen: the main bill flow and the recorded one.
        return new String[]{"payment_bill", "payment_bill_recorded"};
    }

    @Override
    public void onPause() {
        super.onPause();
        // Closes the soft keyboard for the focused view so it does not stay open over the next
        // screen.
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
        AdobeTracker.flush();
        INGApplication.getInstance();
        // The client timer is notified only while the session has an active id.
        if (UserSession.hasActiveXid()) {
            ClientTimerManager.onContextChanged(this);
        }
    }

    @Override
    public void onBillSelected(Bill bill) {
        // Inner-menu entry builds its request from the transaction detail in onViewReady, so bill
        // taps are ignored here.
        if (!fromInnerMenu) {
            confirmRequest = new ConfirmBillPaymentRequest();
            // Whichever of account or card was not chosen is sent as null.
            confirmRequest.setFromAccount(selectedAccount != null ? selectedAccount.getAccount() : null);
            confirmRequest.setCreditCard(selectedCard != null ? selectedCard.getCard() : null);
            // billInfo itself is changed here: it gets the first field's English label before
            // being attached to the request.
            if (firstField != null) {
                billInfo.setLabelList(new String[]{firstField.getLabel_EN()});
            }
            confirmRequest.setBillInfo(billInfo);
            confirmRequest.setSelectedBill(bill);
            confirmRequest.setAmount(bill.getAmount());
            confirmRequest.setIsRecordedTransfer(isRecordedTransfer);
            confirmRequest.setRecordKey(0);
            confirmRequest.setIdentification(identification);
            // Nothing is sent without a presenter or for a bill with no positive amount. For
            // example, an amount of 0.0 leaves the flow on the bill step.
            if (billController != null && bill.getAmount() != null && bill.getAmount().getValue() > 0.0) {
                if (!fromBackStack) {
                    ConfirmBillPaymentRequest request = confirmRequest;
                    BillCompaniesRepository repository = billController.billInteractor;
                    BillPaymentConfirmCallback listener = billController;
                    BillCompaniesRepository.attachHeader(request);
                    try {
                        listener.onBeforeRequest();
                        ApiService api = repository.apiService;
                        JsonResponseHandler successHandler = new ConfirmBillSuccessCallback(listener);
                        RequestErrorListener errorHandler = new ConfirmBillErrorCallback(listener);
                        // POST to the confirm endpoint. Both callbacks wrap the presenter, which
                        // receives the response.
                        api.client.postJson(api.baseUrl + "/payment/bill/confirm", api.toJsonObject(request), api.headerToMap(request.getHeader()),
                                successHandler, errorHandler, request.getResponseType());
                    } catch (Exception e) {
                        listener.onAfterRequest();
                    }
                }
                // For a single favourite bill, the pager is hidden until onBillPaymentConfirmed
                // shows it again.
                if (singleFavouriteBill && !fromBackStack) {
                    viewPager.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getContentView() {
        // Layout that must contain the tab strip, pager, content layout and reminder bar that this
        // activity looks up.
        return R.layout.activity_payment_bill;
    }
}
