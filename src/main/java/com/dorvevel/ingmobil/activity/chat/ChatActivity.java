/*
 * Hosts the chat screen: it loads a NewChatFragment into a container, wires the back, finish and
 * info buttons, and grows out of or shrinks into a floating bubble whose centre is read from
 * FloatingViewService. Leaving goes through minimize, which checks the overlay permission per
 * Android version and then either plays a circular shrink (animateMinimize) or goes straight to
 * closeActivity. closeActivity handles any pending deep link and then either finishes or, while a
 * chat is active, starts the floating service. onActivityResult picks this path up again when the
 * overlay settings screen returns. Static flags on NewChatFragment and ChatHelper decide whether a
 * chat is running or has ended.
 */
package com.dorvevel.ingmobil.activity.chat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.activities.StartActivationActivity;
import com.dorvevel.ingmobil.activity.chat.bot.ChatHelper;
import com.dorvevel.ingmobil.activity.chat.fragment.ChatConnectionFragment;
import com.dorvevel.ingmobil.activity.chat.fragment.NewChatFragment;
import com.dorvevel.ingmobil.activity.chat.fragment.NewChatFragmentKt;
import com.dorvevel.ingmobil.chat.FloatingViewService;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.ingmobil.notification.XTURLHandler;
import com.dorvevel.networking.model.ChatBotButton;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.authorization.ChatCategoryEnum;

import unnamed.AmountFormatter2;
import unnamed.ExternalLoginLauncher;
import unnamed.ChatbotLoginAction;
import unnamed.UserSession;
import unnamed.SmsOtpTimerHandler;
import android.support.v4.app.ActivityCompat;

/**
 * Acts as the replace listener, so the connection fragment can ask this activity to load the chat
 * fragment through onLoadChatFragment.
 */
public class ChatActivity extends BaseActivity implements View.OnClickListener, ChatConnectionFragment.ChatFragmentReplaceListener {
    public static final String EXTRA_IS_BOT_ACTIVE = "EXTRA_IS_BOT_ACTIVE";
    public static final String EXTRA_ANIMATION = "EXTRA_ANIMATION";
    public static final String ING_CHAT_PROXY = "ING_CHAT_PROXY";
    public static final String CODE_WRITE_US = "WRITETOUS";
    public static final String EXTRA_CHAT_BOT_CODE = "EXTRA_CHAT_BOT_CODE";
    public static final String EXTRA_CHAT_BOT_TYPE = "EXTRA_CHAT_BOT_TYPE";
    public static final String TYPE_DEEP_LINK = "INGMOBILE_DEEPLINK";

    /**
     * Request code for the overlay settings screen; onActivityResult acts only on results carrying
     * it.
     */
    public static final int REQ_CODE_OVERLAY_PERMISSON = 1003;

    /**
     * Set in initViews to the content frame; both circular reveals run on it.
     */
    View rootView;
    /**
     * Screen size in pixels, captured in onCreate and used for the default bubble centre and the
     * reveal radii.
     */
    int screenWidth;
    int screenHeight;
    private TextView titleView;

    /**
     * Copied from EXTRA_ANIMATION and exposed through isFromBubble.
     */
    private boolean fromBubble;

    private NewChatFragment chatFragment;

    /**
     * Recreated on every onResume to hide the bubble shortly after the screen shows.
     */
    private DelayedJob hideBubbleJob;

    /**
     * Set by minimize and consumed once by handlePendingUrl, which nulls it; an empty string means
     * there is no link to open.
     */
    private String pendingUrl = "";

    /**
     * Held until handlePendingUrl passes it to the fragment, after which it is cleared.
     */
    private ChatBotButton chatBotButton = null;


    public void setDeliverButtonUrl(ChatBotButton chatBotButton) {
        this.chatBotButton = chatBotButton;
    }


    public static void start(Context context, boolean isFromBubble, boolean isBotActive) {
        start(context, isFromBubble, isBotActive, null, null);
    }

