/*
 * Runs a two-page vertical flow that lifts an SMS block: page 0 takes card details, and page 1
 * takes the card PIN and the SMS code. confirm encrypts the card number and passes it to
 * SmsBlacklistRemovePresenter. That presenter's onSmsBlacklistRemoveConfirmed callback stores the
 * transaction id and moves to page 1, and execute then sends that id with the PIN and code.
 * onReset opens a success page and closes the flow, and onSmsBlacklistRetry clears the PIN inputs.
 */
package com.dorvevel.ingmobil.activity.activation.activities;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.Menu;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.general_success_page.GeneralSuccessPageActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.VerticalViewPagerWithEasing;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.Card;
import com.dorvevel.networking.model.common.CardVerificationValues;
import com.dorvevel.networking.model.common.CreditCardExpirationDateModel;
import com.dorvevel.networking.model.common.PhoneNumber;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.response.user_operations.ConfirmRemoveUserSmsBlacklistResponse;

import de.greenrobot.event.EventBus;

import android.support.v7.app.ActionBar;
import unnamed.AuthLevelRequired;
import unnamed.GeneralSuccessPageModel;
import unnamed.CryptoHelper;
import unnamed.ErrorLogger;
import unnamed.FragmentListAdapter;
import unnamed.OtpEvent;
import unnamed.SimUnblockCardFragment;
import unnamed.SmsBlacklistListener;
import unnamed.SmsBlacklistRemovePresenter;
import unnamed.SmsPinFragment;
import unnamed.SuccessPageButton;
import unnamed.SuccessMessage;
import unnamed.UserSession;

@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public class UnblockSimCardActivity extends BaseActivity implements SmsBlacklistListener {


    public static final String ACTIVITY_TAG = UnblockSimCardActivity.class.getName();
    public SmsBlacklistRemovePresenter unblockHelper;
    /**
     * Set only by the confirmed callback and read by execute, so execute sends 0 if no
     * confirmation has arrived.
     */
    public long transactionId;

    @Override
    public int getContentView() {
        return R.layout.activity_remove_blacklist;
    }

    private VerticalViewPagerWithEasing viewPager;
    public CryptoHelper apiClient;

    @Override
    public void initViews() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // The helper is built from the session's cipher key and salt. If construction throws,
        // apiClient stays null and confirm returns before sending anything.
        try {
            apiClient = new CryptoHelper(UserSession.getCipherKey(), UserSession.getCipherSalt());
        } catch (Exception e) {
            String ex_msg = e.getMessage();
            ErrorLogger.logInfo();
        }

        unblockHelper = new SmsBlacklistRemovePresenter(this);

        viewPager = (VerticalViewPagerWithEasing) findViewById(R.id.viewPager);
        // ViewPager raises a limit below 1 to 1, so the neighboring page stays created.
        viewPager.setOffscreenPageLimit(0);

        FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager());

        // Both fragments are kept in fields so that back handling, the presenter callbacks and
        // menu preparation can reach them.
        firstStepFragment = SimUnblockCardFragment.newInstance();
        pinFragment = SmsPinFragment.newInstance();

        adapter.addFragment(firstStepFragment);
        adapter.addFragment(pinFragment);

        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0: {
                        // Going back to page 0 empties the SMS code field and the stored SMS
                        // value, so the next pass starts with no code.
                        pinFragment.smsOtpView.setText("");
                        INGApplication.getInstance().storage.setSms("");
                        break;
                    }
                    case 1: {
                        break;
                    }
                }
            }
            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    @Override
    public void onBackPressed() {
        // Back on page 1 returns to page 0 and clears the PIN inputs instead of leaving; selecting
        // page 0 also clears the SMS code.
        if (viewPager != null && viewPager.getCurrentItem() == 1) {
            viewPager.setCurrentItem(0);
            pinFragment.clearPins();
        } else {
            super.onBackPressed();
        }
    }

    private SimUnblockCardFragment firstStepFragment;
    private String userId;

    /** The card step's Forward: the card number goes encrypted (the card is flagged so) to the confirm call. */
    public void confirm(Card card, CardVerificationValues values, CreditCardExpirationDateModel expiryDate, PhoneNumber phoneNumber, String userId) {
        // userId is stored before the null check, so execute can still send it later.
        this.userId = userId;
        if (apiClient == null) return;
        // This changes the caller's Card object: its number is replaced with the encrypted text
        // before the confirm call.
        card.setCardNumber(apiClient.encrypt(card.getCardNumber()));
        unblockHelper.confirm(card, values, expiryDate, phoneNumber, userId);
    }

    /** The PIN step's Forward: the card PIN and the SMS code with the confirmed transaction. */
    public void execute(String cardPin, int smsOtp) {
        unblockHelper.execute(transactionId, cardPin, smsOtp, userId);
    }

    @Override
    public final void onSmsBlacklistRemoveConfirmed(ConfirmRemoveUserSmsBlacklistResponse response) {
        transactionId = response.getTransactionId();
        if (viewPager != null) viewPager.setCurrentItem(1);

    }
    public String pendingText = "";



    private SmsPinFragment pinFragment;
    @Override
    public final void onReset() {
        if(pinFragment != null) {
            SmsPinFragment fragment = pinFragment;
            // Nothing happens unless the PIN fragment is attached, because the strings and the
            // activity to start from come through it.
            if (fragment.getActivity() != null) {
                String title = fragment.getString(R.string.unblock_sim_card);
                // The login button leads to LoginRememberMeActivity only when crypto is ready and
                // remember-me is on; otherwise it leads to StartActivationActivity.
                SuccessPageButton buttonTitle = INGApplication.getInstance().appSession.isCryptoReady && INGApplication.getInstance().storage.isRememberMe()
                        ? new SuccessPageButton(fragment.getString(R.string.login), LoginRememberMeActivity.class.getName())
                        : new SuccessPageButton(fragment.getString(R.string.login), StartActivationActivity.class.getName());
                String message = fragment.getString(R.string.unblock_sim_card_request_has_been_send);
                String description = fragment.getString(R.string.unblock_sim_card_success_description);
                SuccessMessage successMessage = new SuccessMessage(message, description, "", "");
                GeneralSuccessPageModel successPageModel = new GeneralSuccessPageModel(title, R.raw.success_animation, successMessage, null, buttonTitle, false);
                Intent startSuccessIntent = new Intent(fragment.getActivity(), GeneralSuccessPageActivity.class);
                // The success page opens without a transition, gets returnToPreviousPage set, and
                // then the hosting activity finishes.
                startSuccessIntent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startSuccessIntent.putExtra("returnToPreviousPage", true);
                startSuccessIntent.putExtra("successPageModel", successPageModel);
                fragment.getActivity().startActivity(startSuccessIntent);
                fragment.getActivity().finish();
            }
        }
    }
    @Override
    public final void onSmsBlacklistRetry() {
        if(pinFragment != null) {
            pinFragment.clearPins();
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // Each step fragment gets the same menu to adjust, and returning true keeps the menu
        // shown.
        if(firstStepFragment != null)
            firstStepFragment.setOptionsMenu(menu);

        if(pinFragment != null)
            pinFragment.setOptionsMenu(menu);

        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_register_ing_mobile, menu);
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();
        // This register is unguarded: onPause always unregisters, so each onStart finds the
        // activity unregistered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if(!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if(EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(OtpEvent event) {
    }
}
