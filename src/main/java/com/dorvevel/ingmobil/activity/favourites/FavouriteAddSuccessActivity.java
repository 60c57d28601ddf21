/*
 * Shows a confirmation screen after a favourite is saved, drawn over a blurred background on newer
 * devices. Passing "fromInnerMenu" as true swaps in a different message. A GIF is loaded in
 * onCreate; its duration sets the timing of a staggered animation of the message, and onDestroy
 * recycles it. The close button finishes the screen with a slide-down animation.
 */
package com.dorvevel.ingmobil.activity.favourites;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.ads.conversiontracking.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import unnamed.AuthLevelRequired;
import unnamed.BlurBackground;
import unnamed.ErrorLogger;
import unnamed.StaggeredAnimator;

@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public class FavouriteAddSuccessActivity extends BaseActivity {


    private ImageView closeButton;

    private TextView messageView;

    private GifDrawable animationDrawable;

    private ArrayList<List<View>> animatedViews;

    @Override
    public int getContentView() {
        return R.layout.activity_add_favourite_success;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The blur applies only above API level 16. Alpha and tint are set on the instance from
        // getInstance before applyBackground, so they take effect for this draw.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            BlurBackground blurBackground = BlurBackground.getInstance();
            blurBackground.alpha = 80;
            blurBackground.tintColor = getResources().getColor(R.color.blurTint);
            blurBackground.applyBackground(this);
        }
        // The default of false keeps the layout's own message text, which is the case when
        // FavouriteAddActivity starts this screen.
        boolean fromFavourites = getIntent().getBooleanExtra("fromInnerMenu", false);

        this.messageView = findViewById(R.id.message_text_view);
        if (fromFavourites) {
            this.messageView.setText(R.string.message_add_favourite_from_menu_success_title);
        }

        this.closeButton = findViewById(R.id.closeButton);
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            public final void onClick(View v) {
                FavouriteAddSuccessActivity.this.finish();
                FavouriteAddSuccessActivity.this.overridePendingTransition(com.dorvevel.ingmobil.R.anim.do_not_move_back, com.dorvevel.ingmobil.R.anim.slide_out_down);
            }
        });

        try {
            this.animationDrawable = new GifDrawable(getResources(), R.raw.tap_to_success);
        } catch (IOException e) {
            e.getMessage();
            ErrorLogger.logInfo();
        }
        // The animator takes the GIF's total duration, so the message animation lasts about as
        // long as the GIF.
        StaggeredAnimator staggeredAnimator = new StaggeredAnimator(this, this.animationDrawable.getDuration());
        List<View> favouriteMessageViews = new ArrayList<>();
        favouriteMessageViews.add(this.messageView);

        // animateGroups takes a list of view groups; here one group holds one view, the message.
        this.animatedViews = new ArrayList<>();
        this.animatedViews.add(favouriteMessageViews);

        staggeredAnimator.animateGroups(this.animatedViews);
    }

    @Override
    public void onDestroy() {
        // Recycling frees the GIF's frame memory right away; clearing the field keeps a second
        // call from recycling it again.
        if (this.animationDrawable != null) {
            this.animationDrawable.recycle();
            this.animationDrawable = null;
        }
        super.onDestroy();
    }

    @Override
    public void initViews() {

    }
}
