/*
 * Lists favourite transactions for a user who is not fully signed in. initViews starts a load
 * through the presenter only when the session holds the Low, Inserter or Executer level; otherwise
 * it swaps the content for an unauthorized message and returns early. The presenter's result
 * reaches showFavourites, which switches between the list with its title and hint and an
 * empty-state image and message. Tapping an item opens that transaction directly when UserSession
 * reports an active xid; otherwise it starts an external login carrying the chosen favourite. Both
 * the close button and back clear the session token.
 */
package com.dorvevel.ingmobil.activity.favourites;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.TransactionDetail;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.FavouriteTransactionModel;

import java.util.ArrayList;

import unnamed.AuthLevelChecker;
import unnamed.ExternalLoginLauncher;
import unnamed.FavouriteTransactionAdapter;
import unnamed.FavouriteTransactionLoginOption;
import unnamed.FavouriteTransactionPresenter;
import unnamed.FavouriteTransactionRouter;
import unnamed.FavouriteTransactionView;
import unnamed.UserSession;

public class UnauthenticatedFavouriteListActivity extends BaseActivity
        implements FavouriteTransactionView,FavouriteTransactionAdapter.ItemClickListener {

    /**
     * Holds the list last shown, or null once an empty result has been shown.
     */
    private ArrayList<FavouriteTransactionModel> favourites;
    /**
     * Stays null for users without one of the three levels, since it is only created inside that
     * check.
     */
    private FavouriteTransactionPresenter presenter;

    private LinearLayout contentLayout;
    private RelativeLayout unauthorizedLayout;

    private AuthLevelTypeEnum authLevel;
    private ListView favouriteListView;
    private FavouriteTransactionAdapter favouriteAdapter;
    private TextView emptyMessageView;
    private ImageView emptyImage;
    private ImageView closeButton;

    @Override
    public void onBackPressed() {
    	super.onBackPressed();
        // The token is cleared after the base back handling, to the empty string.
        getAppSession().setSessionToken("");
    }
    @Override
    public void initViews() {
        // The same three-level check is repeated further down to choose between the list and the
        // unauthorized message.
        if (AuthLevelChecker.hasAuthLevel(new AuthLevelTypeEnum[]{AuthLevelTypeEnum.Low, AuthLevelTypeEnum.Inserter, AuthLevelTypeEnum.Executer})){
            presenter = new FavouriteTransactionPresenter(this);
            presenter.loadFavourites(true);
        }

        closeButton = (ImageView) findViewById(R.id.successCloseButton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the token the same way as back before closing.
                UnauthenticatedFavouriteListActivity.this.getAppSession().setSessionToken("");
                UnauthenticatedFavouriteListActivity.this.finish();
            }
        });

        authLevel = INGApplication.getInstance().appSession.getAuthLevel();

        contentLayout = (LinearLayout) findViewById(R.id.unauth_fav_content);
        unauthorizedLayout = (RelativeLayout) findViewById(R.id.unauth_fav_unauthorized);

        // Yetki yoksa yetkisiz uyarı mesajını göster
        if (!AuthLevelChecker.hasAuthLevel(new AuthLevelTypeEnum[]{AuthLevelTypeEnum.Low, AuthLevelTypeEnum.Inserter, AuthLevelTypeEnum.Executer})) {
            contentLayout.setVisibility(View.GONE);
            unauthorizedLayout.setVisibility(View.VISIBLE);

            TextView textViewUnauthorizedWarning = (TextView) findViewById(R.id.unauth_fav_unauthorized_text);
            textViewUnauthorizedWarning.setText(getUnauthorizedMessage());
            // Returning here means the list and empty-state views are never looked up on this
            // path; showFavourites uses them.
            return;
        }

        favouriteListView = (ListView) findViewById(R.id.unauth_fav_list);
        emptyImage = (ImageView) findViewById(R.id.unauth_fav_empty_image);
        emptyMessageView = (TextView) findViewById(R.id.unauth_fav_empty_text);

        // The three strings are joined with two line breaks between each and rendered as HTML.
        emptyMessageView.setText(Html.fromHtml(String.format("%s<br/><br/>%s<br/><br/>%s", new Object[]{getString(R.string.favourite_unauth_empty_1), getString(R.string.favourite_unauth_empty_2), getString(R.string.favourite_unauth_empty_3)})));
        
    }

    @Override
    public int getContentView() {
        return R.layout.activity_unauthenticated_favourites;
    }

    @Override
    public void showFavourites(ArrayList<FavouriteTransactionModel> favourites) {
        // Null and empty are treated alike: the empty state is shown and two more views are hidden.
        if (favourites == null || favourites.size() <= 0) {
            // An empty list is stored as null, not as the empty list.
            this.favourites = null;

            favouriteListView.setVisibility(View.GONE);
            emptyImage.setVisibility(View.VISIBLE);
            emptyMessageView.setVisibility(View.VISIBLE);

            // Title and hint are hidden together with the list so only the empty state remains.
            findViewById(R.id.unauth_fav_list_title).setVisibility(View.GONE);
            findViewById(R.id.unauth_fav_list_hint).setVisibility(View.GONE);
            return;
        }

        this.favourites = favourites;

        // Each call builds a new adapter, replacing any previous one.
        favouriteAdapter = new FavouriteTransactionAdapter(this, favourites);
        favouriteListView.setAdapter(favouriteAdapter);
        favouriteListView.setVisibility(View.VISIBLE);
        emptyImage.setVisibility(View.GONE);
        emptyMessageView.setVisibility(View.GONE);
        findViewById(R.id.unauth_fav_list_title).setVisibility(View.VISIBLE);
        findViewById(R.id.unauth_fav_list_hint).setVisibility(View.VISIBLE);
    }

    @Override
    public void clearFavourites() {
    }

    @Override
    public void onError(INGError error) {
        // Errors are passed to the shared error display in the base activity.
        showErrorMessage(error, true);
    }

    @Override
    public void onItemClick(FavouriteTransactionModel favouriteModel) {
        getAppSession();
        // The route depends only on the static xid check.
        if (UserSession.hasActiveXid()) {
            // getId() is boxed; longValue() requires it to be non-null.
            new FavouriteTransactionRouter(this, true).loadFavouriteTransaction(favouriteModel.getId().longValue());
        } else {
            // The favourite model is handed to the login option, not just its id.
            ExternalLoginLauncher.start(this, new FavouriteTransactionLoginOption(favouriteModel));
        }
    }

    @Override
    public void showEmptyFavourites() {
    }

    @Override
    public void showTransactionDetail(TransactionDetail transactionDetail) {
    }
}
