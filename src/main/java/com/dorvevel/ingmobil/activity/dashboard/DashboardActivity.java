/*
 * Runs the main dashboard screen. A ViewPager holds two pages: page 0 is the bubble board
 * (DashboardFragment) and page 1 is the smart board (SmartDashboardFragment), with a header
 * fragment above them. On creation the screen starts an offer session when no session parameter is
 * cached, picks the start page, asks for announcements and sets up the NFC prompt. On resume it
 * replays any pending push or deep link and then clears it from the shared UserSession. Offer
 * replies come back through onGetOffers and are routed by interaction point to the banner, the
 * after-login dialog or the smart-board sections. The page listener is attached only after both
 * pages have attached, and it sends analytics and loads smart-board data.
 */
package com.dorvevel.ingmobil.activity.dashboard;

import com.dorvevel.ingmobil.activity.obizz.contract.CorpUserContractFrameAgreementActivity;
import com.dorvevel.ingmobil.activity.chat.ChatActivity;

import com.dorvevel.ingmobil.activity.accounts.orange_saving_cancel.OrangeSavingCancelActivity;
import com.dorvevel.ingmobil.activity.cards.transfers.CardTransferActivity;
import com.dorvevel.ingmobil.activity.accounts.orange_account.OrangeAccountActivity;
import com.dorvevel.ingmobil.activity.cards.advance.AdvanceActivity;
import com.dorvevel.ingmobil.activity.transfers.internal.to_recorded.RecordedTransactionsListActivity;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.SplashScreenActivity;
import com.dorvevel.ingmobil.activity.campaigns.CampaignActivity;
import com.dorvevel.ingmobil.activity.campaigns.CampaignDetailActivity;
import com.dorvevel.ingmobil.activity.dashboard.fragments.DashboardHeaderFragment;
import com.dorvevel.ingmobil.activity.hybrid.HybridActivity;
import com.dorvevel.ingmobil.activity.my_page.language_settings.LanguageSettingsActivity;
import com.dorvevel.ingmobil.activity.my_page.whatsnew.WhatsNewActivity;
import com.dorvevel.ingmobil.activity.notifications.NotificationInboxActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.customview.controls.SquarePageIndicator;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.camp.SessionRtAttribute;
import com.dorvevel.networking.model.common.AccountListItem;
import com.dorvevel.networking.model.common.AnnouncementType;
import com.dorvevel.networking.model.common.CardModel;
import com.dorvevel.networking.model.common.CrsReply;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.PageType;
import com.dorvevel.networking.model.common.UnicaInteractionPoint;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.TransactionType;
import com.dorvevel.networking.model.response.announcement.ListAnnouncementsResponse;
import com.dorvevel.networking.model.response.orange_account.ConfirmOpenOrangeAccountResponse;
import com.dorvevel.networking.model.response.orange_account.ExecuteOpenOrangeAccountResponse;
import com.dorvevel.networking.model.response.unica.UnicaEndSessionResponse;
import com.dorvevel.networking.model.response.unica.UnicaGetOffersResponse;
import com.dorvevel.networking.model.response.unica.UnicaStartSessionResponse;
import com.dorvevel.networking.model.response.user_operations.GetPermittedCommunicationResponse;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import unnamed.AccountListView;
import unnamed.AccountListViewModel;
import unnamed.AmountFormatter2;
import unnamed.AnalyticsTracker;
import unnamed.AdobeTracker;
import unnamed.AnnouncementListener;
import unnamed.AnnouncementPresenter;
import unnamed.ApprovalNavigator;
import unnamed.AppConfig;
import unnamed.AuthLevelChecker;
import unnamed.AuthLevelRequired;
import unnamed.BaseFragment;
import unnamed.BillPaymentNavigator;
import unnamed.ClientTimerManager;
import unnamed.CrmSegmentLoader;
import unnamed.CrsInfoPresenter;
import unnamed.DashboardFragment;
import unnamed.EGovernmentNavigator;
import unnamed.FragmentListAdapter;
import com.dorvevel.ingmobil.activity.campaigns.CampaignDetailReturnPage;
import unnamed.NfcDefaultPrompt;
import unnamed.OnTouchOutsideListener;
import unnamed.OrangeAccountOpenPresenter;
import unnamed.OrangeAccountOpenView;
import unnamed.ProceedListener;
import unnamed.PushParameters;
import unnamed.RefreshManager;
import android.support.v4.content.ContextCompat;
import unnamed.SmartDashboardFragment;
import unnamed.TransactionNavigator;
import unnamed.TransferFormLauncher;
import unnamed.UnicaEndSessionListener;
import unnamed.UnicaPresenter;
import unnamed.UserSession;
import unnamed.PatternLockHelper;
import unnamed.ImageUtils;
import unnamed.LocaleUtils;
import unnamed.FirstRunTooltips;

/**
 * The annotation asks for AuthLevelTypeEnum.None. The activity implements the callback interfaces
 * of the presenters it creates, so each presenter reports straight back into this instance.
 * Examples are the orange-account presenter, the announcement presenter and the offer session.
 */
