/*
 * Base screen for the app's activities. onCreate applies the locale and theme, marks the window
 * secure, decides whether the feature is restricted, sets the subclass layout and only then calls
 * initViews, so subclasses see a ready view tree and a set isRestrictedFeature. onResume and
 * onPause pair the connectivity receiver, and while the user session has an active id they also
 * attach the local timer receivers and report the current screen to ClientTimerManager.
 * startActivity and startActivityForResult refuse explicit intents the user is not authorized for,
 * and record the refusal in authorizationRejected. Request callbacks (onBeforeRequest,
 * onAfterRequest, onResponseError) drive a loading dialog and the error dialogs through one
 * DialogHelper, which exists only after onCreate has run.
 */
package com.dorvevel.ingmobil.common.ui;

import com.dorvevel.ingmobil.activity.my_page.limit_authority.LimitAuthorityActivity;
import com.dorvevel.ingmobil.activity.cards.review.CardReviewActivity;
import com.dorvevel.ingmobil.activity.info.InfoActivity;
import com.dorvevel.ingmobil.activity.mobile_pin.MobilePinDisplayActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.activity.SplashScreenActivity;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.camp.SessionRtAttribute;
import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.INGErrorType;
import com.dorvevel.networking.model.common.InfoCodeEnum;
import com.dorvevel.networking.model.common.UnicaInteractionPoint;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.UnicaOfferModel;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.info.GetInfoResponse;
import com.dorvevel.networking.model.response.unica.UnicaEndSessionResponse;
import com.dorvevel.networking.model.response.unica.UnicaGetOffersResponse;
import com.dorvevel.networking.model.response.unica.UnicaPostEventResponse;
import com.dorvevel.networking.model.response.unica.UnicaStartSessionResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import unnamed.AuthLevelChecker;
import unnamed.AuthLevelRequired;
import unnamed.AdobeTracker;
import unnamed.ActivityInfoMapper;
import unnamed.AmountFormatter2;
import unnamed.BasePresenter;
import unnamed.BaseView;
import unnamed.ErrorLogger;
import unnamed.ErrorParser;
import unnamed.DialogHelper;
import unnamed.DropSideView;
import unnamed.FeatureGate;
import unnamed.HelpPasswordCallback;
import unnamed.InfoCallback;
import unnamed.InfoService;
import unnamed.Instantiator;
import unnamed.LocaleUtils;
import unnamed.LoadingDialog;
import unnamed.LocationController;
import unnamed.NetworkState;
import unnamed.RequestListener;
import unnamed.TransactionNavigator;
import unnamed.TransactionTypeProvider;
import unnamed.UiExtensionsKt;
import unnamed.GetOffersViewListener;
import unnamed.UnicaEndSessionListener;
import unnamed.UnicaGetOffersListener;
import unnamed.UnicaOfferRouter;
import unnamed.UnicaPostEventListener;
import unnamed.UnicaPresenter;
import unnamed.UnicaSessionErrorListener;
import unnamed.UnicaStartSessionListener;
import unnamed.UserSession;
import unnamed.ClientTimerManager;
import unnamed.ViewUtils;

/**
 * Base Activity class for all activities.
 * The custom title bar text is updated when a new title is set.
 */
@AuthLevelRequired(authLevels = AuthLevelTypeEnum.Undefined)
public abstract class BaseActivity extends AppCompatActivity implements RequestListener, BaseView, UnicaEndSessionListener, UnicaGetOffersListener, UnicaPostEventListener, UnicaSessionErrorListener, UnicaStartSessionListener {

    /**
     * Intent extra key for an AuthLevelTypeEnum array. When present, the start gates check it with
     * AuthLevelChecker instead of asking the application whether the target class may be opened.
     */
    public static final String PARAM_LEVEL = "level";
    /**
     * Intent extra key for a style resource id. applyTheme sets it before the layout is inflated,
     * and isDashboardTheme compares it against DashboardTheme.
     */
    public static final String PARAM_THEME = "theme";
    /**
     * Intent extra key for a serializable Locale that onCreate applies. Without it, the locale
     * currently reported by LocaleUtils is applied.
     */
    public static final String PARAM_LOCALE = "locale";
    public static final int REQUESTCODE_GINGERBREAD_MR1 = 13310;
    public static final int REQ_CODE_UNICA = 9079;
    /**
     * Menu captured by onPrepareOptionsMenu. It stays null until the menu is first prepared, so
     * setActivityOptionsMenuVisibility does nothing before that.
     */
    protected Menu mOptionsMenu;
    /**
     * Created lazily by showNetworkErrorDialog and then reused. The connectivity receiver
     * dismisses it when the device is back online.
     */
    protected AlertDialog mNetworkAlertDialog;
    /**
     * The error dialog currently owned by showErrorMessage. A visible one is dismissed before it
     * is replaced, so this field never leaves two such dialogs stacked.
     */
    protected AlertDialog mErrorAlertDialog;
    /**
     * Set in onCreate before setContentView and initViews, so subclasses can read it while
     * building their views.
     */
    protected boolean isRestrictedFeature;
    final Handler handler = new Handler();
    /**
     * Assigned only by createDropSideView. While it is null, isDropSideViewOpen reports closed and
     * onBackPressed skips the drawer branch.
     */
    DropSideView dropSideView;
    /**
     * Created in onCreate. Every dialog helper method here and onDestroy dereference it, so none
     * of them may run before onCreate.
     */
    private DialogHelper dialogHelper;
    /**
     * Set when starting an activity was refused because of missing authorization.
     */
    boolean authorizationRejected = false;
    private Fragment dropSideMenu;
    /**
     * Created at the end of onCreate and registered in onResume only when the session has an
     * active id. onPause unregisters it, and onDestroy unregisters it again and sets it to null.
     */
    private BroadcastReceiver timerResetReceiver;
    /**
     * Registered together with the reset receiver in onResume, but onPause leaves it registered,
     * so only onDestroy removes it.
     */
    private BroadcastReceiver timeoutReceiver;
    /**
     * Registered in onCreate and removed in onDestroy, so a paused activity further down the stack
     * also finishes on a logout broadcast.
     */
    private BroadcastReceiver logoutReceiver;
    /**
     * Built at the first session error and reused afterwards, so repeated session errors show the
     * same dialog instead of stacking new ones.
     */
    private AlertDialog sessionTimeoutDialog;
    /**
     * Maps activity keys to info codes for the get-info menu item, and shows the matching info.
     */
    private ActivityInfoMapper getInfoPresenter;
    /**
     * Notified every time showNetworkErrorDialog actually shows the dialog.
     */
    private NetworkErrorListener networkErrorListener;

