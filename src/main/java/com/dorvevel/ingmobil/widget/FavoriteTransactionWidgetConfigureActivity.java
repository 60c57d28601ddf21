/*
 * Lets the user bind one saved favourite transaction to a home-screen widget. initViews picks one
 * of three screens from activation state and auth level: an activation prompt, a login prompt, or
 * the favourites list with its empty-state text. onCreate reads the widget id and, only when the
 * auth level is above None, asks FavouriteTransactionPresenter to load favourites, which come back
 * through showFavourites. A tap in onItemClick stores the chosen model as Gson JSON under a
 * per-widget key in private preferences, refreshes the widget and returns RESULT_OK;
 * getSavedFavorite and removeSavedFavorite use the same file and key prefix. Leaving by the close
 * button or back clears the session's pending action.
 */
package com.dorvevel.ingmobil.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.activities.StartActivationActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.IngButtonView;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.TransactionDetail;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.FavouriteTransactionModel;

import java.util.ArrayList;

import unnamed.FavoriteTransactionWidgetUpdater;
import unnamed.FavouriteTransactionAdapter;
import unnamed.FavouriteTransactionPresenter;
import unnamed.FavouriteTransactionView;

public class FavoriteTransactionWidgetConfigureActivity extends BaseActivity implements FavouriteTransactionView, FavouriteTransactionAdapter.ItemClickListener {

    /**
     * Stays INVALID_APPWIDGET_ID until onCreate reads the intent extras; it forms the preference
     * key and the result extra.
     */
    int widgetId = AppWidgetManager.INVALID_APPWIDGET_ID;
    private FavouriteTransactionPresenter presenter;

    /**
     * Set to null whenever the last showFavourites call got a null or empty list.
     */
    private ArrayList<FavouriteTransactionModel> favorites;
    private FavouriteTransactionAdapter adapter;
    private ListView listView;
    private ImageView emptyImageView;
    private TextView emptyTextView;
    private AuthLevelTypeEnum authLevel;
    private LinearLayout contentLayout;
    private RelativeLayout loginPromptLayout;
    private ImageView closeButton;

