/*
 * Runs the login screen for a user whose credentials are already stored. The user types a
 * six-digit PIN or, when pattern login is active and the user is not corporate, draws a pattern of
 * at least eight cells. Either input only starts a version check through pinPresenter. The
 * version-check callbacks proceedToHome and the update dialog's button are what call
 * loginWithStoredCredentials, which passes the stored session or phone and the secret to
 * loginPresenter. The presenters call back into the many view methods here, which mostly show a
 * dialog, clear the input through onAddNumber, or reset the app and restart activation. Around the
 * form the activity also drives a bottom-sheet menu, first-run tooltips, an auto-scrolling offer
 * carousel, a time-of-day greeting, and a location fix that is saved once login is confirmed.
 */
package com.dorvevel.ingmobil.activity.activation.activities;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.ExternalMenuBottomSheetFragment;
import com.dorvevel.ingmobil.activity.activation.outer_interaction_point.ExpandableLayout;
import com.dorvevel.ingmobil.activity.chat.ChatActivity;
import com.dorvevel.ingmobil.activity.chat.bot.ChatHelper;
import com.dorvevel.ingmobil.activity.favourites.UnauthenticatedFavouriteListActivity;
import com.dorvevel.ingmobil.activity.help.HelpMenuActivity;
import com.dorvevel.ingmobil.activity.notifications.NotificationInboxActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.FloatLabelLayout;
import com.dorvevel.ingmobil.customview.PinView;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.INGErrorType;
import com.dorvevel.networking.model.common.PhoneNumber;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.UnicaOfferModel;
import com.dorvevel.networking.model.response.unica.UnicaGetOffersResponse;

import java.io.Serializable;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.zhanghai.android.patternlock.PatternView;

import unnamed.AdobeTracker;
import unnamed.AmountFormatter2;
import android.support.v7.app.ActionBar;
import unnamed.AppConfig;
import unnamed.ClientTimerManager;
import unnamed.ExternalLoginLauncher;
import unnamed.EditTextWatcher;
import unnamed.DashboardEntry;
import unnamed.FeatureGate;
import unnamed.HelpLauncher;
import unnamed.ImageCallback;
import unnamed.ImageDisplayManager;
import unnamed.Instantiator;
import unnamed.LocaleUtils;
import unnamed.LocationConnectionManager;
import unnamed.LocationHelper;
import unnamed.LoginPresenter;
import unnamed.LoginTcknInfo;
import unnamed.LoginUserInfo;
import unnamed.OfferPagerAdapter;
import unnamed.OnTouchOutsideListener;
import unnamed.PatternLockHelper;
import unnamed.PhoneNumberView;
import unnamed.ProfilePicturePresenter;
import android.support.v4.content.ContextCompat;
import unnamed.SessionStartLoginOption;
import unnamed.SmsVerificationListener;
import unnamed.TooltipOverlay;
import unnamed.UnicaOfferService;
import unnamed.UnicaSessionHelper;
import unnamed.VersionCheckPresenter;
import unnamed.AuthLevelRequired;
import unnamed.MenuType;
import unnamed.EGovernmentLoginOption;
import unnamed.FirstRunTooltips;

