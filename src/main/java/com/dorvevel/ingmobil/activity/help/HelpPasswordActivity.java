/*
 * Runs the two-page help password flow in a pager that the user cannot swipe. Page 0 collects the
 * customer number, identity number and phone. Page 1 takes two maiden-name characters and an SMS
 * PIN. One NavigationListener is shared by both fragments and turns each page's submit into a call
 * on InstantPasswordConfirmPresenter. That presenter is built with this activity, which implements
 * its listener callbacks: onCardTransferConfirmed stores the session values and moves to page 1,
 * and onCardTransferMessage opens the success screen and closes this one. The second submit reads
 * the fields saved by onCardTransferConfirmed, so it must come after that callback.
 */
package com.dorvevel.ingmobil.activity.help;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.NonSwipeableViewPager;
import com.dorvevel.networking.model.common.Card;

import java.io.Serializable;
import java.util.List;

import android.support.v7.app.ActionBar;
import unnamed.CardTransferListener;
import unnamed.FragmentListAdapter;
import unnamed.HelpPasswordCallback;
import unnamed.InstantPasswordConfirmPresenter;
import unnamed.NavigationListener;
import unnamed.RequestFailureListener;
import unnamed.MaidenNameSmsPinFragment;
import unnamed.UnblockSimCardFormFragment;

public class HelpPasswordActivity extends BaseActivity implements CardTransferListener, RequestFailureListener, HelpPasswordCallback, Serializable {

    /**
     * Created at the end of initViews, after the listener that calls it. The listener reads the
     * field only when a page submits, so it is set by then.
     */
    private InstantPasswordConfirmPresenter passwordRepository;
    private NonSwipeableViewPager viewPager;
    /**
     * Kept so onCardTransferConfirmed can set its hint and start its timer before showing page 1.
     */
    private MaidenNameSmsPinFragment hintPage;

    /**
     * The fields from here to timeoutMillis are written only by onCardTransferConfirmed and are
     * read by the SMSPinFragment branch of the shared listener.
     */
    private boolean firstTime;
    private Card card;
    private int cardIndex;
    private String tckn;
    private int passType;
    private List<Integer> pinOffsets;
    private long timeoutMillis;

    /**
     * Saved from the first page's submit so that onRequestFailed can send the same request again.
     */
    private Long customerNumber;
    private String phone;
    private String identityNumber;

