/*
 * Builds the account page: a header with the user name, profile picture and auth level, and a
 * sectioned list of entries that each open another screen or flow. onCreate fills a list of string
 * resource ids that differs for corporate and other users, turns them into the adapter's titles,
 * and later maps a tapped position back to its id to choose the target. Profile picture work goes
 * through presenter.presenter, which the picture dialog, onResume, onActivityResult and onDestroy
 * all call into. The MyPageView callbacks implemented here update the picture, the auth date and
 * the auth level label, and a delayed task shows a first-run tooltip that back closes before
 * leaving the page.
 */
package com.dorvevel.ingmobil.activity.my_page;

import com.dorvevel.ingmobil.activity.my_page.card_settings.CardSettingsActivity;
import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.favourites.FavouriteListActivity;
import com.dorvevel.ingmobil.activity.info.InfoActivity;
import com.dorvevel.ingmobil.activity.kvkk.KvkkClarificationTextActivity;
import com.dorvevel.ingmobil.activity.my_page.expenditure_map.ExpenditureMapActivity;
import com.dorvevel.ingmobil.activity.my_page.dashboard_selection.DashboardSelectionActivity;
import com.dorvevel.ingmobil.activity.my_page.language_settings.LanguageSettingsActivity;
import com.dorvevel.ingmobil.activity.my_page.limit_authority.LimitAuthorityActivity;
import com.dorvevel.ingmobil.activity.my_page.notification.NotificationSettingsActivity;
import com.dorvevel.ingmobil.activity.my_page.password_ops.UpdateCardPasswordPresenter;
import com.dorvevel.ingmobil.activity.my_page.password_ops.UpdateUserPasswordPresenter;
import com.dorvevel.ingmobil.activity.my_page.pattern_lock.PatternLockDisplayActivity;
import com.dorvevel.ingmobil.activity.my_page.quick_menu.QuickMenuActivity;
import com.dorvevel.ingmobil.activity.my_page.whatsnew.WhatsNewActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.common.ui.stepped_form.NTabbedFormPresenter;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.mbr.AuthLevelTypeEnum;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

import android.support.v7.app.ActionBar;
import unnamed.AmountFormatter2;
import unnamed.AssistantIntents;
import unnamed.MyPageView;
import unnamed.AuthLevelRequired;
import unnamed.CallbackManagerImpl;
import unnamed.CardModule;
import unnamed.EGovernmentNavigator;
import unnamed.FacebookException;
import unnamed.ImageCallback;
import unnamed.ImageDisplayManager;
import unnamed.ImageUtils;
import unnamed.LoginClient;
import unnamed.LoginManager;
import unnamed.LoginManagerCallback;
import unnamed.LoginLogData;
import unnamed.ActivityReference;
import unnamed.PatternLockHelper;
import unnamed.ProfilePicturePresenter;
import unnamed.SdkUtility;
import unnamed.TitledListAdapter;
import unnamed.TokenExpiration;
import unnamed.TooltipOverlay;
import unnamed.UserSession;
import unnamed.FirstRunTooltips;

/**
 * Declared with auth level None, so this page is listed as needing no raised authentication level.
 */
