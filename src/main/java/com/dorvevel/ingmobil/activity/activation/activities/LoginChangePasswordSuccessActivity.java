/*
 * Shows the confirmation screen that follows a successful password change, with the heading,
 * action bar title and close button chosen by the ChangeType passed in the intent. initViews reads
 * the extras and binds the views; onCreate then applies the blurred background, may mark an
 * enabled pattern lock as expired, and plays a staggered entry animation timed to the verification
 * GIF. The primary button and back both go through navigateBack, which returns RESULT_OK to a
 * favourite or QR caller, launches the pattern lock if it was marked expired, or otherwise starts
 * the contract flow.
 */
package com.dorvevel.ingmobil.activity.activation.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import unnamed.PatternLockHelper;
import unnamed.UserSession;
import unnamed.AuthLevelRequired;
import unnamed.DashboardEntry;
import unnamed.ErrorLogger;
import unnamed.BlurBackground;
import unnamed.StaggeredAnimator;

@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public class LoginChangePasswordSuccessActivity extends BaseActivity {
    private Boolean fromFavourite = false;
    private Boolean fromQr = false;
    private TextView headingView;
    private TextView bodyView;
    private TextView primaryButton;
    private TextView closeButton;
    /**
     * Taken from EXTRA_CHANGE_TYPE; it must be present, since initViews switches on it.
     */
    private ChangeType changeType;
    private GifDrawable animationResource;
    /**
     * Groups of views that animate together, built in onCreate.
     */
    private List<List<View>> animatedViews;

    @Override
    public int getContentView() {
        return R.layout.activity_login_change_pass_succ;
    }

    @Override
    public void initViews() {

        fromFavourite = getIntent().getBooleanExtra("ARG_PARAM_FROM_FAVOURITE", false);
        fromQr = getIntent().getBooleanExtra("ARG_PARAM_FROM_QR", false);
        changeType = (ChangeType) getIntent().getSerializableExtra("EXTRA_CHANGE_TYPE");

        headingView = (TextView)findViewById(R.id.headingView);
        bodyView = (TextView)findViewById(R.id.bodyView);

        primaryButton = (TextView)findViewById(R.id.submitButton);
        primaryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateBack();
            }
        });
        closeButton = (TextView)findViewById(R.id.close_button);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Close finishes without setting a result, unlike navigateBack.
                LoginChangePasswordSuccessActivity.this.finish();
            }
        });

        // CARD_PASS_UPDATE has no case of its own and keeps the layout's default heading, title
        // and close button visibility.
        switch (changeType) {
            case USER_PASS_EXPIRED:
                closeButton.setVisibility(View.GONE);
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setTitle(R.string.changePassTitle);
                }
                break;
            case USER_PASS_UPDATE:
                headingView.setText(getString(R.string.login_pattern_change_success_headline));
                closeButton.setVisibility(View.VISIBLE);
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setTitle(R.string.changePassTitle);
                }
                break;

            case CARD_PASS_UPDATE_FROM_DASHBOARD:
                closeButton.setVisibility(View.GONE);
                headingView.setText(getString(R.string.login_card_password_set_success_headline));
                if (getSupportActionBar() != null) {
                    getSupportActionBar().setTitle(R.string.unica_qr_title_frim_dash);
                }
                INGApplication.getInstance().appSession.isUnicaShown = true;
                break;
            default:
                break;
        }

        // Callers from favourites or QR get a plain OK label, since navigateBack hands control
        // back to them.
        if(fromFavourite || fromQr){
            primaryButton.setText(getString(R.string.popup_success_ok));
        }
        else {
            primaryButton.setText(getString(R.string.login_register_credit_card_success_button));
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The blurred, tinted background is applied only above API level 16.
        if(android.os.Build.VERSION.SDK_INT>android.os.Build.VERSION_CODES.JELLY_BEAN)
        {
            BlurBackground fm = BlurBackground.getInstance();
            fm.alpha = 80;
            fm.tintColor = getResources().getColor(R.color.blurring_blue);
            fm.applyBackground(this);
        }

        UserSession appSession = INGApplication.getInstance().appSession;
        // Only after an expired-password change in a valid session does an enabled pattern lock
        // become Expire; navigateBack checks for exactly that status to launch the pattern lock.
        if (appSession.isSessionValid && LoginChangePasswordSuccessActivity.ChangeType.USER_PASS_EXPIRED.equals(changeType) &&
                UserSession.getPatternLockStatus() == PatternLockHelper.PatternLockStatus.Yes) {
            UserSession.setPatternLockStatus(PatternLockHelper.PatternLockStatus.Expire);
        }

        try {
            animationResource = new GifDrawable(this.getResources(), R.raw.uic_movie_verification);
        } catch (IOException ex) {
            ex.getMessage();
            ErrorLogger.logError();
        }

        // The GIF's duration sets the timing for the animator.
        StaggeredAnimator animator = new StaggeredAnimator(this, animationResource.getDuration());

        // Heading and body form one group that animates together; close animates on its own and
        // the primary button after a delay.
        List<View> movieGroup = new ArrayList<>();
        movieGroup.add(headingView);
        movieGroup.add(bodyView);

        animatedViews = new ArrayList<>();
        animatedViews.add(movieGroup);

        animator.animateGroups(animatedViews);
        animator.animateView(closeButton);
        animator.animateViewDelayed(primaryButton);
    }

    private void navigateBack() {
        // Favourite and QR callers get RESULT_OK and this screen finishes, leaving further
        // navigation to them.
        if(fromFavourite || fromQr){
            setResult(RESULT_OK);
        }
        else {
            UserSession appSession = INGApplication.getInstance().appSession;
            // The Expire status set in onCreate sends the user through the pattern lock before
            // this screen finishes.
            if (appSession.isSessionValid && (UserSession.getPatternLockStatus() == PatternLockHelper.PatternLockStatus.Expire)) {
                PatternLockHelper.launchPatternLock(this);
            } else {
                // the contract flow keeps this screen open
                DashboardEntry.startContractFlow(this);
                return;
            }
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        navigateBack();
    }

    /**
     * Kinds of change this screen can confirm; onPasswordReset in the change password screen
     * always sends USER_PASS_EXPIRED.
     */
    public enum ChangeType {
        USER_PASS_EXPIRED,
        USER_PASS_UPDATE,
        CARD_PASS_UPDATE,
        CARD_PASS_UPDATE_FROM_DASHBOARD
    }
}