    /**
     * The code and type extras are added only when non-null, so onLoadChatFragment reads null for
     * any that were not given.
     */
    public static void start(Context context, boolean isFromBubble, boolean isBotActive, String chatBotType, String chatBotCode) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra(EXTRA_IS_BOT_ACTIVE, isBotActive);
        intent.putExtra(EXTRA_ANIMATION, isFromBubble);
        if (chatBotCode != null)
            intent.putExtra(EXTRA_CHAT_BOT_CODE, chatBotCode);
        if (chatBotType != null)
            intent.putExtra(EXTRA_CHAT_BOT_TYPE, chatBotType);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        DisplayMetrics dm = getResources().getDisplayMetrics();

        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        fromBubble = getIntent().getBooleanExtra(EXTRA_ANIMATION, false);

        float dpSize = getResources().getDimension(R.dimen.chat_window_size);

        // When both bubble coordinates are still zero, puts the default centre near the
        // bottom-right; with a 1080x1920 screen and a 200 px chat_window_size this gives (980,
        // 1720).
        if (FloatingViewService.getCenterX() == 0 && FloatingViewService.getCenterY() == 0) {

            FloatingViewService.setCenterX((int) (screenWidth - (dpSize / 2)));
            FloatingViewService.setCenterY((int) (screenHeight - dpSize));

        }

