/*
 * Shows a message in a dialog-like screen, with follow-up buttons that depend on the error code
 * passed in by the caller. The message and code come in as Intent extras, and initViews reads them
 * back before building the view. The buttons offered and the clicks handled are both chosen by
 * comparing that code against the same fixed values. A VoidRequestPresenter runs one request, and
 * its onCompleted callback opens a success page configured for a fund sale.
 */
package com.dorvevel.ingmobil.activity.investments.fund.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.activity.investments.fund.FundOrderListPresenter;
import com.dorvevel.ingmobil.activity.investments.fund.FundPurchasePresenter;
import com.dorvevel.ingmobil.activity.investments.fund.FundSellPresenter;
import com.dorvevel.ingmobil.common.success.SuccessActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.SteppedFormPresenter;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.mbr.UnicaOfferButton;

import java.util.ArrayList;
import java.util.Arrays;

import android.support.v7.app.ActionBar;
import unnamed.ActivityLaunchAction;
import unnamed.VoidRequestView;
import unnamed.SteppedFormSuccessAction;
import unnamed.SuccessPageInfo;
import unnamed.SuccessPageModel;
import unnamed.UnicaOfferButtonAdapter;
import unnamed.VoidRequestPresenter;

public class LightBoxLikeMessage extends BaseActivity implements AdapterView.OnItemClickListener, VoidRequestView {
    private TextView messageView;
    private TextView titleView;
    private ListView optionsList;
    private String messageText;
    private String errorCode;

    private VoidRequestPresenter presenter;

    /**
     * Callers must use this method so that both extras are set under the keys that initViews
     * reads.
     */
    public static void launch(Activity activity, String messageGeneral, String errorCode) {
        Intent intent = new Intent(activity, LightBoxLikeMessage.class);
        intent.putExtra("PARAM_MESSAGE_GENERAL", messageGeneral);
        intent.putExtra("PARAM_ERROR_CODE", errorCode);
        // Starts the screen with request code 0. No result is set anywhere in this class.
        activity.startActivityForResult(intent, 0);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_unica_light_message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        // The action bar can be absent, depending on the theme, so the home button is enabled only
        // when one exists.
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
        }
    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        // Both extras are read here, not in onCreate, because the views and buttons built below
        // depend on them.
        messageText = intent.getStringExtra("PARAM_MESSAGE_GENERAL");
        errorCode = intent.getStringExtra("PARAM_ERROR_CODE");

        messageView = (TextView) findViewById(R.id.tv_content);
        titleView = (TextView) findViewById(R.id.tv_title);
        optionsList = (ListView) findViewById(R.id.list_obb);
        titleView.setText(getString(R.string.communications_title));
        messageView.setText(messageText);

        String errorCode = this.errorCode;
        ArrayList<UnicaOfferButton> buttonList = new ArrayList<>();

        // The offered buttons depend on the error code
        if (errorCode.equals("34724")) {
            // The order in which buttons are added fixes the click positions that onItemClick
            // relies on: for this code, index 0 is the first button and index 1 is the second.
            buttonList.add(new UnicaOfferButton(getString(R.string.unica_obb_sell_from_other_people)));
            buttonList.add(new UnicaOfferButton(getString(R.string.unica_obb_sell_on_mkk)));
        } else if (errorCode.equals("34725") || errorCode.equals("611051")) {
            buttonList.add(new UnicaOfferButton(getString(R.string.unica_obb_mkk_resort_values)));
        }
        UnicaOfferButtonAdapter obbAdapter = new UnicaOfferButtonAdapter(this, buttonList);

        // When the code matches none of the known values, the list is hidden. The empty adapter
        // and the click listener are still attached below.
        if (buttonList.size() == 0) {
            optionsList.setVisibility(View.GONE);
        }
        optionsList.setAdapter(obbAdapter);
        optionsList.setOnItemClickListener(this);

        // The presenter reports back through this activity as its VoidRequestView, which is how
        // onCompleted gets called.
        presenter = new VoidRequestPresenter(this);

        ImageView ivCloseButton = (ImageView) findViewById(R.id.ib_close);
        ivCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int idx, long l) {
        // This repeats the code checks from initViews, so idx is a position in the button list
        // built there. Positions that the chosen code never created fall through without any
        // action.
        if (errorCode.equals("34724")) {
            switch (idx) {
                case 0:
                    // The first button of this code opens the MKK rates table on top of this
                    // screen, and this screen stays open underneath it.
                    startActivity(new Intent(this, MKKRatesActivity.class));
                    break;
                case 1:
                    // The second button starts a request instead of changing screens. The screen
                    // moves on only when the presenter calls onCompleted.
                    presenter.resortMkkRegistry();
                    break;
                default:
                    break;
            }
        } else if (errorCode.equals("34725") || errorCode.equals("611051")) {
            // The codes that offer a single button simply close the message when it is tapped.
            finish();
        }
    }

    @Override
    public void onCompleted() {
        // The back action names the fund purchase, sell and order list presenters, along with the
        // sell title strings, for the success screen to use.
        SteppedFormSuccessAction backAction = new SteppedFormSuccessAction(getString(R.string.fund_sell_title), getString(R.string.pr_bonus_fund_sell_header_title),
                new ArrayList<Class<? extends SteppedFormPresenter>>(Arrays.asList(FundPurchasePresenter.class, FundSellPresenter.class, FundOrderListPresenter.class)));

        // The finish button leads to the dashboard.
        ActivityLaunchAction finishButton = new ActivityLaunchAction(getString(R.string.success_main_menu_button), DashboardActivity.class);
        // Only the body text of the success info is given; the other three fields are null.
        SuccessPageInfo message = new SuccessPageInfo(getString(R.string.fund_sell_success_body), null, null, null);
        SuccessPageModel.Builder builder = new SuccessPageModel.Builder();
        builder.title(getString(R.string.mkk_commission_rates_title));
        // The close icon is hidden, so the user leaves the success page only through the two
        // buttons configured here.
        builder.showCloseIcon(false);
        builder.info(message);
        builder.gifId(R.raw.success_animation);
        // The two null arguments leave those slots empty, and the transaction type is FundSale.
        SuccessActivity.launchWithButtons(this, builder.build(), backAction, finishButton, null, null, true, TransactionType.FundSale, true);

    }

}
