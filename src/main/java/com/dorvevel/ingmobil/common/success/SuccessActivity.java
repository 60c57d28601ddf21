/*
 * Shows a result page over a blurred copy of the calling screen. Static launchers blur the caller,
 * then start this activity with the page model and button actions packed as intent extras, or
 * start a given intent instead. initViews reads those extras back, shows only the texts that have
 * content, adds a row for each extra action and staggers the animations by the GIF's length. When
 * that animation ends, a transaction type extra triggers navigation. Back press either returns
 * RESULT_OK to the previous page or routes by session state, and offers fetched on resume are
 * revealed after a delay that onPause cancels.
 */
package com.dorvevel.ingmobil.common.success;

import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.activities.LoginRememberMeActivity;
import com.dorvevel.ingmobil.activity.activation.activities.StartActivationActivity;
import com.dorvevel.ingmobil.activity.chat.DelayedJob;
import com.dorvevel.ingmobil.activity.unica.UnicaItemView;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.networking.model.common.UnicaInteractionPoint;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.mbr.UnicaOfferModel;
import com.dorvevel.networking.model.response.unica.UnicaGetOffersResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;

import pl.droidsonroids.gif.GifImageView;

import android.support.v7.app.ActionBar;
import pl.droidsonroids.gif.GifDrawable;
import unnamed.BlurBackground;
import unnamed.ErrorLogger;
import unnamed.OnBlurFinishedListener;
import android.support.v4.content.ContextCompat;
import unnamed.StaggeredAnimator;
import unnamed.SuccessAction;
import unnamed.SuccessPageModel;
import unnamed.TransactionNavigator;
import unnamed.ViewUtils;

/**
 * Acts as the click listener for both the left and right buttons, which onClick tells apart by
 * view id.
 */