    /**
     * Same key scheme as onItemClick, so widget 12 maps to "appwidget_favorite_transaction_12"; a
     * missing entry gives a null string, for which Gson returns null.
     */
    public static FavouriteTransactionModel getSavedFavorite(Context context, int widgetId) {
        SharedPreferences prefs = context.getSharedPreferences("com.dorvevel.ingmobil.widget.FavoriteTransactionWidget", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = prefs.getString("appwidget_favorite_transaction_".concat(String.valueOf(widgetId)), null);
        return gson.fromJson(json, FavouriteTransactionModel.class);
    }

    /**
     * The removal is visible in memory as soon as apply returns; the disk write follows in the
     * background.
     */
    public static void removeSavedFavorite(Context context, int widgetId) {
        SharedPreferences.Editor prefs = context.getSharedPreferences("com.dorvevel.ingmobil.widget.FavoriteTransactionWidget", Context.MODE_PRIVATE).edit();
        prefs.remove("appwidget_favorite_transaction_".concat(String.valueOf(widgetId)));
        prefs.apply();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_favorite_transaction_config;
    }

    @Override
    public void initViews() {
        closeButton = (ImageView) findViewById(R.id.close_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // Clearing the pending action before finishing matches onBackPressed, so both ways
                // out leave the session without that action.
                FavoriteTransactionWidgetConfigureActivity.this.getAppSession().setPendingAction("");
                FavoriteTransactionWidgetConfigureActivity.this.finish();
            }
        });
        authLevel = INGApplication.getInstance().appSession.getAuthLevel();
        contentLayout = (LinearLayout) findViewById(R.id.content_layout);
        loginPromptLayout = (RelativeLayout) findViewById(R.id.login_prompt_layout);
        listView = (ListView) findViewById(R.id.list_view);
        // Activation is checked first, so a device that is not activated gets the activation
        // prompt whatever its auth level.
        if(!INGApplication.getInstance().storage.isActivated()) {
            contentLayout.setVisibility(View.GONE);
            loginPromptLayout.setVisibility(View.VISIBLE);
            TextView loginPromptMessage = (TextView) findViewById(R.id.login_prompt_message);
            loginPromptMessage.setText(getString(R.string.info_message_login_required_favorite_transaction));
            IngButtonView startActivationButton = (IngButtonView) findViewById(R.id.start_activation_button);
            startActivationButton.setVisibility(View.VISIBLE);
            // Opens the activation flow and closes this screen; the result set in onCreate stays
            // RESULT_CANCELED, so the host drops the placement.
            startActivationButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View v) {
                    FavoriteTransactionWidgetConfigureActivity.this.startActivity(new Intent(FavoriteTransactionWidgetConfigureActivity.this, StartActivationActivity.class));
                    FavoriteTransactionWidgetConfigureActivity.this.finish();
                }
            });
        } else if(authLevel.ordinal() <= AuthLevelTypeEnum.None.ordinal()) {
            contentLayout.setVisibility(View.GONE);
            loginPromptLayout.setVisibility(View.VISIBLE);
            TextView loginPromptMessage = (TextView) findViewById(R.id.login_prompt_message);
            loginPromptMessage.setText(R.string.info_message_login_required_favorite_transaction2);
        } else {
            // These two views are looked up only in this branch, and showFavourites uses them for
            // the empty state.
            emptyImageView = (ImageView)findViewById(R.id.empty_image_view);
            emptyTextView = (TextView)findViewById(R.id.empty_text_view);
            // The three strings are joined with two HTML line breaks between each, and
            // Html.fromHtml turns those breaks into real line breaks in the text view.
            emptyTextView.setText(Html.fromHtml(String.format("%s<br/><br/>%s<br/><br/>%s", getString(R.string.searchFavoriteTransactionNullMessage), getString(R.string.favoriteOptionsLinkTitle), getString(R.string.searchFavouriteTransactionInquiryLinkTitle))));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle(getString(R.string.widget_favorite_transaction));
        // Set the result to CANCELED.  This will cause the widget host to cancel
        // out of the widget placement if the user presses the back button.
        setResult(RESULT_CANCELED);

        // contentLayout is read here, so initViews must already have run; the toast shows only
        // when neither prompt replaced the content.
        if(contentLayout.getVisibility() == View.VISIBLE) {
            Toast.makeText(this, getString(R.string.favorite_transaction_widget_alert), Toast.LENGTH_LONG).show();
        }

        // Find the widget id from the intent.
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            widgetId = extras.getInt(
                    AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID);
        }

        // If this activity was started with an intent without an app widget ID, finish with an error.
        if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {
            finish();
            return;
        }

        // Same ordinal test as the second initViews branch, inverted, so favourites are requested
        // only for an auth level above None.
        if(authLevel.ordinal() > AuthLevelTypeEnum.None.ordinal()) {
            presenter = new FavouriteTransactionPresenter(this);
            presenter.loadFavourites(true);
        }
    }


    @Override
    public void onError(INGError error) {
        showErrorMessage(error, true);
    }

    @Override
    public final void showFavourites(ArrayList<FavouriteTransactionModel> favoriteTransactionList) {
        // A list of size 0 counts as empty: the list and both header views are hidden and the
        // empty image and text are shown.
        if (favoriteTransactionList == null || favoriteTransactionList.size() <= 0) {
            this.favorites = null;
            listView.setVisibility(View.GONE);
            emptyImageView.setVisibility(View.VISIBLE);
            emptyTextView.setVisibility(View.VISIBLE);
            findViewById(R.id.title_and_amount_content_title).setVisibility(View.GONE);
            findViewById(R.id.title_and_amount_content_amount).setVisibility(View.GONE);
        } else {
            this.favorites = favoriteTransactionList;
            // A new adapter is built for each non-empty result, so a repeated load replaces the
            // rows rather than adding to them.
            adapter = new FavouriteTransactionAdapter(this, this.favorites);
            listView.setAdapter(adapter);
            listView.setVisibility(View.VISIBLE);
            emptyImageView.setVisibility(View.GONE);
            emptyTextView.setVisibility(View.GONE);
            findViewById(R.id.title_and_amount_content_title).setVisibility(View.VISIBLE);
            findViewById(R.id.title_and_amount_content_amount).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void clearFavourites() {
    }

    @Override
    public final void showTransactionDetail(TransactionDetail transactionDetail) {
    }

    @Override
    public final void showEmptyFavourites() {
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes with the RESULT_CANCELED set in onCreate; the pending
        // action is then cleared as the close button does.
        super.onBackPressed();
        this.getAppSession().setPendingAction("");
    }

    @Override
    public final void onItemClick(FavouriteTransactionModel favouriteTransactionModel) {
        // The whole model is serialized, so getSavedFavorite can rebuild it later without going
        // through the presenter.
        SharedPreferences.Editor prefs = getSharedPreferences("com.dorvevel.ingmobil.widget.FavoriteTransactionWidget", Context.MODE_PRIVATE).edit();
        prefs.putString("appwidget_favorite_transaction_".concat(String.valueOf(widgetId)), new Gson().toJson(favouriteTransactionModel));
        prefs.apply();
        // apply has already put the new JSON in the in-memory preferences when the updater runs.
        FavoriteTransactionWidgetUpdater.updateAppWidget(this, AppWidgetManager.getInstance(this), widgetId);
        // Make sure we pass back the original appWidgetId
        Intent resultValue = new Intent();
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
        // The host keeps the widget only when RESULT_OK comes back carrying the same widget id.
        setResult(RESULT_OK, resultValue);
        finish();
    }
}
