/*
 * Shows one push notification or announcement as a screen with a title, HTML content, an action
 * button, a cancel button and a close icon. initViews builds the PushParameters from the intent's
 * "customJson" extra, from an announcement model, or from the push object kept in the session. A
 * push with a non-empty action URL is handed to the deep-link handler and the screen closes.
 * Otherwise initViews creates a PushActionPresenter, attaches this activity as its PushView and
 * fills the screen through the PushView methods. The three click listeners reach the presenter
 * through getPresenter and call back into those methods, and onDestroy detaches the view and
 * clears the session push object.
 */
package com.dorvevel.ingmobil.notification.ui;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.activities.LoginRememberMeActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.IngButtonView;
import com.dorvevel.ingmobil.customview.IngWebView;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.AnnouncementModel;
import com.dorvevel.networking.model.sas.OTPTypeEnum;
import com.obsalio.ObsalioPushObject;

import java.io.Serializable;
import java.util.HashMap;

import unnamed.AmountFormatter2;
import unnamed.ApprovalNavigator;
import unnamed.AppConfig;
import unnamed.BaseView;
import unnamed.BillPaymentNavigator;
import unnamed.ErrorLogger;
import unnamed.OtpTypeUpdater;
import unnamed.PreferencesStore;
import unnamed.PushActionPresenter;
import unnamed.PushInteractionSender;
import unnamed.PushParameters;
import unnamed.PushView;
import unnamed.StringUtils;
import unnamed.UserSession;

public final class NotificationActivity extends BaseActivity implements PushView {
    /**
     * Built with the byte constructor, which delegates to the private one; createIntent is its
     * static entry point.
     */
    public static final IntentBuilder companion = new IntentBuilder((byte)0);
    /**
     * Created in initViews once a presenter exists; until then showPushAction sends nothing.
     */
    private PushInteractionSender pushStatusReporter;
    /**
     * Set only when the parameters came from the session push object rather than from an intent
     * extra.
     */
    private boolean fromObsalio;
    /**
     * Assigned once in initViews. Every reader throws UninitializedPropertyAccessException while
     * it is null, so no PushView callback may run before that assignment.
     */
    private PushParameters pushModel;
    /**
     * Stays null when initViews finishes early (no push at all, or a push with an action URL), and
     * in that case no click listeners are attached either.
     */
    private PushActionPresenter presenter;
    private boolean isAnnouncement;
    /**
     * Lazily created map from a view id to the view found for it; see findCachedView.
     */
    private HashMap viewCache;

    @Override
    public final int getContentView() {
        return R.layout.activity_notification;
    }