@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public class LoginRememberMeActivity extends BaseActivity
		implements View.OnClickListener, PhoneNumberView, SmsVerificationListener,
		OnTouchOutsideListener, LocationConnectionManager.LocationListener2,
		ExternalMenuBottomSheetFragment.MenuCallback, ExpandableLayout.ExpansionUpdateListener,
		BaseActivity.NetworkErrorListener, VersionCheckPresenter.VersionCheckView, PatternView.OnPatternListener {

	public static final String TAG = "LoginRememberMeActivity";
	/**
	 * Static, so it is shared by every instance of this activity. While it is true, onCreate will
	 * not open a second session-error dialog. It is cleared only when the user taps that dialog's
	 * button.
	 */
	static boolean sessionErrorShown = false;
	private LoginPresenter loginPresenter;
	private VersionCheckPresenter pinPresenter;
	private ProfilePicturePresenter sessionManager;
	private LinearLayout helpLayout;
 	private LinearLayout activationLayout;
	private LinearLayout normalModeLayout;
	private LinearLayout expandedModeLayout;
 	private RelativeLayout eGovernmentLayout;
	private RelativeLayout offersLayout;
	private FloatLabelLayout usernameLayout;
	private LocationConnectionManager networkMonitor;
	/**
	 * Fixed to exactly two fraction digits in initViews; with the Turkish locale, 1234.5 formats
	 * as 1.234,50.
	 */
	private NumberFormat numberFormat = NumberFormat.getNumberInstance(new Locale("tr", "TR"));
	/**
	 * Tooltip currently on screen; onBackPressed closes it, if showing, before leaving the screen.
	 */
	TooltipOverlay currentTooltip;
	/**
	 * Only ever moved between collapsed and expanded: onCreate makes it non-hideable, and
	 * openMoreMenu and onBackPressed toggle it.
	 */
	private BottomSheetBehavior<View> bottomSheetBehavior;
	private ExternalMenuBottomSheetFragment externalMenuFragment;
	private View sheetScrim;
	/**
	 * onResume sets this to the offer panel and outsideTouchListener to this activity;
	 * dispatchTouchEvent checks each touch-down against this view.
	 */
	private View touchTarget;
	/**
	 * Key of the last pattern that was long enough, set in onPatternDetected. It is kept after the
	 * pattern view is cleared, so loginWithStoredCredentials can still read it in pattern mode.
	 */
	private String patternCode = "";
	private PatternView patternView;
	private ExpandableLayout expandableLayout;
	private ViewPager offersPager;
	private TabLayout offersTabs;
	private OnTouchOutsideListener outsideTouchListener;
	/**
	 * Page the carousel advances from. Tab selection and the auto-scroll runnable both update it,
	 * so auto-scroll resumes from the page the user picked.
	 */
	private int currentOfferIndex = 0;
	/**
	 * One auto-scroll runnable is posted through this handler. onPause and page dragging remove
	 * it, which stops the carousel.
	 */
	private final Handler autoScrollHandler = new Handler();
	private Runnable autoScrollRunnable = null;
	//Location
	private Location lastLocation;
	private final String className = getClass().getCanonicalName();
	ImageView favouritesButton;
	private ImageView notificationButton;
	private ImageView patternModeToggle;
	private ImageView collapseButton;
	private ImageView expandButton;
	ImageView chatButton;
	private FrameLayout backgroundLayout;
	private PinView pinView;
	private TextView greetingText;
	private TextView userNameText;
	TextView titleText;
	private TextView switchModeLink;
	private TextView switchPasswordText;
	private TextView helpText;
	private TextView offerCountText;

	@Override
	public int getContentView() {
		return R.layout.activity_login_remember_me;
	}

	@Override
	public boolean isStatusBarTransparent() {
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Both presenters are built before super.onCreate, so they already exist while the base
		// class runs its own onCreate.
		loginPresenter = new LoginPresenter(this, true);
		pinPresenter = new VersionCheckPresenter(this, this);
		super.onCreate(savedInstanceState);
		// Built after super.onCreate from the application session; onDestroy releases its
		// callbacks.
		sessionManager = new ProfilePicturePresenter(this, INGApplication.getInstance().appSession, this);
		ChatHelper.Companion.navigateToChatBotFromDeeplink(this);
		// The two chat-bot extras are removed right after the deep-link check, so they are no
		// longer on the intent afterwards.
		this.getIntent().removeExtra("EXTRA_CHAT_BOT_CODE");
		this.getIntent().removeExtra("EXTRA_CHAT_BOT_TYPE");
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayShowTitleEnabled(false);
		}
		if (getIntent() != null) {
			try {
				// A SESSION_ERROR extra set to true shows the session-error dialog and records a
				// tracking event. The static flag blocks another copy until the dialog's button is
				// tapped.
				if (getIntent().hasExtra("SESSION_ERROR")) {
					Bundle b = getIntent().getExtras();
					if (b != null && b.getBoolean("SESSION_ERROR") && !sessionErrorShown) {
						sessionErrorShown = true;
						INGError tse = new INGError(INGErrorType.OTHER);
						tse.setMessage(getResources().getString(R.string.session_error));
						showErrorMessage(tse, new DialogInterface.OnClickListener() {
							@Override
							public final void onClick(DialogInterface arg0, int arg1) {
								sessionErrorShown = false;
								// Keyboard hiding is posted 50 ms later, so it runs after this
								// click handler has returned.
								new Handler().postDelayed(new Runnable() {
									@Override
									public final void run() {
										AmountFormatter2.hideKeyboard(LoginRememberMeActivity.this);
									}
								}, 50);
							}
						});

						trackAdobeState("timeout_client", AdobeTracker.TrackingType.Firebase);
					}
				}
			} catch (IllegalArgumentException ie) {
				if (!sessionErrorShown) {
					sessionErrorShown = true;
					INGError tse = new INGError(INGErrorType.OTHER);
					tse.setMessage(getResources().getString(R.string.session_error));
					showErrorMessage(tse, new DialogInterface.OnClickListener() {
						@Override
						public final void onClick(DialogInterface arg0, int arg1) {
							sessionErrorShown = false;
						}
					});
				}
			}
		}
		// The sheet cannot be hidden and starts collapsed.
		bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.sheet));
		bottomSheetBehavior.setHideable(false);
		bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
		// Tapping the container behind the sheet collapses the sheet.
		sheetScrim = findViewById(R.id.sheet_container);
		sheetScrim.setOnClickListener(new View.OnClickListener() {
			@Override
			public final void onClick(View v) {
				bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
			}
		});
		// The fragment in this slot is cast to the external menu. It receives the container as its
		// background view and supplies the sheet's state callback.
		externalMenuFragment = (ExternalMenuBottomSheetFragment) findFragmentById(R.id.external_login_menu);
		externalMenuFragment.setBackgroundView(sheetScrim);
		bottomSheetBehavior.setBottomSheetCallback(externalMenuFragment.bottomSheetCallback);

		// Connected in onStart and disconnected in onStop; fixes arrive in onLocationReceived.
		networkMonitor = new LocationConnectionManager(this);
		networkMonitor.initClient(this);
		patternView = findViewById(R.id.pattern_view);
		patternView.setOnPatternListener(this);
		ClientTimerManager.onContextChanged(this);
		// Network errors reach onNetworkError, which clears the typed PIN or the drawn pattern.
		setNetWorkErrorListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshed on every resume, so a screen left open picks up the current hour.
		updateGreeting();
		// Posted instead of run directly, so the title is applied only after onResume has
		// returned.
		new Handler().postDelayed(new Runnable() {
			@Override
			public final void run() {
				AppConfig.CONFIG_KEY.applyTitle(titleText);
			}
		}, 1);
		ClientTimerManager.pauseTimer();
		this.restartActivityIfNeeded();
		if (getIntent() != null) {
			// A widget tap can name a menu item in this extra. The item is selected in the
			// bottom-sheet menu, then the extra is set to null on the intent so the next resume
			// does not select it again.
			final MenuType menuType = (MenuType)getIntent().getSerializableExtra("extra_externalmenu_widget_click_type");
			final boolean corporate = INGApplication.getInstance().isCorp;
			if (corporate != INGApplication.getInstance().isCorp) {
				INGApplication.getInstance().setCorporate(corporate);
				INGApplication.getInstance().sessionExpired = true;
			}
			if (null != menuType) {
				externalMenuFragment.selectItem(menuType);
				final Intent intent = getIntent();
				intent.putExtra("extra_externalmenu_widget_click_type", (Serializable) null);
				setIntent(intent);
			}
		}
		// Both layouts stay null until initViews has run. The mode choice matches initViews: the
		// pattern layout for non-corporate users with pattern login active, the PIN layout
		// otherwise. The eye toggle is hidden in both cases.
		if (expandedModeLayout != null && normalModeLayout != null) {
			if (INGApplication.getInstance().isPatternLockLoginActive() && !isCorpUser()) {
				expandedModeLayout.setVisibility(View.VISIBLE);
				normalModeLayout.setVisibility(View.INVISIBLE);
				ExpandableLayout.collapse(expandableLayout);
				patternModeToggle.setVisibility(View.GONE);
			} else {
				normalModeLayout.setVisibility(View.VISIBLE);
				expandedModeLayout.setVisibility(View.INVISIBLE);
				ExpandableLayout.expand(expandableLayout);
				patternModeToggle.setVisibility(View.GONE);
			}
			updateLoginModeIcon();
		}
		// Offers are loaded only for non-corporate users when LocaleUtils.isTurkish() is true.
		if (!isCorpUser() && LocaleUtils.isTurkish()) {
			// An expired offer session first hides the panel and clears the cached response, then
			// starts a new session. The response is cached even when it holds no offers, but the
			// panel is shown only for at least one offer. Errors are ignored.
			if (UnicaSessionHelper.Companion.isSessionExpired()) {
				offersLayout.setVisibility(View.GONE);
				this.getAppSession().setOuterUnicaOfferResponse(null);
				UnicaSessionHelper.Companion.startSession(new UnicaOfferService.GetOffersListener() {
					@Override
					public final void onOffers(UnicaGetOffersResponse response) {
						if (response != null && response.getCampaignOffers() != null && response.getCampaignOffers().size() > 0) {
							getAppSession().setOuterUnicaOfferResponse(response);
							showOffers(response.getCampaignOffers());
						} else {
							getAppSession().setOuterUnicaOfferResponse(response);
						}
					}
					@Override
					public final void onError(INGError error) {
					}
				}, LoginRememberMeActivity.this);
			} else {
				// While the session is still valid, the cached offers are shown again if there are
				// any.
				if (this.getAppSession().getOuterUnicaOfferResponse() != null && this.getAppSession().getOuterUnicaOfferResponse().getCampaignOffers() != null && this.getAppSession().getOuterUnicaOfferResponse().getCampaignOffers().size() > 0 && LocaleUtils.isTurkish()) {
					showOffers(this.getAppSession().getOuterUnicaOfferResponse().getCampaignOffers());
				}
			}
		}
		// Reassigned on every resume, so outside-touch detection follows the offer panel.
		touchTarget = offersLayout;
		outsideTouchListener = this;
	}

	@Override
	public void onPause() {
		super.onPause();
		// Stops the carousel while the screen is paused. Nothing here restarts it until showOffers
		// or a page scroll posts the runnable again.
		autoScrollHandler.removeCallbacks(autoScrollRunnable);
	}

	@Override
	public void onBackPressed() {
		// Back first collapses an expanded sheet, then closes a showing tooltip. Only when neither
		// applies does it leave the screen.
		if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
			bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
		} else if (currentTooltip != null && currentTooltip.showing) {
			currentTooltip.onCloseClicked();
		} else {
			super.onBackPressed();
		}
	}

	@Override