        // The reveal runs only for bubble launches on API 21 to 25, because isLollipop excludes
        // Oreo and later.
        if (getIntent().getBooleanExtra(EXTRA_ANIMATION, false) && isLollipop()) {
            final float p = getResources().getDimension(R.dimen.chat_window_size);

            rootView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // The listener removes itself so the reveal starts only once, on the first
                    // frame after layout.
                    rootView.getViewTreeObserver().removeOnPreDrawListener(this);

                    // Each point is the bubble's distance to the farther screen edge on its axis,
                    // so hypot reaches the farthest corner and the circle covers the screen;
                    // centre (980, 1720) on 1080x1920 gives 980 and 1720, radius about 1979.
                    int point1 = FloatingViewService.getCenterX() > (screenWidth / 2) ? FloatingViewService.getCenterX() : (screenWidth - FloatingViewService.getCenterX());
                    int point2 = FloatingViewService.getCenterY() > (screenHeight / 2) ? FloatingViewService.getCenterY() : (screenHeight - FloatingViewService.getCenterY());

                    int finalRadius = (int) Math.hypot(point1, point2);
                    Animator anim =
                            ViewAnimationUtils.createCircularReveal(rootView, FloatingViewService.getCenterX(), FloatingViewService.getCenterY(), p / 2, finalRadius);


                    anim.setDuration(400);
                    anim.setInterpolator(AnimationUtils.loadInterpolator(ChatActivity.this, android.R.interpolator.fast_out_slow_in));
                    anim.start();
                    // Returning false cancels this draw pass; the reveal draws from the next
                    // frame.
                    return false;
                }
            });
        }
    }

    @Override
    public void initViews() {

        rootView = findViewById(android.R.id.content);

        findViewById(R.id.ivBack).setOnClickListener(this);
        findViewById(R.id.ivFinish).setOnClickListener(this);
        findViewById(R.id.ivInfo).setOnClickListener(this);

        titleView = ((TextView) findViewById(R.id.tvTitle));

        // Loads the chat fragment as soon as the views are bound.
        onLoadChatFragment();
    }

    @Override
    public String getFeatureRestrictionKey() {
        // The key depends only on the launch extra; live-support launches return null.
        boolean isBotActive = getIntent().getBooleanExtra(EXTRA_IS_BOT_ACTIVE, false);

        if (isBotActive) {
            return "ChatBot";
        }

        return null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Marks the bubble inactive while this screen is shown, then hides it 100 ms later through
        // a DelayedJob.
        NewChatFragmentKt.setChatBubbleActive(false);

        hideBubbleJob = new DelayedJob(new Runnable() {
            @Override
            public void run() {
                NewChatFragmentKt.hideBubble();
            }
        });

        hideBubbleJob.run(100);

        // If the chat session ended while the screen was away, shows a notice and closes.
        if (ChatHelper.Companion.isChatSessionEnded()) {
            Toast.makeText(this, R.string.canli_destek_oturumu_sonlandi, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // With an active chat that can continue, asks first: the first dialog button ends the
            // chat and the second only closes the dialog. With an active chat that cannot
            // continue, the chat ends at once. finishChat does not close the activity itself.
            case R.id.ivFinish:
                AmountFormatter2.hideKeyboard(titleView);

                if (NewChatFragment.Companion.getCHAT_ACTIVE()) {
                    if (ChatConnectionFragment.isContinueChat()) {
                        createAlertDialog(getString(R.string.label_dialog),
                                getString(NewChatFragment.Companion.getBOT_ACTIVE() ? R.string.canli_destek_kapatma_mesaji_bot
                                        : R.string.canli_destek_kapatma_mesaji_canli), getString(R.string.label_continue)
                                , new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        finishChat();
                                    }
                                },
                                getString(R.string.label_exit),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                    }
                                }, false).show();
                    } else {
                        finishChat();
                    }
                } else {
                    // No chat is active, so the terminated-bubble flag is cleared before closing.
                    NewChatFragment.Companion.setCHAT_TERMINATED_BUBBLE_STILL_ACTIVE(false);
                    finish();
                }
                break;
            case R.id.ivBack:

                AmountFormatter2.hideKeyboard(titleView);

                // An empty URL means no deep link is opened on the way out.
                minimize("");
                break;
            case R.id.ivInfo:

                ChatBotInfoActivity.Companion.start(this, "https://mobile.bank.example/MbrCrApi/Content/neler-yapabilir.html");
                break;
        }
    }

    /**
     * isLollipop covers API 21 to 25: on 23 to 25 the overlay permission is needed before the
     * shrink, on 21 and 22 it animates directly. Outside that range there is no animation: on 26
     * and later the permission is required before closeActivity, below 21 closeActivity runs at
     * once.
     */
    public void minimize(String url) {
        pendingUrl = url;

        if (isLollipop()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(this)) {
                    showOverlayPermissionDialog();
                } else {
                    animateMinimize();
                }
            } else {
                animateMinimize();
            }
        } else {

            if (isAndroidOreo() && !Settings.canDrawOverlays(this)) {
                showOverlayPermissionDialog();
            } else {
                closeActivity();
            }
        }

    }

    private static boolean isAndroidOreo() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O);
    }

    /**
     * The first button opens the overlay settings for this package, with the result coming back to
     * onActivityResult; the second leaves the screen open.
     */
    private void showOverlayPermissionDialog() {
        createAlertDialog(getString(R.string.goturme_izni)
                , getString(R.string.ayarlardan_goturme_izni_ver)
                , getString(R.string.ok)
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                                Uri.parse("package:" + getPackageName()));
                        startActivityForResult(intent, REQ_CODE_OVERLAY_PERMISSON);
                    }
                }
                , getString(R.string.cancel)
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }, false).show();
    }

    private static boolean isLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                Build.VERSION.SDK_INT < Build.VERSION_CODES.O;
    }

    /**
     * Null or empty means nothing to open. The host selects a DeepLinkAction. Targets that need
     * authentication open directly when there is an active Xid or the scheme is not "ingmobile";
     * otherwise the app starts login when crypto and session are ready, or activation, and stores
     * the URI in the session's deepLink. Other targets open directly. Every opened intent carries
     * "fromChat".
     */
    private void handlePendingUrl() {
        if (pendingUrl != null && !pendingUrl.isEmpty()) {

            // Corporate users are switched out of corporate mode and their session is marked
            // expired before navigating.
            if (isCorpUser()) {
                INGApplication.getInstance().setCorporate(false);
                INGApplication.getInstance().sessionExpired = true;
            }

            Uri uri = Uri.parse(pendingUrl);


            XTURLHandler.DeepLinkAction target = XTURLHandler.DeepLinkAction.fromString(uri.getHost());
            if (chatBotButton != null){
                    chatFragment.deliverButtonUrl(chatBotButton);
                chatBotButton = null;
            }

            if (target.isAuthenticationRequired()) {

                if (UserSession.hasActiveXid() || !"ingmobile".equals(uri.getScheme())) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pendingUrl));
                    intent.putExtra("fromChat", true);
                    startActivity(intent);
                } else {
                    if (getAppSession().isCryptoReady && getAppSession().isSessionValid) {
                        ExternalLoginLauncher.start(this, new ChatbotLoginAction());
                    } else {
                        Intent intent = new Intent(this, StartActivationActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("SHOW_KEYBOARD", true);
                        startActivity(intent);
                    }

                    getAppSession().deepLink = uri;
                }
            } else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(pendingUrl));
                intent.putExtra("fromChat", true);
                startActivity(intent);
            }

            // Nulled so the same link is not opened twice.
            pendingUrl = null;
        }
    }

    public void setGenesysType(ChatCategoryEnum chatCategoryEnum) {
        // Forwarded only while the fragment is attached.
        if (chatFragment != null && chatFragment.isAdded())
            chatFragment.onGoToGenesys(chatCategoryEnum);
    }


    private void closeActivity() {

        // The pending link is handled before finishing or starting the bubble service.
        handlePendingUrl();

        if (!NewChatFragment.Companion.getCHAT_ACTIVE()) {
            finish();
        } else {
            startFloatingService();
        }
    }

    public void updateActionBarTitle(boolean isBot) {
        if (isBot)
            titleView.setText(getString(R.string.ding_sanal_yardimci));
        else
            titleView.setText(getString(R.string.canli_destek));
    }

    /**
     * Reached only from closeActivity while a chat is active; the activity finishes right after
     * starting the service.
     */
    private void startFloatingService() {
        Intent intent = new Intent(this, FloatingViewService.class);
        startService(intent);
        finish();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Acts only on M and later, and only if the permission was granted: before Oreo it
        // animates, from Oreo it closes directly. A denial leaves the screen open.
        if (requestCode == REQ_CODE_OVERLAY_PERMISSON) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (Settings.canDrawOverlays(this)) {
                    if (!isAndroidOreo()) {
                        animateMinimize();
                    } else {
                        closeActivity();
                    }
                }
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void animateMinimize() {
        // Shrinks from the screen diagonal to zero around the bubble centre; 1080x1920 gives a
        // radius of about 2202.
        float radius = (int) Math.hypot(screenWidth, screenHeight);
        Animator animator = ViewAnimationUtils.createCircularReveal(rootView, FloatingViewService.getCenterX(), FloatingViewService.getCenterY(), radius, 0);
        animator.setDuration(400);
        animator.setInterpolator(AnimationUtils.loadInterpolator(this, android.R.interpolator.fast_out_slow_in));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                rootView.setVisibility(View.INVISIBLE);
                ActivityCompat.finishAfterTransition(ChatActivity.this);
                overridePendingTransition(0, 0); //disable default activity animation
            }
        });
        animator.start();

        // closeActivity is posted after 400 ms, the animation length, on its own timer rather than
        // from the listener, so the link handling and service start happen as the shrink ends.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                closeActivity();
            }
        }, 400);
    }

    @Override
    public int getContentView() {
        return R.layout.chat_connection_activity_layout;
    }

    @Override
    public void onError(INGError error) {
        showErrorMessage(error, false);
        // Clears the fragment's permanent info with an empty string after showing the error.
        if (chatFragment != null) {
            chatFragment.showPermanentInfo("");
        }
    }

    public void finishChat() {
        // Clears stored bot models, ends the chat in the fragment, resets the bubble flag and
        // cancels the OTP timer; the activity stays open.
        getAppSession().chatBotModels.clear();

        if (chatFragment != null) {
            chatFragment.endChat();
            NewChatFragment.Companion.setCHAT_TERMINATED_BUBBLE_STILL_ACTIVE(false);
        }
        SmsOtpTimerHandler.Companion.getInstance().cancelTimer();
    }

    @Override
    public void onLoadChatFragment() {
        // The fragment is created once with the launch code and type, either of which may be null;
        // later calls reuse it.
        if (chatFragment == null) {
            Bundle args = new Bundle();

            String selectedChatBotCode = getIntent().getStringExtra(EXTRA_CHAT_BOT_CODE);
            String selectedChatBotType = getIntent().getStringExtra(EXTRA_CHAT_BOT_TYPE);

            args.putString(EXTRA_CHAT_BOT_CODE, selectedChatBotCode);
            args.putString(EXTRA_CHAT_BOT_TYPE, selectedChatBotType);
            chatFragment = NewChatFragmentKt.newInstance(args);
        }

        // No transaction is committed while the activity is finishing.
        if (!isFinishing()) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.chatContainer, chatFragment)
                    .commit();
        }
    }

    public boolean isFromBubble() {
        return fromBubble;
    }

    @Override
    public void onBackPressed() {
        // Back minimizes instead of finishing, the same as the back icon.
        minimize("");
    }
}
