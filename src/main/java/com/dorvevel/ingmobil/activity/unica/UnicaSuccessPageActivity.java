/*
 * Shows a success screen built from a GeneralSuccessPageModel passed in the launching Intent, then
 * hands control back either to the caller or to the dashboard. initViews reads the
 * "successPageModel" and "isRetentionCampaign" extras and binds the views. onCreate, after
 * super.onCreate, fills or hides the four message texts, loads the animation resource and reads
 * its duration, then passes three view groups and that duration to a StaggeredAnimator. Closing
 * through the close area depends on retentionCampaign: true opens DashboardActivity and false
 * returns RESULT_OK, while the back key always opens DashboardActivity.
 */
package com.dorvevel.ingmobil.activity.unica;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.ing.INGApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifImageView;

import pl.droidsonroids.gif.GifDrawable;
import unnamed.BlurBackground;
import unnamed.GeneralSuccessPageModel;
import unnamed.ErrorLogger;
import unnamed.StaggeredAnimator;

/**
 * Shows the Unica success page.
 */

public class UnicaSuccessPageActivity extends BaseActivity {

    private TextView titleText;
    private TextView subtitleText;
    private TextView detailText;
    private TextView footerText;
    private TextView headerText;
    private TextView statusText;

    private RelativeLayout closeArea;

    private TextView actionText;

    private ImageView closeIcon;

    private LinearLayout animationContainer;

    private GifImageView animationView;

    /**
     * The Success page info from unica
     */
    protected GeneralSuccessPageModel successPageModel;

    /**
     * Read from the "isRetentionCampaign" extra and false when that extra is absent or there is no
     * Intent; the close-area click handler uses it to choose between the dashboard exit and the
     * RESULT_OK exit.
     */
    protected boolean retentionCampaign;

    /**
     * Holds the headings, the details and the close area, in that order, as handed to the
     * animator; onCreate rebuilds it each time it runs.
     */
    private List<List<View>> groupedViews;

    private GifDrawable gifDrawable;
    /**
     * Length reported by the GIF decoder and passed to StaggeredAnimator; stays 0 when there is no
     * model or when GifDrawable construction throws IOException.
     */
    private int gifDuration;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The code below reads successPageModel and the view fields, which initViews assigns. They
        // must be set by the time this call returns, otherwise a non-null model leads to
        // NullPointerException on the first setText or setVisibility call.
        super.onCreate(savedInstanceState);
        INGApplication.getInstance().appSession.isSessionValid = true;
        INGApplication.getInstance().appSession.isBackground = false;