public void initViews() {
	titleText = findViewById(R.id.titleText);
	backgroundLayout = findViewById(R.id.background);
	pinView = findViewById(R.id.pinView);
	greetingText = findViewById(R.id.greetingText);
	userNameText = findViewById(R.id.userNameText);
	favouritesButton = findViewById(R.id.favouritesButton);
	notificationButton = findViewById(R.id.notificationButton);
	helpLayout = findViewById(R.id.helpLayout);
	helpText = findViewById(R.id.helpText);
	patternModeToggle = findViewById(R.id.patternModeToggle);
	activationLayout = findViewById(R.id.activationLayout);
	eGovernmentLayout = findViewById(R.id.eGovernmentLayout);
	usernameLayout = findViewById(R.id.usernameLayout);
	// Corporate users get neither the activation entry nor the eGovernment entry.
	if (isCorpUser()) {
		activationLayout.setVisibility(View.GONE);
		eGovernmentLayout.setVisibility(View.GONE);
	}
	switchModeLink = findViewById(R.id.switchModeLink);
	normalModeLayout = findViewById(R.id.normalModeLayout);
	expandedModeLayout = findViewById(R.id.password_expanded);
	patternModeToggle = findViewById(R.id.patternModeToggle);
	// The toggle and the text below both flip whether the pattern trail is drawn.
	// updateLoginModeIcon then updates the icon and the view's stealth mode to match.
	patternModeToggle.setOnClickListener(new View.OnClickListener() {
		@Override
		public final void onClick(final View view) {
			INGApplication.getInstance().setPatternLockTrailVisible(!INGApplication.getInstance().isPatternLockTrailVisible());
			updateLoginModeIcon();
		}
	});
	switchPasswordText = findViewById(R.id.switchPasswordText);
	switchPasswordText.setOnClickListener(new View.OnClickListener() {
		@Override
		public final void onClick(final View view) {
			INGApplication.getInstance().setPatternLockTrailVisible(!INGApplication.getInstance().isPatternLockTrailVisible());
			updateLoginModeIcon();
		}
	});
	eGovernmentLayout.setOnClickListener(new View.OnClickListener() {
		@Override
		public final void onClick(final View view) {
			// The eGovernment login starts only if FeatureGate lets the "EGovernment" feature run.
			FeatureGate.checkFeatureThenRun(LoginRememberMeActivity.this, "EGovernment", new Runnable() {
				@Override
				public final void run() {
					ExternalLoginLauncher.start(LoginRememberMeActivity.this, new EGovernmentLoginOption());
				}
			});
		}
	});
	final RelativeLayout chatLayout = findViewById(R.id.chatLayout);
	chatButton = findViewById(R.id.chatButton);
	chatButton.setOnClickListener(new View.OnClickListener() {
		@Override
		public final void onClick(final View view) {
			// The chat screen opens only after FeatureGate's session refresh runs the callback.
			FeatureGate.refreshSessionThenRun(LoginRememberMeActivity.this, new Runnable() {
				@Override
				public final void run() {
					ChatActivity.start(LoginRememberMeActivity.this, false, true);
				}
			});
		}
	});
	// hide chat layout when chat is not available
	if (isCorpUser() || !LocaleUtils.isTurkish()) {
		chatLayout.setVisibility(View.GONE);
	}
	// Corporate users are asked for a tax number, everyone else for a user name.
	usernameLayout.setmHint(getString(isCorpUser() ? R.string.tax_number_hint : R.string.username_hint));
	// Same mode choice as in onResume, made here for the first layout before onResume runs.
	if (INGApplication.getInstance().isPatternLockLoginActive() && !isCorpUser()) {
		expandedModeLayout.setVisibility(View.VISIBLE);
		normalModeLayout.setVisibility(View.INVISIBLE);
	} else {
		normalModeLayout.setVisibility(View.VISIBLE);
		expandedModeLayout.setVisibility(View.INVISIBLE);
	}
	final TextView helpText = findViewById(R.id.helpTextSecondary);
	// Both help labels get the two-line text for corporate users and the one-line text for
	// everyone else.
	final String individualText = getString(R.string.need_help) + "/\n" + getString(R.string.need_corp_help);
	final String corporateText = getString(R.string.need_help_single_line);
	this.helpText.setText(INGApplication.getInstance().isCorp ? individualText : corporateText);
	helpText.setText(!INGApplication.getInstance().isCorp ? corporateText : individualText);
	updateGreeting();
	favouritesButton.setOnClickListener(this);
	notificationButton.setOnClickListener(this);
	helpLayout.setOnClickListener(this);
	activationLayout.setOnClickListener(this);
	this.helpText.setOnClickListener(this);
	switchModeLink.setOnClickListener(this);
	userNameText.setText(INGApplication.getInstance().appSession.userName);
	// Six PIN boxes. When six characters have been typed, onLengthReached starts the version
	// check; plain text updates do nothing.
	pinView.initPins(6, getLayoutInflater());
	pinView.setMinFilledLength(1);
	pinView.getEditText().addTextChangedListener(new EditTextWatcher(new EditTextWatcher.TextCallback() {
		@Override
		public final void onTextUpdated(String text) {

		}

		@Override
		public final void onLengthReached() {
			pinPresenter.checkAppVersion();
		}
	}, 6));
	numberFormat.setMinimumFractionDigits(2);
	numberFormat.setMaximumFractionDigits(2);
	final DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
	final int screenWidth = displayMetrics.widthPixels;
	final int screenHeight = displayMetrics.heightPixels;
	// Tooltips appear 500 ms after setup, and not at all if the activity is finishing by then.
	favouritesButton.postDelayed(new Runnable() {
		/*  This section defines the login screen popup balloon message functions.  */
		@Override
		public final void run() {
			if (!isFinishing()) {
				final TooltipOverlay chatTooltip = FirstRunTooltips.instance.createChatTooltip(LoginRememberMeActivity.this);
				final TooltipOverlay favouritesTooltip = FirstRunTooltips.instance.createFavouritesTooltip(LoginRememberMeActivity.this);
				// When the "login" key is suppressed, the chat tooltip is shown without its action
				// button.
				if (FirstRunTooltips.instance.isSuppressed(LoginRememberMeActivity.this, "login")) {
					chatTooltip.actionVisible = false;
				}
				// The chat tooltip goes first only for non-corporate users, with "chat_bot" not
				// suppressed and LocaleUtils.isTurkish() true; in every other case the favourites
				// tooltip is shown directly.
				if (!isCorpUser()) {
					if (!FirstRunTooltips.instance.isSuppressed(LoginRememberMeActivity.this, "chat_bot") && LocaleUtils.isTurkish()) {
						currentTooltip = chatTooltip;
						chatTooltip.showAtView(chatButton);
					} else {
						currentTooltip = favouritesTooltip;
						favouritesTooltip.showAtView(favouritesButton);
					}
				} else {
					currentTooltip = favouritesTooltip;
					favouritesTooltip.showAtView(favouritesButton);
				}

				// Tapping the chat tooltip's action closes it and moves on to the favourites
				// tooltip, which becomes currentTooltip for back handling.
				chatTooltip.setActionListener(new View.OnClickListener() {
					@Override
					public final void onClick(final View view) {
						chatTooltip.onCloseClicked();
						currentTooltip = favouritesTooltip;
						favouritesTooltip.showAtView(favouritesButton);
					}
				});
			}
		}
	}, 500);
		/*  The balloon message functions end here.   */
	checkDontKeepActivities();
 	expandableLayout = findViewById(R.id.expandable2_layout);
	collapseButton = findViewById(R.id.collapseButton);
	expandButton = findViewById(R.id.expandButton);
	offersPager = findViewById(R.id.offersPager);
	offersTabs = findViewById(R.id.offersTabs);
	offersLayout = findViewById(R.id.offersLayout);
	offerCountText = findViewById(R.id.offerCountText);
	// Tabs follow the pager's pages, one indicator per offer.
	offersTabs.setupWithViewPager(offersPager);
	expandableLayout.setOnExpansionUpdateListener(this);
	// Collapsing only happens while the pattern layout is visible; in PIN mode the button does
	// nothing.
	collapseButton.setOnClickListener(new View.OnClickListener() {
		@Override
		public final void onClick(View view) {
			if (expandedModeLayout.getVisibility() == View.VISIBLE) {
				ExpandableLayout.collapse(expandableLayout);
				collapseButton.setVisibility(View.GONE);
			}
		}
	});
	// Toggles the expandable area in pattern mode. The collapse button is shown only while the
	// area is expanded.
	expandButton.setOnClickListener(new View.OnClickListener() {
		@Override
		public final void onClick(View view) {
			if (expandedModeLayout.getVisibility() == View.VISIBLE) {
				if (expandableLayout.isExpanded()) {
					ExpandableLayout.collapse(expandableLayout);
					collapseButton.setVisibility(View.GONE);
				} else {
					ExpandableLayout.expand(expandableLayout);
					collapseButton.setVisibility(View.VISIBLE);
				}
			}
		}
	});
	// Dragging stops the carousel. Settling and every scroll step re-post the runnable 5000 ms
	// ahead, so it advances only after five seconds without movement.
	offersPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

		@Override
		public final void onPageScrollStateChanged(int state) {
			switch (state) {
				case ViewPager.SCROLL_STATE_DRAGGING: {
					autoScrollHandler.removeCallbacks(autoScrollRunnable);
					break;
				}
				case ViewPager.SCROLL_STATE_SETTLING: {
					autoScrollHandler.removeCallbacks(autoScrollRunnable);
					autoScrollHandler.postDelayed(autoScrollRunnable, 5000);
					break;
				}
			}
		}

		@Override
		public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			autoScrollHandler.removeCallbacks(autoScrollRunnable);
			autoScrollHandler.postDelayed(autoScrollRunnable, 5000);
		}

		@Override
		public final void onPageSelected(int position) {

		}

	});
	// Keeps currentOfferIndex on the tab the user chose, so the next auto-scroll continues from
	// there.
	offersTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
		@Override
		public final void onTabSelected(TabLayout.Tab tab) {
			currentOfferIndex = tab.getPosition();
		}
		@Override public void onTabUnselected(TabLayout.Tab tab) { }
		@Override public void onTabReselected(TabLayout.Tab tab) { }

	});
 }

	/*
	*  Logs in with the stored user name or TCKN and the entered PIN or pattern.
	* */
	private void loginWithStoredCredentials() {
		// A stored session takes priority over a stored phone. If both are null, nothing is sent.
		// The secret is patternCode in pattern mode, which a corporate user never gets, otherwise the
		// PIN text. On an exception the progress dialog is dismissed so the screen does not stay
		// blocked.
		if (INGApplication.getInstance().appSession.decryptedSession != null) {
			try {
				final LoginUserInfo loginUserInfo = new LoginUserInfo(INGApplication.getInstance().appSession.decryptedSession, INGApplication.getInstance().isPatternLockLoginActive() && !isCorpUser() ? patternCode : pinView.getText().toString(), true, false);
				loginPresenter.loginWithCredentials(loginUserInfo, AmountFormatter2.hasNfcHce(this));
			} catch (final Exception ex) {
				dismissProgressDialog();
				new StringBuilder("loginWithUser exception: ").append(ex.toString());
			}
		} else if (INGApplication.getInstance().appSession.decryptedPhone != null) {
			try {
				final LoginTcknInfo loginTcknInfo = new LoginTcknInfo(INGApplication.getInstance().appSession.decryptedPhone, INGApplication.getInstance().isPatternLockLoginActive() && !isCorpUser() ? patternCode : pinView.getText().toString(), true);
				loginPresenter.loginWithTckn(loginTcknInfo, AmountFormatter2.hasNfcHce(this));
			} catch (final Exception ex) {
				dismissProgressDialog();
				new StringBuilder("loginWithTckn exception: ").append(ex.toString());
			}
		}
	}

	@Override
	public final void onRefreshNumbers() {
		// Opens the change-password screen and closes this one.
		startActivity(new Intent(this, LoginChangePasswordActivity.class));
		finish();
	}

	@Override
	public final void onConfirmNumber() {
		// Location permission is asked for first if missing; onRequestPermissionsResult then
		// continues into showLocationPrompt either way.
		getDataFactory();
		Instantiator.createInstance(LocationHelper.class);
		if (!LocationHelper.hasLocationPermission(this)) {
			LocationHelper.requestLocationPermission(this);
		} else {
			showLocationPrompt();
		}
	}

	private void showLocationPrompt() {
		// A pattern-lock status of Later or Expire sends the user to pattern-lock setup; any other
		// status starts the contract flow.
		if (INGApplication.getInstance().getPatternLockStatus() == PatternLockHelper.PatternLockStatus.Later || INGApplication.getInstance().getPatternLockStatus() == PatternLockHelper.PatternLockStatus.Expire) {
			PatternLockHelper.launchPatternLock(this);
		} else {
			new DashboardEntry();
			DashboardEntry.startContractFlow(this);
		}
		// The location is saved only if a fix has already arrived through onLocationReceived.
		if (lastLocation != null) {
			loginPresenter.saveLocation(lastLocation.getLatitude(), lastLocation.getLongitude());
		}
	}

	@Override