    @Override
    public final void initViews() {
        ErrorLogger.logInfo();
        Intent intent = this.getIntent();
        // A missing extra counts as not an announcement.
        this.isAnnouncement = intent.getBooleanExtra("is_announcement", false);
        intent = this.getIntent();
        AnnouncementModel announcementModel =
                (AnnouncementModel) intent.getSerializableExtra("extra_notification_model");
        intent = this.getIntent();
        // "customJson" is the key that IntentBuilder.createIntent writes.
        PushParameters parameters = (PushParameters) intent.getSerializableExtra("customJson");
        // Without an extra, the push object kept in the session is converted instead. onDestroy
        // clears that object, so once this screen is destroyed, a later launch does not reuse it.
        if (parameters == null) {
            UserSession session = this.getAppSession();
            Intrinsics.checkExpressionValueIsNotNull(session, "appSession");
            if (session.getPushObject() != null) {
                AppConfig.ConfigKey configKey = AppConfig.CONFIG_KEY;
                UserSession pushSession = this.getAppSession();
                Intrinsics.checkExpressionValueIsNotNull(pushSession, "appSession");
                ObsalioPushObject pushObject = pushSession.getPushObject();
                Intrinsics.checkExpressionValueIsNotNull(pushObject, "appSession.obsalioPushObject");
                parameters = AppConfig.ConfigKey.toPushParameters(pushObject);
                this.fromObsalio = true;
            }
        }

        // With neither an announcement nor parameters, the screen closes without creating a
        // presenter or attaching listeners.
        if (!this.isAnnouncement && parameters == null) {
            this.finish();
        } else {
            // For an announcement, any parameters read above are replaced. Content and button text
            // go into both the secure and the non-secure fields, so either branch picked by
            // presenter.swipeable shows them. markShown keeps ActionClickListener from sending its
            // insert request. A null announcementModel leaves an empty PushParameters.
            if (this.isAnnouncement) {
                AppConfig.ConfigKey configKey = AppConfig.CONFIG_KEY;
                parameters = new PushParameters();
                if (announcementModel != null) {
                    parameters.setTitle(announcementModel.getTitle());
                    parameters.setSecureContent(announcementModel.getContent());
                    parameters.setNonSecureContent(announcementModel.getContent());
                    parameters.setButtonActionUrl(announcementModel.getButtonActionURL());
                    parameters.setSecureActionButtonText(announcementModel.getButtonActionText());
                    parameters.setNonSecureActionButtonText(announcementModel.getButtonActionText());
                    parameters.markShown();
                }
            } else if (parameters == null) {
                Intrinsics.throwNpe();
            }

            this.pushModel = parameters;
            PushParameters model = this.pushModel;
            if (model == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pushModel");
            }

            String actionUrl = model.getActionUrl();
            boolean hasActionUrl;
            // Null and "" both count as no action URL.
            if (actionUrl != null && ((CharSequence) actionUrl).length() > 0) {
                hasActionUrl = true;
            } else {
                hasActionUrl = false;
            }

            // A push with an action URL is not shown on screen: the URL goes to the deep-link
            // handler and the activity finishes, leaving presenter and listeners unset.
            if (hasActionUrl) {
                AppConfig.ConfigKey configKey = AppConfig.CONFIG_KEY;
                BaseActivity activity = (BaseActivity) this;
                PushParameters current = this.pushModel;
                if (current == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pushModel");
                }

                configKey.handleDeepLink(activity, Uri.parse(current.getActionUrl()));
                this.finish();
                return;
            }

            PushView notificationView = (PushView) this;
            PushParameters pushParameters = this.pushModel;
            if (pushParameters == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pushModel");
            }

            Intrinsics.checkExpressionValueIsNotNull(this.getAppSession(), "appSession");
            // Login state is captured once here for the presenter; ActionClickListener reads it
            // again at tap time.
            boolean isUserLoggedIn = UserSession.hasActiveXid();
            this.presenter = new PushActionPresenter(notificationView, pushParameters, isUserLoggedIn);
            PushActionPresenter currentPresenter = this.presenter;
            if (currentPresenter != null) {
                // pushId and pushReference receive display strings, which ActionClickListener uses
                // as the title and info values of the branch-transaction URL.
                String text = this.getString(R.string.branch_approval_1);
                Intrinsics.checkExpressionValueIsNotNull(text, "getString(R.string.branch_approval_1)");
                Intrinsics.checkParameterIsNotNull(text, "<set-?>");
                currentPresenter.pushId = text;
            }

            currentPresenter = this.presenter;
            if (currentPresenter != null) {
                String text = this.getString(R.string.general_105);
                Intrinsics.checkExpressionValueIsNotNull(text, "getString(R.string.general_105)");
                Intrinsics.checkParameterIsNotNull(text, "<set-?>");
                currentPresenter.pushReference = text;
            }

            BaseView baseView = (BaseView) this;
            this.pushStatusReporter = new PushInteractionSender(baseView);
            currentPresenter = this.presenter;
            // The label lets the softotp and qrlogin cases leave the whole setup block; the click
            // listeners below are still attached in those cases.
            bindViews:
            if (currentPresenter != null) {
                Intrinsics.checkParameterIsNotNull(notificationView, "notificationView");
                // The view must be attached first, since every step below goes through
                // presenter.view.
                currentPresenter.view = notificationView;
                PushView attachedView = currentPresenter.view;
                if (attachedView != null) {
                    // setLoading(true) makes the content and top sections visible; the softotp and
                    // qrlogin cases hide them again before their dialog.
                    attachedView.setLoading(true);
                }

                // A hidden rich notification on a non-swipeable presenter is not displayed.
                // showEmptyState finishes, and finishView may store a pending request and open the
                // button URL. A UC push not marked showSelfAfterLogin is also reported with the
                // swipe action.
                if (currentPresenter.pushModel.isHideRichNotif() && !currentPresenter.swipeable) {
                    attachedView = currentPresenter.view;
                    if (attachedView != null) {
                        attachedView.showEmptyState();
                    }

                    attachedView = currentPresenter.view;
                    if (attachedView != null) {
                        attachedView.finishView();
                    }

                    if (!currentPresenter.pushModel.isShowSelfAfterLogin()
                            && currentPresenter.pushModel.isUcNotification()) {
                        currentPresenter.forwardAction(currentPresenter.actionSwipe,
                                currentPresenter.pushModel.getResponseCode(),
                                currentPresenter.pushModel.getSubResponseCode());
                    }
                } else {
                    // Every displayed UC push is reported with the open action before its content
                    // is bound.
                    if (currentPresenter.pushModel.isUcNotification()) {
                        currentPresenter.forwardAction(currentPresenter.actionOpen,
                                currentPresenter.pushModel.getResponseCode(),
                                currentPresenter.pushModel.getSubResponseCode());
                    }

                    attachedView = currentPresenter.view;
                    if (attachedView != null) {
                        String title = currentPresenter.pushModel.getTitle();
                        Intrinsics.checkExpressionValueIsNotNull(title, "pushModel.title");
                        attachedView.showMessage(title);
                    }

                    String content;
                    // Swipeable presenters prefer secure content and fall back to non-secure;
                    // otherwise only non-secure content is used. Example: secure null and
                    // non-secure "X" give "X" on both paths, while secure "S" and non-secure "X"
                    // give "S" only when swipeable.
                    if (currentPresenter.swipeable) {
                        content = null;
                        if (currentPresenter.pushModel.getSecureContent() != null) {
                            content = currentPresenter.pushModel.getSecureContent();
                        } else if (currentPresenter.pushModel.getNonSecureContent() != null) {
                            content = currentPresenter.pushModel.getNonSecureContent();
                        }
                    } else {
                        content = currentPresenter.pushModel.getNonSecureContent();
                    }

                    attachedView = currentPresenter.view;
                    if (attachedView != null) {
                        attachedView.showTitle(content);
                    }

                    // With no action text of any kind, the action button is hidden.
                    if (currentPresenter.pushModel.getSecureActionButtonText() == null
                            && currentPresenter.pushModel.getNonSecureActionButtonText() == null
                            && currentPresenter.pushModel.getButtonActionText() == null) {
                        attachedView = currentPresenter.view;
                        if (attachedView != null) {
                            attachedView.setSwipeEnabled(false);
                        }
                    }

                    // buttonActionText labels the action button first; a secure or non-secure
                    // action text below overrides it, because the later showDate call sets the
                    // label last.
                    if (currentPresenter.pushModel.getButtonActionText() != null) {
                        attachedView = currentPresenter.view;
                        if (attachedView != null) {
                            String text = currentPresenter.pushModel.getButtonActionText();
                            Intrinsics.checkExpressionValueIsNotNull(text, "pushModel.buttonActionText");
                            attachedView.showDate(text);
                        }
                    }

                    if (currentPresenter.swipeable) {
                        // An empty secure action text still sets the label but hides the button,
                        // since visibility follows length() > 0. A null text leaves both
                        // visibility and label as they were.
                        if (currentPresenter.pushModel.getSecureActionButtonText() != null) {
                            attachedView = currentPresenter.view;
                            if (attachedView != null) {
                                String text = currentPresenter.pushModel.getSecureActionButtonText();
                                Intrinsics.checkExpressionValueIsNotNull(text, "pushModel.secureActionButtonText");
                                attachedView.setSwipeEnabled(((CharSequence) text).length() > 0);
                            }

                            attachedView = currentPresenter.view;
                            if (attachedView != null) {
                                String text = currentPresenter.pushModel.getSecureActionButtonText();
                                Intrinsics.checkExpressionValueIsNotNull(text, "pushModel.secureActionButtonText");
                                attachedView.showDate(text);
                            }
                        }

                        // The cancel button follows the same rule: it is visible only for a
                        // non-empty text and is untouched for null.
                        if (currentPresenter.pushModel.getSecureCancelButtonText() != null) {
                            attachedView = currentPresenter.view;
                            if (attachedView != null) {
                                String text = currentPresenter.pushModel.getSecureCancelButtonText();
                                Intrinsics.checkExpressionValueIsNotNull(text, "pushModel.secureCancelButtonText");
                                attachedView.setActionVisible(((CharSequence) text).length() > 0);
                            }

                            attachedView = currentPresenter.view;
                            if (attachedView != null) {
                                String text = currentPresenter.pushModel.getSecureCancelButtonText();
                                Intrinsics.checkExpressionValueIsNotNull(text,
                                        "pushModel.secureCancelButtonText");
                                attachedView.showSubtitle(text);
                            }
                        }
                    } else {
                        // Non-swipeable presenters use the non-secure texts under the same empty
                        // and null rules.
                        if (currentPresenter.pushModel.getNonSecureActionButtonText() != null) {
                            attachedView = currentPresenter.view;
                            if (attachedView != null) {
                                String text = currentPresenter.pushModel.getNonSecureActionButtonText();
                                Intrinsics.checkExpressionValueIsNotNull(text,
                                        "pushModel.nonSecureActionButtonText");
                                attachedView.setSwipeEnabled(((CharSequence) text).length() > 0);
                            }

                            attachedView = currentPresenter.view;
                            if (attachedView != null) {
                                String text = currentPresenter.pushModel.getNonSecureActionButtonText();
                                Intrinsics.checkExpressionValueIsNotNull(text,
                                        "pushModel.nonSecureActionButtonText");
                                attachedView.showDate(text);
                            }
                        }

                        if (currentPresenter.pushModel.getNonSecureCancelButtonText() != null) {
                            attachedView = currentPresenter.view;
                            if (attachedView != null) {
                                String text = currentPresenter.pushModel.getNonSecureCancelButtonText();
                                Intrinsics.checkExpressionValueIsNotNull(text,
                                        "pushModel.nonSecureCancelButtonText");
                                attachedView.setActionVisible(((CharSequence) text).length() > 0);
                            }

                            attachedView = currentPresenter.view;
                            if (attachedView != null) {
                                String text = currentPresenter.pushModel.getNonSecureCancelButtonText();
                                Intrinsics.checkExpressionValueIsNotNull(text,
                                        "pushModel.nonSecureCancelButtonText");
                                attachedView.showSubtitle(text);
                            }
                        }
                    }

                    if (currentPresenter.pushModel.getButtonActionUrl() != null) {
                        String buttonActionUrl = currentPresenter.pushModel.getButtonActionUrl();
                        if (buttonActionUrl != null) {
                            // A case is picked by hashCode and confirmed with equals. A URL whose
                            // hash matches but whose text differs only leaves the switch and the
                            // setup continues below.
                            switch (buttonActionUrl.hashCode()) {
                                case -1188113429:
                                    // softotp hides the content and shows the push in the
                                    // two-button dialog of showPushDetails, skipping the remaining
                                    // setup.
                                    if (buttonActionUrl.equals("ingmobile://softotp")) {
                                        attachedView = currentPresenter.view;
                                        if (attachedView != null) {
                                            attachedView.setLoading(false);
                                        }

                                        attachedView = currentPresenter.view;
                                        if (attachedView != null) {
                                            attachedView.showPushDetails();
                                        }
                                        break bindViews;
                                    }
                                    break;
                                case 1423118098:
                                    // qrlogin does the same, using the single-button dialog from
                                    // hideDetails.
                                    if (buttonActionUrl.equals("ingmobile://qrlogin")) {
                                        attachedView = currentPresenter.view;
                                        if (attachedView != null) {
                                            attachedView.setLoading(false);
                                        }

                                        attachedView = currentPresenter.view;
                                        if (attachedView != null) {
                                            attachedView.hideDetails();
                                        }
                                        break bindViews;
                                    }
                            }
                        }
                    }

                    // Reached only for URLs other than softotp and qrlogin; it hides the action
                    // button again when no action text of any kind exists.
                    if (currentPresenter.pushModel.getSecureActionButtonText() == null
                            && currentPresenter.pushModel.getNonSecureActionButtonText() == null
                            && currentPresenter.pushModel.getButtonActionText() == null) {
                        attachedView = currentPresenter.view;
                        if (attachedView != null) {
                            attachedView.setSwipeEnabled(false);
                        }
                    }

                    attachedView = currentPresenter.view;
                    if (attachedView != null) {
                        // The assistant icon shows only for Oa or Bm pushes.
                        attachedView.setEnabled(
                                currentPresenter.pushModel.isOaNotification()
                                        || currentPresenter.pushModel.isBmNotification());
                    }

                    // Ny and In pushes hide the cancel button; a tap on their action button goes
                    // to dismissPush.
                    if (currentPresenter.pushModel.isNyNotification() || currentPresenter.pushModel.isInNotification()) {
                        attachedView = currentPresenter.view;
                        if (attachedView != null) {
                            attachedView.setActionVisible(false);
                        }
                    }
                }
            }

            ((IngButtonView) this.findCachedView(R.id.btnAction)).setOnClickListener((View.OnClickListener) (new ActionClickListener(this)));
            ((IngButtonView) this.findCachedView(R.id.btnCancel)).setOnClickListener((View.OnClickListener) (new CancelClickListener(this)));
            ((ImageView) this.findCachedView(R.id.ivClose)).setOnClickListener((View.OnClickListener) (new CloseClickListener(this)));
        }
    }