@AuthLevelRequired(authLevels = AuthLevelTypeEnum.None)
public class MyPageActivity
        extends BaseActivity
        implements MyPageView {

    /**
     * Set only at the end of onCreate; its inner presenter field holds the profile picture logic
     * that every picture action here delegates to.
     */
    private CardModule presenter;
    /**
     * Resource ids in list order, kept parallel to the adapter's titles so a click position
     * indexes both; section header ids sit in it too and fall to the default branch on click.
     */
    private ArrayList<Integer> itemIds;

    private ImageView profileImage;
    ListView listView;
    TitledListAdapter adapter;
    TooltipOverlay popup;

    private final String className = this.getClass().getCanonicalName();

    @Override
    public int getContentView() {
        return R.layout.activity_my_page;
    }

    @Override
    public void initViews() {

        // Only the picture and the list are kept as fields; the name, auth date and auth level
        // views are looked up each time they are set.
        profileImage = findViewById(R.id.my_page_activity_profile_image);
        listView     = findViewById(R.id.my_page_list_view);

        ((TextView) findViewById(R.id.my_page_profile_name)).setText(INGApplication.getInstance().appSession.userName);
        profileImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The dialog's labels come from pendingIds below, not from this array.
                final CharSequence[] items = new CharSequence[]{getString(R.string.photo_facebook), getString(R.string.photo_gallery), getString(R.string.photo_camera), getString(R.string.photo_remove)};

                AlertDialog.Builder builder = new AlertDialog.Builder(MyPageActivity.this);
                builder.setTitle(R.string.profile_image_source_title);
                builder.setCancelable(true);

                // the remove option is only offered when a profile image exists
                ProfilePicturePresenter controller = presenter.presenter;
                Context context = MyPageActivity.this;
                // pendingIds is cleared first so reopening the dialog does not append a second
                // copy of each option.
                controller.pendingIds.clear();
                controller.pendingIds.add(context.getString(R.string.photo_facebook));
                controller.pendingIds.add(context.getString(R.string.photo_gallery));
                controller.pendingIds.add(context.getString(R.string.photo_camera));
                if (INGApplication.getInstance().appSession.profileImage != null && INGApplication.getInstance().appSession.profileImage.getImageID() != null) {
                    controller.pendingIds.add(context.getString(R.string.photo_remove));
                }

                // The click index is a position in pendingIds, so 0 is the Facebook option, 1
                // gallery, 2 camera and 3 remove, with 3 present only in the four-option case.
                builder.setItems(controller.pendingIds.toArray(new String[controller.pendingIds.size()]), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        ProfilePicturePresenter controller = presenter.presenter;
                        MyPageActivity activity = MyPageActivity.this;
                        switch (item) {
                            case 0: {
                                // The login request is built and started only when the controller
                                // reports a Facebook picture can be used; otherwise the case goes
                                // straight to the token refresh below.
                                if (controller.useFacebookPictureIfAvailable()) {
                                    LoginManager loginManager = LoginManager.getInstance();
                                    Collection<String> permissions = ProfilePicturePresenter.readPermissions;
                                    if (permissions != null) {
                                        // Any publish permission in the read set aborts with a
                                        // FacebookException before a request is built, because
                                        // this is a read-only login.
                                        for (String permission : permissions) {
                                            if (LoginManager.isPublishPermission(permission)) {
                                                throw new FacebookException(String.format("Cannot pass a publish or manage permission (%s) to a request for read authorization",
                                                        permission));
                                            }
                                        }
                                    }
                                    // The permissions are copied into an unmodifiable set (empty
                                    // when the list is null), and a random UUID becomes the
                                    // request's authId, which also keys the logging bundle below.
                                    LoginClient.LoginRequest request = new LoginClient.LoginRequest(loginManager.loginBehavior,
                                            Collections.unmodifiableSet(permissions != null ? new HashSet<>(permissions) : new HashSet<String>()),
                                            loginManager.defaultAudience, loginManager.authType, SdkUtility.getApplicationId(), UUID.randomUUID().toString());
                                    // The request is marked as a reauthorization when a current
                                    // token is still active.
                                    request.isReauthorize = TokenExpiration.isCurrentTokenActive();
                                    ActivityReference activityReference = new LoginManager.ActivityWrapper(activity);
                                    LoginLogData logger = LoginManager.LoggerHolder.getLogger(activityReference.getActivityContext());
                                    if (logger != null) {
                                        Bundle bundle = LoginLogData.newLoggingBundle(request.authId);
                                        // A JSONException here is swallowed, so the start event is
                                        // still tracked, just without the extras string.
                                        try {
                                            JSONObject extras = new JSONObject();
                                            extras.put("login_behavior", request.loginBehavior.toString());
                                            extras.put("request_code", LoginClient.getLoginRequestCode());
                                            extras.put("permissions", TextUtils.join(",", request.permissions));
                                            extras.put("default_audience", request.defaultAudience.toString());
                                            extras.put("isReauthorize", request.isReauthorize);
                                            if (logger.facebookVersion != null) {
                                                extras.put("facebookVersion", logger.facebookVersion);
                                            }
                                            bundle.putString("6_extras", extras.toString());
                                        } catch (JSONException e) {
                                        }
                                        logger.eventsLogger.trackEvent("fb_mobile_login_start", bundle);
                                    }
                                    // The callback is registered under the login request code
                                    // before the activity starts, so the result can be routed to
                                    // this LoginManager when it returns.
                                    CallbackManagerImpl.registerStaticCallback(CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode(), new LoginManagerCallback(loginManager));
                                    // If the login activity cannot be started, the failure is
                                    // logged as an ERROR completion for this request and then
                                    // thrown out of the click handler.
                                    if (!LoginManager.tryStartActivity(activityReference, request)) {
                                        FacebookException exception = new FacebookException("Log in attempt failed: FacebookActivity could not be started. Please make sure you added FacebookActivity to the AndroidManifest.");
                                        LoginManager.logCompleteLogin(activityReference.getActivityContext(), LoginClient.Result.Code.ERROR, null, exception, false, request);
                                        throw exception;
                                    }
                                }
                                // Runs after the block whether or not a login was started.
                                TokenExpiration.refreshCurrentToken();
                                break;
                            }
                            case 1: {
                                Intent i;
                                // On KitKat or later the system document picker is asked for any
                                // openable image; older versions fall back to the media store
                                // image picker. Both use request code 2, which reaches the
                                // presenter through onActivityResult.
                                if (AmountFormatter2.isKitKatOrLater()) {
                                    i = new Intent(Intent.ACTION_OPEN_DOCUMENT);
                                    i.addCategory(Intent.CATEGORY_OPENABLE);
                                    i.setType("image/*");
                                } else {
                                    i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                    i.resolveActivity(activity.getPackageManager());
                                }
                                activity.startActivityForResult(i, 2);
                                break;
                            }
                            case 2: {
                                // The capture intent starts only when checkAndRequestPermission
                                // returns true; otherwise nothing starts here and the permission
                                // request uses code 1010.
                                if (activity.checkAndRequestPermission(Manifest.permission.CAMERA, 1010))
                                    activity.startActivityForResult(ImageUtils.createCaptureIntent(), 1);
                                break;
                            }
                            case 3: {
                                // Removes the session's current profile image; this index exists
                                // only when that image has an id.
                                controller.deleteImage(INGApplication.getInstance().appSession.profileImage);
                                break;
                            }
                            // Any other index only dismisses the dialog.
                            default: {
                                dialog.dismiss();
                                break;
                            }
                        }
                    }
                });

                AlertDialog dialog = builder.create();
                dialog.setCanceledOnTouchOutside(true);
                dialog.show();
                // The screen state is tracked each time the picture dialog opens.
                trackAdobeState("my_page_profile_photo");
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes the auth level label from the session on each resume, so a level changed
        // elsewhere shows on return.
        onAuthLevelSelected(INGApplication.getInstance().appSession.getAuthLevel());
        // Safe to reach presenter here because onResume runs after onCreate has assigned it.
        presenter.presenter.showCurrentImage();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.my_page_title2);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        itemIds = new ArrayList<>();
        // Corporate users get a shorter list: no expenditure map, quick menu, e_government entry,
        // card settings or pattern lock, and authority_title in place of my_limits_header. The
        // other list has 18 entries, the corporate one 13.
        if (!INGApplication.getInstance().isCorp) {
            itemIds.add(R.string.my_page_section_services);
            itemIds.add(R.string.assistant_menu);
            itemIds.add(R.string.favourite_list_title);
            itemIds.add(R.string.expenditure_map_header);
            itemIds.add(R.string.quick_menu_title);
            itemIds.add(R.string.e_government);

            itemIds.add(R.string.my_page_section_settings);
            itemIds.add(R.string.card_settings_title);
            itemIds.add(R.string.update_password);
            itemIds.add(R.string.pattern_lock);
            itemIds.add(R.string.my_limits_header);
            itemIds.add(R.string.dashboard_selection_title);
            itemIds.add(R.string.notification_settings_title);
            itemIds.add(R.string.select_language_header);

            itemIds.add(R.string.my_page_section_about);
            itemIds.add(R.string.info_label);
            itemIds.add(R.string.kvkk_title);
            itemIds.add(R.string.show_whats_new);
        } else {
            itemIds.add(R.string.my_page_section_services);
            itemIds.add(R.string.assistant_menu);
            itemIds.add(R.string.favourite_list_title);

            itemIds.add(R.string.my_page_section_settings);
            itemIds.add(R.string.update_password);
            itemIds.add(R.string.authority_title);
            itemIds.add(R.string.dashboard_selection_title);
            itemIds.add(R.string.notification_settings_title);
            itemIds.add(R.string.select_language_header);

            itemIds.add(R.string.my_page_section_about);
            itemIds.add(R.string.info_label);
            itemIds.add(R.string.kvkk_title);
            itemIds.add(R.string.show_whats_new);
        }
        // Titles are resolved in the same order as itemIds, so adapter position n shows
        // getString(itemIds.get(n)).
        ArrayList<String> strings = new ArrayList<>();
        for (Integer i : itemIds) {
            strings.add(getString(i));
        }
        adapter = new TitledListAdapter(this, strings);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // i stays null for header rows and for entries that start their own flow, such as
                // e_government and the pattern lock setup, so nothing else is started for them.
                Intent i = null;
                switch (itemIds.get(position)) {
                    case R.string.e_government: {
                        EGovernmentNavigator.Companion companion = EGovernmentNavigator.Companion;
                        companion.start(MyPageActivity.this);
                        break;
                    }

                    // Opens the same screen as my_limits_header but passes a TITLE extra; the
                    // limits entry passes none.
                    case R.string.authority_title: {
                        i = new Intent(MyPageActivity.this, LimitAuthorityActivity.class);
                        i.putExtra("TITLE", getString(R.string.authority_title));
                        break;
                    }

                    case R.string.info_label: {

                        i = new Intent(MyPageActivity.this, InfoActivity.class);
                        i.putExtra("title", getString(R.string.info_label));
                        i.putExtra("info", getString(R.string.info_text_my_page));
                        trackAdobeState("my_page_info");
                        break;
                    }

                    case R.string.notification_settings_title: {
                        i = new Intent(MyPageActivity.this, NotificationSettingsActivity.class);
                        break;
                    }

                    case R.string.assistant_menu: {
                        // The isfrommypage flag marks this assistant launch as coming from this
                        // page.
                        i = AssistantIntents.createAssistantIntent(MyPageActivity.this, 0);
                        i.putExtra("isfrommypage", true);
                        break;
                    }

                    case R.string.card_settings_title: {
                        i = new Intent(MyPageActivity.this, CardSettingsActivity.class);
                        break;
                    }

                    case R.string.my_limits_header: {
                        i = new Intent(MyPageActivity.this, LimitAuthorityActivity.class);
                        break;
                    }

                    case R.string.favourite_list_title: {
                        i = new Intent(MyPageActivity.this, FavouriteListActivity.class);
                        break;
                    }

                    case R.string.expenditure_map_header: {
                        i = ExpenditureMapActivity.createIntent(MyPageActivity.this);
                        break;
                    }

                    case R.string.dashboard_selection_title: {
                        i = new Intent(MyPageActivity.this, DashboardSelectionActivity.class);
                        break;
                    }

                    case R.string.quick_menu_title: {
                        i = new Intent(MyPageActivity.this, QuickMenuActivity.class);
                        break;
                    }

                    case R.string.update_password: {
                        // The password screen is a stepped form with one tab per listed presenter
                        // class; currentTab 0 is the index of UpdateCardPasswordPresenter in that
                        // list.
                        i = new Intent(MyPageActivity.this, NSteppedFormActivity.class);

                        ArrayList<Class<?>> presenterList = new ArrayList<>(Arrays.asList(
                                UpdateCardPasswordPresenter.class,
                                UpdateUserPasswordPresenter.class));

                        i.putExtra("presenters", presenterList);
                        i.putExtra("tabbedFormTitle", getString(R.string.update_password));
                        i.putExtra("presenterClass", NTabbedFormPresenter.class);
                        i.putExtra("currentTab", 0);

                        break;
                    }

                    case R.string.select_language_header: {
                        i = new Intent(MyPageActivity.this, LanguageSettingsActivity.class);
                        break;
                    }

                    case R.string.pattern_lock:

                        INGApplication.getInstance();
                        // With pattern lock status Yes the existing lock is shown; any other
                        // status is reset to Initial and the setup flow is launched directly,
                        // leaving i null.
                        PatternLockHelper.PatternLockStatus patternLockStatus = UserSession.getPatternLockStatus();
                        if (patternLockStatus == PatternLockHelper.PatternLockStatus.Yes) {
                            i = new Intent(MyPageActivity.this, PatternLockDisplayActivity.class);
                        } else {
                            PatternLockHelper.setPatternLockStatus(PatternLockHelper.PatternLockStatus.Initial);
                            PatternLockHelper.launchPatternLock(MyPageActivity.this);
                        }
                        break;

                    case R.string.show_whats_new: {
                        i = new Intent(MyPageActivity.this, WhatsNewActivity.class);
                        break;
                    }

                    case R.string.kvkk_title: {
                        i = new Intent(MyPageActivity.this, KvkkClarificationTextActivity.class);
                        break;
                    }

                    default:
                        break;
                }

                if (i != null) {
                    startActivity(i);
                }
            }
        });

        // presenter is created only here, at the end of onCreate. Code that runs before this line
        // must not touch presenter.presenter. onResume, the click handlers, onActivityResult and
        // onDestroy all run later.
        presenter = new CardModule(INGApplication.getInstance().appSession, this, this);

        // Delayed by 500 ms so the list has been laid out and getHeight returns its real size; the
        // tooltip is skipped if the activity is already finishing.
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    popup = FirstRunTooltips.instance.createTooltipOverlay(MyPageActivity.this);
                    // adapter.getCount() is never zero, since both item lists are non-empty. For
                    // example a height of 1800 over 18 rows gives itemHeight 100, and with getY()
                    // 200 and an offset of 120 the position is (int)(190 + 25) + 120 = 335. The
                    // first showAt argument is then 100 / 2 - 50 = 0.
                    int itemHeight = listView.getHeight() / adapter.getCount();
                    int offset = AmountFormatter2.dpToPx(40.0);
                    int position = (int) (0.95 * listView.getY() + (itemHeight * 0.25)) + offset;
                    popup.showAt(itemHeight / 2 - 50, position, itemHeight + 50, itemHeight, false);
                }
            }
        }, 500L);

        trackAdobeState("my_page");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, including gallery code 2 and camera code 1, is forwarded to the picture
        // presenter after the base class has handled it.
        presenter.presenter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPhoneNumberEntered(String url) {
        // The url is loaded and its bitmap replaces the profile picture; on prepare or failure the
        // current picture is left as it is.
        ImageDisplayManager.getInstance().loadWithCallback(url, null, new ImageCallback() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap) {
                profileImage.setImageBitmap(bitmap);
            }

            @Override
            public void onPrepare() {
            }

            @Override
            public void onLoadFailed() {
            }
        });
    }

    @Override
    public void onOtpEntered(String errorMessage) {
        // The string passed in is shown as an error toast.
        showToastError(errorMessage);
    }

    @Override
    public void onResendRequested() {
        // Resets the header picture to the default avatar drawable.
        profileImage.setImageResource(R.drawable.ic_avatar_default);
    }

    @Override
    public void onAuthCodeEntered(String date) {

        // A null, empty or "01.01.0001" value shows the auth date label followed by "-"; any other
        // string d is appended directly, giving label + d.
        if (date == null || date.equals("") || date.equals("01.01.0001")) {
            ((TextView) findViewById(R.id.auth_date_value)).setText(String.format("%s-", getString(R.string.auth_date)));
        } else {
            ((TextView) findViewById(R.id.auth_date_value)).setText(String.format("%s%s", getString(R.string.auth_date), date));
        }
    }

    @Override
    public void onAuthLevelSelected(AuthLevelTypeEnum alte) {

        if (isCorpUser() && INGApplication.getInstance().appSession.sessionToken != null) {

            ((TextView) findViewById(R.id.log_out)).setText(INGApplication.getInstance().appSession.sessionToken);
            return;
        }

        // Each known level writes its own string into the log_out view and returns at once.
        switch (alte) {

            case Full: {
                ((TextView) findViewById(R.id.log_out)).setText(getString(R.string.auth_level_full));
                return;
            }
            case High: {
                ((TextView) findViewById(R.id.log_out)).setText(getString(R.string.auth_level_high));
                return;
            }
            case Low: {
                ((TextView) findViewById(R.id.log_out)).setText(getString(R.string.auth_level_low));
                return;
            }
            case None: {
                ((TextView) findViewById(R.id.log_out)).setText(getString(R.string.auth_level_none));
                return;
            }
            default: {
                getString(R.string.unknown_auth_level);
                return;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Callbacks are released after super.onDestroy, so the presenter stops reporting to this
        // activity once it is destroyed.
        presenter.presenter.releaseCallbacks();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without adding items, so no menu entries come from this page.
        return true;
    }

    @Override
    public void onBackPressed() {

        // While the first-run tooltip is showing, back only closes it; a second press then leaves
        // the page.
        if (popup != null && popup.showing) {
            popup.onCloseClicked();
        } else {
            super.onBackPressed();
        }
    }
}