public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
	super.onRequestPermissionsResult(requestCode, permissions, grantResults);
	// This request continues the flow whatever grantResults holds. Without permission no location
	// arrives, and saving is skipped.
	if (requestCode == LocationHelper.LOCATION_REQUEST_CODE) {
		this.showLocationPrompt();
	}
}

	@Override
	public final void showType(final String message) {
		// Skipped while finishing. OK closes the dialog and opens help; the second button shows a
		// dial prompt with the more-info message.
		if (!isFinishing()) {
			final AlertDialog.Builder builder = new AlertDialog.Builder(this);

			builder.setTitle(R.string.warning)
					.setMessage(message)
					.setPositiveButton(R.string.ayt_ok, new DialogInterface.OnClickListener() {
						@Override
						public final void onClick(final DialogInterface dialog, final int which) {
							dialog.dismiss();
							HelpLauncher.openHelp(LoginRememberMeActivity.this);
						}
					})
					.setNegativeButton(R.string.more, new DialogInterface.OnClickListener() {
						@Override
						public final void onClick(final DialogInterface dialog, final int which) {
							dialog.dismiss();
							AmountFormatter2.showDialPrompt(LoginRememberMeActivity.this, getString(R.string.warning), getString(R.string.more_info_message), getString(R.string.ok));
						}
					})
					.create();
			builder.show();
		}
	}

	@Override
	public final void onAddNumber() {
		// Clears whichever secret input is in use, so a failed or interrupted attempt starts from
		// an empty PIN or pattern.
		if (INGApplication.getInstance().isPatternLockLoginActive()) {
			patternView.clearPattern();
		} else {
			pinView.setText("");
		}
	}

	@Override
	public final void showCountry(String message) {
		if (!isFinishing()) {
			// "Change login mode" resets the app state; cancel clears the input and closes the
			// dialog.
			createAlertDialog(getString(R.string.warning), message, getString(R.string.btn_change_login_mode), new DialogInterface.OnClickListener() {
				@Override
				public final void onClick(final DialogInterface dialogInterface, final int n) {
					dialogInterface.dismiss();
					INGApplication.getInstance().appSession.resetAppState(LoginRememberMeActivity.this);
				}
			}, getString(R.string.makny_cancel_trans), new DialogInterface.OnClickListener() {
				@Override
				public final void onClick(final DialogInterface dialogInterface, final int n) {
					onAddNumber();
					dialogInterface.dismiss();
				}
			}, false).show();
		}
	}

	@Override
	public final void showStatus(String infoMessage) {
		if (isFinishing()) {
			return;
		}
		String informationMessage = "";
		// Finds the first run of ##digits## groups and keeps only the digits for the dial action,
		// then strips every ## from the message. For example, "Call ##4440## now" shows as "Call
		// 4440 now" with code 4440, and "##12####34##" gives 1234. If nothing matches, the message
		// is shown as received.
		Matcher matcher = Pattern.compile("(?:##\\d+##)+").matcher(infoMessage);
		if (matcher.find()) {
			informationMessage = matcher.group(0).replaceAll("##", "");
			infoMessage = infoMessage.replaceAll("##", "");
		}
		final String extractedCode = informationMessage;
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.warning)
				.setMessage(infoMessage)
				.setPositiveButton(getString(R.string.more), new DialogInterface.OnClickListener() {
					@Override
					public final void onClick(final DialogInterface dialog, final int which) {
						AmountFormatter2.dialPhoneOrShowDialog(LoginRememberMeActivity.this, extractedCode, getString(R.string.warning), getString(R.string.more_info_message), getString(R.string.ok));
					}
				})
				.setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
					@Override
					public final void onClick(final DialogInterface dialog, final int which) {
						dialog.dismiss();
					}
				})
				.create();
		builder.show();
	}

	@Override
	public final void showLabel(String infoMessage) {
		if (isFinishing()) {
			return;
		}
		String informationMessage = "";
		// Same code extraction and dialog as showStatus.
		Matcher matcher = Pattern.compile("(?:##\\d+##)+").matcher(infoMessage);
		if (matcher.find()) {
			informationMessage = matcher.group(0).replaceAll("##", "");
			infoMessage = infoMessage.replaceAll("##", "");
		}
		final String extractedCode = informationMessage;
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.warning)
				.setMessage(infoMessage)
				.setPositiveButton(getString(R.string.more), new DialogInterface.OnClickListener() {
					@Override
					public final void onClick(final DialogInterface dialog, final int which) {
						AmountFormatter2.dialPhoneOrShowDialog(LoginRememberMeActivity.this, extractedCode, getString(R.string.warning), getString(R.string.more_info_message), getString(R.string.ok));
					}
				})
				.setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
					@Override
					public final void onClick(final DialogInterface dialog, final int which) {
						dialog.dismiss();
					}
				})
				.create();
		builder.show();
	}

	@Override
	public final void showCode(String infoMessage) {
		if (isFinishing()) {
			return;
		}
		String informationMessage = "";
		// Same code extraction and dialog as showStatus.
		Matcher matcher = Pattern.compile("(?:##\\d+##)+").matcher(infoMessage);
		if (matcher.find()) {
			informationMessage = matcher.group(0).replaceAll("##", "");
			infoMessage = infoMessage.replaceAll("##", "");
		}
		final String extractedCode = informationMessage;
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.warning)
				.setMessage(infoMessage)
				.setPositiveButton(getString(R.string.more), new DialogInterface.OnClickListener() {
					@Override
					public final void onClick(final DialogInterface dialog, final int which) {
						AmountFormatter2.dialPhoneOrShowDialog(LoginRememberMeActivity.this, extractedCode, getString(R.string.warning), getString(R.string.more_info_message), getString(R.string.ok));
					}
				})
				.setNegativeButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
					@Override
					public final void onClick(final DialogInterface dialog, final int which) {
						dialog.dismiss();
					}
				})
				.create();
		builder.show();
	}

	private void updateGreeting() {
		final TimeZone timeZone = TimeZone.getDefault();
		final Calendar calendar = Calendar.getInstance();
		// Daylight time only changes hour 23. Under daylight time, hour 23 falls into the evening
		// branch (hour >= 18); otherwise it is night. So 23:30 greets "good evening" in summer
		// time and "good night" without it.
		final boolean isDST = timeZone.inDaylightTime(calendar.getTime());
		final int hour = calendar.get(Calendar.HOUR_OF_DAY);
		if (isDST) {
			// Ranges: 6–10 morning, 11–17 day, both on the lighter background; evening and night
			// use the darker one.
			if (hour >= 6 && hour < 11) {
				greetingText.setText(R.string.good_morning);
				backgroundLayout.setBackgroundResource(R.drawable.bg_sabah_min);
			} else if (hour >= 11 && hour < 18) {
				greetingText.setText(R.string.good_day);
				backgroundLayout.setBackgroundResource(R.drawable.bg_sabah_min);
			} else if (hour >= 18) {
				greetingText.setText(R.string.good_evening);
				backgroundLayout.setBackgroundResource(R.drawable.bg_sabah_max);
			} else if (hour < 6) {
				greetingText.setText(R.string.good_night);
				backgroundLayout.setBackgroundResource(R.drawable.bg_sabah_max);
			} else {
				greetingText.setText(R.string.good_day);
				backgroundLayout.setBackgroundResource(R.drawable.bg_sabah_min);
			}
		} else {
			if (hour >= 6 && hour < 11) {
				greetingText.setText(R.string.good_morning);
				backgroundLayout.setBackgroundResource(R.drawable.bg_sabah_min);
			} else if (hour >= 11 && hour < 18) {
				greetingText.setText(R.string.good_day);
				backgroundLayout.setBackgroundResource(R.drawable.bg_sabah_min);
			} else if (hour >= 18 && hour < 23) {
				greetingText.setText(R.string.good_evening);
				backgroundLayout.setBackgroundResource(R.drawable.bg_sabah_max);
			} else if (hour >= 23 || hour < 6) {
				greetingText.setText(R.string.good_night);
				backgroundLayout.setBackgroundResource(R.drawable.bg_sabah_max);
			} else {
				greetingText.setText(R.string.good_day);
				backgroundLayout.setBackgroundResource(R.drawable.bg_sabah_min);
			}
		}
		greetingText.append(" ");
	}

	@Override
	public void showWaitingDialog() {
		// Shows the progress dialog with the loading text; dismissWaitingDialog closes it.
		showWaitingDialog(R.string.loading);
	}

	@Override
	public void dismissWaitingDialog() {
		dismissProgressDialog();
	}

	private ImageView chatButtonImageHolder;
	
	@Override
	public final void onPhoneNumberEntered(final String url) {
		// The views are looked up on every call. A null URL shows the placeholder image; otherwise
		// the placeholder stays until the bitmap loads, and a failed load keeps it.
		bitmapContainer = findViewById(R.id.bitmapContainer);
		chatButtonImageHolder = findViewById(R.id.chatButtonImageHolder);
		if (url == null) {
			bitmapContainer.setVisibility(View.GONE);
			chatButtonImageHolder.setVisibility(View.VISIBLE);
			return;
		}
		ImageDisplayManager.getInstance().loadWithCallback(url, null, new ImageCallback() {
			@Override
			public final void onBitmapLoaded(final Bitmap bitmap) {
				bitmapContainer.setVisibility(View.VISIBLE);
				chatButtonImageHolder.setVisibility(View.GONE);
				((ImageView) findViewById(R.id.bitmapImage)).setImageBitmap(bitmap);
			}

			@Override
			public final void onLoadFailed() {
				bitmapContainer.setVisibility(View.GONE);
				chatButtonImageHolder.setVisibility(View.VISIBLE);
			}

			public final void onLoadCancelled() {

			}
		});

	}

	private View bitmapContainer;

	@Override
	public final void onResendRequested() {
		// Goes back to the placeholder image.
		findViewById(R.id.bitmapContainer).setVisibility(View.GONE);
		findViewById(R.id.chatButtonImageHolder).setVisibility(View.VISIBLE);
	}

	@Override
	public final void showOperator(final String s) {

	}

	@Override
	public final void showNumber(final String phoneNumber) {
	}

	@Override
	public final void onDeleteNumber() {
	}

	@Override
	public final void onOtpEntered(final String otP) {
		// Shows the received text as a toast error.
		showToastError(otP);
	}

	@Override