    /**
     * Read once, when the activity object is constructed. Later changes to the session's isWaiting
     * flag are not seen by isMasakAuth.
     */
    private boolean masakAuth = INGApplication.getInstance().appSession.isWaiting;
    /**
     * Adobe analytics icin son state bilgisidir.
     * Hata takibinde kullanilir.
     */
    private String lastAdobeState;
    /**
     * Defaults to true, so onPause hides any loading dialog. A subclass that must keep it across a
     * pause turns this off through setDismissWaitingDialogOnPause.
     */
    private boolean dismissWaitingOnPause = true;
    /**
     * Reacts to connectivity and Wi-Fi state broadcasts while the screen is resumed. Offline shows
     * the network dialog, except on MobilePinDisplayActivity where it is only logged. Any other
     * state dismisses a showing network dialog.
     */
    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (NetworkState.getNetworkState(context) == NetworkState.OFFLINE) {
                if (BaseActivity.this instanceof MobilePinDisplayActivity) {
                    ErrorLogger.logError();
                } else {
                    showNetworkErrorDialog(null);
                }
            } else {
                if (mNetworkAlertDialog != null && mNetworkAlertDialog.isShowing()) {
                    mNetworkAlertDialog.dismiss();
                }
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();

        // forcePortraitMode returns true unless a subclass overrides it, so screens are locked to
        // portrait on every resume by default.
        if (forcePortraitMode()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        // Registered on every resume and unregistered on every pause. The two calls must stay
        // paired, because the platform throws IllegalArgumentException when a receiver that is not
        // registered is unregistered.
        registerReceiver(connectivityReceiver, filter);
        AdobeTracker.initialize((AppCompatActivity) this);

        INGApplication.getInstance();
        // The timer receivers only matter while the user session has an active id. Without one,
        // nothing is registered here and the null checks in onPause and onDestroy still cover the
        // unregister calls.
        if (UserSession.hasActiveXid()) {
            LocalBroadcastManager
                    .getInstance(this)
                    .registerReceiver(timerResetReceiver, new IntentFilter("com.dorvevel.ingmobil.ING_TIMER_RESET"));
            LocalBroadcastManager
                    .getInstance(this)
                    .registerReceiver(timeoutReceiver, new IntentFilter("com.dorvevel.ingmobil.ING_TIMEOUT"));

        }

        INGApplication.getInstance();
        // Tells the client timer which activity is current. onPause makes the same call under the
        // same condition.
        if (UserSession.hasActiveXid())
            ClientTimerManager.onContextChanged(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        // getCurrentFocus is null when nothing has focus; in that case there is no window token to
        // hide the keyboard from.
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

        // Sends queued tracking data before the screen leaves the foreground.
        AdobeTracker.flush();
        unregisterReceiver(connectivityReceiver);

        INGApplication.getInstance();
        if (UserSession.hasActiveXid())
            ClientTimerManager.onContextChanged(this);

        if (dismissWaitingOnPause) {
            dismissWaitingDialog();
        }

        // Only the reset receiver is removed here. Any failure is logged instead of propagated, so
        // the rest of the pause handling is not interrupted.
        if (timerResetReceiver != null) {
            try {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(timerResetReceiver);
            } catch (Exception ignore) {
                ErrorLogger.logError();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The order below matters. Locale and theme are applied before setContentView so the
        // inflated views use them. The restriction check runs before initViews so subclasses can
        // read its result. Receivers and the info presenter are created last, before the first
        // onResume uses them.
        super.onCreate(savedInstanceState);
        //tracking pages (screens)
        ErrorLogger.logScreen(getClass().getSimpleName());

        // A locale passed in the intent wins. Otherwise the current locale from LocaleUtils is
        // applied again, so every screen starts in the same language.
        if (getIntent().getExtras() != null && getIntent().getExtras().containsKey(BaseActivity.PARAM_LOCALE)) {
            LocaleUtils.applyLocale(this, (Locale) getIntent().getExtras().getSerializable(BaseActivity.PARAM_LOCALE));
        } else {
            LocaleUtils.applyLocale(this, LocaleUtils.getCurrentLocale());
        }

        // setTheme only affects views inflated after the call, so it has to come before
        // setContentView.
        applyTheme();

        PackageManager pm = getPackageManager();
        try {
            // Uses the manifest label of this activity as the action bar title when one is
            // declared (labelRes is not 0). A lookup failure only prints the stack trace.
            ActivityInfo ai = pm.getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
            if (ai.labelRes != 0 && getSupportActionBar() != null) {
                getSupportActionBar().setTitle(ai.labelRes);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // FLAG_SECURE keeps the window content out of screenshots and off non-secure displays.
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE);

        dialogHelper = new DialogHelper(this);

        // Restriction is checked by the explicit key, the class name or the presenters of a stepped form
        String featureRestrictionKey = getFeatureRestrictionKey();
        boolean restricted;
        // Order of keys: an explicit getFeatureRestrictionKey wins. Otherwise a plain screen uses
        // its simple class name, for example "TransferActivity". A stepped form uses the
        // RestrictionKey extra, then its first tab presenter's simple name, then the single
        // presenter's simple name; with none of these it is not restricted.
        if (featureRestrictionKey != null && featureRestrictionKey.length() > 0) {
            restricted = FeatureGate.handleRestriction(this, getFeatureRestrictionKey());
        } else if (!(this instanceof NSteppedFormActivity)) {
            restricted = FeatureGate.handleRestriction(this, getClass().getSimpleName());
        } else {
            // This branch dereferences getExtras() without a null check, so a stepped form must
            // always be started with extras.
            Class singlePresenter = (Class) getIntent().getExtras().getSerializable("presenterClass");
            ArrayList tabPresenters = FeatureGate.getPresenters(getIntent());
            // The default "" makes a missing key fall through to the presenter-based keys.
            String restrictionKey = getIntent().getExtras().getString("RestrictionKey", "");
            if (restrictionKey.length() > 0) {
                restricted = FeatureGate.handleRestriction(this, restrictionKey);
            } else if (tabPresenters != null && tabPresenters.size() > 0) {
                restricted = FeatureGate.handleRestriction(this, ((Class) tabPresenters.get(0)).getSimpleName());
            } else if (singlePresenter != null) {
                restricted = FeatureGate.handleRestriction(this, singlePresenter.getSimpleName());
            } else {
                restricted = false;
            }
        }
        isRestrictedFeature = restricted;

        // Layout resource supplied by the subclass. It must be set before the status bar padding
        // and initViews, which both look up views in it.
        setContentView(getContentView());

        // A transparent status bar hides the action bar. On KitKat and later, the window is made
        // translucent and the first child of the content view is padded down by the status bar
        // height, so its top is not drawn under the bar. Subclasses with this setting need a
        // layout with at least one child.
        if (isStatusBarTransparent()) {
            if (getSupportActionBar() != null)
                getSupportActionBar().hide();

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
                // Status bar transparan (by setting up translucent flag on Window)
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

                View contentView = findViewById(android.R.id.content);
                View ctr = ((ViewGroup) contentView).getChildAt(0);
                int paddingtop = getStatusBarHeight();
                ctr.setPadding(0, paddingtop, 0, 0);
            }
        }

        // Enables every view, walking down from the window root.
        ViewUtils.setEnabledRecursively((ViewGroup) findViewById(android.R.id.content).getRootView(), true);

        // Runs once, after the layout is set and after isRestrictedFeature is known.
        initViews();

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.dorvevel.ingmobil.common.app.ACTION_LOGOUT");
        logoutReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                BaseActivity.this.finish();
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(logoutReceiver, filter);
        // A transparent status bar keeps the action bar hidden; every other screen has it shown.
        if (getSupportActionBar() != null && !isStatusBarTransparent())
            getSupportActionBar().show();

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            Drawable first = new ColorDrawable(16737792);
            Drawable second = new ColorDrawable(16737792);

            LayerDrawable ld = new LayerDrawable(new Drawable[]{first, second});

            ld.setCallback(new Drawable.Callback() {
                @Override
                public void invalidateDrawable(@NonNull Drawable who) {
                }

                @Override
                public void scheduleDrawable(@NonNull Drawable who, @NonNull Runnable what, long when) {
                }

                @Override
                public void unscheduleDrawable(@NonNull Drawable who, @NonNull Runnable what) {
                }
            });
        }

        // Created before the first onResume, which registers these receivers only if they exist.
        getInfoPresenter = new ActivityInfoMapper(this);
        timerResetReceiver = new TimerResetReceiver();
        timeoutReceiver = new TimeoutReceiver();

        AdobeTracker.trackPageChanges(this);
    }

    /**
     * Applies the theme passed with the intent, if any.
     */
    public void applyTheme() {
        // The -1 default is never used, because setTheme only runs when the extra is present.
        if (getIntent().hasExtra(PARAM_THEME)) {
            setTheme(getIntent().getIntExtra(PARAM_THEME, -1));
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        try {
            if (getSupportActionBar() != null) {
                // Writes the title into the custom action bar view's custom_title text. If the
                // action bar has no custom view, getCustomView returns null; the resulting
                // exception is caught and logged as a warning, and the platform title is still set
                // by super.setTitle.
                TextView textView = (TextView) getSupportActionBar().getCustomView().findViewById(R.id.custom_title);
                if (textView != null)
                    textView.setText(title);
            }
        } catch (Exception ignored) {
            ErrorLogger.logWarning();
        }
    }

    @Override
    public void onDestroy() {
        try {
            if (logoutReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(logoutReceiver);
            }
            if (connectivityReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(connectivityReceiver);
            }
        } catch (Exception ignore) {
            ErrorLogger.logWarning();
        }
        // Dismisses the helper's current dialog and stops the shared location controller's
        // updates, whether or not this screen started them.
        dialogHelper.dismissDialog();
        LocationController.getInstance().stopLocationUpdates();
        try {
            // Both timer receivers are unregistered and then set to null, so a later call finds
            // nothing to remove. An IllegalArgumentException from unregistering is logged and does
            // not stop super.onDestroy.
            if (timeoutReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(timeoutReceiver);
            }

            if (timerResetReceiver != null) {
                LocalBroadcastManager.getInstance(this).unregisterReceiver(timerResetReceiver);
            }

            timeoutReceiver = null;
            timerResetReceiver = null;
        } catch (IllegalArgumentException e) {
            getClass().getCanonicalName();
            e.getMessage();
            ErrorLogger.logError();
        }
        super.onDestroy();
    }

    public void finishChatRelatedActivity(){
        // A screen opened from a chat deep link goes to the dashboard, without starting a new one
        // when the dashboard is just below this screen. Any other screen simply finishes.
        if(deepLinkFromChat()){
            finishAndGotoDashboard(false);
        } else {
            finish();
        }
    }

    /**
     * Called once from onCreate, after setContentView, so findViewById already works here.
     */
    public abstract void initViews();

    public LoadingDialog getProgressDialog() {
        // Returns the helper's loading dialog, which is only available after onCreate has created
        // the helper.
        return dialogHelper.loadingDialog;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Left and right D-pad keys are dropped without being dispatched. Every other key is
        // dispatched and reported as consumed, whatever super returned.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT || event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT)
            return false;
        else {
            super.dispatchKeyEvent(event);
            return true;
        }
    }

    @Override
    public void startActivity(Intent intent) {
        try {
            // Only explicit intents (with a component) that do not carry an "EXTERNAL" extra are
            // checked; implicit intents start unchecked. With PARAM_LEVEL, for example [X] for a
            // user without level X, the start is refused and the message shown. An empty array
            // skips every check. Without PARAM_LEVEL, the application decides per target class.
            if (intent != null && intent.getComponent() != null && (intent.getExtras() == null || !intent.getExtras().containsKey("EXTERNAL"))) {
                Class klazz = Class.forName(intent.getComponent().getClassName());
                if (intent.hasExtra(BaseActivity.PARAM_LEVEL)) {
                    AuthLevelTypeEnum[] qualificationList = (AuthLevelTypeEnum[]) intent.getSerializableExtra(BaseActivity.PARAM_LEVEL);
                    if (qualificationList.length > 0) {
                        if (!AuthLevelChecker.hasAuthLevel(qualificationList)) {
                            authorizationRejected = true;
                            // The no-argument message passes true as the dialog's cancelable flag.
                            // The refusal itself does not finish this activity.
                            showAuthorizationMessage();
                            return;
                        }
                    }
                } else if (!INGApplication.getInstance().canAccessActivity(klazz)) {
                    authorizationRejected = true;
                    showAuthorizationMessage();
                    return;
                }
            }
            super.startActivity(intent);
        } catch (ClassNotFoundException ignore) {
            // A component name that cannot be resolved to a class in this process is started
            // without any authorization check.
            super.startActivity(intent);
        }
    }

    public void startActivityAndFinish(Intent intent, boolean shouldFinish) {
        // The activity is finished when shouldFinish is set, unless authorizationRejected is set,
        // and startActivity sets that flag when it refuses the start.
        authorizationRejected = false;
        startActivity(intent);
        if (shouldFinish && !authorizationRejected) {
            finish();
        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, Bundle options) {
        // Same gate as startActivity. The difference is that an unresolvable class name is only
        // logged as a warning and nothing is started.
        try {
            if (intent != null && intent.getComponent() != null && (intent.getExtras() == null || !intent.getExtras().containsKey("EXTERNAL"))) {
                Class klazz = Class.forName(intent.getComponent().getClassName());
                if (intent.hasExtra(BaseActivity.PARAM_LEVEL)) {
                    AuthLevelTypeEnum[] qualificationList = (AuthLevelTypeEnum[]) intent.getSerializableExtra(BaseActivity.PARAM_LEVEL);
                    if (qualificationList.length > 0) {
                        if (!AuthLevelChecker.hasAuthLevel(qualificationList)) {
                            authorizationRejected = true;
                            showAuthorizationMessage();
                            return;
                        }
                    }
                } else if (!INGApplication.getInstance().canAccessActivity(klazz)) {
                    authorizationRejected = true;
                    showAuthorizationMessage();
                    return;
                }
            }
            super.startActivityForResult(intent, requestCode, options);
        } catch (ClassNotFoundException ignore) {
            ErrorLogger.logWarning();
        }
    }

    public void showCorporateOwnerControlMessage() {
        if (!isFinishing()) {
            // Skipped while finishing, because showing a dialog on a finishing activity can fail.
            // The dialog is not cancelable and has no click action.
            createAlertDialog(getString(R.string.global_error), getString(R.string.str_alert_owner_control_rejected_corp), getString(R.string.global_alert_ok), null, false).show();
        }
    }

    /**
     * Yetkisiz erisim icin dialog gosterir.
     */
    public void showAuthorizationMessage() {
        // No click action, and true is passed as the cancelable flag.
        showAuthorizationMessage(null, true);
    }

    /**
     * Yetkisiz erisim icin dialog gosterir.
     */
    public void showAuthorizationMessage(DialogInterface.OnClickListener onClickAction, boolean shouldFinish) {
        if (!isFinishing()) {
            // The second parameter is passed to the dialog builder as its cancelable flag. The
            // dialog has an empty title and a message that depends on whether the user is
            // corporate.
            createAlertDialog("", getUnauthorizedMessage(), getString(R.string.global_alert_ok), onClickAction, shouldFinish).show();
        }
    }

    public Fragment findFragmentById(int resId) {
        return getSupportFragmentManager().findFragmentById(resId);
    }

    public AlertDialog createAlertDialog(String title, String message, String yesButtonTitle, DialogInterface.OnClickListener yesOnClick, String noButtonTitle, DialogInterface.OnClickListener noOnClick, boolean cancelableDialog) {
        // Two-button dialog built by the shared helper. It is returned without being shown, so the
        // caller calls show().
        return dialogHelper.createDualButtonDialog(title, message, yesButtonTitle, yesOnClick, noButtonTitle, noOnClick, cancelableDialog);
    }

    public AlertDialog createAlertDialog(String title, Spanned message, String yesButtonTitle, DialogInterface.OnClickListener yesOnClick, String noButtonTitle, DialogInterface.OnClickListener noOnClick, boolean cancelable, boolean canceledOnTouchOutside)
    {
        DialogHelper dialogHelper = this.dialogHelper;
        // Builds the dialog directly with the helper's context and stores the builder and dialog
        // in the helper's fields. Because of this, later helper calls such as onDestroy's
        // dismissDialog treat this dialog as the current one.
        dialogHelper.builder = new AlertDialog.Builder(dialogHelper.context);
        dialogHelper.dialog = dialogHelper.builder.setTitle(title).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(yesButtonTitle, yesOnClick).setNegativeButton(noButtonTitle, noOnClick).create();
        return dialogHelper.dialog;
    }

    public AlertDialog createAlertDialog(String title, String message, String yesButtonTitle, DialogInterface.OnClickListener yesOnClick, boolean cancelableDialog) {
        // Single-button dialog from the helper, returned unshown.
        return dialogHelper.createPositiveDialog(title, message, yesButtonTitle, yesOnClick, cancelableDialog);
    }

    public AlertDialog createAlertDialog(String title, String message,
                                         String yesButtonTitle, DialogInterface.OnClickListener yesOnClick,
                                         String noButtonTitle, DialogInterface.OnClickListener noOnClick,
                                         String neutralButtonTitle, DialogInterface.OnClickListener neutralOnClick, boolean cancelableDialog) {
        // Three-button dialog from the helper, returned unshown.
        return dialogHelper.createTripleButtonDialog(title, message, yesButtonTitle, yesOnClick, noButtonTitle, noOnClick, neutralButtonTitle, neutralOnClick, cancelableDialog);
    }

    public void showAlertDialogIfActivityAlive(String title, String message, String yesButtonTitle,
                                               DialogInterface.OnClickListener yesOnClick, boolean cancelableDialog) {
        // Builds and shows the dialog in one step, and does nothing while the activity is
        // finishing.
        if (!isFinishing()) {
            dialogHelper.createPositiveDialog(title, message, yesButtonTitle, yesOnClick, cancelableDialog).show();
        }
    }

    public void showProgressDialog(String string, boolean isProgress, DialogInterface.OnCancelListener cancelListener) {
        if (!isFinishing()) {
            // Shows the helper's loading dialog, unless the activity is finishing.
            dialogHelper.showLoading(string, isProgress, cancelListener);
        }
    }

    public void showProgressDialog(String message, boolean isProgress, boolean backable, DialogInterface.OnCancelListener cancelListener) {
        if (!isFinishing()) {
            // The back-button variant drives the loading dialog directly, then clears its dismiss
            // listener so a listener left from an earlier use is not called.
            dialogHelper.loadingDialog.showMessage(message, isProgress, backable, cancelListener);
            dialogHelper.loadingDialog.setOnDismissListener(null);
        }
    }

    public void dismissProgressDialog() {
        // Hides the loading dialog through the helper. Unlike dismissWaitingDialog, there is no
        // finishing check here.
        dialogHelper.hideLoading();
    }

    public void showWaitingDialog(int messageResource) {
        // 0 means "no message". It is checked first because getString(0) would throw
        // Resources.NotFoundException; the loading dialog is then shown without text.
        if (messageResource == 0) {
            showProgressDialog(null, false, null);
        } else {
            showProgressDialog(getString(messageResource), false, null);
        }
    }

    public void showWaitingDialog(int messageResource, boolean backable) {
        // The back-button setting only applies when there is a message. With 0, the plain
        // non-backable path is used.
        if (messageResource == 0) {
            showProgressDialog(null, false, null);
        } else if (backable) {
            showProgressDialog(getString(messageResource), false, backable, null);
        } else {
            showProgressDialog(getString(messageResource), false, null);
        }
    }

    public void createDropSideView(Fragment dropSideMenu, boolean openAlways) {
        this.dropSideMenu = dropSideMenu;
        // If the layout root is already a DropSideView it is reused; otherwise a new one is
        // created. With openAlways, the menu is toggled open at its first layout and the
        // listener then removes itself.
        if (((ViewGroup) findViewById(android.R.id.content)).getChildAt(0) instanceof DropSideView) {
            dropSideView = (DropSideView) (((ViewGroup) findViewById(android.R.id.content)).getChildAt(0));

            if (this.dropSideMenu != null) {
                dropSideView.setMenu(this.dropSideMenu);
                // The menu behind is 84% of the content width, for example 1000 px content gives
                // 840 px. This runs before layout may have happened, so the width can still be 0
                // here.
                dropSideView.setBehindWidth((int) (dropSideView.getContent().getWidth() * 0.84));
                if (openAlways) {
                    dropSideView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                        @Override
                        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                            dropSideView.toggle();
                            dropSideView.removeOnLayoutChangeListener(this);
                        }
                    });
                }
            } else {
                // Without a menu fragment, openAlways toggles the drawer straight away instead of
                // waiting for a layout pass.
                if (openAlways)
                    dropSideView.toggle();
            }
        } else {
            dropSideView = new DropSideView(this);
            dropSideView.setMode(1);
            dropSideView.setShadowDrawable(R.drawable.drawer_shadow);
            // The shadow width is 10 dp converted to pixels for the current screen density.
            dropSideView.setShadowWidth(AmountFormatter2.dpToPx(10.0));

            if (this.dropSideMenu != null)
                dropSideView.setMenu(this.dropSideMenu);

            dropSideView.setBehindWidth((int) (dropSideView.getContent().getWidth() * 0.84));
            dropSideView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // Recomputes the 84% width at the first layout, once the content has a real
                    // width, and then removes itself so it runs only once.
                    dropSideView.setBehindWidth((int) (dropSideView.getContent().getWidth() * 0.84));
                    dropSideView.removeOnLayoutChangeListener(this);
                }
            });

            if (openAlways) {
                dropSideView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                    @Override
                    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                        dropSideView.toggle();
                        dropSideView.removeOnLayoutChangeListener(this);
                    }
                });
            }
        }
    }

    public void closeDropSideView() {
        if (isDropSideViewOpen()) {
            dropSideView.toggle();
        }
    }

    public boolean isDropSideViewOpen() {
        // A drawer that was never created counts as closed.
        return dropSideView != null && dropSideView.isOpen();
    }

    @Override
    public void onBackPressed() {
        // Back presses are logged as the "<" screen marker.
        ErrorLogger.logScreen("<");
        // Order: an open drawer is closed first. Otherwise a chat deep link or dashboard-themed
        // screen goes to the dashboard. Otherwise the default back handling runs.
        if (isDropSideViewOpen()) {
            dropSideView.toggle();
        } else if(deepLinkFromChat() || isDashboardTheme()) {
            finishAndGotoDashboard(false);
        } else {
            super.onBackPressed();
        }
    }

    protected boolean deepLinkFromChat(){
        // The extra is false when absent, so ordinary launches never take the chat route.
        return getIntent().getBooleanExtra("fromChat", false);
    }

    @Override
    public void showWaitingDialog() {
        // Loading dialog with no text, which cannot be dismissed with back.
        showWaitingDialog(0, false);
    }

    @Override
    public void dismissWaitingDialog() {
        // Skipped while finishing. onPause calls this, so a pause during finish does not touch the
        // dialog.
        if (!isFinishing()) {
            dismissProgressDialog();
        }
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status_bar_height dimension. getIdentifier returns 0 when it
        // does not exist, and the height then stays 0, so no padding is applied.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public void getUnicaOffers(final UnicaInteractionPoint point) {
        // Requests offers with no runtime attributes, and does not continue on error.
        getUnicaOffers(point, null);
    }

    public void getUnicaOffers(UnicaInteractionPoint point, List<SessionRtAttribute> rtAttributes) {
        // Requests offers with the given runtime attributes, and does not continue on error.
        getUnicaOffers(point, rtAttributes, false);
    }

    public void getUnicaOffers(UnicaInteractionPoint point, List<SessionRtAttribute> rtAttributes, boolean shouldContinueOnError) {
        // A server name cached in the app session is required. When it is null or empty, only a
        // warning is logged and no request is sent.
        if (INGApplication.getInstance().appSession.cachedValue == null || INGApplication.getInstance().appSession.cachedValue.equals("")) {
            new StringBuilder("No unica servername ").append(point.toString());
            ErrorLogger.logWarning();
            return;
        }

        UnicaPresenter unicaPresenter = new UnicaPresenter(this);
        // The request goes through the presenter's static api. The listener wraps a new presenter
        // bound to this activity, so its result comes back through onGetOffers.
        UnicaPresenter.api.getOffers(new GetOffersViewListener(unicaPresenter, point, shouldContinueOnError), INGApplication.getInstance().appSession.cachedValue, point.getOfferCount(), point.toString(), rtAttributes);
    }

    @Override
    public boolean onGetOffers(UnicaGetOffersResponse response, final UnicaInteractionPoint point) {
        // getOfferType must not be null, because a switch on a String dereferences it. LIGHTBOX
        // shows the first offer through UnicaOfferRouter when the list is not empty and reports it
        // as handled. SELF, BUBBLE and LIST return false so the caller handles them. Any other
        // type also returns true.
        switch (point.getOfferType()) {
            case "LIGHTBOX":
                if (response.getCampaignOffers().size() > 0) {
                    new UnicaOfferRouter(this, response.getCampaignOffers().get(0), point.toString()).createHandler(point.getOfferType()).show();
                }
                break;
            case "SELF":
                return false;
            case "BUBBLE":
                return false;
            case "LIST":
                return false;
        }
        return true;
    }

    public void showToastError(String message) {
        // Long-duration toast; the short variant below differs only in duration.
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    public void showToastShortError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private void showNetworkErrorDialog(DialogInterface.OnClickListener onClickListener) {
        // Returns early while finishing or while the dialog is already visible, so repeated
        // offline broadcasts show at most one dialog.
        if (isFinishing())
            return;

        if (mNetworkAlertDialog != null && mNetworkAlertDialog.isShowing())
            return;

        // The dialog is built only once. A listener passed after it exists is ignored, and the
        // first one stays in effect; the default listener only dismisses the dialog.
        if (mNetworkAlertDialog == null) {

            if (onClickListener == null) {
                onClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                };
            }
            mNetworkAlertDialog = dialogHelper.createPositiveDialog(
                    getString(R.string.global_error),
                    getString(R.string.global_error_network),
                    getString(R.string.global_alert_ok),
                    onClickListener,
                    false);
        }
        mNetworkAlertDialog.show();
        // The listener is told each time the dialog is actually shown, not when the call returned
        // early.
        if (networkErrorListener != null) {
            networkErrorListener.onNetworkError();
        }
    }

    public void finishAndGotoDashboard() {
        // The notification path always starts a new dashboard before finishing.
        finishAndGotoDashboard(true);
    }

    protected void finishAndGotoDashboard(boolean fromNotification) {
        getAppSession();

        // Without an active session id, this only finishes the screen.
        if (UserSession.hasActiveXid()) {
            if (fromNotification) {
                DashboardActivity.start(this);
            } else {
                List<String> activityStack = INGApplication.getInstance().activityStack;
                String dashboardName = DashboardActivity.class.getSimpleName();
                boolean shouldCreateDashboard;
                // The new-dashboard decision is based on the entry just below the top of
                // activityStack. For example, [DashboardActivity, TransferActivity] has
                // DashboardActivity at index size-2, so no new dashboard is started and finishing
                // returns to it. A stack with one entry or none always starts one.
                if (activityStack.size() <= 1) {
                    shouldCreateDashboard = true;
                } else {
                    shouldCreateDashboard = !dashboardName.equals(activityStack.get(activityStack.size() - 2));
                }
                if (shouldCreateDashboard) {
                    DashboardActivity.start(this);
                }
            }
        }
        finish();
    }

    private boolean isDashboardTheme() {
        // True when either the theme extra (0 when absent) or the theme currently applied to the
        // activity is DashboardTheme.
        return R.style.DashboardTheme == getIntent().getIntExtra(PARAM_THEME, 0) || R.style.DashboardTheme == UiExtensionsKt.getThemeResource(this);
    }

    @Override
    public void onError(INGError error) {
        // Whether the dialog's OK finishes the activity is decided by the error itself.
        showErrorMessage(error, error.isFinishActivity());
        // This single error code also notifies TransactionNavigator. getErrorCode must not be null
        // here, because equals is called on it.
        if (error.getErrorCode().equals("34305")) {
            TransactionNavigator.onTransactionError();
        }
    }

    /**
     * Hatayı gösterir.
     *
     * @param error          Hata bilgisidir.
     * @param shouldFinished Dialog kapatildiginda activity'nin kapatilip kapatilmayacagini belirler.
     */
    public void showErrorMessage(INGError error, boolean shouldFinished) {

        // Wraps the flag in a listener that dismisses the dialog and finishes only when
        // shouldFinished is true.
        showErrorMessage(error, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (shouldFinished) {
                    finish();
                }
            }
        });
    }

    public void showErrorMessage(final INGError error, DialogInterface.OnClickListener onClickListener) {
        // A null error is ignored, with no dialog and no tracking.
        if (error == null) {
            return;
        }

        String message = error.getMessage();
        // With no message, a NETWORK error shows the shared network dialog and is tracked as a
        // server error; the caller's listener only takes effect if that dialog is created now. Any
        // other type without a message falls through with the generic network text.
        if (message == null || "".equals(message)) {
            if (error.getType().equals(INGErrorType.NETWORK)) {
                showNetworkErrorDialog(onClickListener);
                trackAdobeState("error_server", AdobeTracker.TrackingType.Firebase);
                return;
            }
            message = getString(R.string.global_error_network);
        } else if (ErrorParser.isIgnorableError(error, INGApplication.getInstance().isCorp)) {
            if (isErrorAlertDialogVisible()) {
                mErrorAlertDialog.dismiss();
            }
            mErrorAlertDialog = dialogHelper.createDualButtonDialog(
                    getString(R.string.global_error),
                    error.getMessage(),
                    getString(R.string.global_alert_ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(BaseActivity.this, LimitAuthorityActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    },
                    getString(R.string.global_alert_cancel),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    },
                    true);
            mErrorAlertDialog.show();
            return;
        }

        // Session errors get their own dialog, and a session error never replaces
        // mErrorAlertDialog.
        boolean isSessionError = error.getType().equals(INGErrorType.SESSION);
        if (!isFinishing()) {
            if (!isSessionError) {
                // The previous error dialog is closed first, so only the latest message stays on
                // screen.
                if (isErrorAlertDialogVisible()) {
                    mErrorAlertDialog.dismiss();
                }
                mErrorAlertDialog = dialogHelper.createPositiveDialog(
                        getString(R.string.global_error),
                        message,
                        getString(R.string.global_alert_ok),
                        onClickListener,
                        false);
                mErrorAlertDialog.show();
            } else {
                trackAdobeState("timeout_backend", AdobeTracker.TrackingType.Firebase);
                if (sessionTimeoutDialog == null) {
                    // Built once. OK logs the session out and starts the splash screen with
                    // NEW_TASK and CLEAR_TASK, which removes every activity of the task, then
                    // finishes this one. Later session errors only show the existing dialog again
                    // if it is hidden, keeping its first message.
                    sessionTimeoutDialog = createAlertDialog(
                            getString(R.string.global_error),
                            message,
                            getString(R.string.global_alert_ok),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    INGApplication.getInstance().appSession.logout();
                                    Intent splashIntent = new Intent(BaseActivity.this, SplashScreenActivity.class);
                                    splashIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(splashIntent);
                                    finish();
                                }
                            },
                            false);
                    sessionTimeoutDialog.show();
                } else {
                    if (!sessionTimeoutDialog.isShowing()) {
                        sessionTimeoutDialog.show();
                    }
                }
            }
        }
    }

    public void showMasakError() {
        showMasakError(null);
    }

    public void showMasakError(DialogInterface.OnClickListener onClickListener) {
        // Cancelable dialog from string resources. A null listener is passed as is to the helper.
        dialogHelper.createPositiveResDialog(
                R.string.masak_validation,
                R.string.str_masak_error,
                R.string.global_alert_ok,
                onClickListener,
                true
        ).show();
    }

    /**
     * Girilen permission ile cihazdan gerekli yetkiyi talep eder.
     *
     * @param permission istenen yetki
     * @param code       request code integer degeri
     * @return yetkinin kontrol sonucu
     */
    public boolean checkAndRequestPermission(String permission, int code) {
        // Delegates to AmountFormatter2.ensurePermission with this activity and the request code,
        // and returns its result unchanged.
        return AmountFormatter2.ensurePermission(this, permission, code);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The info code key is the full class name plus optional suffixes. For example,
        // com.x.FooActivity showing ViewPager page 1 gives "com.x.FooActivity1", and a
        // TransactionTypeProvider adds its transaction type after the page index. A key with no
        // mapping shows nothing, but the item still counts as handled.
        if (item.getItemId() == R.id.action_get_info) {
            ActivityInfoMapper infoCodeHandler = getInfoPresenter;
            ViewPager viewpager = (ViewPager) findViewById(R.id.viewpager);
            InfoCodeEnum infoCode;

            if (this instanceof NSteppedFormActivity) {
                // Stepped forms supply their info code directly, and the view pager is not
                // consulted.
                infoCode = ((NSteppedFormActivity) this).getInfoCodeEnum();
            } else if (viewpager != null) {
                int currentPageIndex = viewpager.getCurrentItem();
                if (this instanceof TransactionTypeProvider) {
                    infoCode = infoCodeHandler.activityInfoCodes.get(getClass().getName() + currentPageIndex + ((TransactionTypeProvider) this).getTransactionType());
                } else if (this instanceof CardReviewActivity && currentPageIndex == 0) {
                    CardModel cardModel = ((CardReviewActivity) this).cardModel;
                    String add = "";
                    // The private check runs second, so a card that is both premium and private
                    // uses the "type:private" suffix.
                    if (cardModel.isPegasusPremium()) {
                        add = "type:premium";
                    }
                    if (cardModel.isPrivate()) {
                        add = "type:private";
                    }
                    infoCode = infoCodeHandler.activityInfoCodes.get(getClass().getName() + currentPageIndex + add);
                } else {
                    infoCode = infoCodeHandler.activityInfoCodes.get(getClass().getName() + currentPageIndex);
                }
            } else if (this instanceof TransactionTypeProvider) {
                infoCode = infoCodeHandler.activityInfoCodes.get(getClass().getName() + ((TransactionTypeProvider) this).getTransactionType());
            } else if (isA("com.dorvevel.ingmobil.activity.fast_track.FastTrackQrCodeActivity")) {
                // The screen is matched by class name, and its fastTrackType member is read by
                // reflection. That member must not be null, because toString is called on it.
                infoCode = infoCodeHandler.activityInfoCodes.get(getClass().getName() + member("fastTrackType").toString());
            } else if (this instanceof HelpPasswordCallback) {
                infoCode = infoCodeHandler.activityInfoCodes.get(getClass().getName() + ((HelpPasswordCallback) this).getScreenName());
            } else {
                infoCode = infoCodeHandler.activityInfoCodes.get(getClass().getName());
            }
            if (infoCode != null) {
                infoCodeHandler.showInfo(infoCode);
            }
            return true;
        }

        if (item.getItemId() == android.R.id.home) {
            // Home/up behaves like back on dashboard-themed or chat-linked screens. Otherwise it
            // just finishes, even when the drawer is open.
            if (isDashboardTheme() || deepLinkFromChat()) {
                finishAndGotoDashboard(false);
            } else {
                finish();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    protected Menu getOptionsMenu() {
        return mOptionsMenu;
    }

    protected void setOptionsMenu(Menu menu) {
        this.mOptionsMenu = menu;
    }

    @Override
    public boolean onPrepareOptionsMenu(@NonNull Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The menu is stored on every preparation, so getOptionsMenu always returns the latest
        // one.
        setOptionsMenu(menu);
        return true;
    }

    public void setActivityOptionsMenuVisibility(boolean visible) {
        // Does nothing before the menu is prepared, or when the menu has no get-info item.
        if (BaseActivity.this.getOptionsMenu() != null) {
            MenuItem item = BaseActivity.this.getOptionsMenu().findItem(R.id.action_get_info);
            if (item != null)
                item.setVisible(visible);
        }
    }

    protected void checkDontKeepActivities() {
        // The warning only appears when AmountFormatter2 reports that finishing every activity on
        // leave is enabled. The positive button opens the development settings; that intent has no
        // component, so the start gate above lets it through. The settings-labelled button does
        // nothing.
        if (AmountFormatter2.isAlwaysFinishActivitiesEnabled(getContentResolver())) {
            createAlertDialog(getString(R.string.global_error), getString(R.string.str_warning_dontkeepactivity), getString(R.string.global_alert_codeAccess),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            BaseActivity.this.startActivityForResult(
                                    new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS), 0);
                        }
                    }, getString(R.string.btn_settings), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // do nothing
                        }
                    }, true).show();
        }
    }

    /**
     * @return masak auth flag read from the {@link UserSession} when the activity was created
     */
    public boolean isMasakAuth() {
        // Returns the value captured when the activity was constructed, not the session's current
        // flag.
        return masakAuth;
    }

    /**
     * Alt activitylerden cagrilmak icin obje alir
     * {@link INGApplication} singleton objesinden aranir
     *
     * @return objenin inner {@link UserSession} tekil okjesine referans
     */
    public UserSession getAppSession() {
        // Returns the application singleton's session object.
        return INGApplication.getInstance().appSession;
    }

    /**
     * @param state tracked page name
     */
    public void trackAdobeState(String state) {
        // No parameters, and sent to all tracking targets.
        trackAdobeState(state, null, AdobeTracker.TrackingType.All);
    }

    public void trackAdobeState(String state, Map<String, Object> params) {
        AdobeTracker.trackEvent(state, params);
        // Kept so that trackAdobeError can attach an error to the screen state that was tracked
        // last.
        lastAdobeState = state;
    }

    public void trackAdobeState(String state, AdobeTracker.TrackingType target) {
        trackAdobeState(state, null, target);
    }

    public void trackAdobeState(String state, Map<String, Object> params, AdobeTracker.TrackingType target) {
        AdobeTracker.trackEvent(state, params, target);
        lastAdobeState = state;
    }

    public void trackAdobeError(INGError error) {
        // If nothing was tracked yet, the state passed is null.
        AdobeTracker.trackErrorResponse(lastAdobeState, error);
    }

    public void openInfoPage(InfoCodeEnum infoCode) {
        // Shows the loading dialog around the request and opens InfoActivity with the header and
        // content only when an info model came back. The error object is cast to INGError, so the
        // service must report errors of that type.
        new InfoService().fetchInfo(infoCode, new InfoCallback() {

            @Override
            public void onInfoReceived(CompositionResponse<GetInfoResponse> response) {
                if (response.getResponse().getInfoModel() != null)
                    InfoActivity.startInfo(BaseActivity.this, response.getResponse().getInfoModel().getHeader(), response.getResponse().getInfoModel().getContent());
            }

            @Override
            public void onBeforeRequest() {
                showWaitingDialog();
            }

            @Override
            public void onAfterRequest() {
                dismissWaitingDialog();
            }

            @Override
            public void onResponseError(Object error) {
                onError((INGError) error);
            }
        });
    }

    /** Whether this screen is, or extends, the named screen; named, as its part may be held out of the build. */
    private boolean isA(String className) {
        // Walks up the superclass chain comparing fully qualified names, so a subclass of the
        // named screen also matches.
        for (Class<?> type = getClass(); type != null; type = type.getSuperclass()) {
            if (type.getName().equals(className)) {
                return true;
            }
        }
        return false;
    }

    /** A public field or no-argument method of the subclass that isA named. */
    private Object member(String name) {
        try {
            // Names starting with "get" are invoked as public no-argument methods, any other name
            // is read as a public field. Inherited public members are found too. Reflection
            // failures become an unchecked IllegalStateException.
            return name.startsWith("get") ? getClass().getMethod(name).invoke(this) : getClass().getField(name).get(this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public ActivityInfoMapper getGetInfoPresenter() {
        return getInfoPresenter;
    }

    protected void hideActionBar() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    public String getUnauthorizedMessage() {
        INGApplication application = INGApplication.getInstance();
        // Corporate users get the corporate authorization text, everyone else the standard one.
        return getString(application.isCorp ? R.string.global_error_authorization_corp : R.string.global_error_authorization);
    }

    public boolean isErrorAlertDialogVisible() {
        return mErrorAlertDialog != null && mErrorAlertDialog.isShowing();
    }

    public boolean isCorpUser() {
        return INGApplication.getInstance().isCorp;
    }

    protected void setDisplayHomeAsUpEnabled() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    protected boolean forcePortraitMode() {
        // Read on every onResume; a subclass overrides it with false to allow rotation.
        return true;
    }

    public void setDismissWaitingDialogOnPause(boolean dismissWaitingOnPause) {
        // Takes effect at the next onPause.
        this.dismissWaitingOnPause = dismissWaitingOnPause;
    }

    /**
     * Etkileşim başlamadan çağrılır.
     */
    @Override
    public void onBeforeRequest() {
        // Shows a loading dialog without text that back cannot dismiss.
        showWaitingDialog();
    }

    /**
     * Etkileşim bittikten sonra çağrılır.
     */
    @Override
    public void onAfterRequest() {
        // Hides the loading dialog unless the activity is finishing.
        dismissWaitingDialog();
    }

    /**
     * Network ve moduller arasi hatayi yakalamakta kullanilir.
     *
     * @param cause Hatanin tipini barindiran nesne.
     */
    @Override
    public void onResponseError(Object cause) {
        // Volley errors are first parsed into an INGError by BasePresenter. Objects of any other
        // type are dropped without a message.
        if (cause instanceof VolleyError) {
            onError(BasePresenter.parseError((VolleyError) cause));
        } else if (cause instanceof INGError) {
            onError((INGError) cause);
        }
    }

    public void restartActivity() {
        // The same intent is reused, so extras such as theme and locale carry over. The restart
        // passes through the authorization gate, and the zero transition suppresses the animation.
        Intent intent = getIntent();
        finish();
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    public void restartActivityIfNeeded() {
        // The flag is cleared before restarting, so one expiry causes only one restart.
        if (INGApplication.getInstance().sessionExpired) {
            INGApplication.getInstance().sessionExpired = false;
            restartActivity();
        }
    }

    public void setNetWorkErrorListener(NetworkErrorListener onNetworkError) {
        this.networkErrorListener = onNetworkError;
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Only the language is kept, so a locale like en_GB becomes en. It also becomes the JVM
        // default locale, which affects formatting everywhere in the process.
        String lang = LocaleUtils.getCurrentLocale().getLanguage();
        Locale locale = new Locale(lang);
        Locale.setDefault(locale);
        // From Android N on, a new configuration context is wrapped. Older versions change the
        // configuration of the resources they were given in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Configuration configuration = newBase.getResources().getConfiguration();
            configuration.setLocale(locale);
            newBase = newBase.createConfigurationContext(configuration);
        } else {
            Resources resources = newBase.getResources();
            Configuration configuration = resources.getConfiguration();
            configuration.locale = locale;

            resources.updateConfiguration(configuration,
                    resources.getDisplayMetrics());
        }
        super.attachBaseContext(newBase);
    }

    public Instantiator getDataFactory() {
        // Returns the application singleton's data store.
        return INGApplication.getInstance().getDataStore();
    }

    /**
     * Layout resource id passed to setContentView in onCreate.
     */
    public abstract int getContentView();

    public boolean shouldPauseClientTimer() {
        return false;
    }

    /**
     * null or empty means onCreate falls back to class-name based restriction keys.
     */
    public String getFeatureRestrictionKey() {
        return null;
    }

    /**
     * When true, onCreate hides the action bar and, on KitKat and later, pads the layout below the
     * status bar.
     */
    public boolean isStatusBarTransparent() {
        return false;
    }

    public String[] getAdobeKeys() {
        return null;
    }

    /**
     * Callback set through setNetWorkErrorListener, called after the network dialog is shown.
     */
    public interface NetworkErrorListener {
        void onNetworkError();
    }

    final class TimerResetReceiver extends BroadcastReceiver {
        private TimerResetReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Each reset broadcast counts as user activity for the client timer.
            ClientTimerManager.recordUserActivity();
        }
    }

    final class TimeoutReceiver extends BroadcastReceiver {
        private TimeoutReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // On timeout the timer is paused and this activity finishes. This receiver stays
            // registered across pauses, so background screens finish too.
            ClientTimerManager.pauseTimer();
            BaseActivity.this.finish();
        }
    }

    /**
     * Session, event and error callbacks from the offer service are accepted and left without any
     * action.
     */
    @Override
    public void onStartSession(UnicaStartSessionResponse response) {//no handling required, currently
    }

    @Override
    public void onEndSession(UnicaEndSessionResponse response) {//no handling required, currently
    }

    @Override
    public void onPostEvent(UnicaPostEventResponse response) {//no handling required, currently
    }

    @Override
    public void onStartSessionError(INGError error) {//no handling required, currently
    }

    @Override
    public void onPostEventError() {//no handling required, currently
    }

}
