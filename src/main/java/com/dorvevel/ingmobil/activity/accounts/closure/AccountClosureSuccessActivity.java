/*
 * Shows the outcome screen after an account-closure attempt. The integer "type" extra picks one of
 * three outcomes (-1, 0 or 1), which sets the GIF, the title and whether the info row shows.
 * onCreate applies a tinted blurred background. initViews reads the extras, wires the two buttons
 * and loads the GIF, then passes the GIF's duration to a StaggeredAnimator. The animator reveals
 * the title group, the close button and then the dashboard button. When the animation ends and the
 * intent carries a "transactionType" extra, the screen hands that type to TransactionNavigator.
 */
package com.dorvevel.ingmobil.activity.accounts.closure;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.ads.conversiontracking.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.mbr.TransactionType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

import unnamed.AdobeTracker;
import pl.droidsonroids.gif.GifDrawable;
import unnamed.BlurBackground;
import unnamed.ErrorLogger;
import unnamed.StaggeredAnimator;
import unnamed.TransactionNavigator;

public class AccountClosureSuccessActivity extends BaseActivity {

    // Close type
    private int closureType = 1;

    TextView dashboardButton;

    TextView closeButton;

    // GIF
    GifImageView gifView;
    GifDrawable gifDrawable;

    // Texts
    private TextView titleText;
    private TextView messageText;

    private LinearLayout infoLayout;

    private ImageView infoIcon;

    /**
     * Taken from the "INFO" extra and forwarded as "messages" to AccountClosureInfoActivity; this
     * is reachable only through the info icon, which is wired only for type 0.
     */
    private String[] infoMessages;

    // GIF view controlling stuff
    private int duration;
    /**
     * Groups of views that the animator reveals together; this screen builds a single group whose
     * contents depend on the closure type.
     */
    List<List<View>> animatedViews;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BlurBackground background = BlurBackground.getInstance();
        // Alpha and tint are set before applyBackground(this) so the background is rendered with
        // this screen's values.
        background.alpha = 80;
        background.tintColor = getResources().getColor(com.dorvevel.ingmobil.R.color.help_password_blur_tint);

        background.applyBackground(this);

    }

    @Override
    public void initViews() {

        // Retrieve closing type
        closureType = getIntent().getIntExtra("type", 1);
        // Only type 1 asks the session to refresh account data, passing the flags true and false.
        if (closureType == 1) {
            INGApplication.getInstance().appSession.refreshAccountData(true, false);
        }

        // Info messages
        infoMessages = getIntent().getStringArrayExtra("INFO");

        infoLayout = findViewById(2131297404);
        infoIcon = findViewById(2131297004);

        dashboardButton = findViewById(2131298444);
        dashboardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AccountClosureSuccessActivity.this, DashboardActivity.class);
                // NEW_TASK together with CLEAR_TASK empties the task, so the dashboard becomes its
                // only activity and Back cannot return to this screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                finish();
                startActivity(intent);
            }
        });

        closeButton = findViewById(2131298276);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reports RESULT_OK to an activity that started this screen for a result, then
                // closes it.
                setResult(Activity.RESULT_OK);
                finish();
            }
        });

        // Title
        titleText = findViewById(2131298449);
        // Message
        messageText = findViewById(2131298450);

        // Gif Animation

        List<View> elementsToAnimate = new ArrayList<>();
        elementsToAnimate.add(titleText);

        gifView = findViewById(2131296726);

        try {

            // Type -1 shows the warning GIF with no info row; type 0 shows the warning GIF plus a
            // tappable info row; type 1 shows the success GIF and the success title.
            switch (closureType){
                case -1:
                    gifDrawable = new GifDrawable(getResources(), com.dorvevel.ingmobil.R.raw.closure_warning_animation);

                    infoLayout.setVisibility(View.GONE);
                    break;

                case 0:
                    gifDrawable = new GifDrawable(getResources(), com.dorvevel.ingmobil.R.raw.closure_warning_animation);

                    titleText.setText(com.dorvevel.ingmobil.R.string.common_inputNext);
                    infoLayout.setVisibility(View.VISIBLE);
                    // The info row joins the title's animation group only in this case, so it is
                    // revealed together with the title.
                    elementsToAnimate.add(infoLayout);
                    infoIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent infoPage = new Intent(AccountClosureSuccessActivity.this, AccountClosureInfoActivity.class);
                            infoPage.putExtra("messages", infoMessages);
                            startActivity(infoPage);
                            // The info page slides up while this screen stays in place behind it.
                            overridePendingTransition(com.dorvevel.ingmobil.R.anim.slide_in_up, com.dorvevel.ingmobil.R.anim.do_not_move_back);
                        }
                    });
                    break;

                case 1:
                    gifDrawable = new GifDrawable(getResources(), com.dorvevel.ingmobil.R.raw.success_animation);

                    titleText.setText(com.dorvevel.ingmobil.R.string.close_account_success);
                    infoLayout.setVisibility(View.GONE);
                    break;

                default:
                    break;
            }

            gifView.setImageDrawable(gifDrawable);

            // The duration is read only after a drawable has been assigned in the switch, and it
            // sets the timing of the staggered animation below.
            duration = gifDrawable.getDuration();

        } catch (IOException exception) {
            exception.getMessage();
            ErrorLogger.logInfo();
        }

        // onAnimationEnd calls super first; it navigates onward only when a "transactionType"
        // extra is present, otherwise the screen stays open.
        StaggeredAnimator staggeredAnimator = new StaggeredAnimator(AccountClosureSuccessActivity.this, duration) {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                if (getIntent() == null || !getIntent().hasExtra("transactionType")) {
                    return;
                }
                TransactionType transactionType = (TransactionType) getIntent().getSerializableExtra("transactionType");
                TransactionNavigator.navigate(AccountClosureSuccessActivity.this, transactionType);
            }
        };

        animatedViews = new ArrayList<>();
        animatedViews.add(elementsToAnimate);

        // Order of reveal: the grouped title and info row first, then the close button, then the
        // dashboard button via the delayed call.
        staggeredAnimator.animateGroups(animatedViews);
        staggeredAnimator.animateView(closeButton);
        staggeredAnimator.animateViewDelayed(dashboardButton);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the "accounts_close" state each time the screen resumes, including on return
        // from the info page.
        trackAdobeState("accounts_close", AdobeTracker.TrackingType.Firebase);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public int getContentView() {
        return com.dorvevel.ingmobil.R.layout.accounts_row;
    }

}