    /**
     * The firstTime flag travels as the IS_FIRST_TIME extra, and initViews uses it only to pick
     * the action bar title.
     */
    public static void start(Context context, boolean firstTime) {
        Intent intent = new Intent(context, HelpPasswordActivity.class);
        intent.putExtra("IS_FIRST_TIME", firstTime);
        context.startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_info, menu);
        return true;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_help_password;
    }

    @Override
    public final String getScreenName() {
        return "--";
    }

    @Override
    public void initViews() {
        ActionBar actionBar = getSupportActionBar();
        // A missing extra defaults to false, which gives the forgot-password title.
        boolean isFirstTime = getIntent().getBooleanExtra("IS_FIRST_TIME", false);
        if (actionBar != null) {
            if (isFirstTime) {
                actionBar.setTitle(R.string.help_password_first_time_title);

            } else {
                actionBar.setTitle(R.string.help_password_forgot_title);
            }
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        viewPager = (NonSwipeableViewPager) findViewById(R.id.viewPager);
        // With paging off, only showPage changes the visible page.
        viewPager.setPagingEnabled(false);

        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager());
        UnblockSimCardFormFragment page;

        page = new UnblockSimCardFormFragment();
        // This one listener instance also serves hintPage, so both pages route through the tag
        // checks below.
        page.navigator = new NavigationListener() {
            @Override
            public void navigateWithArgs(String pageTag, Bundle pageArguments) {
                if (pageTag.equals("CustomerInfoFragment")) {
                    identityNumber = pageArguments.getString("tcnk");
                    phone = pageArguments.getString("phone");
                    // Bundle.getLong returns 0 when the key is absent, so a missing customerNo is
                    // sent as 0.
                    customerNumber = pageArguments.getLong("customerNo");

                    passwordRepository.requestInstantPassword(customerNumber, identityNumber, phone);
                } else if (pageTag.equals("SMSPinFragment")) {
                    String mmn = pageArguments.getString("mmn");
                    String sms = pageArguments.getString("sms");

                    // Takes the first two characters separately, so mmn must hold at least two
                    // characters here.
                    String mmn1 = new String(new char[]{mmn.charAt(0)});
                    String mmn2 = new String(new char[]{mmn.charAt(1)});

                    int mmn1Id;
                    int mmn2Id;
                    // Uses the first two offsets when at least two were received, otherwise
                    // positions 0 and 1. For example, [3, 5] sends ids 3 and 5, and [4] or []
                    // sends 0 and 1. The list must be non-null, which holds once
                    // onCardTransferConfirmed has run.
                    if (pinOffsets.size() > 1) {
                        mmn1Id = pinOffsets.get(0);
                        mmn2Id = pinOffsets.get(1);
                    } else {
                        mmn1Id = 0;
                        mmn2Id = 1;
                    }
                    passwordRepository.confirmMMNAndSMS(card, customerNumber, cardIndex, phone, sms, tckn, mmn1Id, mmn2Id, mmn1, mmn2,
                            firstTime, passType, timeoutMillis);
                }
            }

            @Override
            public void navigateTo(String pageTag) {
                // This returns the pager to index 0, the customer-info page.
                if (pageTag.equals("SMSPinFragment")) {
                    showPage(0);
                }
            }
        };
        adapter.addFragment(page);

        hintPage = new MaidenNameSmsPinFragment();
        // Shares the same navigator so the PIN page's submit reaches the SMSPinFragment branch;
        // presenter receives this activity as its callback.
        hintPage.navigator = page.navigator;
        hintPage.presenter = this;
        adapter.addFragment(hintPage);


        viewPager.setAdapter(adapter);
        passwordRepository = new InstantPasswordConfirmPresenter(this);
    }

    private void showPage(int pageId) {
        viewPager.setCurrentItem(pageId);
    }

    @Override
    public final void onCardTransferConfirmed(Card card, int cardIndex, boolean firstTime, String tckn, int passType, List<Integer> pinOffsets, long timeoutMillis) {
        this.card = card;
        this.cardIndex = cardIndex;
        this.firstTime = firstTime;
        this.tckn = tckn;
        this.passType = passType;
        this.pinOffsets = pinOffsets;
        this.timeoutMillis = timeoutMillis;

        if (hintPage != null) {
            // Same fallback as the submit branch, so the positions shown in the hint match the ids
            // later sent to confirmMMNAndSMS.
            int hint1 = this.pinOffsets.size() > 1 ? this.pinOffsets.get(0) : 0;
            int hint2 = this.pinOffsets.size() > 1 ? this.pinOffsets.get(1) : 1;
            hintPage.setHintText(getString(R.string.help_password_name_chars_hint, hint1, hint2));
            hintPage.init();
            hintPage.startTimer();
        }
        // Moves to page 1 even when hintPage is null.
        showPage(1);
    }

    @Override
    public final void onCardTransferMessage(String userId) {
        // pass_type 1 selects the success layout in HelpPasswordSuccessActivity. This activity is
        // finished so back does not return to the form.
        Intent intent = new Intent(this, HelpPasswordSuccessActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("user_id", userId);
        intent.putExtra("pass_type", 1);
        startActivity(intent);
        finish();
    }

    @Override
    public final void onRequestFailed() {
        // Repeats the first request with the values saved from page 0.
        passwordRepository.requestInstantPassword(customerNumber, identityNumber, phone);
    }
}
