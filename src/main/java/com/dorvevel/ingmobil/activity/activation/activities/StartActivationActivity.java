/*
 * Runs the start screen where a user enters an identifier and starts activation without being
 * logged in. The continue button calls startActivationFlow, which logs a tracking event, clears
 * the stored favorite-transaction widget entries and asks the version-check presenter to check the
 * app version. proceedToHome, and the continue button of showUpdateMessage, then call
 * submitActivation. submitActivation either logs in directly through LoginPresenter or starts
 * activation, depending on the fragment's input type and whether crypto is ready. LoginPresenter
 * answers through the PhoneNumberView callbacks, which show dialogs or move on to the OTP or
 * password-change screens. The activity also runs a bottom-sheet menu, an auto-scrolling campaign
 * offer banner, location updates and a static flag that limits the session-error dialog to one at
 * a time.
 */
package com.dorvevel.ingmobil.activity.activation.activities;

import android.app.AlertDialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.ExternalMenuBottomSheetFragment;
import com.dorvevel.ingmobil.activity.activation.fragments.ActivationFragment;
import com.dorvevel.ingmobil.activity.activation.outer_interaction_point.ExpandableLayout;
import com.dorvevel.ingmobil.activity.chat.ChatActivity;
import com.dorvevel.ingmobil.activity.chat.bot.ChatHelper;
import com.dorvevel.ingmobil.activity.help.HelpMenuActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.INGErrorType;
import com.dorvevel.networking.model.common.PhoneNumber;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;
import com.dorvevel.networking.model.mbr.UnicaOfferModel;

import java.io.Serializable;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ActivationFragmentListener;
import unnamed.AmountFormatter2;
import unnamed.ActivationType;
import unnamed.AdobeTracker;
import unnamed.AuthLevelRequired;
import unnamed.DashboardEntry;
import unnamed.FavoriteTransactionWidget;
import unnamed.FeatureFlag;
import unnamed.FeatureGate;
import unnamed.HelpLauncher;
import unnamed.Instantiator;
import unnamed.LocaleUtils;
import unnamed.LocationConnectionManager;
import unnamed.LocationHelper;
import unnamed.LoginPresenter;
import unnamed.LoginTcknInfo;
import unnamed.LoginUserInfo;
import unnamed.MenuType;
import unnamed.OfferPagerAdapter;
import unnamed.UnicaOfferService;
import com.dorvevel.networking.model.response.unica.UnicaGetOffersResponse;
import unnamed.PhoneNumberView;
import unnamed.SessionUtils;
import unnamed.TooltipOverlay;
import unnamed.UiUtils;
import unnamed.UnicaSessionHelper;
import unnamed.VersionCheckPresenter;

/**
 * Requires no authentication level. It implements several listener interfaces, so the presenters,
 * the activation fragment, the tooltip overlay, the location manager and the bottom-sheet menu all
 * call back into this one activity.
 */
