/*
 * Runs a mobile top-up screen with two tabs, the top-up form and the saved records. It passes each
 * step through the presenter: packages load on create, a confirm request is sent, and the confirm
 * response moves the form's inner pager to its confirm page. After execution it opens the success
 * screen, first inserting a named record if the user gave one. State shared between the callbacks
 * is confirmRequest, which gets the transaction id from onConfirmed, and executeResponse, which
 * waits for a record insert to finish. When launched with a confirm request extra (favourite
 * path), it confirms at once, locks the pager on the form tab, and back or errors close the
 * screen.
 */
package com.dorvevel.ingmobil.activity.payment.mobile_top_up;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;

import com.dorvevel.ingmobil.customview.controls.PagerSlidingTabStrip;
import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.accounts.SelectProductActivity;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.NonSwipeableViewPager;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.TransactionDetail;
import com.dorvevel.networking.model.fat.MobileTopUpCompany;
import com.dorvevel.networking.model.fat.MobileTopUpPackage;
import com.dorvevel.networking.model.fat.MobileTopUpRecord;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.request.payment.ConfirmMobileTopUpRequest;
import com.dorvevel.networking.model.request.payment.GetMobileTopUpPackageListRequest;
import com.dorvevel.networking.model.request.recorded_transactions.GetRecordedMobileTopUpListRequest;
import com.dorvevel.networking.model.request.recorded_transactions.InsertMobileTopUpRecordRequest;
import com.dorvevel.networking.model.response.payment.ConfirmMobileTopUpResponse;
import com.dorvevel.networking.model.response.payment.ExecuteMobileTopUpResponse;
import com.dorvevel.networking.model.response.payment.GetMobileTopUpPackageListResponse;
import com.dorvevel.networking.model.response.recorded_transactions.GetRecordedMobileTopUpListResponse;
import com.dorvevel.networking.model.response.recorded_transactions.InsertMobileTopUpRecordResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.AmountFormatter2;
import unnamed.AuthLevelRequired;
import unnamed.BlurBackground;
import unnamed.MobileTopUpListener;
import unnamed.MobileTopUpPresenter;
import unnamed.OnBlurFinishedListener;
import unnamed.PageChangeListener;
import unnamed.PageEntry;
import unnamed.ProductSelectionListener;
import unnamed.RecordsFragment;
import unnamed.ReminderPagerAdapter;
import unnamed.TopUpFragment;

@AuthLevelRequired(authLevels = AuthLevelTypeEnum.Low)
public class MobileTopUpActivity extends BaseActivity implements MobileTopUpListener, ProductSelectionListener {

    public NonSwipeableViewPager viewPager;
    public TopUpFragment topUpFragment;
    /**
     * Read in onExecuted: when true, a named record is not inserted and the success screen opens
     * directly.
     */
    public Boolean recordSaved = false;
    public MobileTopUpPresenter presenter;
    private ArrayList<MobileTopUpPackage> packages;
    private ReminderPagerAdapter pagerAdapter;
    private PageEntry[] tabs;
    private AccountListItem selectedAccount;
    private PagerSlidingTabStrip tabStrip;
    private RecordsFragment recordsFragment;
    private TransactionDetail transactionDetail;
    /**
     * When non-null, sendConfirm writes this value into the request's package amount before
     * confirming.
     */
    private Double amount;
    /**
     * Last request sent for confirmation; onConfirmed stamps the transaction id onto it, and both
     * success intents carry it.
     */
    ConfirmMobileTopUpRequest confirmRequest;
    /**
     * Held so onRecordInserted can still pass the execution result to the success screen after the
     * insert round trip.
     */
    ExecuteMobileTopUpResponse executeResponse;
    /**
     * fromFavourite is set only on the favourite path in onCreate; fromInnerMenu is read from the
     * launch intent and forwarded to the success screen.
     */
    boolean fromFavourite, fromInnerMenu;

    @Override
    public int getContentView() {
        return R.layout.activity_top_up;
    }

