/*
 * Lets the user choose which accounts count toward a displayed total balance. onCreate starts two
 * loads, the account settings list and the visible-accounts total, and their results come back
 * through the BalanceDisplayView methods below. Tapping a row adds or removes its position in
 * selectedPositions and animates the row's toggle; saving sends the flipped visibility of those
 * positions and disables the list while the update is pending. A response carrying a total applies
 * the flips to accountList, clears the selection and shows the new total, while onError restores
 * the screen if an update was pending.
 */
package com.dorvevel.ingmobil.activity.my_page.balance_display_settings;

import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.ProgressBar;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.AccountListItemModel;
import com.dorvevel.networking.model.common.AccountSettingsModel;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.request.account.GetAccountSettingListRequest;
import com.dorvevel.networking.model.request.account.GetVisibleAccountsTotalBalanceRequest;
import com.dorvevel.networking.model.request.account.UpdateAccountSettingsRequest;
import com.dorvevel.networking.model.response.account.GetAccountSettingListResponse;
import com.dorvevel.networking.model.response.account.GetVisibleAccountsTotalBalanceResponse;
import com.dorvevel.networking.model.response.account.UpdateAccountSettingsResponse;

import java.util.ArrayList;
import java.util.List;

import android.support.v7.app.ActionBar;
import unnamed.ActivityUtils;
import unnamed.AuthLevel;
import unnamed.BalanceAdapter;
import unnamed.BalanceAdapter$1;
import unnamed.BalanceAdapter$2;
import unnamed.BalanceDisplayCallbacks;
import unnamed.BalanceDisplayCallbacks$1;
import unnamed.BalanceDisplayCallbacks$2;
import unnamed.BalanceDisplayCallbacks$3;
import unnamed.BalanceDisplayCallbacks$4;
import unnamed.BalanceDisplayCallbacks$5;
import unnamed.BalanceDisplayCallbacks$6;
import unnamed.BalanceDisplayPresenter;
import unnamed.BalanceDisplayPresenter$1;
import unnamed.BalanceDisplayPresenter$2;
import unnamed.BalanceDisplayPresenter$3;
import unnamed.BalanceDisplayView;
import unnamed.BalanceItem;
import unnamed.BalanceRequestCallback;
import unnamed.RequestListener;
import unnamed.ServiceClient;
import unnamed.UpdateRequestCallback;

@AuthLevel(AuthLevelTypeEnum.None)
public class BalanceDisplaySettingsActivity extends BaseActivity implements BalanceDisplayView
{

    /**
     * Built with this activity as its view; its callbacks object is reused to build the listeners
     * for every request.
     */
    BalanceDisplayPresenter presenter;
    BalanceAdapter accountAdapter;
    TextView saveButton;
    ListView accountListView;
    LinearLayout resultLayout;
    LinearLayout loadingLayout;
    RelativeLayout contentLayout;

    /**
     * Positions toggled since the last successful save; a present position means that account's
     * visibility is to be flipped. A second tap on a row removes its position, so it never holds
     * duplicates.
     */
    List<Integer> selectedPositions = new ArrayList<>();
    /**
     * Set by toAdapterItems and indexed by the same positions as the list rows, since items are
     * added in the same order.
     */
    List<AccountListItemModel> accountList;
    /**
     * Rebuilt on each save from the current selection.
     */
    List<AccountSettingsModel> settingsToSave;

    private ProgressBar progressBar;
    private TextView totalBalanceText;
    private TextView currencyText;

    @Override
    public int getContentView()
    {
        return 2130968621;
    }