        // Blur runs only above JELLY_BEAN, so API 16 and below get no blurred background.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            // alpha and tintColor are assigned on the instance before applyBackground, so that
            // call sees these values.
            BlurBackground blur = BlurBackground.getInstance();
            blur.alpha = 80;
            blur.tintColor = getResources().getColor(R.color.unica_success_page_background_filter);
            blur.applyBackground(this);
        }

        // With no model or no message, every text view keeps its layout text and stays visible.
        if (successPageModel != null) {
            if (successPageModel.message != null ) {

                // Null and empty count the same. A title of "" hides the view with GONE, so it
                // takes no space instead of showing an empty line. The three checks below follow
                // the same rule for subtitle, description and footer.
                if (successPageModel.message.title != null &&
                        !successPageModel.message.title.equals("")) {
                    titleText.setText(successPageModel.message.title);
                } else {
                    titleText.setVisibility(View.GONE);
                }
                if (successPageModel.message.subtitle != null &&
                        !successPageModel.message.subtitle.equals("")) {
                    subtitleText.setText(successPageModel.message.subtitle);
                } else {
                    subtitleText.setVisibility(View.GONE);
                }
                if (successPageModel.message.description != null &&
                        !successPageModel.message.description.equals("")) {
                    detailText.setText(successPageModel.message.description);
                } else {
                    detailText.setVisibility(View.GONE);
                }
                if (successPageModel.message.footer != null &&
                        !successPageModel.message.footer.equals("")) {
                    footerText.setText(successPageModel.message.footer);
                } else {
                    footerText.setVisibility(View.GONE);
                }
            }
        }


        if (successPageModel != null) {
            try {
                // iconResId is used as a resource id both for the view and for the GifDrawable that
                // gives the duration.
                animationView.setImageResource(successPageModel.iconResId);
                // A second use of the same resource, this time only to read the duration. If it
                // throws IOException, the view already has its image and gifDuration stays 0.
                gifDrawable = new GifDrawable(getResources(), successPageModel.iconResId);
                gifDuration = gifDrawable.getDuration();
            } catch (IOException e) {
                e.getMessage();
                ErrorLogger.logError();
            }
        }

        // Views hidden above stay in these lists, so the animator receives all four text views
        // whether or not they have text.
        List<View> headings = new ArrayList<>();
        headings.add(titleText);
        headings.add(subtitleText);

        List<View> details = new ArrayList<>();
        details.add(detailText);
        details.add(footerText);


        List<View> actions = new ArrayList<>();
        actions.add(closeArea);

        // With gifDuration 0, from a missing model or a failed decode, the animator is still built
        // and run with the same three groups.
        StaggeredAnimator animator = new StaggeredAnimator(this, gifDuration);
        groupedViews = new ArrayList<>();
        groupedViews.add(headings);
        groupedViews.add(details);
        groupedViews.add(actions);
        animator.animateGroups(groupedViews);
    }

    /**
     * Always returns RESULT_OK, whatever retentionCampaign holds, unlike the close-area listener.
     */
    public void onClosePageClicked(View v) {
        closeWithResult();
    }

    @Override
    public void onBackPressed() {
        // Back never sets a result, so finish leaves RESULT_CANCELED for a caller waiting on
        // startActivityForResult. CLEAR_TOP removes the activities above an existing
        // DashboardActivity in its task.
        Intent dashboardActivity = new Intent(UnicaSuccessPageActivity.this, DashboardActivity.class);
        dashboardActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(dashboardActivity);
        finish();
    }

    /**
     * Return the result back to Activity.startActivityForResult(Intent, int)
     */
    private void closeWithResult() {
        // setResult has to come before finish, otherwise the caller does not receive RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public int getContentView() {
        // This layout must contain every id that initViews looks up.
        return R.layout.unica_success_page_activity;
    }

    @Override
    public void initViews() {

        if (getIntent() != null) {
            // The cast requires the "successPageModel" extra to be a serialized GeneralSuccessPageModel. A
            // missing extra gives null.
            successPageModel = (GeneralSuccessPageModel) getIntent().getSerializableExtra(
                    "successPageModel");
            retentionCampaign = getIntent().getBooleanExtra("isRetentionCampaign", false);
        }

        // Each lookup is cast to a fixed view type, so a layout view of a different type throws
        // ClassCastException here.
        animationView = (GifImageView) findViewById(R.id.unica_success_success_lottie_animation_view);
        statusText = (TextView) findViewById(R.id.unica_success_success_page_status);
        headerText = (TextView) findViewById(R.id.unica_page_header_text);
        titleText = (TextView) findViewById(R.id.success_page_title);
        subtitleText = (TextView) findViewById(R.id.success_page_subtitle);
        detailText = (TextView) findViewById(R.id.success_page_detail_text);
        footerText = (TextView) findViewById(R.id.success_page_footer);
        closeIcon = (ImageView) findViewById(R.id.unica_question_close_icon);
        animationContainer = (LinearLayout) findViewById(R.id.unica_success_animation_container);
        closeArea = (RelativeLayout) findViewById(R.id.unica_success_close_area);
        actionText = (TextView) findViewById(R.id.unica_success_page_action);

        // Offers the same two exits as onBackPressed and closeWithResult, chosen by the value
        // retentionCampaign holds at click time.
        closeArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retentionCampaign) {
                    Intent dashboardActivity = new Intent(UnicaSuccessPageActivity.this, DashboardActivity.class);
                    dashboardActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(dashboardActivity);
                    finish();
                } else {
                    closeWithResult();
                }
            }
        });
    }
}