public final void showPhoneNumbers(final List<PhoneNumber> phoneNumbers, final int n) {
}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Releases the callbacks registered with the profile presenter, so it no longer calls into
		// this destroyed screen.
		sessionManager.releaseCallbacks();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Location updates run only while the activity is started.
		networkMonitor.connect();
	}

	@Override
	public void onStop() {
		// Disconnects before super.onStop.
		networkMonitor.disconnect();
		super.onStop();
	}

	@Override
	public final void showErrorMessage2(String errorMessage) {
		// Clears the input before showing the error with a confirm dialog.
		onAddNumber();
		FeatureGate.showConfirmDialog((BaseActivity) this, errorMessage, null);
	}

	@Override
	public final void showUpdateMessage(final String message) {
		FeatureGate.showContinueDialog(message, this, new DialogInterface.OnClickListener() {
			@Override
			public final void onClick(final DialogInterface dialog, final int which) {
				// Login runs before onAddNumber, because loginWithStoredCredentials reads the PIN
				// text, which onAddNumber then empties.
				dialog.dismiss();
				loginWithStoredCredentials();
				onAddNumber();
			}
		});
	}

	private void updateLoginModeIcon() {
		// A visible trail shows the "show" icon and turns stealth mode off; a hidden trail shows
		// the "hide" icon and turns stealth mode on.
		if (INGApplication.getInstance().isPatternLockTrailVisible()) {
			patternModeToggle.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_directions_show_black_passive));
			patternView.setInStealthMode(false);
		} else {
			patternModeToggle.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_directions_hide_black_passive));
			patternView.setInStealthMode(true);
		}
	}

	@Override
	public final void proceedToHome() {
		// Version check passed, so the login request is sent with the stored credentials.
		this.loginWithStoredCredentials();
	}