    @Override
    public void initViews() {
        // Index 0 is the top-up form and index 1 the records list; the favourite path in onCreate
        // relies on index 1 being records when it clears that title.
        tabs = new PageEntry[2];

        topUpFragment = TopUpFragment.newInstance();
        tabs[0] = new PageEntry(topUpFragment, getResources().getString(R.string.mobile_top_up));
        recordsFragment = RecordsFragment.newInstance();
        tabs[1] = new PageEntry(recordsFragment, getResources().getString(R.string.str_title_records));

        tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
        viewPager = (NonSwipeableViewPager) findViewById(R.id.pager);
        // With two pages, a limit of 2 keeps both fragments created while switching tabs.
        viewPager.setOffscreenPageLimit(2);

        pagerAdapter = new ReminderPagerAdapter(getSupportFragmentManager(), tabs);

        viewPager.setAdapter(pagerAdapter);

        // The keyboard is hidden while dragging with position 1 reported and again on every page
        // selection, so it never stays over the records list.
        viewPager.addOnPageChangeListener(new PageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (position == 1) {
                    AmountFormatter2.hideKeyboard(MobileTopUpActivity.this);
                }
            }
            @Override
            public void onPageSelected(int position) {
                AmountFormatter2.hideKeyboard(MobileTopUpActivity.this);
            }
            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        tabStrip.setViewPager(viewPager);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Each tab fragment gets the menu so it can adjust its own items; empty entries are
        // skipped.
        for (PageEntry tab: tabs) {
            if (tab != null && tab.content != null) {
                tab.content.setOptionsMenu(menu);
            }
        }
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.mobile_top_up);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        presenter = new MobileTopUpPresenter(this);

        // Packages are requested before the favourite check, so the package list and the confirm
        // response can arrive in either order.
        presenter.loadPackages(new GetMobileTopUpPackageListRequest());