public class SuccessActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Request code used by launchIntentForResult on the calling activity, so that result goes to
     * the caller and not to this class.
     */
    private static final int RESULT_CODE = 1238;
    /**
     * Action for the close icon; when it is null the icon falls back to onBackPressed.
     */
    private SuccessAction closeButton;
    /**
     * From the RETURN_TO_PREV_PAGE extra; when true, back press finishes with RESULT_OK instead of
     * routing by session state.
     */
    private boolean returnToPrevPage;
    /**
     * Defaults to true when the extra is absent, so pages opened through launchPage still request
     * offers.
     */
    private boolean showUnica;
    /**
     * Kept so onPause can cancel a pending reveal of the offer container.
     */
    private DelayedJob delayedJob;
    private SuccessAction leftButton;
    private SuccessAction rightButton;
    /**
     * Set by startForResult and handed every later activity result.
     */
    private SuccessAction pendingResultCallback;
    /**
     * Copied from the model's disableBlur flag and returned by shouldPauseClientTimer.
     */
    private boolean pauseClientTimer;

    // Shows the page with only a right button and finishes the calling activity.
    public static void launchPage(Activity activity, SuccessPageModel succesPageModel, SuccessAction rightButton) {
        // Nothing starts until onFinished runs, so the caller stays open until the blur step
        // completes. No ACTIONS, SHOULD_SHOW_UNICA or RETURN_TO_PREV_PAGE extras are added, so
        // initViews adds no action rows, requests offers and routes back presses by session state.
        BlurBackground blurBackground = BlurBackground.getInstance();
        blurBackground.blur(activity, new OnBlurFinishedListener() {
            @Override
            public void onFinished() {
                Intent intent = new Intent(activity, SuccessActivity.class);
                intent.putExtra("PAGE_MODEL", succesPageModel);
                // Casting null to SuccessAction selects one putExtra overload, so initViews reads
                // null for the left and close buttons.
                intent.putExtra("LEFT_BUTTON", (SuccessAction) null);
                intent.putExtra("RIGHT_BUTTON", rightButton);
                intent.putExtra("CLOSE_BUTTON", (SuccessAction) null);
                activity.startActivity(intent);
                if (true) {
                    activity.setResult(RESULT_OK);
                    activity.finish();
                }
            }
        });
    }

    /**
     * Same as launchWithButtonsAndReturn with returnToPrevPage false.
     */
    public static void launchWithButtons(final Activity activity, final SuccessPageModel succesPageModel, final SuccessAction leftButton, final SuccessAction rightButton, final SuccessAction closeButton, final LinkedList<SuccessAction> list, final boolean shouldShowUnica, final TransactionType transactionType, final boolean finishActivity) {
        launchWithButtonsAndReturn(activity, succesPageModel, leftButton, rightButton, closeButton, list, shouldShowUnica, transactionType, finishActivity, false);
    }

    /**
     * The LinkedList of actions travels as a serializable extra and is read back in initViews as a
     * Collection.
     */
    public static void launchWithButtonsAndReturn(final Activity activity, final SuccessPageModel succesPageModel, final SuccessAction leftButton, final SuccessAction rightButton, final SuccessAction closeButton, final LinkedList<SuccessAction> list, final boolean shouldShowUnica, final TransactionType transactionType, final boolean finishActivity, final boolean returnToPrevPage) {
        BlurBackground blurBackground = BlurBackground.getInstance();
        blurBackground.blur(activity, new OnBlurFinishedListener() {
            @Override
            public void onFinished() {
                Intent intent = new Intent(activity, SuccessActivity.class);
                intent.putExtra("PAGE_MODEL", succesPageModel);
                intent.putExtra("LEFT_BUTTON", leftButton);
                intent.putExtra("RIGHT_BUTTON", rightButton);
                intent.putExtra("CLOSE_BUTTON", closeButton);
                intent.putExtra("ACTIONS", list);
                intent.putExtra("SHOULD_SHOW_UNICA", shouldShowUnica);
                intent.putExtra("RETURN_TO_PREV_PAGE", returnToPrevPage);
                // Added only when non-null, so the hasExtra check in onAnimationEnd decides
                // whether navigation happens.
                if (transactionType != null) {
                    intent.putExtra("TRANSACTION_TYPE", transactionType);
                }
                activity.startActivity(intent);
                // When set, the caller reports RESULT_OK and finishes, which removes it from the
                // back stack beneath this page.
                if (finishActivity) {
                    activity.setResult(RESULT_OK);
                    activity.finish();
                }
            }
        });
    }

    /**
     * Applies the same blur-then-start sequence to an arbitrary intent.
     */
    public static void launchIntentAndFinish(final Activity activity, final Intent intent, final boolean finishActivity) {
        BlurBackground.getInstance().blur(activity, new OnBlurFinishedListener() {
            @Override
            public void onFinished() {
                activity.startActivity(intent);
                if (finishActivity) {
                    activity.setResult(RESULT_OK);
                    activity.finish();
                }
            }
        });
    }

    /**
     * The intent is started from the caller, so its result arrives in the caller's
     * onActivityResult with RESULT_CODE.
     */
    public static void launchIntentForResult(final Activity activity, final Intent intent) {
        BlurBackground.getInstance().blur(activity, new OnBlurFinishedListener() {
            @Override
            public void onFinished() {
                activity.startActivityForResult(intent, RESULT_CODE);
            }
        });
    }

    @Override
    public void initViews() {
        // PAGE_MODEL is required: the model is dereferenced without a null check a few lines
        // below.
        SuccessPageModel successPageModel = (SuccessPageModel) this.getIntent().getSerializableExtra("PAGE_MODEL");
        this.leftButton = (SuccessAction) this.getIntent().getSerializableExtra("LEFT_BUTTON");
        this.rightButton = (SuccessAction) this.getIntent().getSerializableExtra("RIGHT_BUTTON");
        this.closeButton = (SuccessAction) this.getIntent().getSerializableExtra("CLOSE_BUTTON");
        Collection<SuccessAction> actions = (Collection<SuccessAction>) this.getIntent().getSerializableExtra("ACTIONS");
        this.returnToPrevPage = this.getIntent().getBooleanExtra("RETURN_TO_PREV_PAGE", false);
        // Defaults to true, so offers are requested unless a launcher passes false.
        this.showUnica = this.getIntent().getBooleanExtra("SHOULD_SHOW_UNICA", true);
        this.pauseClientTimer = successPageModel.disableBlur;
        TextView title = (TextView) findViewById(R.id.title);
        TextView body = (TextView) findViewById(R.id.body);
        TextView body2 = (TextView) findViewById(R.id.iban);
        TextView body3 = (TextView) findViewById(R.id.transaction_result_body);
        TextView button = (TextView) findViewById(R.id.button_cancel);
        TextView button2 = (TextView) findViewById(R.id.button_ok);
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.button_layout);
        ScrollView scrollView = (ScrollView) findViewById(R.id.frame);
        TextView body4 = (TextView) findViewById(R.id.body_desc);
        TextView body5 = (TextView) findViewById(R.id.body_desc_one);
        // The blurred background is applied only above Jelly Bean (API 17 and up); alpha and white
        // tint are set before applyBackground uses them.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            BlurBackground blurBackground = BlurBackground.getInstance();
            blurBackground.alpha = 80;
            blurBackground.tintColor = ContextCompat.getColor(this.getApplicationContext(), R.color.white);
            blurBackground.applyBackground(this);
        }
        // An HTML primary page shows a close icon that runs closeButton or falls back to
        // back-press routing, and adds 35 px of top padding to the layout.
        if (successPageModel.isPrimaryHtml) {
            ImageView closeIconView = (ImageView) findViewById(R.id.ic_cancel);
            closeIconView.setVisibility(View.VISIBLE);
            closeIconView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (closeButton != null) {
                        closeButton.perform(SuccessActivity.this);
                    } else {
                        SuccessActivity.this.onBackPressed();
                    }
                }
            });
            (findViewById(R.id.linearlayout)).setPadding(0, 35, 0, 0);
        }
        // With a page title the activity title is set; without one the action bar is hidden
        // entirely.
        if (successPageModel.title != null) {
            this.setTitle(successPageModel.title);
        } else {
            ActionBar supportActionBar = this.getSupportActionBar();
            if (supportActionBar != null) {
                supportActionBar.hide();
            }
        }
        if (successPageModel.info != null) {
            // The two title branches exclude each other on titleIsHtml: plain text is shown only
            // when non-empty, HTML whenever the flag is set.
            if (!successPageModel.info.titleIsHtml && !isNullOrEmpty(successPageModel.info.titleText)) {
                title.setText(successPageModel.info.titleText);
                title.setVisibility(View.VISIBLE);
            }
            if (successPageModel.info.titleIsHtml) {
                title.setText(Html.fromHtml(successPageModel.info.titleText));
                title.setVisibility(View.VISIBLE);
            }
            // Each text is shown only when non-null and non-empty; otherwise the view is left with
            // the visibility the layout gives it.
            if (!isNullOrEmpty(successPageModel.info.bodyText)) {
                body.setText(successPageModel.info.bodyText);
                body.setVisibility(View.VISIBLE);
            }
            if (!isNullOrEmpty(successPageModel.info.detailText)) {
                body2.setText(successPageModel.info.detailText);
                body2.setVisibility(View.VISIBLE);
            }
            if (!isNullOrEmpty(successPageModel.info.resultText)) {
                body3.setText(successPageModel.info.resultText);
                body3.setVisibility(View.VISIBLE);
                // The model's own returnPrevPage flag, not the intent extra, centres the result
                // text and pads it 20 px on each side.
                if (successPageModel.returnPrevPage) {
                    body3.setGravity(Gravity.CENTER);
                    body3.setPadding(20, 0, 20, 0);
                }
            }
            if (!isNullOrEmpty(successPageModel.info.descriptionText)) {
                body4.setText(successPageModel.info.descriptionText);
                body4.setVisibility(View.VISIBLE);
            }
            if (!isNullOrEmpty(successPageModel.info.extraDescriptionText)) {
                body5.setText(successPageModel.info.extraDescriptionText);
                body5.setVisibility(View.VISIBLE);
            }
        }
        LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        // Rows are framed by dividers: one divider first, then each action row followed by a
        // divider, so two actions add five children.
        if (actions != null && actions.size() > 0) {
            linearLayout.addView(layoutInflater.inflate(R.layout.success_page_divider, linearLayout, false));
            // Each listener captures its own final action, so a row performs the action it was
            // built for.
            for (final SuccessAction next : actions) {
                View view = layoutInflater.inflate(R.layout.more_button, linearLayout, false);
                ((TextView) view.findViewById(R.id.text)).setText(next.getLabel(this));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        next.perform(SuccessActivity.this);
                    }
                });
                linearLayout.addView(view);
                linearLayout.addView(layoutInflater.inflate(R.layout.success_page_divider, linearLayout, false));
            }
            linearLayout.setVisibility(View.VISIBLE);
        }
        // The button layout and all of its children are enabled.
        ViewUtils.setEnabledRecursively(linearLayout, true);
        int duration;
        // The GIF's duration sets the animator's timing; if the GIF cannot be read, the duration
        // falls back to 0.
        try {
            int gifId = successPageModel.gifId;
            ((GifImageView) findViewById(R.id.image_view)).setImageResource(successPageModel.gifId);
            duration = new GifDrawable(this.getResources(), gifId).getDuration();
        } catch (IOException e) {
            e.getMessage();
            ErrorLogger.logError();
            duration = 0;
        }
        // The left and right buttons are shown only for non-null actions, and both clicks go
        // through onClick.
        if (this.leftButton != null) {
            button.setText(this.leftButton.getLabel((Context) this));
            button.setOnClickListener(this);
            button.setVisibility(View.VISIBLE);
        }
        if (this.rightButton != null) {
            button2.setText(this.rightButton.getLabel((Context) this));
            button2.setOnClickListener(this);
            button2.setVisibility(View.VISIBLE);
        }
        // None of the launchers here set TIMEOUT. When it is present, its int value is used as
        // both the total and the tick interval, so the only effect is that the activity finishes
        // once the timeout has elapsed.
        if (this.getIntent().hasExtra("TIMEOUT")) {
            final int intExtra = this.getIntent().getIntExtra("TIMEOUT", -1);
            new CountDownTimer(intExtra, intExtra) {
                @Override
                public void onFinish() {
                    finish();
                }

                @Override
                public void onTick(long timeRemaining) {
                }
            }.start();
        }
        // Navigation waits for the animation to end and happens only when TRANSACTION_TYPE was put
        // in the intent.
        StaggeredAnimator staggeredAnimator = new StaggeredAnimator(this, duration) {
            @Override
            public void onAnimationEnd(Animation animation) {
                super.onAnimationEnd(animation);
                if (SuccessActivity.this.getIntent() != null && SuccessActivity.this.getIntent().hasExtra("TRANSACTION_TYPE")) {
                    TransactionType transactionType = (TransactionType) SuccessActivity.this.getIntent().getSerializableExtra("TRANSACTION_TYPE");
                    TransactionNavigator.navigate(SuccessActivity.this, transactionType);
                }
            }
        };
        // Groups are animated in order: title and body, then detail and result, then the action
        // layout; the two buttons are animated separately, the right one through the delayed
        // variant.
        ArrayList arrayList = new ArrayList();
        arrayList.add(new ArrayList(Arrays.asList(new TextView[]{title, body})));
        arrayList.add(new ArrayList(Arrays.asList(new TextView[]{body2, body3})));
        arrayList.add(new ArrayList(Arrays.asList(new LinearLayout[]{linearLayout})));
        staggeredAnimator.animateGroups(arrayList);
        staggeredAnimator.animateView(button);
        staggeredAnimator.animateViewDelayed(button2);
        // The cached accounts are reloaded only when the close icon is not requested.
        if (!successPageModel.showCloseIcon) {
            this.getAppSession().refreshAccountData(true, successPageModel.disableBlur);
        }
        // finishCurrentActivity paints the scroll view white.
        if (successPageModel.finishCurrentActivity) {
            scrollView.setBackgroundColor(Color.WHITE);
        }
    }

    @Override
    public void onBackPressed() {
        // With returnToPrevPage the caller receives RESULT_OK; otherwise the destination follows
        // session state.
        if (this.returnToPrevPage) {
            this.setResult(RESULT_OK);
            this.finish();
        } else {
            // Checked first: crypto ready with an active xid goes to the dashboard. NEW_TASK with
            // CLEAR_TOP brings an existing dashboard forward and clears the activities above it.
            if (this.getAppSession().isCryptoReady && this.getAppSession().hasActiveXid()) {
                Intent i = new Intent(this, DashboardActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                this.startActivity(i);
                this.finish();
                // The return keeps the later branches from also starting an activity.
                return;
            }
            // Crypto ready with a valid session but no active xid leads to the remembered-login
            // screen; every other state leads to activation.
            if (this.getAppSession().isCryptoReady && this.getAppSession().isSessionValid) {
                this.startActivity(new Intent(this, LoginRememberMeActivity.class));
                this.finish();
            } else {
                this.startActivity(new Intent(this, StartActivationActivity.class));
                this.finish();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Offers are requested again on every resume while showUnica is true.
        if (this.showUnica) {
            this.getUnicaOffers(UnicaInteractionPoint.ING_IP_MBL_ISLEM_SONUC);
        }
    }

    @Override
    public void onClick(View view) {
        // Only the two bottom buttons register this listener, and initViews does so only for
        // non-null actions.
        switch (view.getId()) {
            case R.id.button_cancel:
                this.leftButton.perform(this);
                break;
            case R.id.button_ok:
                this.rightButton.perform(this);
                break;
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_success;
    }

    @Override
    public boolean onGetOffers(UnicaGetOffersResponse unicaResponse, final UnicaInteractionPoint unicaInteractionPoint) {
        // When the base class has already handled the response, this page does nothing more.
        if (super.onGetOffers(unicaResponse, unicaInteractionPoint)) {
            return true;
        }
        UnicaItemView unicaItemView = (UnicaItemView) this.findViewById(R.id.unica);
        // Only the first campaign offer is shown; the container is made visible through a
        // DelayedJob run with 2000.
        if (unicaResponse.getCampaignOffers() != null && unicaResponse.getCampaignOffers().size() > 0) {
            unicaItemView.setOffer(unicaResponse.getCampaignOffers().get(0), unicaInteractionPoint);
            this.delayedJob = new DelayedJob(new Runnable() {
                @Override
                public void run() {
                    SuccessActivity.this.findViewById(R.id.unica_container).setVisibility(View.VISIBLE);
                }
            });
            this.delayedJob.run(2000);
        } else {
            // With no offers, the container is hidden immediately.
            this.findViewById(R.id.unica_container).setVisibility(View.GONE);
        }
        // Always reports the response as handled once the base class has declined it.
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops a pending reveal while paused; the next offer response creates a new job.
        if (this.delayedJob != null) {
            this.delayedJob.cancel();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded whatever its request code. The callback is never cleared, so
        // later results also reach it.
        if (this.pendingResultCallback != null) {
            this.pendingResultCallback.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * The callback is stored before launching so the returning result finds it in
     * onActivityResult.
     */
    public final void startForResult(SuccessAction callback, Intent intent, int requestCode) {
        this.pendingResultCallback = callback;
        this.startActivityForResult(intent, requestCode);
    }

    /**
     * Only null and the empty string count as empty; whitespace-only text is still shown.
     */
    private static boolean isNullOrEmpty(String s) {
        return s == null || s.equals("");
    }

    @Override
    public boolean shouldPauseClientTimer() {
        return this.pauseClientTimer;
    }
}