public final void startActivationFlow() {
}

	@Override
	public final void onSelectNumber() {
		// Drops back to PIN login: sets the pattern-lock status to No and turns pattern login off
		// for the app.
		normalModeLayout.setVisibility(View.VISIBLE);
		expandedModeLayout.setVisibility(View.INVISIBLE);
		PatternLockHelper.setPatternLockStatus(PatternLockHelper.PatternLockStatus.No);
		INGApplication.getInstance().setPatternLockLoginActive(false);
	}

	public final void onClose() {

	}

	@Override
	public final void showHint(String message) {
		if (isFinishing()) {
			return;
		}
		// The dialog's button switches the screen to PIN login and turns pattern login off, but
		// does not change the stored pattern-lock status.
		createAlertDialog(getString(R.string.warning), message, getString(R.string.btn_login_with_password), new DialogInterface.OnClickListener() {
			@Override
			public final void onClick(final DialogInterface dialog, final int which) {
				normalModeLayout.setVisibility(View.VISIBLE);
				expandedModeLayout.setVisibility(View.INVISIBLE);
				INGApplication.getInstance().setPatternLockLoginActive(false);
			}
		}, true).show();
	}

	@Override
public void onClick(final View v) {
	// Favourites and notifications open only after FeatureGate's session refresh. Notifications
	// slide up from the bottom.
	switch (v.getId()) {
		case R.id.favouritesButton:
			FeatureGate.refreshSessionThenRun(this, new Runnable() {
			@Override
			public final void run() {
				final Intent intent = new Intent(LoginRememberMeActivity.this, UnauthenticatedFavouriteListActivity.class);
				startActivity(intent);
				trackAdobeState("favourites_outer", AdobeTracker.TrackingType.Firebase);
			}
		});
		break;
		case R.id.notificationButton:
			FeatureGate.refreshSessionThenRun(this, new Runnable() {
				@Override
				public final void run() {
					trackAdobeState("notification_inbox_outer", AdobeTracker.TrackingType.Firebase);
					final Intent intent = new Intent(LoginRememberMeActivity.this, NotificationInboxActivity.class);
					startActivity(intent);
					LoginRememberMeActivity.this.overridePendingTransition(R.anim.slide_in_up, R.anim.do_not_move_back);
				}
			});
			break;
		case R.id.helpLayout:
			startActivity(new Intent(this, HelpMenuActivity.class));
			break;
		case R.id.helpText:
			// The help text and the mode link act only in pattern mode with the expandable area
			// collapsed.
			if (expandedModeLayout.getVisibility() == View.VISIBLE && !expandableLayout.isExpanded()) {
				startActivity(new Intent(this, HelpMenuActivity.class));
			}
			break;
		case R.id.switchModeLink:
			// Switches to PIN login and expands the area, hiding the collapse button.
			if (expandedModeLayout.getVisibility() == View.VISIBLE && !expandableLayout.isExpanded()) {
				INGApplication.getInstance().setPatternLockLoginActive(false);
				normalModeLayout.setVisibility(View.VISIBLE);
				expandedModeLayout.setVisibility(View.INVISIBLE);
				ExpandableLayout.expand(expandableLayout);
				collapseButton.setVisibility(View.GONE);
			}
			break;
		case R.id.activationLayout: {
			// With pattern-lock status Yes, the screen switches to pattern login and hides the
			// keyboard; any other status starts the external login flow instead.
			if (INGApplication.getInstance().getPatternLockStatus() == PatternLockHelper.PatternLockStatus.Yes) {
				INGApplication.getInstance().setPatternLockLoginActive(true);
				AmountFormatter2.hideKeyboard(this);
				expandedModeLayout.setVisibility(View.VISIBLE);
				normalModeLayout.setVisibility(View.INVISIBLE);
				ExpandableLayout.collapse(expandableLayout);
				collapseButton.setVisibility(View.GONE);
			} else {
				ExternalLoginLauncher.start(this, new SessionStartLoginOption());
			}
		}
		break;
	}
}

	@Override