    @Override
    public final void showMessage(String title) {
        // initViews passes the push title here.
        Intrinsics.checkParameterIsNotNull(title, "title");
        TextView titleView = (TextView) this.findCachedView(R.id.tvTitle);
        Intrinsics.checkExpressionValueIsNotNull(titleView, "tvTitle");
        titleView.setText((CharSequence) title);
    }

    /**
     * Loads the given text into the web view as HTML, inside a 10pt div placed after an empty 17pt
     * div. initViews passes the push content here.
     */
    @Override
    public final void showTitle(String title) {
        ((IngWebView) this.findCachedView(R.id.webView)).loadDataWithBaseURL((String) null,
                "<div style=\"font-size: 17pt;\"></div><div style=\"font-size: 10pt;\">" +
                        title + "</div>", "text/html", "UTF-8", "");
    }

    @Override
    public final void showDate(String text) {
        // Sets the action button's label, then recomputes its bottom line.
        Intrinsics.checkParameterIsNotNull(text, "text");
        ((IngButtonView) this.findCachedView(R.id.btnAction)).setButtonText(text);
        this.updateBottomLine();
    }

    @Override
    public final void showSubtitle(String text) {
        // Sets the cancel button's label, then recomputes the action button's bottom line.
        Intrinsics.checkParameterIsNotNull(text, "text");
        ((IngButtonView) this.findCachedView(R.id.btnCancel)).setButtonText(text);
        this.updateBottomLine();
    }