    @Override
    public void initViews()
    {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ActionBar bar = getSupportActionBar();
        if (bar != null)
        {
            bar.setTitle(2131166623);
            bar.setDisplayHomeAsUpEnabled(true);
        }

        presenter = new BalanceDisplayPresenter(this);

        accountListView = (ListView) findViewById(R.id.account_list);
        accountListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
            {
                // indexOf finds where the boxed value sits, so remove gets that index rather than
                // treating the row position i as an index.
                if (selectedPositions.contains(i))
                {
                    selectedPositions.remove(selectedPositions.indexOf(i));
                }
                else
                {
                    selectedPositions.add(i);
                }

                // Save stays enabled only while at least one toggle is pending; tapping the same
                // row twice disables it again.
                if (selectedPositions.size() > 0)
                {
                    saveButton.setEnabled(true);
                }
                else
                {
                    saveButton.setEnabled(false);
                }

                BalanceAdapter adapter = accountAdapter;
                ListView listView = accountListView;
                // The row's current visible flag picks the animation: a visible row slides its
                // toggle out by animating the right margin to minus (width + 10) over 200 ms, e.g.
                // a 40 px toggle at margin 0 ends at -50.
                if (((BalanceItem) listView.getAdapter().getItem(i)).visible)
                {
                    // Slide the item's toggle view out of sight
                    View toggleView = BalanceAdapter.getItemToggleView(i, listView);
                    if (toggleView != null)
                    {
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) toggleView.getLayoutParams();
                        ValueAnimator animator = ValueAnimator.ofInt(layoutParams.rightMargin, (toggleView.getWidth() + 10) * -1);
                        animator.addUpdateListener(new BalanceAdapter$2(adapter, layoutParams, toggleView));
                        animator.setDuration(200L);
                        animator.start();
                    }
                }
                else
                {
                    // A hidden row brings its toggle back through a runnable posted to the toggle
                    // view, so it runs on the view's message queue.
                    View toggleView = BalanceAdapter.getItemToggleView(i, listView);
                    if (toggleView != null)
                    {
                        toggleView.post(new BalanceAdapter$1(adapter, toggleView));
                    }
                }
                ((BalanceItem) listView.getAdapter().getItem(i)).visible = !((BalanceItem) listView.getAdapter().getItem(i)).visible;
            }
        });

        contentLayout = (RelativeLayout) findViewById(R.id.main_content);
        resultLayout = (LinearLayout) findViewById(R.id.balance_display_result);
        loadingLayout = (LinearLayout) findViewById(R.id.balance_display_loading);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);

        totalBalanceText = (TextView) findViewById(R.id.total_balance_text);
        currencyText = (TextView) findViewById(R.id.currency_text);

        saveButton = (TextView) findViewById(R.id.button_save);
        saveButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Each selected account's flipped visibility is copied into the settings sent to
                // the server. accountList itself is updated once the save succeeds.
                settingsToSave = new ArrayList<AccountSettingsModel>();
                // For example, a selected position whose account is visible is sent with isVisible
                // false.
                for (int i : selectedPositions)
                {
                    AccountListItemModel temp = accountList.get(i);

                    AccountSettingsModel tempSettings = new AccountSettingsModel();
                    tempSettings.setAccount(temp.getAccount());
                    tempSettings.setIsVisible(!temp.getIsVisible());

                    settingsToSave.add(tempSettings);
                }

                // The list is disabled so the selected positions cannot change while the update is
                // pending. It is re-enabled in onAccountSettingsUpdated or onError.
                resultLayout.setVisibility(View.GONE);
                loadingLayout.setVisibility(View.VISIBLE);
                accountListView.setEnabled(false);

                // Each request follows the same steps: build the request with the session header,
                // call onBeforeRequest, then hand success and error listeners, built from the
                // presenter's callbacks and the request callback, to the network layer.
                BalanceDisplayPresenter updatePresenter = presenter;
                BalanceDisplayCallbacks callbacks = updatePresenter.callbacks;
                UpdateRequestCallback updateCallback = new BalanceDisplayPresenter$2(updatePresenter);
                UpdateAccountSettingsRequest request = new UpdateAccountSettingsRequest();
                request.setHeader(INGApplication.getInstance().appSession.requestHeader);
                request.setAccountSettingsList(settingsToSave);
                try
                {
                    updateCallback.onBeforeRequest();
                    ServiceClient serviceClient = INGApplication.getInstance().apiClient;
                    BalanceDisplayCallbacks$3 successListener = new BalanceDisplayCallbacks$3(callbacks, updateCallback);
                    BalanceDisplayCallbacks$4 errorListener = new BalanceDisplayCallbacks$4(callbacks, updateCallback);
                    serviceClient.network.executeUpdate(serviceClient.baseUrl + "/account/settings/update",
                            serviceClient.toJsonObject(request), serviceClient.headerToMap(request.getHeader()),
                            successListener, errorListener, request.getResponseType());
                }
                catch (Exception e)
                {
                    // If building or sending throws, onAfterRequest still runs so the before/after
                    // pair is completed.
                    updateCallback.onAfterRequest();
                }

                // Makes the content visible if it was still hidden when save was pressed.
                if (contentLayout.getVisibility() == View.GONE)
                {
                    contentLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        // Loads the account settings list from /account/settings; it runs at the same time as the
        // total balance load, so either may finish first.
        BalanceDisplayPresenter listPresenter = presenter;
        BalanceDisplayCallbacks listCallbacks = listPresenter.callbacks;
        RequestListener settingListCallback = new BalanceDisplayPresenter$1(listPresenter);
        GetAccountSettingListRequest settingListRequest = new GetAccountSettingListRequest();
        settingListRequest.setHeader(INGApplication.getInstance().appSession.requestHeader);
        try
        {
            settingListCallback.onBeforeRequest();
            ServiceClient serviceClient = INGApplication.getInstance().apiClient;
            BalanceDisplayCallbacks$1 successListener = new BalanceDisplayCallbacks$1(listCallbacks, settingListCallback);
            BalanceDisplayCallbacks$2 errorListener = new BalanceDisplayCallbacks$2(listCallbacks, settingListCallback);
            serviceClient.network.executeRequest(serviceClient.baseUrl + "/account/settings",
                    serviceClient.toJsonObject(settingListRequest), serviceClient.headerToMap(settingListRequest.getHeader()),
                    successListener, errorListener, settingListRequest.getResponseType());
        }
        catch (Exception e)
        {
            settingListCallback.onAfterRequest();
        }

        // Loads the total of the visible accounts from /account/visible/balance, following the
        // same request steps as the list load.
        BalanceDisplayPresenter balancePresenter = presenter;
        BalanceDisplayCallbacks balanceCallbacks = balancePresenter.callbacks;
        BalanceRequestCallback totalBalanceCallback = new BalanceDisplayPresenter$3(balancePresenter);
        GetVisibleAccountsTotalBalanceRequest totalBalanceRequest = new GetVisibleAccountsTotalBalanceRequest();
        totalBalanceRequest.setHeader(INGApplication.getInstance().appSession.requestHeader);
        try
        {
            totalBalanceCallback.onBeforeRequest();
            ServiceClient serviceClient = INGApplication.getInstance().apiClient;
            BalanceDisplayCallbacks$5 successListener = new BalanceDisplayCallbacks$5(balanceCallbacks, totalBalanceCallback);
            BalanceDisplayCallbacks$6 errorListener = new BalanceDisplayCallbacks$6(balanceCallbacks, totalBalanceCallback);
            serviceClient.network.executeRequest(serviceClient.baseUrl + "/account/visible/balance",
                    serviceClient.toJsonObject(totalBalanceRequest), serviceClient.headerToMap(totalBalanceRequest.getHeader()),
                    successListener, errorListener, totalBalanceRequest.getResponseType());
        }
        catch (Exception e)
        {
            totalBalanceCallback.onAfterRequest();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(2131623944, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public final void onAccountSettingListLoaded(GetAccountSettingListResponse result)
    {
        // toAdapterItems also stores accountList, which row taps and saves index, and shows the
        // content.
        accountAdapter = new BalanceAdapter(
            this,
            toAdapterItems(result.getAccountList()));

        accountListView.setAdapter(accountAdapter);
    }

    @Override
    public final void onAccountSettingsUpdated(UpdateAccountSettingsResponse result)
    {
        // Only a response that carries a total balance applies the save. Otherwise the list is
        // re-enabled and the toggles are kept so the save can be retried.
        if (result != null && result.getTotalBalance() != null)
        {
            accountListView.setEnabled(true);
            saveButton.setEnabled(false);
            // Flips each pending account in accountList so the model matches what was saved, then
            // resets the selection to match the disabled save button.
            for (int i : selectedPositions)
            {
                AccountListItemModel temp = accountList.get(i);
                temp.setIsVisible(!temp.getIsVisible());
            }
            selectedPositions = new ArrayList<Integer>();
            resultLayout.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);

            // The new total is formatted to two decimals, with the currency symbol shown beside
            // it.
            totalBalanceText.setText(ActivityUtils.formatAmount(result.getTotalBalance().getValue(), 2));
            currencyText.setText(result.getTotalBalance().getCurrency().getSymbol());
        }
        else
        {
            accountListView.setEnabled(true);
            resultLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onTotalBalanceLoaded(GetVisibleAccountsTotalBalanceResponse result)
    {
        // The total uses the same two-decimal formatting as after a save.
        totalBalanceText.setText(ActivityUtils.formatAmount(result.getTotalBalance().getValue(), 2));
        currencyText.setText(result.getTotalBalance().getCurrency().getSymbol());

        // If the total arrives before the account list, the content is left as it is and
        // toAdapterItems shows it later.
        if (accountAdapter != null)
        {
            contentLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(INGError error)
    {
        // A disabled list means an update was pending, so the screen is restored for a retry.
        if (!accountListView.isEnabled())
        {
            accountListView.setEnabled(true);
            resultLayout.setVisibility(View.VISIBLE);
            loadingLayout.setVisibility(View.GONE);
        }
        // The error message is shown in every case, whether or not an update was pending.
        showErrorMessage(error, true);
    }

    /**
     * Stores the given list as accountList and maps each account, in order, to a BalanceItem with
     * its number, region, balance formatted to two decimals, currency, formatted IBAN and
     * visibility. It then shows the content and hides the progress bar; an empty list gives an
     * empty adapter but still shows the content.
     */
    private ArrayList<BalanceItem> toAdapterItems(List<AccountListItemModel> accountList)
    {
        this.accountList = accountList;
        ArrayList<BalanceItem> result = new ArrayList<BalanceItem>();
        for (AccountListItemModel account : accountList)
        {
            result.add(new BalanceItem(account,
                                       account.getAccountNumber(),
                                       account.getAccountRegion(),
                                       ActivityUtils.formatAmount(account.getAccountAvailableBalance().doubleValue(), 2),
                                       account.getAccountCurrency(),
                                       ActivityUtils.formatIban(account.getAccountIban()),
                                       account.getIsVisible()));
        }

        contentLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);

        return result;
    }
}
