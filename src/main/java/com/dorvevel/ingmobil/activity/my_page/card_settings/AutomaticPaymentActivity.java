/*
 * Lets the user set up automatic payment for one card across two pages of a vertical pager: a
 * settings page and a summary page. The card arrives as an intent extra. Choosing a product opens
 * SelectProductActivity for a result, and the returned account is kept and shown on the settings
 * page. Picking an order preference copies the preference and account onto the summary page and
 * moves to it, back returns to the first page, and confirm hands card, account and preference to
 * CardOperationPresenter. showSuccessPage replaces this screen with a generic success screen.
 */
package com.dorvevel.ingmobil.activity.my_page.card_settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.accounts.SelectProductActivity;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.activity.general_success_page.GeneralSuccessPageActivity;
import com.dorvevel.ingmobil.activity.my_page.MyPageActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.VerticalViewPagerWithEasing;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.AutomaticPaymentAccountListItemModel;
import com.dorvevel.networking.model.common.AutomaticPaymentOrderPreferenceType;
import com.dorvevel.networking.model.common.AutomaticPaymentSelectedOrNot;
import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.common.CardPermissionSettings;
import com.dorvevel.networking.model.common.LinkToAccount;
import com.dorvevel.networking.model.common.StatementDatePreferenceType;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.TransactionType;

import java.util.List;

import unnamed.CardOperationView;
import unnamed.AutomaticPaymentCardFragment;
import unnamed.AutomaticPaymentFragmentListener;
import unnamed.AuthLevelRequired;
import unnamed.CardOperationPresenter;
import unnamed.CardPaymentSettingsFragment;
import unnamed.GeneralSuccessPageModel;
import android.support.v7.app.ActionBar;
import unnamed.FragmentListAdapter;
import unnamed.SuccessPageButton;
import unnamed.SuccessMessage;

@AuthLevelRequired(authLevels = AuthLevelTypeEnum.Low)
public class AutomaticPaymentActivity extends BaseActivity implements CardOperationView, AutomaticPaymentFragmentListener
{

    /**
     * Card read from the starting intent; it stays null, along with both fragments, when the extra
     * is missing.
     */
    private CardModel selectedCard;
    /**
     * Account returned by SelectProductActivity; onPreferenceSelected and onConfirmClicked read
     * it, so an account must have been picked before either runs.
     */
    private AccountListItem selectedAccount;
    /**
     * Preference chosen on the settings page, kept until confirm sends it.
     */
    private AutomaticPaymentOrderPreferenceType orderPreference;

    private CardOperationPresenter paymentController;

    private CardPaymentSettingsFragment accountFragment;
    private AutomaticPaymentCardFragment summaryFragment;

    private VerticalViewPagerWithEasing pager;
    private final String className = getClass().getCanonicalName();

    @Override
    public int getContentView() {
        return R.layout.activity_automatic_payment;
    }