@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public class StartActivationActivity extends BaseActivity implements PhoneNumberView, ActivationFragmentListener,
    TooltipOverlay.OverlayListener, LocationConnectionManager.LocationListener2, ExternalMenuBottomSheetFragment.MenuCallback, VersionCheckPresenter.VersionCheckView {
  /**
   * Static, so it is shared by every instance of this activity. It is set when the session-error
   * dialog is shown and cleared only by that dialog's click listener, so a second instance created
   * while the dialog is up shows no second dialog.
   */
  static boolean sessionErrorHandled;
  /**
   * Looked up in initViews. Many methods here use it without a null check.
   */
  ActivationFragment activationFragment;
  private final String canonicalName = this.getClass().getCanonicalName();
  private LoginPresenter activationPresenter;
  /**
   * Holds the VersionCheckPresenter. Its checkAppVersion call in startActivationFlow is the step
   * that leads to submitActivation.
   */
  private VersionCheckPresenter locationHelper;
  private ImageView logoImage, arrowImage;
  private Button continueButton;
  private Location lastLocation;
  /**
   * Connected in onStart and disconnected in onStop; the locations it delivers arrive in
   * onLocationReceived.
   */
  private LocationConnectionManager sessionTracker;
  private BottomSheetBehavior<View> bottomSheetBehavior;
  private ExternalMenuBottomSheetFragment externalMenuFragment;
  private View sheetToggleView;
  private TextView offerCountText;
  private ExpandableLayout expandableLayout;
  /**
   * A fifth of the activation fragment view's previous height. The global layout check below the
   * continue button adds it as extra space the layout needs.
   */
  private int layoutStep;
  private RelativeLayout eGovernmentLayout;
  private RelativeLayout campaignLayout;
  private ViewPager bannerPager;
  private TabLayout tabLayout;
  /**
   * Index of the banner page in view. Both the tab listener and the auto-scroll runnable write it,
   * so auto-scroll carries on from the page the user picked.
   */
  private int pagerPosition = 0;
  /**
   * Created when the activity is constructed, so it posts to the main thread, where the pager may
   * be changed.
   */
  private final Handler autoScrollHandler = new Handler();
  private Runnable autoScrollRunnable = null;

  @Override
  public void onStart() {
    super.onStart();
    // Connects after super.onStart, and onStop disconnects before super.onStop, so the two mirror
    // each other.
    sessionTracker.connect();
  }

  @Override
  public void onStop() {
    sessionTracker.disconnect();
    super.onStop();
  }

  @Override
  public void onDeleteNumber() {
    // Shows an informational dialog whose only button dismisses it; no number is deleted here.
    createAlertDialog(getString(R.string.openpublic_labels_title_deletingphonenumber),
        getString(R.string.openpublic_hints_desc_deletingphonenumber), getString(R.string.common_btn_cancel),
        new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        }, false).show();
  }

  @Override
  public void showOperator(String message) {
    // Stays empty when there is no fragment; otherwise it takes the user id from the fragment's
    // activation request and passes it to the retry dialog.
    String loginValue = "";
    if (activationFragment != null) {
      activationFragment.createActivationRequest();
      loginValue = activationFragment.createActivationRequest().userId;
    }
    FeatureGate.showRetryDialog(this, message, loginValue);
  }

  @Override
  public void showStatus(String message) {
    // Matches one or more back-to-back "##digits##" blocks. For "Failed ##123## retry" the code
    // becomes "123" and the message "Failed 123 retry"; for "##12####34##" the code becomes
    // "1234". Only the first run is used for the code, but every "##" is removed from the message.
    Pattern endOfLine = Pattern.compile("(?:##\\d+##)+");
    Matcher m = endOfLine.matcher(message);
    // Stays empty when the message has no marker, and the info dialog then gets an empty code.
    String code = "";
    if (m.find()) {
      code = m.group(0).replaceAll("##", "");
      message = message.replaceAll("##", "");
    }
    final String finalMessage = message;
    AlertDialog.Builder popupBuilder = new AlertDialog.Builder(this);
    final String finalCode = code;
    // The info button opens a second dialog that shows the extracted code, and cancel only
    // dismisses.
    popupBuilder.setTitle(R.string.common_messages_warning)
        .setMessage(finalMessage)
        .setPositiveButton(getString(R.string.common_btn_info), new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {
            UiUtils.showCodeDialog(StartActivationActivity.this, finalCode, getString(R.string.common_messages_warning),
                getString(R.string.contactus_message_reason), getString(R.string.common_btn_cancel));
          }
        })
        .setNegativeButton(getString(R.string.common_btn_cancel), new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {
            dialog.dismiss();
          }
        })
        .create();
    popupBuilder.show();
  }

  @Override
  public void showLabel(String message) {
    // Same marker extraction and dialog as showStatus.
    Pattern endOfLine = Pattern.compile("(?:##\\d+##)+");
    Matcher m = endOfLine.matcher(message);
    String code = "";
    if (m.find()) {
      code = m.group(0).replaceAll("##", "");
      message = message.replaceAll("##", "");
    }
    final String finalMessage = message;
    AlertDialog.Builder popupBuilder = new AlertDialog.Builder(this);
    final String finalCode = code;
    popupBuilder.setTitle(R.string.common_messages_warning)
        .setMessage(finalMessage)
        .setPositiveButton(getString(R.string.common_btn_info), new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {
            UiUtils.showCodeDialog(StartActivationActivity.this, finalCode, getString(R.string.common_messages_warning),
                getString(R.string.contactus_message_reason), getString(R.string.common_btn_cancel));
          }
        })
        .setNegativeButton(getString(R.string.common_btn_cancel), new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {
            dialog.dismiss();
          }
        })
        .create();
    popupBuilder.show();
  }

  @Override
  public void showCode(String message) {
    // Same marker extraction and dialog as showStatus.
    Pattern endOfLine = Pattern.compile("(?:##\\d+##)+");
    Matcher m = endOfLine.matcher(message);
    String code = "";
    if (m.find()) {
      code = m.group(0).replaceAll("##", "");
      message = message.replaceAll("##", "");
    }
    final String finalMessage = message;
    AlertDialog.Builder popupBuilder = new AlertDialog.Builder(this);
    final String finalCode = code;
    popupBuilder.setTitle(R.string.common_messages_warning)
        .setMessage(finalMessage)
        .setPositiveButton(getString(R.string.common_btn_info), new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {
            UiUtils.showCodeDialog(StartActivationActivity.this, finalCode, getString(R.string.common_messages_warning),
                getString(R.string.contactus_message_reason), getString(R.string.common_btn_cancel));
          }
        })
        .setNegativeButton(getString(R.string.common_btn_cancel), new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {
            dialog.dismiss();
          }
        })
        .create();
    popupBuilder.show();
  }

  @Override
  public void showType(String message) {
    // No code is extracted here. The help button opens the help screen, and the info button opens
    // a dial prompt instead of a code dialog.
    AlertDialog.Builder popupBuilder = new AlertDialog.Builder(this);
    popupBuilder.setTitle(R.string.common_messages_warning)
        .setMessage(message)
        .setPositiveButton(R.string.errors_btn_help, new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {
            dialog.dismiss();
            HelpLauncher.openHelp(StartActivationActivity.this);
          }
        })
        .setNegativeButton(R.string.common_btn_info, new DialogInterface.OnClickListener() {
          public void onClick(DialogInterface dialog, int id) {
            dialog.dismiss();
            AmountFormatter2.showDialPrompt(StartActivationActivity.this, getString(R.string.common_messages_warning),
                getString(R.string.contactus_message_reason), getString(R.string.common_btn_cancel));
          }
        })
        .create();
    popupBuilder.show();
  }

  @Override
  public void showTitle(String message) {

  }

  @Override
  public void showHint(String message) {

  }

  @Override
  public void onAddNumber() {
    // Adding a number only clears the PIN fields of the fragment.
    activationFragment.clearPinInputs();
  }

  @Override
  public void showNumber(String number) {

  }

  @Override
  public void onSelectNumber() {

  }

  @Override
  public void showPhoneNumbers(List<PhoneNumber> phoneNumbers, int transactionID) {
    // The phone list goes on as JSON under KEY_LIST_PHONE, so SMSOtpActivity must parse it back as
    // a list of PhoneNumber. finish() removes this screen from the back stack.
    Gson salesInfoGson = new Gson();
    Intent intent = new Intent(this, SMSOtpActivity.class);
    intent.putExtra("KEY_LIST_PHONE", salesInfoGson.toJson(phoneNumbers));
    intent.putExtra("KEY_PHONE_TRANSACTION_ID", transactionID);
    startActivity(intent);
    finish();
  }

  @Override
  public int getContentView() {
    return R.layout.activity_outer;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Handles a chat-bot deep link first. The two extras are then removed, so the intent this
    // activity keeps no longer carries them.
    ChatHelper.Companion.navigateToChatBotFromDeeplink(this);
    getIntent().removeExtra("EXTRA_CHAT_BOT_CODE");
    getIntent().removeExtra("EXTRA_CHAT_BOT_TYPE");

    getSupportActionBar().hide();

    activationPresenter = new LoginPresenter(this, false);
    locationHelper = new VersionCheckPresenter(this, this);

    // On KitKat and later the status bar is translucent and content draws under it, so the root
    // layout is padded by the status bar height to stay below it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
          WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      findViewById(R.id.parent_layout).setPadding(0, getStatusBarHeight(), 0, 0);
    }

    checkDontKeepActivities();

    if (getIntent() != null) {
      try {
        // A true SESSION_ERROR extra shows the session-error dialog, unless the static flag says
        // one is already open.
        if (getIntent().hasExtra("SESSION_ERROR") && getIntent().getExtras() != null
            && getIntent().getExtras().getBoolean("SESSION_ERROR")) {
          if (!sessionErrorHandled) {
            sessionErrorHandled = true;
            INGError error = new INGError(INGErrorType.OTHER);
            error.setMessage(getResources().getString(R.string.common_messages_session_error));
            showErrorMessage(error, new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                sessionErrorHandled = false;
              }
            });
          }
        }
      } catch (IllegalArgumentException ilException) {
        // An IllegalArgumentException while reading the extras leads to the same guarded
        // session-error dialog.
        if (!sessionErrorHandled) {
          sessionErrorHandled = true;
          INGError error = new INGError(INGErrorType.OTHER);
          error.setMessage(getResources().getString(R.string.common_messages_session_error));
          showErrorMessage(error, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              sessionErrorHandled = false;
            }
          });
        }
      }
    }

    // Created here, before onStart, because onStart calls connect on it.
    sessionTracker = new LocationConnectionManager(this);
    sessionTracker.initClient(this);

    bottomSheetBehavior = BottomSheetBehavior.from(findViewById(R.id.external_menu_bottom_sheet));
    // The sheet can't be hidden and starts collapsed, so its peek part always stays on screen; the
    // toggle view collapses it again.
    bottomSheetBehavior.setHideable(false);
    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    sheetToggleView = findViewById(R.id.sheet_toggle_btn);

    sheetToggleView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
      }
    });

    // The bottom-sheet fragment gets the toggle view as its background, and its callback receives
    // every state change of the sheet.
    externalMenuFragment = (ExternalMenuBottomSheetFragment) findFragmentById(R.id.external_menu_bottom_sheet);
    externalMenuFragment.setBackgroundView(sheetToggleView);
    bottomSheetBehavior.setBottomSheetCallback(externalMenuFragment.bottomSheetCallback);
    // Applies the SHOW_KEYBOARD extra at launch, as onNewIntent does for later intents.
    showKeyboardIfRequested(getIntent());

    // Prefills the phone input with a non-empty EXTRA_CUSTOMER_ID; activationFragment must already
    // be set by this point.
    if (getIntent() != null && getIntent().getStringExtra("EXTRA_CUSTOMER_ID") != null) {
      String id = getIntent().getStringExtra("EXTRA_CUSTOMER_ID");
      if (id != null && !id.isEmpty()) {
        activationFragment.phoneInput.setText(id);
      }
    }
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // Keeps the new intent, so the widget menu extra read in onResume comes from it and not from
    // the launch intent.
    setIntent(intent);
    showKeyboardIfRequested(intent);
  }

  private void showKeyboardIfRequested(Intent intent){
    // Needs both the extra and the fragment; otherwise nothing happens.
    if (intent.getBooleanExtra("SHOW_KEYBOARD", false) && activationFragment != null) {
      activationFragment.focusPhoneInput();
      AmountFormatter2.showKeyboard(activationFragment.phoneInput);
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    activationFragment.onResume();
    restartActivityIfNeeded();

    // Deeplink to external menu fragment via widgets
    if (getIntent() != null) {
      MenuType menuType = (MenuType) getIntent().getSerializableExtra("extra_externalmenu_widget_click_type");

      boolean corp = INGApplication.getInstance().isCorp;
      if (corp != INGApplication.getInstance().isCorp) {
        INGApplication.getInstance().setCorporate(corp);
        INGApplication.getInstance().sessionExpired = true;
      }

      // After the menu item is selected, the extra is set to null, so the next onResume does not
      // select it again.
      if (menuType != null) {
        externalMenuFragment.selectItem(menuType);
        Intent intent = getIntent();
        intent.putExtra("extra_externalmenu_widget_click_type", (Serializable) null);
        setIntent(intent);
      }
    }

    if (FeatureFlag.ActivationPageInteractionPoint.isActive()) {
      // Returns early unless UnicaSessionHelper.isNotHdpi is true and the user is not corporate.
      // This is the last block, so the return skips only the offers.
      if (!UnicaSessionHelper.Companion.isNotHdpi(this) || isCorpUser()) return;

      // An expired session is started again and the offers are shown in the callback; errors are
      // ignored. Otherwise the offers cached in the app session are shown.
      if (UnicaSessionHelper.Companion.isSessionExpired()) {
        UnicaSessionHelper.Companion.startSession(new UnicaOfferService.GetOffersListener() {
          @Override
          public void onError(INGError error) {
          }

          @Override
          public void onOffers(UnicaGetOffersResponse response) {
            // The check reads the offers stored in the app session, not the response argument.
            if (getAppSession().getOuterUnicaOfferResponse().getCampaignOffers() != null
                && getAppSession().getOuterUnicaOfferResponse().getCampaignOffers().size() > 0) {
              showCampaignOffers(getAppSession().getOuterUnicaOfferResponse().getCampaignOffers());
            }
          }
        }, this);
      } else {
        if (getAppSession().getOuterUnicaOfferResponse() != null
            && getAppSession().getOuterUnicaOfferResponse().getCampaignOffers() != null
            && getAppSession().getOuterUnicaOfferResponse().getCampaignOffers().size() > 0) {
          showCampaignOffers(getAppSession().getOuterUnicaOfferResponse().getCampaignOffers());
        }
      }
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    // Stops auto-scroll; it starts again only when onResume shows the offers again.
    autoScrollHandler.removeCallbacks(autoScrollRunnable);
  }

  @Override
  public void onDestroy() {
    autoScrollHandler.removeCallbacks(autoScrollRunnable);
    super.onDestroy();
  }

  @Override
  public void onBackPressed() {
    // Back first collapses an expanded sheet, then closes a visible tooltip, and only after that
    // does the default back handling run.
    if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
      bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
      return;
    } else if (activationFragment != null
                   && activationFragment.currentTooltip != null
                   && activationFragment.currentTooltip.showing) {
      activationFragment.currentTooltip.onCloseClicked();
      return;
    }
    super.onBackPressed();
  }

  @Override
  public void initViews() {
    logoImage = (ImageView) findViewById(R.id.ing_logo_title);
    eGovernmentLayout = (RelativeLayout) findViewById(R.id.egovernment_layout);
    campaignLayout = (RelativeLayout) findViewById(R.id.activation_campaign_layout);
    offerCountText = (TextView) findViewById(R.id.campaign_offer_count_text);
    // Corporate users see neither the e-government entry nor the campaign banner.
    if (isCorpUser()) {
      eGovernmentLayout.setVisibility(View.GONE);
      campaignLayout.setVisibility(View.GONE);
    }

    eGovernmentLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Runs only if the "EGovernment" feature check passes. Continue stores the egovernment
        // deep link in the app session, and the dismiss button has no listener.
        FeatureGate.checkFeatureThenRun(StartActivationActivity.this, "EGovernment", new Runnable() {
          @Override
          public void run() {
            createAlertDialog(getString(R.string.common_messages_warning),
                getString(R.string.openpublic_messages_desc_egovernment), getString(R.string.common_btn_continue),
                new DialogInterface.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialog, int which) {
                    getAppSession().deepLink = Uri.parse("mobileapp://egovernment");
                    dialog.dismiss();
                  }
                }, getString(R.string.common_btn_dismiss), null, false).show();
          }
        });
      }
    });

    // The fragment and its view must exist here, because the layout listener is attached to
    // getView() with no null check.
    activationFragment = (ActivationFragment) findFragmentById(R.id.activation_fragment);
    View fragmentMainView = activationFragment.getView();

    fragmentMainView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
      @Override
      public void onLayoutChange(View view, int left, int top, int right, int bottom,
          int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // The arguments follow View.OnLayoutChangeListener order, so oldTop and oldBottom are the previous
        // top and bottom. The update is skipped while either is 0, so layoutStep stays 0 until a
        // later relayout. For example, old bounds 100..600 give a height of 500 and a layoutStep
        // of 100.
        if (oldTop != 0 && oldBottom != 0) {
          int height = oldBottom - oldTop;
          layoutStep = Math.round(height / 5);
        }
      }
    });

    Intent intent = getIntent();
    if (intent != null) {
      intent.getIntExtra("LOGIN_TAB", 0);
    }

    expandableLayout = (ExpandableLayout) findViewById(R.id.campaign_expandable_layout);
    arrowImage = (ImageView) findViewById(R.id.campaign_expand_arrow);
    bannerPager = (ViewPager) findViewById(R.id.campaign_offer_pager);
    tabLayout = (TabLayout) findViewById(R.id.campaign_offer_tabLayout);
    campaignLayout = (RelativeLayout) findViewById(R.id.activation_campaign_layout);
    // Ties the tabs to the pager, so there is one tab per offer page.
    tabLayout.setupWithViewPager(bannerPager);
    ExpandableLayout.setupLayout(expandableLayout);

    arrowImage.setVisibility(View.GONE);
    tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override
      public void onTabSelected(TabLayout.Tab f) {
        pagerPosition = f.getPosition();
      }
      @Override public void onTabUnselected(TabLayout.Tab f) { }
      @Override public void onTabReselected(TabLayout.Tab f) { }
    });

    continueButton = (Button) findViewById(R.id.continue_button);
    continueButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        startActivationFlow();
      }
    });

    // Runs on every global layout pass. At DENSITY_HIGH or more the logo is shown, and a lower
    // density hides it.
    continueButton.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
      @Override
      public void onGlobalLayout() {
        float density = getResources().getDisplayMetrics().densityDpi;
        if (density >= DisplayMetrics.DENSITY_HIGH) {
          if (logoImage.getVisibility() != View.VISIBLE) {
            logoImage.setVisibility(View.VISIBLE);
          }

          Display display = getWindowManager().getDefaultDisplay();
          Point size = new Point();
          display.getSize(size);

          boolean isShrinkedView = false;
          // Before the button is laid out its bottom is 0, so the logo is not shrunk.
          if (continueButton != null && continueButton.getBottom() > 0) {
            // Free space in pixels is the display height minus the sheet peek minus (button bottom
            // + layoutStep). Example: 1920 − 200 − (1600 + 100) = 20, which is not shrunk; a
            // bottom of 1610 leaves 10, which is.
            int remainingScreen = size.y - bottomSheetBehavior.getPeekHeight();
            remainingScreen = remainingScreen - (continueButton.getBottom() + layoutStep);

            isShrinkedView = remainingScreen < 20;
          }

          if (isShrinkedView) {
            // too little room below the button: pull the logo margins in
            ViewGroup.MarginLayoutParams logoLayoutParams = (ViewGroup.MarginLayoutParams) logoImage.getLayoutParams();
            // setLayoutParams asks for a new layout, so each later pass that still finds less than
            // 20 px takes another 10 px off both margins.
            logoLayoutParams.bottomMargin -= 10;
            logoLayoutParams.topMargin -= 10;
            logoImage.setLayoutParams(logoLayoutParams);
          }
        } else {
          if (logoImage.getVisibility() != View.GONE) {
            logoImage.setVisibility(View.GONE);
          }
        }
      }
    });

    final RelativeLayout onlyOnLoginLayout = (RelativeLayout) findViewById(R.id.only_activation_layout);
    ImageView helpMeLoginButton = (ImageView) findViewById(R.id.help_me_only_activation_button);
    helpMeLoginButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Refreshes the session before the chat screen opens.
        FeatureGate.refreshSessionThenRun(StartActivationActivity.this, new Runnable() {
          @Override
          public void run() {
            ChatActivity.start(StartActivationActivity.this, false, true);
          }
        });
      }
    });

    // The help-with-activation entry is shown only to non-corporate users with a Turkish locale.
    if (isCorpUser() || !LocaleUtils.isTurkish()) {
      onlyOnLoginLayout.setVisibility(View.GONE);
    }
  }

  public void startActivationFlow() {
    // The tracking event name depends on whether remember-me is checked.
    if (activationFragment.isRememberChecked()) {
      AdobeTracker.trackEvent("activation_start_remember_me", AdobeTracker.TrackingType.Firebase);
    } else {
      AdobeTracker.trackEvent("activation_start", AdobeTracker.TrackingType.Firebase);
    }

    Intent widgetIntent = new Intent(this, FavoriteTransactionWidget.class);
    widgetIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
    // Gets the ids of the favorite-transaction widgets now placed; with none the loop does nothing
    // and an empty id array is still broadcast.
    int[] ids = AppWidgetManager.getInstance(getApplication()).getAppWidgetIds(
        new ComponentName(getApplication(), FavoriteTransactionWidget.class));
    for (int id : ids) {
      // The keys are per widget id, so only entries of currently placed widgets are removed.
      SharedPreferences prefs = getSharedPreferences("com.dorvevel.ingmobil.widget.FavoriteTransactionWidget", Context.MODE_PRIVATE);

      SharedPreferences.Editor editor = prefs.edit();
      editor.remove("appwidget_favorite_transaction_" + id);
      editor.apply();
    }
    // Sends the update broadcast, so the widgets redraw without their stored entries.
    widgetIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
    sendBroadcast(widgetIntent);

    // Skips the version check while a progress dialog is shown or the inputs are invalid, which
    // stops a second submit while a request runs.
    if (!getProgressDialog().isShowing()
            && activationFragment.validateInputs()) {
      locationHelper.checkAppVersion();
    }
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    switch (requestCode) {
      // sendLocation runs whether or not the permission was granted; without it lastLocation may
      // still be null and no location is saved.
      case LocationHelper.LOCATION_REQUEST_CODE:
        sendLocation();
        break;
      default:
    }
  }

  private void submitActivation() {
    // Only CREDENTIALS and TCKN are handled; any other input type sends nothing.
    int activationType = activationFragment.getPhoneInputState();

    if (activationType == ActivationType.CREDENTIALS) {
      boolean isCryptoReady = INGApplication.getInstance().appSession.isCryptoReady;
      // When crypto is ready, the user logs in directly with the NFC HCE flag. Otherwise
      // activation starts through the matching method below.
      if (isCryptoReady) {
        LoginUserInfo loginUserInfo = activationFragment.createActivationRequest();
        activationPresenter.loginWithCredentials(loginUserInfo, AmountFormatter2.hasNfcHce(this));
        return;
      }

      submitPrimaryMethod();
    } else if (activationType == ActivationType.TCKN) {
      boolean isCryptoReady = INGApplication.getInstance().appSession.isCryptoReady;
      if (isCryptoReady) {
        LoginTcknInfo loginTcknInfo = activationFragment.createLoginRequest();
        activationPresenter.loginWithTckn(loginTcknInfo, AmountFormatter2.hasNfcHce(this));
        return;
      }

      submitSecondaryMethod();
    }
  }

  private void submitPrimaryMethod() {
    LoginUserInfo loginUserInfo = activationFragment.createActivationRequest();
    // Stores the user id in the app session before the activation request starts; the PIN fields
    // are cleared once it is sent.
    INGApplication.getInstance().appSession.decryptedSession = loginUserInfo.userId;
    activationPresenter.startActivation(loginUserInfo);
    activationFragment.clearPinInputs();
  }

  private void submitSecondaryMethod() {
    LoginTcknInfo loginTcknInfo = activationFragment.createLoginRequest();
    // Stores the TCKN in the app session's decryptedPhone before the activation request starts.
    INGApplication.getInstance().appSession.decryptedPhone = loginTcknInfo.tckn;
    activationPresenter.startActivationWithTckn(loginTcknInfo);
    activationFragment.clearPinInputs();
  }

  @Override
  public void onClose() {
    SessionUtils.resetSession(this);
  }

  @Override
  public void onRefreshNumbers() {
    // Opens the password-change screen and closes this one.
    Intent intent = new Intent(this, LoginChangePasswordActivity.class);
    startActivity(intent);
    finish();
  }

  @Override
  public void onLocationReceived(Location location) {
    // Only the latest location is kept; sendLocation reads it.
    lastLocation = location;
  }

  /**
   * Without permission the request is made first; sendLocation then runs from
   * onRequestPermissionsResult with LocationHelper.LOCATION_REQUEST_CODE.
   */
  @Override
  public void onConfirmNumber() {
    getDataFactory();
    Instantiator.createInstance(LocationHelper.class);
    boolean hasLocationPermission = LocationHelper.hasLocationPermission(this);
    if (!hasLocationPermission) {
      LocationHelper.requestLocationPermission(this);
    } else {
      sendLocation();
    }
  }

  private void sendLocation() {
    new DashboardEntry();
    // Starts the contract flow and clears the PINs. A location is saved only if one has come in
    // since the manager connected.
    DashboardEntry.startContractFlow(this);
    activationFragment.clearPinInputs();
    if (lastLocation != null) {
      activationPresenter.saveLocation(lastLocation.getLatitude(), lastLocation.getLongitude());
    }
  }

  public void onHelpMeClicked(View view) {
    Intent intent = new Intent(StartActivationActivity.this, HelpMenuActivity.class);
    intent.putExtra("extra_from_outer", true);
    // Uses request code 10012, which onActivityResult checks.
    startActivityForResult(intent, 10012);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (requestCode == 10012) {
      // Result 10011 from the help menu closes this screen too, and the transition with zero
      // animations removes the closing animation.
      if (resultCode == 10011) {
        finish();
        overridePendingTransition(0, 0);
      }
    }
  }

  @Override
  public void onComplete() {
    // Repeats the continue button's flow, including the widget reset and the version check.
    startActivationFlow();
  }

  @Override
  public void showWaitingDialog() {
    showWaitingDialog(R.string.common_messages_loading);
  }

  @Override
  public void dismissWaitingDialog() {
    dismissProgressDialog();
  }

  @Override
  public void showErrorMessage2(String errMessage) {
    FeatureGate.showConfirmDialog(this, errMessage, null);
  }

  @Override
  public void showUpdateMessage(String errMessage) {
    // Continue dismisses the update message and submits activation anyway.
    FeatureGate.showContinueDialog(errMessage, this, new DialogInterface.OnClickListener() {
      @Override
      public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        submitActivation();
      }
    });
  }

  @Override
  public void proceedToHome() {
    submitActivation();
  }

  @Override
  public void showExtension(String extension) {
    // Shows no dialog once the activity is finishing. The button resets the app state and reruns
    // the fragment's onResume to refresh its inputs.
    if (!isFinishing()) {
      createAlertDialog(getString(R.string.common_messages_warning),
          extension,
          getString(R.string.common_btn_cancel),
          new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
              INGApplication.getInstance().appSession.resetAppState(StartActivationActivity.this);
              activationFragment.onResume();
            }
          }, false).show();
    }
  }

  @Override
  public void showMessage2(String message) {
    // Same guard and reset as showExtension.
    if (!isFinishing()){
      createAlertDialog(getString(R.string.common_messages_warning),
          message,
          getString(R.string.common_btn_cancel),
          new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
              INGApplication.getInstance().appSession.resetAppState(StartActivationActivity.this);
              activationFragment.onResume();
            }
          }, false).show();
    }
  }

  @Override
  public void showDescription(String message) {
    // Same guard and reset as showExtension.
    if (!isFinishing()) {
      createAlertDialog(getString(R.string.common_messages_warning),
          message,
          getString(R.string.common_btn_cancel),
          new DialogInterface.OnClickListener() {
            @Override public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
              INGApplication.getInstance().appSession.resetAppState(StartActivationActivity.this);
              activationFragment.onResume();
            }
          }, false).show();
    }
  }

  @Override
  public void showSummary(String message) {
    if (!isFinishing()) {
      createAlertDialog(getString(R.string.common_messages_warning),
          message,
          getString(R.string.common_btn_refresh),
          new DialogInterface.OnClickListener() {
            // Refresh asks the presenter for a session refresh and then resets the app state. The
            // close button's listener does nothing itself.
            @Override public void onClick(DialogInterface dialog, int which) {
              activationPresenter.refreshSession();
              dialog.dismiss();
              INGApplication.getInstance().appSession.resetAppState(StartActivationActivity.this);
            }
          }, getString(R.string.common_btn_close), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
          }, false).show();
    }
  }

  @Override
  public void showCountry(String message) {
    createAlertDialog(getString(R.string.common_messages_warning), message, getString(R.string.common_btn_retry), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // Retry resets the app state and resubmits directly through submitPrimaryMethod or
            // submitSecondaryMethod, with no version or crypto check. Dismiss clears the PINs.
            dialog.dismiss();
            INGApplication.getInstance().appSession.resetAppState(StartActivationActivity.this);
            if (activationFragment.getPhoneInputState() == ActivationType.CREDENTIALS) {
              submitPrimaryMethod();
            } else if (activationFragment.getPhoneInputState() == ActivationType.TCKN) {
              submitSecondaryMethod();
            }
          }
        }, getString(R.string.common_btn_dismiss), new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            activationFragment.clearPinInputs();
            dialog.dismiss();
          }
        }, false)
        .show();
  }

  private void showCampaignOffers(final List<UnicaOfferModel> offers) {
    // Shows the banner and the offer count, then puts a new adapter on the pager.
    campaignLayout.setVisibility(View.VISIBLE);
    offerCountText.setText(String.valueOf(offers.size()));
    bannerPager.setAdapter(new OfferPagerAdapter(this, offers));

    // cycles through the offer pages every five seconds
    autoScrollHandler.removeCallbacks(autoScrollRunnable);
    autoScrollRunnable = new Runnable() {
      @Override
      public void run() {
        // Wraps back to page 0 after the last page; with three offers the pages go 0, 1, 2, 0.
        if (bannerPager.getAdapter() != null && pagerPosition == bannerPager.getAdapter().getCount() - 1) {
          pagerPosition = 0;
        } else {
          pagerPosition++;
        }
        bannerPager.setCurrentItem(pagerPosition, true);
        // Posts itself again, so it keeps running until onPause or onDestroy removes it.
        autoScrollHandler.postDelayed(this, 5000L);
      }
    };

    autoScrollHandler.postDelayed(autoScrollRunnable, 5000L);
  }

  @Override
  public void openMoreMenu() {
    // Toggles between collapsed and expanded; other states such as dragging or settling are left
    // as they are.
    if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
      bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    } else if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
      bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }
  }
}
