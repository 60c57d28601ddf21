/*
 * Lets the user save a recommended transaction, passed in the intent, as a named favourite.
 * initViews builds a single request holding the transaction id, and the forward button adds the
 * typed name before handing the request to the presenter's makeFavourite. The forward button stays
 * disabled while the name field is empty. When the presenter calls clearRecommendations, the
 * background is blurred, and once the blur finishes the success screen starts and this one closes.
 * The close button finishes the screen with a custom transition.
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
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.RecommendedTransactionModel;
import com.dorvevel.networking.model.request.favourite_transactions.MakeRecommendedTransactionFavouriteRequest;

import java.io.Serializable;
import java.util.ArrayList;

import android.support.v7.app.ActionBar;
import unnamed.AuthLevelRequired;
import unnamed.BlurBackground;
import unnamed.OnBlurFinishedListener;
import unnamed.RecommendedTransactionPresenter;
import unnamed.RecommendedTransactionView;

/**
 * Öneriden favori ekleme ekranı
 */
@AuthLevelRequired(authLevels = AuthLevelTypeEnum.Full)
public class RecommendedToFavouriteAddActivity extends BaseActivity implements RecommendedTransactionView{

    private ImageView closeButton;
    private IngEditText favouriteNameInput;
    private SectionButtonsView sectionButtons;

    /**
     * Created in onCreate with this activity passed as its RecommendedTransactionView.
     */
    private RecommendedTransactionPresenter presenter;

    /**
     * Called when the activity is starting.
     *
     * @param savedInstanceState If the activity is being re-initialized after
     *                           previously being shut down then this Bundle contains the data it most
     *                           recently supplied in onSaveInstanceState(android.os.Bundle). Note: Otherwise it
     *                           is null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        presenter = new RecommendedTransactionPresenter(this);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // The action bar is hidden when present, so the close button in the layout is the way
            // out.
            actionBar.hide();
        }
    }

    /**
     * initializes view elements
     */
    @Override
    public void initViews() {

        // If the extra is missing, item stays null and the request goes out with no transaction id
        // set.
        Serializable extraToCheck = getIntent().getSerializableExtra("recommendedTransaction");
        RecommendedTransactionModel item = null;

        if (extraToCheck != null) {
            // The cast throws ClassCastException if the extra holds some other Serializable type.
            item = (RecommendedTransactionModel) extraToCheck;
        }

        // Declared final so the forward listener can capture it; the same request is reused on
        // every forward click, and each click overwrites its name.
        final MakeRecommendedTransactionFavouriteRequest favouriteRequest = new MakeRecommendedTransactionFavouriteRequest();

        if (item != null) {
            favouriteRequest.setTransactionId(item.getId());
        }

        closeButton = (ImageView) findViewById(com.dorvevel.ingmobil.R.id.successCloseButton);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the animation pair from two animation resources before finishing.
                RecommendedToFavouriteAddActivity.this.overridePendingTransition(com.dorvevel.ingmobil.R.anim.do_not_move_back, com.dorvevel.ingmobil.R.anim.slide_out_down);
                RecommendedToFavouriteAddActivity.this.finish();
            }
        });

        favouriteNameInput = (IngEditText) findViewById(com.dorvevel.ingmobil.R.id.recommended_name_input);
        favouriteNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                // The watcher reads sectionButtons, which is assigned further down this method, so
                // it relies on no text change firing before then. Whitespace-only text is not
                // empty and enables forward.
                if (s.toString().isEmpty()) {
                    sectionButtons.setState(SectionButtonsView.ButtonState.FORWARD_DISABLED);
                } else {
                    sectionButtons.setState(SectionButtonsView.ButtonState.FORWARD_ENABLED);
                }
            }

        });

        sectionButtons = (SectionButtonsView) findViewById(com.dorvevel.ingmobil.R.id.recommended_add_buttons);
        sectionButtons.setForwardText(getText(com.dorvevel.ingmobil.R.string.favourite_recommended_add).toString());
        // Forward starts disabled, and only the watcher above changes it after an edit.
        sectionButtons.setState(SectionButtonsView.ButtonState.FORWARD_DISABLED);
        sectionButtons.setOnSectionButtonsListener(new SectionButtonsView.OnSectionButtonsListener() {
            @Override
            public void onPreviousClicked() {}

            @Override
            public void onForwardClicked() {
                // The name is read at click time, so the request carries the latest text.
                favouriteRequest.setFavouriteName(favouriteNameInput.getText().toString());
                presenter.makeFavourite(favouriteRequest);
            }
        });
    }

    @Override
    public int getContentView() {
        return com.dorvevel.ingmobil.R.layout.activity_recommended_to_favourite_add;
    }

    @Override
    public void showRecommendations(ArrayList<RecommendedTransactionModel> recommendations) {
    }

    @Override
    public void clearRecommendations() {
        // Serves here as the success signal: blur first, then open the success screen only in the
        // blur-finished callback.
        BlurBackground.getInstance().blur(this, new OnBlurFinishedListener() {
            @Override
            public void onFinished() {
                startActivity(new Intent(RecommendedToFavouriteAddActivity.this, FavouriteAddSuccessActivity.class));
                // Finishing means back from the success screen does not return to this form.
                finish();
            }
        });
    }
}