    @Override
    public void initViews() {
        pager = (VerticalViewPagerWithEasing) findViewById(R.id.automatic_payment_pager);
    }
 
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.general_title);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        final Intent data;
        if ((data = getIntent()) != null && data.getSerializableExtra("selected_card_to_be_paid") != null)
        {
            selectedCard = (CardModel) data.getSerializableExtra("selected_card_to_be_paid");

            // With only two pages, a limit of 2 keeps both fragments alive, so neither is
            // destroyed and rebuilt as the pager moves between them.
            pager.setOffscreenPageLimit(2);
            FragmentListAdapter adapter = new FragmentListAdapter(getSupportFragmentManager());
            accountFragment = CardPaymentSettingsFragment.newInstance(selectedCard);
            summaryFragment = AutomaticPaymentCardFragment.newInstance(selectedCard);

            // Adding order sets the page indices: settings is page 0 and summary is page 1, which
            // the setCurrentItem(0) and setCurrentItem(1) calls below rely on.
            adapter.addFragment(accountFragment);
            adapter.addFragment(summaryFragment);
            pager.setAdapter(adapter);
        }

        paymentController = new CardOperationPresenter(this);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        // Null checks cover the case where no card extra arrived and the fragments were never
        // built.
        if(accountFragment != null)
            accountFragment.setOptionsMenu(menu);
        if(summaryFragment != null)
            summaryFragment.setOptionsMenu(menu);

        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results without a selectedAccount extra are ignored and keep the previous account.
        if ((data != null) && (data.getSerializableExtra("selectedAccount") != null))
        {
            switch (requestCode)
            {
            // 21661 is the request code passed in onSelectionReset, so only results from that
            // product picker reach here.
            case 21661:
                try {
                    selectedAccount = (AccountListItem) data.getSerializableExtra("selectedAccount");
                    accountFragment.setAccountModel(selectedAccount);
                } catch (Exception e) {
                    // a failed account update leaves the screen unchanged
                }
                break;
            }
        }
    }

	@Override
	public final void showSuccessPage() {

        final SuccessMessage message = new SuccessMessage(getString(R.string.card_order_successful),
                null, null, null);
        final SuccessPageButton myPageButton = new SuccessPageButton(getResources().getString(R.string.general_my_page_button),
                MyPageActivity.class.getName());
        final SuccessPageButton dashboardButton = new SuccessPageButton(getResources().getString(R.string.general_dashboard_button),
                DashboardActivity.class.getName());
        final GeneralSuccessPageModel successPageModel = new GeneralSuccessPageModel(
                getResources().getString(R.string.successful_operation_label), R.drawable.ic_operation_success, message,
                myPageButton, dashboardButton, false);

        final Intent intent = new Intent(AutomaticPaymentActivity.this, GeneralSuccessPageActivity.class);
        // The success screen appears without a transition, and finish() afterwards drops this
        // activity from the back stack so Back does not return to the confirmed form.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.putExtra("successPageModel", successPageModel);
        startActivity(intent);
        finish();
	}

    /**
     * The load, permission and save callbacks below have empty bodies, so such reports from the
     * presenter change nothing on this screen.
     */
    @Override
    public final void onLinkedAccountsLoaded(List<LinkToAccount> linkedAccounts) {
    }

    @Override
    public final void onAccountModelLoaded(AutomaticPaymentAccountListItemModel model) {
    }

    @Override
    public final void onLoadStarted() {
    }

    @Override
    public final void onLoadFinished() {
    }

    @Override
    public final void onSelectionReset() {

        // Tells the picker which transaction it is choosing a product for.
        Intent intent = new Intent(AutomaticPaymentActivity.this, SelectProductActivity.class);
        intent.putExtra("transactionType", TransactionType.CreditCardPaymentMyIngBank);

        startActivityForResult(intent, 21661);
        // Slides the picker up over this screen while this one stays still.
        overridePendingTransition(com.dorvevel.ingmobil.R.anim.slide_in_up, com.dorvevel.ingmobil.R.anim.do_not_move_back);
    }

    @Override
    public final void onLoadFailed() {
    }

    @Override
    public final void onPermissionSettingsLoaded(CardPermissionSettings permissionSettings) {
    }
    
    @Override
    public final void onSaveStarted() {
    }

    @Override
    public final void onSaveFinished() {
    }

    @Override
    public final void onPreferenceSelected(AutomaticPaymentOrderPreferenceType selectedPreference) {
        // Order matters: the summary page receives the preference and account before
        // FillCheckBoxesAndButtons runs, and only then does the pager show it.
        orderPreference = selectedPreference;
        summaryFragment.setPreferenceType(orderPreference);
        summaryFragment.setAccount(selectedAccount.getAccount());
        summaryFragment.FillCheckBoxesAndButtons();
        pager.setCurrentItem(1);
        // Hides this activity's options menu while the summary page is shown; onBackClicked turns
        // it back on.
        setActivityOptionsMenuVisibility(false);
    }

    @Override
    public final void onStatementDateSelected(StatementDatePreferenceType selectedPreference) {

    }

    @Override
    public final void onBackClicked() {
        pager.setCurrentItem(0);
        setActivityOptionsMenuVisibility(true);
    }

    @Override
    public final void onConfirmClicked() {
        // The last argument is always Yes, so confirming here always asks for automatic payment to
        // be on.
        paymentController.updateAutomaticPaymentOrder(selectedCard.getCard(), selectedAccount.getAccount(),
                orderPreference, AutomaticPaymentSelectedOrNot.Yes);
    }

}