        // The key is the enum constant's name; the presence of this extra alone selects the
        // favourite path.
        Serializable o = getIntent().getSerializableExtra(TransactionType.InstantGsmPayment.name());
        Serializable accountListItem = getIntent().getSerializableExtra("accountListItem");
        // Started from a saved favourite: confirm right away and lock the pager on the top-up tab
        if(o != null) {
            fromInnerMenu = getIntent().getBooleanExtra("fromInnerMenu", false);
            Serializable serializable = getIntent().getSerializableExtra("transactionDetail");
            if (serializable != null) {
                transactionDetail = (TransactionDetail) serializable;
            }
            ConfirmMobileTopUpRequest cr = (ConfirmMobileTopUpRequest) o;
            sendConfirm(cr);
            confirmRequest = cr;
            if(accountListItem != null){
                selectedAccount = (AccountListItem) accountListItem;
            }
            topUpFragment.fromFavourite = true;
            topUpFragment.fromInnerMenu = fromInnerMenu;
            fromFavourite = true;
            // The records tab title is cleared and the adapter reattached so the strip rebuilds,
            // and paging is switched off, leaving the user on the form tab only.
            tabStrip.setShouldExpand(true);
            tabStrip.setScrollOffset(1);
            pagerAdapter.entries[1].title = null;
            viewPager.setAdapter(pagerAdapter);
            viewPager.setPagingEnabled(false);
            tabStrip.setViewPager(viewPager);
        }
    }

    @Override
    public void onBackPressed() {

        // On the favourite path there is no form to return to, so back closes the screen.
        if(fromFavourite)
            finish();
        else {
            // Page 2 of the inner pager is the confirm view opened by onConfirmed; back from it
            // returns to page 0 and restores the menu and tab strip that onConfirmed hid.
            if (topUpFragment.pager.getCurrentItem() == 2) {
                topUpFragment.pager.setCurrentItem(0);
                setActivityOptionsMenuVisibility(true);
                tabStrip.setVisibility(View.VISIBLE);
            }
            else
                super.onBackPressed();
        }
    }

    @Override
    public void onPackageListLoaded(GetMobileTopUpPackageListResponse parsedResponse) {
        // Companies are deduplicated with contains, so equality follows MobileTopUpCompany.equals
        // and order is first appearance. For example, packages with companies X, Y, X give [X, Y].
        // A null package list leaves companies empty and passes null packages on.
        ArrayList<MobileTopUpCompany> companies = new ArrayList<>();

        packages = parsedResponse.getPackageList();

        if (packages != null) {
            for (MobileTopUpPackage mtup: packages) {
                if (companies.contains(mtup.getCompany()) == false) {
                    companies.add(mtup.getCompany());
                }
            }
        }

        // The form presenter gets both the company list and the raw packages, so the form can
        // filter packages by company.
        if (topUpFragment != null) {
            topUpFragment.formPresenter.companies = companies;
        }

        if (topUpFragment != null) {
            topUpFragment.formPresenter.packages = packages;
        }
    }

    @Override
    public void onRecordsRequested() {
        presenter.loadRecords(new GetRecordedMobileTopUpListRequest());
    }


    /**
     * The request is changed in place, so the stored confirmRequest and the caller see the
     * overridden amount.
     */
    public void sendConfirm(ConfirmMobileTopUpRequest cr) {
        this.confirmRequest = cr;
        if(amount != null)
            cr.getmPackage().getAmount().setValue(amount);
        presenter.confirm(cr);
    }

    @Override
    public void onConfirmed(ConfirmMobileTopUpResponse response) {

        // On the favourite path a waiting dialog covers the form setup until the posted runnable
        // below dismisses it.
        if(fromFavourite)
            showWaitingDialog();
        hideTabStrip();

        Long transactionId = response.getTransactionId();
        // Relies on sendConfirm having stored confirmRequest before this response arrives; later
        // intents read the id from it.
        this.confirmRequest.setTransactionId(transactionId);

        // The favourite path fills the form from the stored request and the chosen account, since
        // the user never typed them.
        if (fromFavourite && topUpFragment.isAdded()) {
                topUpFragment.formPresenter.fromFavourite = fromFavourite;
                topUpFragment.onFavouriteTransactionSelected(confirmRequest);
                if (selectedAccount != null)
                    topUpFragment.formPresenter.setAccount(selectedAccount);
        }



        if(topUpFragment.isAdded()) {
            topUpFragment.onSetConfirmView(confirmRequest, transactionDetail, response);
            // Posting delays the page switch until queued view work from onSetConfirmView has run.
            // For favourites, easing 0 makes the switch instant behind the waiting dialog.
            topUpFragment.pager.post(new Runnable() {
                        @Override
                        public void run() {
                            if(topUpFragment.fromFavourite) {
                                topUpFragment.pager.setEasingDuration(0);
                                topUpFragment.pager.setVisibility(View.VISIBLE);
                            }
                            topUpFragment.pager.setCurrentItem(2);
                            setActivityOptionsMenuVisibility(false);
                            if(fromFavourite)
                                dismissWaitingDialog();
                        }
            });
        }
    }

    @Override
    public void onExecuted(final ExecuteMobileTopUpResponse response) {

        if(topUpFragment.isAdded()) {
            // An empty record name means the user asked for no saved record.
            String recordName = topUpFragment.confirmFragment.recordInfo.getRecordName();
            executeResponse = response;

            if (response != null)
            {
                // A named record is saved first; the success screen opens once it is inserted
                if (recordName.isEmpty() || recordSaved == true) {

                    // The success screen starts only after the background blur finishes, and this
                    // screen is finished so back does not return to a completed payment.
                    BlurBackground.getInstance().blur(MobileTopUpActivity.this, new OnBlurFinishedListener() {
                        @Override
                        public void onFinished() {
                            final Intent intent = new Intent(MobileTopUpActivity.this, MobileTopUpSuccessActivity.class);
                            intent.putExtra("mobileTopUpResponse", response);

                            intent.putExtra("mobileTopUpPaymentRequest", confirmRequest);
                            if (fromFavourite) {
                                intent.putExtra("fromFavourite", true);
                                if(fromInnerMenu)
                                    intent.putExtra("fromInnerMenu", true);
                            }

                            startActivity(intent);
                            finish();
                        }

                    });
                }
                else {
                    // The record copies account, mobile info and company code from the confirmed
                    // request; onRecordInserted continues the flow with the stored
                    // executeResponse.
                    InsertMobileTopUpRecordRequest insertRequest = new InsertMobileTopUpRecordRequest();
                    insertRequest.setFromAccount(confirmRequest.getFromAccount());
                    insertRequest.setMobileInfo(confirmRequest.getMobileInfo());
                    insertRequest.setCompanyRecordCode(confirmRequest.getCompanyRecordCode());
                    insertRequest.setRecordName(recordName);
                    presenter.insertRecord(insertRequest);
                }
            }
        }
    }

    @Override
    public void onRecordInserted(InsertMobileTopUpRecordResponse response, final INGError e) {

        // An error that arrives together with a response is forwarded as the record-exists extra,
        // so the payment still counts as done and only the record save is reported.
        if(response != null) {
                BlurBackground.getInstance().blur(MobileTopUpActivity.this, new OnBlurFinishedListener() {
                    @Override
                    public void onFinished() {
                        final Intent intent = new Intent(MobileTopUpActivity.this, MobileTopUpSuccessActivity.class);
                        intent.putExtra("mobileTopUpResponse", executeResponse);

                        intent.putExtra("mobileTopUpPaymentRequest", confirmRequest);
                        if (fromFavourite) {
                            intent.putExtra("fromFavourite", true);
                            if(fromInnerMenu)
                                intent.putExtra("fromInnerMenu", true);
                        }
                        if (e != null)
                            intent.putExtra("mobileTopUpRecordExists", e);
                        startActivity(intent);
                        finish();
                    }
                });
        }
    }

    @Override
    public void onRecordsLoaded(GetRecordedMobileTopUpListResponse response) {

        if(response != null) {
            // Records reach the list only when both the records fragment and its inner list
            // fragment are attached; otherwise the response is dropped.
            List<MobileTopUpRecord> travelRecords = response.getBeneficiaryList();

            if (travelRecords != null) {
                if (recordsFragment != null && recordsFragment.isAdded()) {
                    if (recordsFragment.listFragment != null && recordsFragment.listFragment.isAdded()) {
                        recordsFragment.listFragment.onRecordsLoaded(travelRecords);
                    }
                }
            }
        }
    }

    @Override
    public void openProductSelection() {
        Intent intent = new Intent(this, SelectProductActivity.class);
        intent.putExtra("transactionType", TransactionType.MobileTopUp);
        // Request code 669 is matched in onActivityResult to route the chosen account back to the
        // form.
        startActivityForResult(intent, 669);
        overridePendingTransition(R.anim.enter_from_right, R.anim.exit_to_left);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {

        super.onActivityResult(requestCode, resultCode, result);
        // A cancelled selection with no result data, or a result without an account, leaves the
        // form unchanged.
        if (result != null) {
            switch (requestCode) {
                case 669:
                    selectedAccount = (AccountListItem) result.getSerializableExtra("selectedAccount");
                    if (selectedAccount != null) {
                        topUpFragment.onSelectProduct(selectedAccount);
                    }
                    break;
            }
        }
    }

    /**
     * Also called by onConfirmed, so the tabs stay hidden while the confirm view shows until back
     * restores them.
     */
    public void hideTabStrip() {
        tabStrip.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.top_up_install_package,menu);
        return true;
    }

    @Override
    public void onError(INGError e) {
        // On the favourite path there is no form to fall back to, so the error dialog's button
        // goes to the dashboard and closes this screen; otherwise the base activity handles the
        // error.
        if(fromFavourite) {
            String title = getString(R.string.error);
            String buttonTitle = getString(R.string.ok);
            createAlertDialog(title, e.getMessage(), buttonTitle, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface arg0, int arg1) {
                    arg0.dismiss();
                    Intent intent = new Intent(MobileTopUpActivity.this, DashboardActivity.class);
                    startActivity(intent);
                    finish();
                }
            }, true).show();
        }
        else
            super.onError(e);
    }
}
