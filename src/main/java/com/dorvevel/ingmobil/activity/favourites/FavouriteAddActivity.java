/*
 * Lets the user give a name to an existing transaction and save it as a favourite. The transaction
 * id arrives as the "TRANSACTION_ID" intent extra, and the name field turns the Save button on or
 * off. Tapping Save builds a MakeMobileTransactionFavouriteRequest and posts it as JSON to
 * "/favourite/existing" under the API base URL. The reply goes to handlers built from the
 * presenter created in onCreate. When the view's clearFavourites callback runs, the activity blurs
 * the screen, opens FavouriteAddSuccessActivity and closes itself; the other view callbacks are
 * left empty.
 */
package com.dorvevel.ingmobil.activity.favourites;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

import com.google.ads.conversiontracking.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.SectionButtonsView;
import com.dorvevel.ingmobil.customview.IngEditText;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.TransactionDetail;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.FavouriteTransactionModel;
import com.dorvevel.networking.model.request.favourite_transactions.MakeMobileTransactionFavouriteRequest;

import java.util.ArrayList;

import android.support.v7.app.ActionBar;
import unnamed.ApiService;
import unnamed.AdobeTracker;
import unnamed.AuthLevelRequired;
import unnamed.BlurBackground;
import unnamed.FavouriteCallback;
import unnamed.FavouriteTransactionApi;
import unnamed.FavouriteResponseHandler;
import unnamed.FavouriteErrorCallback;
import unnamed.FavouriteTransactionPresenter;
import unnamed.FavouriteCallbackImpl;
import unnamed.FavouriteTransactionView;
import unnamed.OnBlurFinishedListener;

@AuthLevelRequired(authLevels = AuthLevelTypeEnum.Full)
public class FavouriteAddActivity extends BaseActivity implements FavouriteTransactionView {


    private IngEditText nameInput;
    private SectionButtonsView sectionButtons;
    /**
     * Read from the "EXTRA_TRANSACTION_TYPE_NAME" extra and null when that extra is absent, in
     * which case the add-favourite tracking event is skipped.
     */
    private String transactionTypeName;
    /**
     * Created in onCreate and read only when Save is tapped; its transactionService and the
     * callback wrapping it receive the server reply.
     */
    private FavouriteTransactionPresenter presenter;
    private ImageView closeButton;

    @Override
    public int getContentView() {
        return R.layout.activity_add_favourite;
    }