public final void showSummary(String s) {
	if (isFinishing()) {
		return;
	}
	// Skipped while finishing. Confirm refreshes the session, resets the app state and restarts
	// activation in a new, cleared task; the second button's handler is empty.
	createAlertDialog(this.getString(R.string.alert_title_warning), s, this.getString(R.string.btn_confirm), new DialogInterface.OnClickListener() {
		@Override
		public final void onClick(final DialogInterface dialogInterface, final int n) {
			LoginRememberMeActivity.this.loginPresenter.refreshSession();
			dialogInterface.dismiss();
			INGApplication.getInstance().appSession.resetAppState(LoginRememberMeActivity.this);
			final Intent intent = new Intent(getApplicationContext(), StartActivationActivity.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
		}
	}, this.getString(R.string.btn_activate), new DialogInterface.OnClickListener() {
		@Override
		public final void onClick(final DialogInterface dialogInterface, final int n) {
		}
	}, false).show();
}

	@Override
public final void showMessage2(String s) {
	// Confirming resets the app state and starts activation in a new task. The clear-task flag
	// removes this screen and any other activity in that task.
	this.createAlertDialog(getString(R.string.alert_title_warning), s, this.getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
		@Override
		public final void onClick(final DialogInterface dialogInterface, final int n) {
			dialogInterface.dismiss();
			INGApplication.getInstance().appSession.resetAppState(LoginRememberMeActivity.this);
			final Intent intent;
			(intent = new Intent(LoginRememberMeActivity.this, StartActivationActivity.class)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
		}
	}, false).show();
}

	@Override
public final void showDescription(String s) {
	// Same reset-and-restart-activation flow as showMessage2.
	this.createAlertDialog(getString(R.string.alert_title_warning), s, this.getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
		@Override
		public final void onClick(final DialogInterface dialogInterface, final int n) {
			dialogInterface.dismiss();
			INGApplication.getInstance().appSession.resetAppState(LoginRememberMeActivity.this);
			final Intent intent;
			(intent = new Intent(LoginRememberMeActivity.this, StartActivationActivity.class)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(intent);
		}
	}, false).show();
}

	@Override
	public final void showTitle(final String s) {

	}

	@Override
public final void showExtension(String s) {
	// Skipped while finishing; otherwise the same reset-and-restart-activation flow as
	// showMessage2.
	if (isFinishing()) {
		return;
	}
	this.createAlertDialog(getString(R.string.alert_title_warning), s, this.getString(R.string.btn_ok), new DialogInterface.OnClickListener() {
		@Override
		public final void onClick(final DialogInterface dialogInterface, final int i) {
			dialogInterface.dismiss();
			INGApplication.getInstance().appSession.resetAppState(LoginRememberMeActivity.this);
			final Intent intent;
			(intent = new Intent(LoginRememberMeActivity.this, StartActivationActivity.class)).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			LoginRememberMeActivity.this.startActivity(intent);
		}
	}, false).show();
}

	@Override
	public final void onLocationReceived(Location e) {
		// Keeps only the latest fix; showLocationPrompt saves it after login is confirmed.
		lastLocation = e;
	}

	@Override
public final void openMoreMenu() {
	// Toggles the menu sheet between collapsed and expanded. While it is dragging or settling, a
	// call does nothing.
	if (this.bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
		bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
	} else if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
		this.bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
	}
}

	@Override public void onPatternStart() { }
	@Override public void onPatternCleared() { }
	@Override public void onPatternCellAdded(List<PatternView.Cell> pattern) { }

	@Override
	public final void onPatternDetected(final List<PatternView.Cell> pattern) {
		// Patterns need at least eight cells. A five-cell pattern is cleared with a warning toast
		// and nothing is sent; an eight-cell pattern is turned into the stored key before the
		// version check starts.
		if (pattern.size() >= 8) {
			patternCode = PatternLockHelper.patternToKey(pattern);
		} else {
			patternView.clearPattern();
			Toast.makeText(this, this.getString(R.string.minimum_dots_warning), Toast.LENGTH_SHORT).show();
			return;
		}
		pinPresenter.checkAppVersion();
		// The view is cleared only after patternCode has been set, so the login later reads the
		// key rather than the view.
		patternView.clearPattern();
	}

	@Override
	public final void onNetworkError() {
		onAddNumber();
	}

	@Override