    @Override
    public final void setSwipeEnabled(boolean enabled) {
        // Shows the action button, or sets it to GONE when false, then recomputes the bottom line.
        setViewVisible(this.findCachedView(R.id.btnAction), enabled);
        this.updateBottomLine();
    }

    @Override
    public final void setActionVisible(boolean enabled) {
        // Shows or removes the cancel button, then recomputes the bottom line so it matches the
        // new pair of visibilities.
        setViewVisible(this.findCachedView(R.id.btnCancel), enabled);
        this.updateBottomLine();
    }

    @Override
    public final void setLoading(boolean isLoading) {
        // true makes llContent and llTop visible and false removes them; initViews shows them
        // first and hides them for the dialog cases.
        setViewVisible(this.findCachedView(R.id.llContent), isLoading);
        setViewVisible(this.findCachedView(R.id.llTop), isLoading);
    }

    @Override
    public final void setEnabled(boolean visible) {
        // Toggles the assistant icon; initViews sets it from the Oa and Bm flags.
        setViewVisible(this.findCachedView(R.id.ivOrangeAssistant), visible);
    }

    @Override
    public final void showPushDetails() {
        // Nothing is shown while the activity is finishing.
        if (!this.isFinishing()) {
            String positiveText = this.getString(R.string.push_detail_show);
            String negativeText = this.getString(R.string.btn_settings);
            PushParameters model = this.pushModel;
            if (model == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pushModel");
            }

            // Labels default to the push_detail_show and btn_settings strings. A buttonActionText
            // of exactly "Approve" switches them to the literal "Approve" and "Cancel".
            if (model.getButtonActionText() != null) {
                model = this.pushModel;
                if (model == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pushModel");
                }

                if (Intrinsics.areEqual((Object) model.getButtonActionText(), (Object) "Approve")) {
                    positiveText = "Approve";
                    negativeText = "Cancel";
                }
            }

            model = this.pushModel;
            if (model == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pushModel");
            }

            String title = model.getTitle();
            model = this.pushModel;
            if (model == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pushModel");
            }

            // A positive tap calls showProgress to align the corporate mode, then finishView to
            // store a pending request and open the button URL, then finishes. A negative tap only
            // finishes.
            this.createAlertDialog(title, model.getNonSecureContent(), positiveText,
                    (DialogInterface.OnClickListener) (new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            NotificationActivity.this.showProgress();
                            NotificationActivity.this.finishView();
                            NotificationActivity.this.finish();
                        }
                    }), negativeText, (DialogInterface.OnClickListener) (new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            NotificationActivity.this.finish();
                        }
                    }), false).show();
        }
    }

    @Override
    public final void hideDetails() {
        // Shows the title and non-secure content with a single OK button that finishes; nothing is
        // shown while the activity is finishing.
        if (!this.isFinishing()) {
            PushParameters model = this.pushModel;
            if (model == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pushModel");
            }

            String title = model.getTitle();
            model = this.pushModel;
            if (model == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pushModel");
            }

            this.createAlertDialog(title, model.getNonSecureContent(),
                    this.getString(R.string.btn_ok), (DialogInterface.OnClickListener) (new DialogInterface.OnClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialog, int which) {
                            NotificationActivity.this.finish();
                        }
                    }), false).show();
        }
    }

    @Override
    public final void clearPush() {
        INGApplication application = INGApplication.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(application, "INGApplication.getInstance()");
        PreferencesStore storage = application.getStorage();
        Intrinsics.checkExpressionValueIsNotNull(storage, "INGApplication.getInstance().storage");
        // The OTP type changes to SoftOTP only when storage reports an activated app; otherwise
        // nothing happens. ActionClickListener follows this call with showEmptyState, which closes
        // the screen.
        if (storage.isActivated()) {
            OtpTypeUpdater updater = new OtpTypeUpdater();
            updater.updateOtpType(OTPTypeEnum.SoftOTP);
        }

    }

    @Override
    public final void refreshPushList() {
        UserSession session = this.getAppSession();
        Intrinsics.checkExpressionValueIsNotNull(session, "appSession");
        // A logged-in user goes straight to the bill deep link with the push's orders id.
        // Otherwise the push is saved as the session's pending request and its URL as the session
        // deep link, then the remember-me login screen starts. This activity is not finished in
        // either branch.
        if (UserSession.hasActiveXid()) {
            PushParameters model = this.pushModel;
            if (model == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pushModel");
            }

            String buttonActionUrl = model.getButtonActionUrl();
            Context context = (Context) this;
            PushParameters current = this.pushModel;
            if (current == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pushModel");
            }

            BillPaymentNavigator.openBillDeepLink(buttonActionUrl, context, current.getPushOrdersId(), (BaseView) this);
        } else {
            session = this.getAppSession();
            Intrinsics.checkExpressionValueIsNotNull(session, "appSession");
            PushParameters model = this.pushModel;
            if (model == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pushModel");
            }

            session.setPendingRequest(model);
            UserSession deepLinkSession = this.getAppSession();
            Intrinsics.checkExpressionValueIsNotNull(deepLinkSession, "appSession");
            model = this.pushModel;
            if (model == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pushModel");
            }

            deepLinkSession.setDeepLink(Uri.parse(model.getButtonActionUrl()));
            this.startActivity(new Intent((Context) this, LoginRememberMeActivity.class));
        }
    }

    @Override
    public final void dismissPush() {
        UserSession session = this.getAppSession();
        Intrinsics.checkExpressionValueIsNotNull(session, "appSession");
        if (UserSession.hasActiveXid()) {
            Activity activity = (Activity) this;
            PushParameters model = this.pushModel;
            if (model == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pushModel");
            }

            ApprovalNavigator.navigate(activity, model);
        } else {
            session = this.getAppSession();
            Intrinsics.checkExpressionValueIsNotNull(session, "appSession");
            PushParameters model = this.pushModel;
            if (model == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pushModel");
            }

            session.setPendingRequest(model);
            this.hideProgress();
        }
    }

    @Override
    public final void showEmptyState() {
        // Closing the screen is the whole empty state; the close, cancel, soft-OTP and
        // hidden-rich-notification paths all end here.
        this.finish();
    }

    @Override
    public final void showPushAction(String statusCode, String responseCode, String subResponseCode) {
        // statusCode must be non-null, while responseCode and subResponseCode pass through as
        // given. Nothing is sent before initViews creates pushStatusReporter.
        Intrinsics.checkParameterIsNotNull(statusCode, "statusCode");
        PushInteractionSender reporter = this.pushStatusReporter;
        if (reporter != null) {
            PushParameters model = this.pushModel;
            if (model == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pushModel");
            }

            reporter.sendInteraction(model, statusCode, responseCode, subResponseCode);
        }
    }

    @Override
    public final void showProgress() {
        PushParameters model = this.pushModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pushModel");
        }

        // When the push's corporate flag differs from the user's, the application's corporate flag
        // is flipped and the session marked expired. Example: a corporate push with a retail user
        // gives setCorporate(true) plus expiry; matching flags change nothing.
        if (model.isCorporateCustomer() != this.isCorpUser()) {
            INGApplication application = INGApplication.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(application, "INGApplication.getInstance()");
            application.setCorporate(!this.isCorpUser());
            application = INGApplication.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(application, "INGApplication.getInstance()");
            application.markSessionExpired();
        }
    }

    @Override
    public final void hideProgress() {
        PushParameters model = this.pushModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pushModel");
        }

        if (model.getButtonActionUrl() != null) {
            model = this.pushModel;
            if (model == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pushModel");
            }

            String url = model.getButtonActionUrl();
            Intrinsics.checkExpressionValueIsNotNull(url, "pushModel.buttonActionURL");
            if (StringUtils.contains((CharSequence) url, (CharSequence) "tel://", false)) {
                Context context = (Context) this;
                model = this.pushModel;
                if (model == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pushModel");
                }

                String actionUrl = model.getButtonActionUrl();
                Intrinsics.checkExpressionValueIsNotNull(actionUrl, "pushModel.buttonActionURL");
                String phoneNumber = StringUtils.replace(actionUrl, "tel://", "");
                String dialogText = this.getString(R.string.call_centre_number);
                AmountFormatter2
                        .dialPhoneOrShowDialog(
                                context, phoneNumber, this.getString(R.string.alert_title_warning),
                                dialogText, this.getString(R.string.btn_ok));
                return;
            }
        }

        this.finishView();
    }

    @Override
    public final void showIcon(String uri) {
        Intrinsics.checkParameterIsNotNull(uri, "uri");
        this.openUrl(uri);
    }

    // The action button's bottom line is hidden only while both buttons are visible.
    private final void updateBottomLine() {
        // Called after each label or visibility change of either button so the line follows the
        // current pair; hiding the cancel button, for example, brings the line back.
        IngButtonView actionButton = (IngButtonView) this.findCachedView(R.id.btnAction);
        Intrinsics.checkExpressionValueIsNotNull(actionButton, "btnAction");
        if (actionButton.getVisibility() == View.VISIBLE) {
            IngButtonView cancelButton = (IngButtonView) this.findCachedView(R.id.btnCancel);
            Intrinsics.checkExpressionValueIsNotNull(cancelButton, "btnCancel");
            if (cancelButton.getVisibility() == View.VISIBLE) {
                ((IngButtonView) this.findCachedView(R.id.btnAction)).setBottomLineVisibility(View.GONE);
                return;
            }
        }

        ((IngButtonView) this.findCachedView(R.id.btnAction)).setBottomLineVisibility(View.VISIBLE);
    }

    private static void setViewVisible(View view, boolean isVisible) {
        // Null views are ignored; false uses GONE, so the view also gives up its layout space.
        if (view != null) {
            view.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        }

    }

    @Override
    public final void finishView() {
        PushParameters model = this.pushModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pushModel");
        }

        // For a showSelfAfterLogin push without a logged-in user, the push is first saved as the
        // session's pending request.
        if (model.isShowSelfAfterLogin()) {
            INGApplication application = INGApplication.getInstance();
            Intrinsics.checkExpressionValueIsNotNull(application, "INGApplication.getInstance()");
            UserSession session = application.getAppSession();
            Intrinsics.checkExpressionValueIsNotNull(session, "INGApplication.getInstance().appSession");
            if (!UserSession.hasActiveXid()) {
                session = this.getAppSession();
                Intrinsics.checkExpressionValueIsNotNull(session, "appSession");
                PushParameters pending = this.pushModel;
                if (pending == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pushModel");
                }

                session.setPendingRequest(pending);
            }
        }

        model = this.pushModel;
        if (model == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pushModel");
        }

        // A non-null button URL is opened, and openUrl finishes the activity; with a null URL the
        // screen stays open.
        if (model.getButtonActionUrl() != null) {
            model = this.pushModel;
            if (model == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pushModel");
            }

            String url = model.getButtonActionUrl();
            Intrinsics.checkExpressionValueIsNotNull(url, "pushModel.buttonActionURL");
            this.openUrl(url);
        }

    }

    private final void openUrl(String url) {
        // Both paths finish the activity. If startActivity throws, for instance when nothing
        // handles the URL, the error is logged before finishing.
        try {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            // The wallet dashboard URL is also stored as the session deep link before the intent
            // starts.
            if (Intrinsics.areEqual((Object) url, (Object) "ingmobile://walletdashboard")) {
                UserSession session = this.getAppSession();
                Intrinsics.checkExpressionValueIsNotNull(session, "appSession");
                session.setDeepLink(Uri.parse(url));
            }

            this.startActivity(intent);
            this.finish();
        } catch (Exception e) {
            e.getMessage();
            ErrorLogger.logError();
            this.finish();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing presenter.view makes later listener or callback work skip every view call,
        // since each one is null-checked.
        PushActionPresenter currentPresenter = this.presenter;
        if (currentPresenter != null) {
            currentPresenter.view = null;
        }

        UserSession session = this.getAppSession();
        Intrinsics.checkExpressionValueIsNotNull(session, "appSession");
        // Clearing the session push object stops a later launch without an extra from showing this
        // push again.
        session.setPushObject((ObsalioPushObject) null);
    }

    private View findCachedView(int id) {
        // The map is built on first use. A lookup that yields null is stored but still misses next
        // time, so findViewById runs again.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View cached = (View) this.viewCache.get(id);
        if (cached == null) {
            cached = this.findViewById(id);
            this.viewCache.put(id, cached);
        }

        return cached;
    }

    /**
     * Accessor the click listeners use; it returns null when initViews ended before creating a
     * presenter.
     */
    public static final PushActionPresenter getPresenter(NotificationActivity activity) {
        return activity.presenter;
    }

    public static final class IntentBuilder {
        private IntentBuilder() {
        }

        public IntentBuilder(byte marker) {
            this();
        }

        /**
         * Puts the push under "customJson", the key initViews reads first; both arguments must be
         * non-null.
         */
        public static Intent createIntent(Context context, PushParameters push) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(push, "push");
            Intent intent = new Intent(context, NotificationActivity.class);
            intent.putExtra("customJson", (Serializable) push);
            return intent;
        }
    }
}