@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public class DashboardActivity extends BaseActivity implements OrangeAccountOpenView,
        UnicaEndSessionListener, AnnouncementListener, ProceedListener, OnTouchOutsideListener, RefreshManager,
        DashboardHeaderFragment.OnTutorialDismissListener {

    public static final String TAG = "DashboardActivity";

    /**
     * This flag is static, so it belongs to the process and not to one dashboard instance. Other
     * screens read it and reset it through isPendingRedirect and clearPendingRedirect, and it
     * outlives the activity.
     */
    private static boolean sPendingRedirect = false;
    private ViewPager viewPager;
    private SquarePageIndicator pageIndicator;
    /**
     * A new presenter is created each time a session is started (startSessionFlow) or ended on
     * logout, so this field holds only the most recent one.
     */
    private UnicaPresenter sessionHelper;
    /**
     * This handler is created in onCreate. The two buttons of the CRS question dialog in
     * showOrangeConfirm use it to send the user's answer.
     */
    private CrsInfoPresenter crsReplyHandler;
    /**
     * This prompt is created at the very end of onCreate and released in onDestroy. onDestroy
     * therefore relies on onCreate having reached that last step.
     */
    private NfcDefaultPrompt hceManager;
    /**
     * fromSecureScreen comes from an intent extra and is passed only to the NFC prompt.
     * hasNotificationUri is fixed once in onCreate, and while it is true no offer requests are
     * sent.
     */
    private boolean fromSecureScreen, hasNotificationUri;

    private DashboardFragment bubbleFragment;
    private DashboardHeaderFragment headerFragment;
    private SmartDashboardFragment smartDashboardFragment;
    /**
     * This is the banner layout of the bubble fragment, captured when that fragment attaches.
     * dispatchTouchEvent tests each touch against its on-screen bounds.
     */
    private View bubbleView;
    /**
     * This field stays null until the bubble fragment attaches and is then set to this activity.
     * Until that happens, dispatchTouchEvent never reports touches outside the banner.
     */
    private OnTouchOutsideListener touchOutsideListener;
    /**
     * These two flags are set by onFragmentAttached. Together they decide when the page listener
     * can be registered. smartDashboardAttached also guards every call into the smart board.
     */
    private boolean bubbleAttached = false;
    private boolean smartDashboardAttached = false;

    //seçili olan fragment
    private int currentPage = 0;

    /**
     * The two flags clear the whole task, so the new dashboard becomes its root and every screen
     * that was above it is removed.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, DashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * onCreate reads these two extras back. It opens the campaign detail only when both are
     * present, so a null in either one just opens the plain dashboard.
     */
    public static void startWithCampaign(Context context, String campaignOfferId, String campaignInteractionPoint) {
        Intent intent = new Intent(context, DashboardActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("Tag_Campaign_Detail_Offer_Id", campaignOfferId);
        intent.putExtra("Tag_Campaign_Detail_Interaction_Point", campaignInteractionPoint);
        context.startActivity(intent);
    }

    public static void clearPendingRedirect() {
        sPendingRedirect = false;
    }

    public static boolean isPendingRedirect() {
        return sPendingRedirect;
    }

    /** The dashboard last created, for the older transfer screens that refresh it or return to it. */
    private static java.lang.ref.WeakReference<DashboardActivity> runningInstance = new java.lang.ref.WeakReference<>(null);

    /**
     * A weak reference is used so this static field never keeps a dead activity in memory. The
     * method returns false when no dashboard was created yet, when the reference has been
     * collected, or when the activity is already destroyed.
     */
    public static boolean isInstanceAlive() {
        DashboardActivity dashboard = runningInstance.get();
        return dashboard != null && !dashboard.isDestroyed();
    }

    /** Its accounts are loaded again after a transfer. */
    public static void refreshDashboard() {
        // When no live dashboard exists, this does nothing at all. The account refresh itself goes
        // through the shared session and not through the activity.
        if (isInstanceAlive()) INGApplication.getInstance().appSession.refreshAccounts();
    }

    /** A finished transfer leaves no redirect pending for the dashboard. */
    public static void clearInstanceState() {
        clearPendingRedirect();
    }

    @Override
    public int getContentView() {
        // Code in this class looks up these ids in the layout: dashboardVp, squarePageIndicatorVp,
        // fragment_header and rvMainDashboard. The layout must keep all of them.
        return R.layout.activity_dashboard;
    }

    @Override
    public boolean isStatusBarTransparent() {
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    String campaignOfferId;
    String campaignInteractionPoint;

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        selectBoardFromIntent(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The latest dashboard to be created replaces any earlier reference, so the static helpers
        // always refer to the most recent one.
        runningInstance = new java.lang.ref.WeakReference<>(this);
        fromSecureScreen = getIntent().getBooleanExtra("from_secure_screen_controller", false);

        campaignOfferId = getIntent().getStringExtra("Tag_Campaign_Detail_Offer_Id");
        campaignInteractionPoint = getIntent().getStringExtra("Tag_Campaign_Detail_Interaction_Point");

        // The campaign detail screen is opened on top of the dashboard before the dashboard has
        // built its pages. Both extras have to be present for this to happen.
        if (campaignOfferId != null && campaignInteractionPoint != null) {
            CampaignDetailActivity.Navigator.start(campaignOfferId, campaignInteractionPoint, DashboardActivity.this, CampaignDetailReturnPage.Undefined);
        }

        // This runs before the pages are built and again on every resume, so the day or night
        // background follows the current hour.
        updateBackgroundForTime();

        // The bubble fragment gets its callbacks before it is added to the adapter. This way the
        // activity can already receive its money-transfer and presenter calls when the fragment
        // attaches.
        bubbleFragment = DashboardFragment.newInstance();
        bubbleFragment.moneyTransferCallback = this;
        bubbleFragment.presenter = this;

        headerFragment = (DashboardHeaderFragment) findFragmentById(R.id.fragment_header);

        // The order in which fragments are added fixes the page numbers: the bubble board is 0 and
        // the smart board is 1. The pageChangeListener switch and selectBoardFromIntent both
        // depend on this order.
        FragmentListAdapter pagerAdapter = new FragmentListAdapter(getSupportFragmentManager());

        pagerAdapter.addFragment(bubbleFragment);

        smartDashboardFragment = SmartDashboardFragment.newInstance();
        smartDashboardFragment.refreshManager = this;
        pagerAdapter.addFragment(smartDashboardFragment);

        // viewPager and pageIndicator are assigned in initViews, so initViews must already have
        // run by the time this line executes.
        viewPager.setAdapter(pagerAdapter);

        pageIndicator.setStrokeColor(ContextCompat.getColor(this, R.color.defaultDarkColor));
        pageIndicator.setFillColor(ContextCompat.getColor(this, R.color.defaultLightColor));
        pageIndicator.setPageColor(ContextCompat.getColor(this, R.color.colorGray));
        pageIndicator.setSnap(true);
        pageIndicator.setRadius(getResources().getDimension(R.dimen.page_indicator_radius));
        pageIndicator.setViewPager(viewPager);

        // This is captured here because processPendingDeepLink sets deepLink to null on the first
        // resume. After that, the flag is the only record that the screen was opened from a link.
        hasNotificationUri = (getAppSession().deepLink != null && getAppSession().deepLink != null);

        // A non-corporate user starts a new offer session whenever the session has no cached
        // parameter. The reply arrives in onStartSession.
        if (!isCorpUser() && (getAppSession().cachedValue == null || getAppSession().cachedValue.equals("") || getAppSession().cachedValue.isEmpty()))
            startSessionFlow();

        // For a corporate user, any pending suggestions open the contract frame agreement screen
        // first. A session is started only when none is cached, chat is not active and no offer is
        // pending.
        if (isCorpUser()) {
            if (getAppSession().pendingSuggestions != null) {
                if (getAppSession().pendingSuggestions.size() > 0)
                    startActivity(new Intent(this, CorpUserContractFrameAgreementActivity.class));
            }
            if ((getAppSession().cachedValue == null || getAppSession().cachedValue.equals("") || getAppSession().cachedValue.isEmpty())
                    && !getAppSession().isChatActive && !getAppSession().isOfferPending)
                startSessionFlow();
        }

        // If a session parameter is already cached from an earlier dashboard, the offers are
        // requested right away, because in that case onStartSession will not be called.
        if (bubbleFragment != null) {
            if (getAppSession().cachedValue != null && !getAppSession().cachedValue.equals("")) {
                requestAfterLoginOffers();
            }
        }

        this.crsReplyHandler = new CrsInfoPresenter(this);

        // the smart board is opened first only for status 2 and when not coming from the quick menu
        int startPage = 1;
        if ((getIntent() != null && getIntent().getBooleanExtra("fromQuickMenu", false))
                || getAppSession().status != 2)
            startPage = 0;

        // Example: status 2 without fromQuickMenu gives page 1, status 2 with fromQuickMenu gives
        // page 0, and status 1 gives page 0. currentPage is set now because the page listener is
        // not attached yet.
        currentPage = startPage;
        viewPager.setCurrentItem(startPage, false);

        // A Board extra can still override the start page that was chosen above.
        if (getIntent() != null) {
            selectBoardFromIntent(getIntent());
        }

        // The What's New announcements are requested only when isPinEnabled is true and no deep
        // link is waiting. onAnnouncementsLoaded sets isPinEnabled back to false once it shows
        // them.
        if (getAppSession().isPinEnabled && getAppSession().deepLink == null) {
            AnnouncementPresenter announcementPresenter = new AnnouncementPresenter(this);
            announcementPresenter.loadAnnouncements(AnnouncementType.WhatsNew, PageType.Dashboard);
        }
        Integer.toString(viewPager.getCurrentItem());

        // The pattern lock helper runs only for non-corporate users with a valid session.
        if (!isCorpUser() && getAppSession().isSessionValid)
            PatternLockHelper.launchPatternLockIfNeeded(this);

        // The NFC prompt is set up last and gets the flag that tells whether the screen came from
        // the secure screen.
        this.hceManager = new NfcDefaultPrompt(this, this.fromSecureScreen);
        this.hceManager.init();
    }

    /**
     * The isSubmitted flag in the shared session makes this send at most one request per session
     * object. With a stored session attribute it sends a single after-login request and then drops
     * the attribute. Without one it asks for the bubble offers instead. Nothing is sent for a
     * screen opened from a notification link.
     */
    private void requestAfterLoginOffers() {
        if (!hasNotificationUri && !getAppSession().isSubmitted) {
            getAppSession().isSubmitted = true;
            if (getAppSession().sessionAttribute != null) {
                List<SessionRtAttribute> attributeList = new ArrayList<>();
                attributeList.add(getAppSession().sessionAttribute);
                getUnicaOffers(UnicaInteractionPoint.ING_IP_MBL_AFTER_LOGIN, attributeList, true);
                getAppSession().sessionAttribute = null;
            } else
                getUnicaOffers(UnicaInteractionPoint.ING_IP_MBL_BUBBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ClientTimerManager.onContextChanged(this);
        ClientTimerManager.resumeTimer();

        updateBackgroundForTime();

        processPendingDeepLink();

        openRecordedTransactions = true;
    }

    /**
     * A pending push request comes before a plain deep link. Approval notifications go to
     * ApprovalNavigator, requests with an order id go to the bill deep link, and all others go to
     * the general handler. Both fields are cleared at the end, so each link is handled only once.
     */
    private void processPendingDeepLink() {
        UserSession appSession = INGApplication.getInstance().appSession;
        PushParameters pendingRequest = appSession.pendingRequest;
        if (pendingRequest != null)
        {
            if(pendingRequest.isInNotification() || pendingRequest.isNyNotification()){
                ApprovalNavigator.navigate(DashboardActivity.this, pendingRequest);
            }
            else if(pendingRequest.pushOrdersId != null){
                BillPaymentNavigator.openBillDeepLink(pendingRequest.buttonActionUrl, this, pendingRequest.pushOrdersId, DashboardActivity.this);
            }
            else
                AppConfig.CONFIG_KEY.handleDeepLink(this, appSession.deepLink);
        }

        else if (appSession.deepLink != null && !appSession.deepLink.toString().isEmpty()) {
            // This exact link opens the e-government screen only for non-corporate users. For
            // corporate users it is dropped and is not passed on to the general handler.
            if (appSession.deepLink.toString().equals("ingmobile://egovernment")) {
                if (!isCorpUser())
                    EGovernmentNavigator.Companion.start(this);
            } else
                AppConfig.CONFIG_KEY.handleDeepLink(this, appSession.deepLink);

        }

        appSession.deepLink = null;
        appSession.pendingRequest = null;
    }

    /**
     * A screen opened from the dashboard (a transfer) has closed: the cached accounts are dropped,
     * so the dashboard asks for the balances again.
     */
    public static void onChildActivityDestroyed() {
        // The two false arguments are passed straight to the session's account reload. The method
        // works even when no dashboard instance is alive.
        INGApplication.getInstance().appSession.refreshAccountData(false, false);
    }

    @Override
    public void onDestroy() {
        // The NFC prompt is released before the base class tears down the activity.
        this.hceManager.destroy();
        super.onDestroy();
    }

    /**
     * Initialize the views
     */
    @Override
    public void initViews() {
        // The offscreen limit of 2 keeps both pages in memory, so swiping between them does not
        // destroy either fragment or lose its loaded data.
        viewPager = (ViewPager) findViewById(R.id.dashboardVp);
        this.viewPager.setOffscreenPageLimit(2);
        pageIndicator = (SquarePageIndicator) findViewById(R.id.squarePageIndicatorVp);

        TransactionNavigator.prepare(getApplicationContext());

        if (getIntent() != null) {
            // For the TAKSITMAKSIT flow, a Masak auth shows the Masak error, full auth opens the
            // hybrid screen with the flag passed on, and any other level shows the authorization
            // message.
            if (getIntent().getBooleanExtra("IS_FLOW_TAKSITMAKSIT", false)) {
                if (isMasakAuth()) {
                    showMasakError();
                } else if (AuthLevelChecker.hasAuthLevel(new AuthLevelTypeEnum[]{AuthLevelTypeEnum.Full})) {
                    Intent intent = HybridActivity.newIntent(this);
                    intent.putExtra("IS_FLOW_TAKSITMAKSIT", true);
                    startActivity(intent);
                } else {
                    showAuthorizationMessage();
                }
            }
        }
    }

    /**
     * When activity return with data.
     *
     * @param requestCode request code
     * @param resultCode  result code of activity, passed to trigger action.
     * @param data        data to fetch more
     */
    @SuppressLint("NewApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // This switch runs only for successful results. The card and recorded-transaction request
        // codes below are checked whatever the result code is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case BaseActivity.REQ_CODE_UNICA:
                    // The extra must hold the exact name of an interaction point constant. valueOf
                    // throws on any other string.
                    String ingIP = data.getStringExtra("extra_unica_int_point");
                    getUnicaOffers(UnicaInteractionPoint.valueOf(ingIP));
                    break;
                // Request 1 is the camera capture that onRequestPermissionsResult starts once the
                // camera permission is granted.
                case 1:
                    headerFragment.presenter.onCameraResult(data);
                    break;
                // Request 2 is the gallery pick. The grant flags are masked down to read and
                // write, because those are the only flags a persistable URI permission accepts. If
                // persisting fails, the pick is still passed on.
                case 2:
                    if (AmountFormatter2.isKitKatOrLater()) { // persist permission for future use
                        try {
                            Uri uri = data.getData();
                            final int takeFlags = data.getFlags()
                                    & (Intent.FLAG_GRANT_READ_URI_PERMISSION
                                    | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                            getContentResolver().takePersistableUriPermission(uri, takeFlags);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    headerFragment.presenter.onGalleryResult(data, getContentResolver());
                    break;
            }
        }

        // Requests 1003 and 1004 return a card chosen in a picker. The card then opens either the
        // cash advance screen or the card transfer screen. If no card comes back or any step
        // throws, nothing is opened.
        if (requestCode == 1003) {
            try {
                if (data.getSerializableExtra("KEY_SELECTED_CARD") != null) {
                    CardModel advanceFromCard = (CardModel) data.getSerializableExtra("KEY_SELECTED_CARD");
                    Intent startAdvance = new Intent(this, AdvanceActivity.class);
                    startAdvance.putExtra("com.dorvevel.ingmobil.activity.cards.advance.CashAdvanceFragment", advanceFromCard);
                    startActivity(startAdvance);
                }
            } catch (Exception e) {
            }
        } else if (requestCode == 1004) {
            try {
                if (data.getSerializableExtra("KEY_SELECTED_CARD") != null) {
                    CardModel advanceFromCard = (CardModel) data.getSerializableExtra("KEY_SELECTED_CARD");
                    Intent startTransfer = new Intent(this, CardTransferActivity.class);
                    startTransfer.putExtra("com.dorvevel.ingmobil.activity.cards.transfers.CardTransferActivity", advanceFromCard);
                    startActivity(startTransfer);
                }
            } catch (Exception e) {
            }
        } else if (requestCode == REQUEST_RECORDED_TRANSACTIONS) {
            if (data != null) {
                startActivity(TransferFormLauncher.createRecordedTransactionIntent(this, data));
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes a showing tutorial popup. Otherwise it asks to log out instead of
        // leaving the dashboard.
        if (headerFragment != null && headerFragment.tutorialPopup != null && headerFragment.tutorialPopup.showing) {
            headerFragment.tutorialPopup.dismiss();
            return;
        }

        showLogoutDialog();
    }

    public void onCampaignsClicked(View view) {
        // Campaigns open only when the locale is Turkish. For any other locale a dialog offers the
        // language settings, and choosing them also finishes the dashboard.
        if (!LocaleUtils.isTurkish()) {
            createAlertDialog(getString(R.string.error_title),
                    getString(R.string.converse_campaign_tr_info_text),
                    getString(R.string.ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Intent intent = new Intent(DashboardActivity.this, LanguageSettingsActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    },
                    getString(R.string.action_abort),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    },
                    true
            ).show();
        } else {
            startActivity(CampaignActivity.createIntent(this));
        }
    }

    public void onNotificationsClicked(View view) {
        startActivity(new Intent(this, NotificationInboxActivity.class));
        overridePendingTransition(R.anim.slide_in_up,
                R.anim.do_not_move_back);
        trackAdobeState("notification_inbox", AdobeTracker.TrackingType.Firebase);
    }

    public void onLogoutClicked(View v) {
        showLogoutDialog();
    }

    /**
     * On confirm, the offer session is ended only if a session parameter is cached. Then the
     * session is logged out and the splash screen starts in a cleared task, so the user cannot go
     * back to the dashboard.
     */
    private void showLogoutDialog() {
        createAlertDialog(getString(R.string.error_title),
                getString(R.string.dashboard_logout_confirmation),
                getString(R.string.action_logout),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        sessionHelper = new UnicaPresenter(DashboardActivity.this);
                        if (getAppSession().cachedValue != null && !getAppSession().cachedValue.equals(""))
                            sessionHelper.endSession();

                        dialogInterface.dismiss();
                        getAppSession().logout();
                        Intent intent = new Intent(DashboardActivity.this, SplashScreenActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                },
                getString(R.string.action_abort),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                },
                true).show();
    }

    /**
     * The presenter reports back through onStartSession. Because the field is replaced, an earlier
     * presenter is no longer referenced here.
     */
    private void startSessionFlow() {
        sessionHelper = new UnicaPresenter(this);
        sessionHelper.startSession();
    }

    @Override
    public void onStartSession(UnicaStartSessionResponse response) {
        getAppSession().cachedValue = response.getSessionParameter();

        // A screen opened from a notification link stores the session but requests no offers.
        if (hasNotificationUri)
            return;

        // If a session attribute is stored, it is sent once with the after-login point and then
        // dropped. This path does not set isSubmitted.
        if (getAppSession().sessionAttribute != null) {
            List<SessionRtAttribute> attributeList = new ArrayList<>();
            attributeList.add(getAppSession().sessionAttribute);
            getUnicaOffers(UnicaInteractionPoint.ING_IP_MBL_AFTER_LOGIN, attributeList);
            getAppSession().sessionAttribute = null;
        } else {
            // Main dashboard offers are requested only while the tutorial popup is showing and no
            // deep link is pending. After that, requestAfterLoginOffers may still send its single
            // bubble request.
            if ((headerFragment != null && headerFragment.tutorialPopup != null && headerFragment.tutorialPopup.showing) && getAppSession().deepLink == null) {
                getUnicaOffers(UnicaInteractionPoint.ING_IP_MBL_MAIN_DASHBOARD);
            }

            requestAfterLoginOffers();
        }
    }

    @Override
    public void onEndSession(UnicaEndSessionResponse response) {
    }

    @Override
    public boolean onGetOffers(UnicaGetOffersResponse response, UnicaInteractionPoint ingIP) {
        if (!super.onGetOffers(response, ingIP)) {
            switch (ingIP) {
                case ING_IP_MBL_BUBBLE:
                    if (bubbleFragment != null) {
                        // Offers that are not empty are kept in the session, so onFragmentAttached
                        // and onTutorialDismissed can show them again. An empty list shows the
                        // banner with null.
                        if (response.getCampaignOffers().size() > 0) {
                            getAppSession().unicaOffers = response.getCampaignOffers();
                            getAppSession().interactionPoint = ingIP;
                            bubbleFragment.showOfferBanner(response.getCampaignOffers(), ingIP);
                        } else
                            bubbleFragment.showOfferBanner(null, ingIP);
                    }
                    break;
                case ING_IP_MBL_AFTER_LOGIN:
                    // Corporate users never get the after-login offer dialog.
                    if (bubbleFragment != null && !isCorpUser())
                        bubbleFragment.showOfferDialog(response.getCampaignOffers(),
                                UnicaInteractionPoint.ING_IP_MBL_AFTER_LOGIN);
                    break;
            }
        }

        if (headerFragment != null && headerFragment.tutorialPopup != null && headerFragment.tutorialPopup.showing)
            return false;

        if (!super.onGetOffers(response, ingIP)) {
            switch (ingIP) {
                case ING_IP_MBL_SMART_DASHBOARD_LOANS:
                case ING_IP_MBL_SMART_DASHBOARD_FUNDS:
                case ING_IP_MBL_SMART_DASHBOARD_CARDS:
                case ING_IP_MBL_SMART_DASHBOARD_INSURANCE:
                    // Smart-board offers that arrive before that fragment has attached are
                    // dropped. For the four product points, an empty list is passed on as null.
                    if (smartDashboardAttached) {
                        if (response.getCampaignOffers().size() > 0)
                            smartDashboardFragment.showOffersInProducts(response.getCampaignOffers(), ingIP);
                        else
                            smartDashboardFragment.showOffersInProducts(null, ingIP);
                    }
                    break;
                case ING_IP_MBL_SMART_DASHBOARD_ACCOUNTS:
                    if (smartDashboardAttached) {
                        if (response.getCampaignOffers().size() > 0)
                            smartDashboardFragment.showOffersInAccounts(response.getCampaignOffers(), ingIP);
                        else
                            smartDashboardFragment.showOffersInAccounts(null, ingIP);
                    }
                    break;
            }
        }

        return true;
    }

    /**
     * This is set to false once the recorded list has been opened, and onResume sets it back to
     * true.
     */
    private boolean openRecordedTransactions = true;

    /**
     * Used as the request code for the recorded list. onActivityResult matches it to build the
     * transfer form.
     */
    public static final int REQUEST_RECORDED_TRANSACTIONS = 1011;

    /**
     * Both the daylight-saving branch and the standard-time branch give the same result. From
     * 06:00 to 17:59 the main view gets bg_dashboard_led. At any other hour it gets
     * bg_dashboard_bg and the pager gets bg_led_out. Example: 20:00 is night and 09:00 is day.
     */
    private void updateBackgroundForTime() {
        TimeZone tz = TimeZone.getDefault();
        Calendar now = Calendar.getInstance();

        boolean isDaylightTime = tz.inDaylightTime(now.getTime());

        int localHour = now.get(Calendar.HOUR_OF_DAY);

        // The pager is reset to the plain dark color on every call, so a day result after an
        // earlier night result clears bg_led_out.
        findViewById(R.id.dashboardVp).setBackgroundResource(R.color.defaultDarkColor);
        /**
         * Show bright background between
         * 06:00 - 11:00 AND 11:00 - 18:00
         */
        if (isDaylightTime) {
            if ((localHour >= 6 && localHour < 11) || (localHour >= 11 && localHour < 18))
                findViewById(R.id.rvMainDashboard).setBackgroundResource(R.drawable.bg_dashboard_led);
            else if (localHour >= 18) {
                findViewById(R.id.rvMainDashboard).setBackgroundResource(R.drawable.bg_dashboard_bg);
                findViewById(R.id.dashboardVp).setBackgroundResource(R.drawable.bg_led_out);
            } else if (localHour < 6) {
                findViewById(R.id.rvMainDashboard).setBackgroundResource(R.drawable.bg_dashboard_bg);
                findViewById(R.id.dashboardVp).setBackgroundResource(R.drawable.bg_led_out);
            } else
                findViewById(R.id.rvMainDashboard).setBackgroundResource(R.drawable.bg_dashboard_led);
        } else {
            if ((localHour >= 6 && localHour < 11) || (localHour >= 11 && localHour < 18))
                findViewById(R.id.rvMainDashboard).setBackgroundResource(R.drawable.bg_dashboard_led);
            else if (localHour >= 18 && localHour < 23) {
                findViewById(R.id.rvMainDashboard).setBackgroundResource(R.drawable.bg_dashboard_bg);
                findViewById(R.id.dashboardVp).setBackgroundResource(R.drawable.bg_led_out);
            } else if (localHour >= 23 || localHour < 6) {
                findViewById(R.id.rvMainDashboard).setBackgroundResource(R.drawable.bg_dashboard_bg);
                findViewById(R.id.dashboardVp).setBackgroundResource(R.drawable.bg_led_out);
            } else
                findViewById(R.id.rvMainDashboard).setBackgroundResource(R.drawable.bg_dashboard_led);
        }
    }

    @Override
    public void onFragmentAttached(BaseFragment fragment) {
        if (fragment instanceof DashboardFragment) {
            bubbleAttached = true;

            bubbleView = ((DashboardFragment) fragment).bannerLayout;

            touchOutsideListener = this;

            if (!getAppSession().isRefreshed && bubbleFragment != null && getAppSession().unicaOffers != null
                    && getAppSession().interactionPoint != null) {
                if (getAppSession().unicaOffers.size() > 0)
                    bubbleFragment.showOfferBanner(getAppSession().unicaOffers, getAppSession().interactionPoint);
                else
                    bubbleFragment.showOfferBanner(null, getAppSession().interactionPoint);
            }
        } else if (fragment instanceof SmartDashboardFragment) {
            smartDashboardAttached = true;
        }

        // The page listener is registered only once both fragments are attached, because
        // page 1 calls into smartDashboardFragment. The direct
        // onPageSelected call reports the page already showing, because ViewPager does not report
        // its initial item to a listener added afterwards.
        if (bubbleAttached && smartDashboardAttached) {
            viewPager.addOnPageChangeListener(pageChangeListener);

            pageChangeListener.onPageSelected(this.viewPager.getCurrentItem());
        }

        // open the recorded transactions list once when the intent asks for it
        if (getIntent() != null && getIntent().getBooleanExtra("openRecordedTransactionList", false) && openRecordedTransactions) {
            openRecordedTransactions = false;
            Intent intent = new Intent(this, RecordedTransactionsListActivity.class);
            startActivityForResult(intent, REQUEST_RECORDED_TRANSACTIONS);
        }
    }

    @Override
    public void onAnnouncementsLoaded(ListAnnouncementsResponse response) {
        Intent intent = new Intent(this, WhatsNewActivity.class);

        final boolean isShownBefore = FirstRunTooltips.instance.isSuppressed(this, "wt_pref_2.3.1");

        intent.putExtra("dashboardlist", (ArrayList) response.getAnnouncements());

        if (isFinishing()) {
            return;
        }

        if (!FirstRunTooltips.instance.isSuppressed(this, "dashboard"))
            return;

        if (!isShownBefore) {
            startActivity(intent);
            getAppSession().isPinEnabled = false;
        }
    }

    @Override
    public void onAnnouncementsEmpty() {
    }

    @Override
    public void onAnnouncementsRetry() {
    }

    @Override
    public void onProceed() {
        OrangeAccountOpenPresenter orangeAccountPresenter = new OrangeAccountOpenPresenter(DashboardActivity.this);
        orangeAccountPresenter.openOrangeAccount(true);
    }

    @Override
    public void showPermittedCommunication(GetPermittedCommunicationResponse response) {

    }

    @Override
    public void showOrangeConfirm(ConfirmOpenOrangeAccountResponse confirm) {
        // When a CRS question comes with the reply, accepting only sends YES. Rejecting sends NO
        // and then opens the orange account screen. Without a question, the screen opens directly
        // with the same three extras.
        if (confirm.isShowCrsQuestion()) {
            createAlertDialog(getString(R.string.error_title),
                    confirm.getCrsMessage(),
                    getString(R.string.accept),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            crsReplyHandler.submitCrsReply(CrsReply.YES);
                        }
                    },
                    getString(R.string.reject),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            crsReplyHandler.submitCrsReply(CrsReply.NO);
                            Intent orangeIntent = new Intent(DashboardActivity.this, OrangeAccountActivity.class);
                            orangeIntent.putExtra("showOrangeConversionMessage", true);
                            orangeIntent.putExtra("confirm_response", confirm);
                            orangeIntent.putExtra("key_open_new_account", true);
                            startActivity(orangeIntent);
                        }
                    },
                    false).show();
        } else {
            Intent orangeIntent = new Intent(DashboardActivity.this, OrangeAccountActivity.class);
            orangeIntent.putExtra("showOrangeConversionMessage", true);
            orangeIntent.putExtra("confirm_response", confirm);
            orangeIntent.putExtra("key_open_new_account", true);
            startActivity(orangeIntent);
        }
    }

    @Override
    public void showOrangeExecute(ExecuteOpenOrangeAccountResponse execVal) {
    }

    @Override
    public void onConfirmError(INGError error) {
        // OK just closes the dialog. The second button opens an empty transfer form, with 0 and
        // null as its arguments.
        createAlertDialog(getString(R.string.device_name_error_title),
                error.getMessage(),
                getString(R.string.ok),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                    }
                },
                getString(R.string.tag_transfer),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        startActivity(TransferFormLauncher.buildTransferFormIntent(DashboardActivity.this, 0, null, false));
                    }
                }, false).show();
    }

    @Override
    public void onExecuteError(INGError error) {
        // The open button loads the account list. The OrangeSavingCancel screen then opens for the
        // first money-accumulating orange account. If there is no such account, nothing opens, and
        // a load error is shown in its own dialog.
        createAlertDialog(getString(R.string.device_name_error_title),
                error.getMessage(),
                getString(R.string.tag_open),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        AccountListViewModel presenter = new AccountListViewModel(new AccountListView() {
                            @Override
                            public void showWaitingDialog() {
                            }

                            @Override
                            public void dismissWaitingDialog() {
                            }

                            @Override
                            public void onError(INGError ingError) {
                                createAlertDialog(getString(R.string.device_name_error_title),
                                        ingError.getMessage(),
                                        getString(R.string.ok),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {

                                            }
                                        },
                                        false).show();
                            }

                            @Override
                            public void showAccountList(List<AccountListItem> accounts) {
                                Intent intent = new Intent(DashboardActivity.this, OrangeSavingCancelActivity.class);
                                AccountListItem orangeAccount = null;

                                // Only the first matching account is used, even when more than one
                                // match is present.
                                for (AccountListItem item : accounts) {
                                    if (item.isMoneyAccumulatingOrangeAccount()) {
                                        orangeAccount = item;
                                        break;
                                    }
                                }

                                if (orangeAccount != null) {
                                    intent.putExtra("selectedAccount", orangeAccount);
                                    intent.putExtra("senderActivity", DashboardActivity.class.getSimpleName());
                                    startActivity(intent);
                                }
                            }
                        }, TransactionType.Undefined);

                        presenter.loadAccounts(true, false);
                    }
                }, getString(R.string.action_abort),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                    }
                }, false).show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permission, int[] grantResults) {
        // Request 1010 starts the camera only when the first permission was granted. The capture
        // result returns to onActivityResult as request 1.
        if (requestCode == 1010 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(ImageUtils.createCaptureIntent(), 1);
        }
    }

    /**
     * Only onPageSelected does any work. onFragmentAttached also calls it directly for the page
     * that is already showing.
     */
    private final ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int pos) {
        }

        @Override
        public void onPageScrolled(int pos, float posOffset, int posOffsetPx) {
        }

        @Override
        public void onPageSelected(int pos) {
            // Page 0 sends a tracking event and then loads the CRM segment. The callback sends the
            // dashboard_mobile state with the segment, when it is not empty, and with the pattern
            // activation type, when pattern lock login is active.
            AnalyticsTracker tracker = AnalyticsTracker.getInstance(getBaseContext());
            switch (pos) {
                case 0:
                    tracker.trackEvent("fb_mobile_search", null);
                    CrmSegmentLoader loader = new CrmSegmentLoader(DashboardActivity.this);
                    CrmSegmentLoader.SegmentListener listener = new CrmSegmentLoader.SegmentListener() {
                        @Override
                        public void onSegment(String segment) {
                            HashMap<String, Object> data = new HashMap<>();

                            if (segment != null && !segment.equals(""))
                                data.put("crm_segment", segment);

                            UserSession session = getAppSession();
                            if (session.isPatternLockLoginActive()) {
                                data.put("activation_type", "pattern");
                            }
                            trackAdobeState("dashboard_mobile", data);
                        }
                    };

                    loader.loadCrmSegment(listener);
                    // currentPage is what onTouchOutside checks, so it has to follow the selected
                    // page.
                    currentPage = 0;
                    break;
                case 1:
                    // Page 1 reloads the smart-board accounts only if that fragment has attached,
                    // but it always requests the accounts offers. Then it sends the
                    // dashboard_smart state the same way page 0 does.
                    if (smartDashboardAttached)
                        smartDashboardFragment.loadAccounts();

                    getUnicaOffers(UnicaInteractionPoint.ING_IP_MBL_SMART_DASHBOARD_ACCOUNTS);

                    loader = new CrmSegmentLoader(DashboardActivity.this);
                    listener = new CrmSegmentLoader.SegmentListener() {
                        @Override
                        public void onSegment(String segment) {
                            HashMap<String, Object> data = new HashMap<>();
                            if (segment != null && !segment.equals(""))
                                data.put("crm_segment", segment);

                            UserSession session = getAppSession();
                            if (session.isPatternLockLoginActive()) {
                                data.put("activation_type", "pattern");
                            }

                            trackAdobeState("dashboard_smart", data);
                        }
                    };

                    loader.loadCrmSegment(listener);
                    currentPage = 1;
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // On each touch down, the raw screen coordinates are tested against the banner's global
        // visible rectangle. The check runs only while the banner is visible, not yet dismissed,
        // and not covered by the tutorial. The event always reaches super, so the touched view
        // still gets it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            if (touchOutsideListener != null && bubbleView != null
                    && bubbleView.getVisibility() == View.VISIBLE
                    && !getAppSession().isRefreshed
                    && (headerFragment == null || headerFragment.tutorialPopup == null
                    || !headerFragment.tutorialPopup.showing)) {

                Rect rect = new Rect();
                bubbleView.getGlobalVisibleRect(rect);

                if (!rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    touchOutsideListener.onTouchOutside(bubbleView);
                }
            }
        }

        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onTouchOutside(View view) {
        // The banner is dismissed only on page 0 and only once. Setting isRefreshed and clearing
        // the cached offers stops onFragmentAttached and dispatchTouchEvent from bringing it back.
        if (currentPage == 0 && !getAppSession().isRefreshed) {
            getAppSession().isRefreshed = true;
            getAppSession().unicaOffers = null;
            getAppSession().interactionPoint = null;

            HashMap<String, Object> dataMap = new HashMap<>();
            dataMap.put("action_type", "outside");

            trackAdobeState("yuzenbanner", dataMap);
            view.setVisibility(View.GONE);

            view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_out_down));
            overridePendingTransition(R.anim.do_not_move_back,
                    R.anim.slide_out_down);
        }
    }

    @Override
    public void onTutorialDismissed() {
        // The cached offers are shown once the tutorial closes. They may be null if none were
        // cached or if the banner was already dismissed.
        bubbleFragment.showOfferBanner(getAppSession().unicaOffers, getAppSession().interactionPoint);
    }

    private void selectBoardFromIntent(Intent intent) {
        // Board set to Mobile selects page 0 and Smart selects page 1. Any other value is ignored.
        // The change is made without animation.
        if (intent.getStringExtra("Board") != null) {
            if (intent.getStringExtra("Board").equals("Mobile"))
                this.viewPager.setCurrentItem(0, false);
            if (intent.getStringExtra("Board").equals("Smart"))
                this.viewPager.setCurrentItem(1, false);
        }
    }

    public void onChatButtonClicked(View view) {
        // The two boolean arguments are passed straight to ChatActivity.start.
        ChatActivity.start(DashboardActivity.this, false, true);
    }
}