public boolean dispatchTouchEvent(final MotionEvent event) {
	// Only touch-downs are checked, and only while the offer panel is visible. A touch outside its
	// on-screen rectangle counts as outside, and the event is still dispatched normally
	// afterwards.
	if (event.getAction() == MotionEvent.ACTION_DOWN && outsideTouchListener != null && touchTarget != null && touchTarget.getVisibility() == View.VISIBLE) {
		final Rect outRect = new Rect();
		touchTarget.getGlobalVisibleRect(outRect);
		if (!outRect.contains((int) event.getRawX(), (int) event.getRawY())) {
			outsideTouchListener.onTouchOutside(touchTarget);
		}
	}
	return super.dispatchTouchEvent(event);
}

	@Override
	public final void onTouchOutside(final View view) {
		// Only in pattern mode: collapses the expandable area and hides the collapse button.
		if (expandedModeLayout.getVisibility() == View.VISIBLE) {
			ExpandableLayout.collapse(expandableLayout);
			collapseButton.setVisibility(View.GONE);
		}
	}

	private void showOffers(final List<UnicaOfferModel> offers) {
		// Shows the panel with the offer count and a fresh adapter, then starts the carousel with
		// its first step 5000 ms later.
		offersLayout.setVisibility(View.VISIBLE);
		offerCountText.setText(String.valueOf(offers.size()));
		final PagerAdapter offerPagerAdapter = new OfferPagerAdapter(this, offers);
		offersPager.setAdapter(offerPagerAdapter);

		autoScrollRunnable = new Runnable() {
			@Override
			public final void run() {
				// Advances one page every five seconds and wraps at the end: with three offers the
				// index goes 0, 1, 2, 0. Each run re-posts itself, so it keeps going until its
				// callbacks are removed.
				if (offersPager.getAdapter() != null && currentOfferIndex == offersPager.getAdapter().getCount() - 1) {
					currentOfferIndex = 0;
				} else {
					currentOfferIndex++;
				}
				offersPager.setCurrentItem(currentOfferIndex, true);
				autoScrollHandler.postDelayed(this, 5000);
			}
		};
		autoScrollHandler.postDelayed(autoScrollRunnable, 5000);
	}

}