    @Override
    public void initViews() {
        // A missing extra gives 0, which the Save handler treats as "no transaction" and ignores.
        final Long transactionId = Long.valueOf(getIntent().getLongExtra("TRANSACTION_ID", 0));
        this.transactionTypeName = getIntent().getStringExtra("EXTRA_TRANSACTION_TYPE_NAME");
        this.closeButton = (ImageView) findViewById(com.dorvevel.ingmobil.R.id.successCloseButton);
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                FavouriteAddActivity.this.finish();
                FavouriteAddActivity.this.overridePendingTransition(com.dorvevel.ingmobil.R.anim.do_not_move_back, com.dorvevel.ingmobil.R.anim.slide_out_down);
            }
        });
        this.nameInput = (IngEditText) findViewById(com.dorvevel.ingmobil.R.id.favourite_name_input);
        this.nameInput.addTextChangedListener(new TextWatcher() {
            public final void beforeTextChanged(CharSequence s2, int start, int count, int after) {
            }

            public final void onTextChanged(CharSequence s2, int start, int before, int count) {
            }

            // The text is trimmed first, so a name of only spaces such as "   " keeps Save
            // disabled. sectionButtons is assigned further down in initViews, and this watcher
            // only runs on later text changes.
            public final void afterTextChanged(Editable s2) {
                if (s2.toString().trim().isEmpty()) {
                    FavouriteAddActivity.this.sectionButtons.setState(SectionButtonsView.ButtonState.DISABLED);
                } else {
                    FavouriteAddActivity.this.sectionButtons.setState(SectionButtonsView.ButtonState.ENABLED);
                }
            }
        });
        this.sectionButtons = (SectionButtonsView) findViewById(com.dorvevel.ingmobil.R.id.favourite_add_buttons);
        this.sectionButtons.setForwardText(getText(R.string.general_save).toString());
        // The name field starts empty, so Save starts disabled to match the watcher's rule.
        this.sectionButtons.setState(SectionButtonsView.ButtonState.DISABLED);
        this.sectionButtons.setOnSectionButtonsListener(new SectionButtonsView.OnSectionButtonsListener() {
            public final void onPreviousClicked() {
            }
            public final void onForwardClicked() {
                // Ids of 0 or below, including the default for a missing extra, send no request
                // and trigger no callback.
                if (transactionId != null && transactionId.longValue() > 0) {
                    FavouriteTransactionPresenter transactionPresenter = FavouriteAddActivity.this.presenter;
                    Long id = transactionId;
                    String name = FavouriteAddActivity.this.nameInput.getText().toString();
                    FavouriteTransactionApi favouriteTransactionApi = transactionPresenter.transactionService;
                    // The callback wraps the presenter, so request start and end notices reach it.
                    // Here onAfterRequest is called only when something in the try block throws.
                    FavouriteCallback callback = new FavouriteCallbackImpl(transactionPresenter);
                    MakeMobileTransactionFavouriteRequest makeMobileTransactionFavouriteRequest = new MakeMobileTransactionFavouriteRequest();
                    makeMobileTransactionFavouriteRequest.setTransactionId(id);
                    makeMobileTransactionFavouriteRequest.setFavouriteName(name);
                    // The shared session header travels twice: once inside the JSON body and once
                    // converted to a map of HTTP headers by headerToMap.
                    makeMobileTransactionFavouriteRequest.setHeader(INGApplication.getInstance().appSession.requestHeader);
                    try {
                        callback.onBeforeRequest();
                        final ApiService apiService = INGApplication.getInstance().apiClient;
                        StringBuilder sb = new StringBuilder();
                        sb.append(apiService.baseUrl);
                        sb.append("/favourite/existing");
                        // Success goes to FavouriteResponseHandler and failure to
                        // FavouriteErrorCallback, both built from the presenter's service and the
                        // same callback; getResponseType tells the client how to parse the reply.
                        apiService.client.postJson(sb.toString(), apiService.toJsonObject(makeMobileTransactionFavouriteRequest), apiService.headerToMap(makeMobileTransactionFavouriteRequest.getHeader()), new FavouriteResponseHandler(favouriteTransactionApi, callback), new FavouriteErrorCallback(favouriteTransactionApi, callback), makeMobileTransactionFavouriteRequest.getResponseType());
                    } catch (Exception unused) {
                        callback.onAfterRequest();
                    }
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate. The Save handler reads this field when tapped, not when
        // the listener is set up, so it sees this instance.
        this.presenter = new FavouriteTransactionPresenter(this);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }
        trackAdobeState("success_page_add_favourite", AdobeTracker.TrackingType.Firebase);
    }

    @Override
    public final void showFavourites(ArrayList<FavouriteTransactionModel> favouriteTransactionList) {
    }

    @Override
    public final void showEmptyFavourites() {
    }

    @Override
    public final void showTransactionDetail(TransactionDetail transactionDetail) {
    }

    @Override
    public final void clearFavourites() {
        // The blur runs first, and the success screen opens only in onFinished. No "fromInnerMenu"
        // extra is put on the intent, so that screen keeps its default message.
        BlurBackground.getInstance().blur(this, new OnBlurFinishedListener() {
            public final void onFinished() {
                Intent intent = new Intent(FavouriteAddActivity.this, FavouriteAddSuccessActivity.class);
                FavouriteAddActivity.this.startActivity(intent);
                if (FavouriteAddActivity.this.transactionTypeName != null) {
                    AdobeTracker.trackAddFavourite(FavouriteAddActivity.this.transactionTypeName);
                }
                // Finishing removes this form from the back stack, so closing the success screen
                // does not return to it.
                FavouriteAddActivity.this.finish();
            }
        });
    }
}
