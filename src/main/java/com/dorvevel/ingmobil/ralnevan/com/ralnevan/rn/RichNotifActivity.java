/*
 * Shows one rich push notification or announcement passed in the launching Intent, then sends the
 * user on to a deep link, bill payment, reminder answer, OTP change or login. initViews reads the
 * Intent extras and takes one of three paths: it wraps an announcement in a NotifMessage, loads a
 * stored notification from the local database, or starts a server fetch. Stored non-web messages
 * reach showNotification, which fills the title and WebView and picks the button listeners from
 * the rich model's action URL, button group and button type. The listeners share the notification
 * field and the app session. Without an active session, they save the rich model in the session as
 * a pending action and open the login screen.
 */
package com.dorvevel.ingmobil.ralnevan.com.ralnevan.rn;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.SQLException;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.activation.activities.LoginRememberMeActivity;
import com.dorvevel.ingmobil.activity.payment.bill.PaymentBillActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.IngButtonView;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.AnnouncementModel;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.Reminder;
import com.dorvevel.networking.model.fat.BillInfoModel;
import com.dorvevel.networking.model.mbr.BillCompanyListItemModel;
import com.dorvevel.networking.model.sas.OTPTypeEnum;

import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import unnamed.AmountFormatter2;
import unnamed.BillPaymentNavigator;
import unnamed.NotifActionCallback;
import unnamed.AnalyticsEvent;
import unnamed.Analytics2;
import unnamed.BillPaymentInfo;
import unnamed.NotifActionService;
import unnamed.NotifDbHelper;
import unnamed.NotifFetchTask;
import unnamed.NotifMessage;
import unnamed.NotifUrlProvider;
import unnamed.ReminderCallback;
import unnamed.ReminderService;
import unnamed.RichNotifModel;
import unnamed.ServiceUrls;
import unnamed.OtpTypeUpdater;

/**
 * The activity is its own OnClickListener, so it is the default handler for the secondary and
 * close buttons, and for the primary button when rich content has an action URL.
 */
public class RichNotifActivity extends BaseActivity implements OnClickListener {

	/**
	 * Set only on the database path in initViews; the click listeners and the soft OTP / QR login
	 * dialogs read its richModel, so they rely on it being loaded.
	 */
	NotifMessage notification;
	private NotifDbHelper notifDbHelper;
	private WebView webView;
	/**
	 * ID of the message last shown by showNotification; openNotifAction hands it to the session
	 * only when passNotificationId is set and the user is not logged in.
	 */
	private String notifId;
	private LinearLayout footerLayout;
	private LinearLayout progressLayout;
	private TextView titleView;
	private IngButtonView primaryButton;
	private IngButtonView secondaryButton;

	/**
	 * Read from the "is_announcement" extra before showNotification runs; when true,
	 * showNotification uses a single close button and never touches the database.
	 */
	private boolean isAnnouncement = false;

	/**
	 * With a rich model, an active session starts bill payment at once; otherwise the model is
	 * saved as pending in the session and login opens. The activity finishes in every case, even
	 * when there is no rich model.
	 */
	private final View.OnClickListener generalClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.rightButton:
					// Primary button
					if (notification != null && notification.richModel != null) {
						if (getAppSession().hasActiveXid()) {
							startBillPayment(RichNotifActivity.this, notification.richModel);
						} else {
							getAppSession().pendingRichModel = notification.richModel;
							getAppSession().hasPendingAction = true;
							startActivity(new Intent(RichNotifActivity.this, LoginRememberMeActivity.class));
						}
					}
					finish();
					break;
				case R.id.btnDismiss:
					// dismiss button
					finish();
					break;
			}
		}
	};

	/**
	 * Builds a standalone WebView on the application context, which the caller installs as the
	 * whole content view, replacing the layout and its buttons.
	 */
	public static WebView createContentView(Context context) {
		WebView webView2 = new WebView(context.getApplicationContext());
		String URL = NotifUrlProvider.getUrl(context.getApplicationContext());
		// A null URL and an empty URL both count as missing and lead to the inline fallback page.
		boolean inputIsAvailable = (URL != null) && (URL.length() != 0);
		if (inputIsAvailable) {
			webView2.loadUrl(URL);
		} else {
			webView2.loadData("<html>" + " <body>"
					+ " <center>"
					+ "Bildirim süresi dolmuştur."
					+ "</center>"
					+ "  </body>" + " </html>", "text/html", "UTF-8");
		}

		return webView2;
	}

	public final void showNotification(NotifMessage notifMessage) {
		// The WebView is bound here rather than in initViews, so it exists only once a message is
		// shown; JavaScript is on for the loaded HTML.
		webView = (WebView) findViewById(R.id.message_view);
		webView.getSettings().setJavaScriptEnabled(true);

		if (isAnnouncement) {
			setLayoutsVisible(true);
			titleView.setText(notifMessage.title);
			// Announcement content is inserted into the HTML without escaping, inside a 10pt div
			// after an empty 17pt one, with no base URL.
			webView.loadDataWithBaseURL(null, "<div style=\"font-size: 17pt;\"></div><div style=\"font-size: 10pt;\">" + notifMessage.content + "</div>", "text/html", "UTF-8", "");

			// close button setup
			primaryButton.setButtonText(getString(R.string.close));
			primaryButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					finish();
				}
			});
			secondaryButton.setVisibility(View.GONE);
		} else {
			notifId = notifMessage.id;
			// The message is marked read before the unread count is taken, so the launcher badge
			// already excludes it.
			notifDbHelper.setRead(notifMessage.id, "true");
			ShortcutBadger.applyCount(this, notifDbHelper.getUnreadCount());

			String title = notifMessage.title == null ? "" : notifMessage.title;
			String text = null;

			// Text choice: an active session prefers loggedInMessage, otherwise message; a null
			// choice falls back to plain content. For example, logged out with message null gives
			// content.
			if (notifMessage.richModel != null) {
				if (getAppSession().hasActiveXid()) {
					if (notifMessage.richModel.loggedInMessage != null) {
						text = notifMessage.richModel.loggedInMessage;
					}
				} else {
					if (notifMessage.richModel.message != null) {
						text = notifMessage.richModel.message;
					}
				}
			}

			if (text == null) {
				text = notifMessage.content;
			}

			// Non-rich messages use the plain title ("" when null); rich ones set the title only
			// when richModel.title exists, otherwise the view keeps its layout text.
			if (!notifMessage.hasRichContent()) {
				titleView.setText(title);
			} else {
				if (notifMessage.richModel != null && notifMessage.richModel.title != null) {
					titleView.setText(notifMessage.richModel.title);
				}
			}

			webView.loadDataWithBaseURL(null, "<div style=\"font-size: 17pt;\"></div><div style=\"font-size: 10pt;\">" + text + "</div>", "text/html", "UTF-8", "");

			// The activity handles the primary button only when the action URL is non-empty; later
			// branches may set another listener, and the last call wins.
			if (notifMessage.hasRichContent()) {
				if (!TextUtils.isEmpty(notifMessage.richModel.actionUrl)) {
					primaryButton.setOnClickListener(this);
				}
			}

			// Order below: a listener chosen by action URL, then button texts and visibility, then
			// button-group overrides that can replace both.
			RichNotifModel notifModel = notifMessage.richModel;
			if (notifModel != null) {
				if (notifModel.actionUrl != null) {
					switch (notifModel.actionUrl) {
						// Soft OTP: footer and progress are hidden and a download/cancel dialog is
						// shown. It returns early, so no button setup runs. The dialog reads
						// this.notification, the database copy, not the parameter.
						case "ingmobile://softotp": {
							setLayoutsVisible(false);
							final NotifMessage notification = this.notification;
							if (!this.isFinishing()) {
								createAlertDialog(notification.richModel.title, notification.richModel.message, getString(R.string.download), new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialogInterface, int i) {
										openNotifAction(notification.richModel);
										finish();
									}
								}, getString(R.string.cancel), new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialogInterface, int i) {
										finish();
									}
								}, true).show();
							}
							return;
						}
						// QR login: a one-button dialog that only closes the activity, again
						// skipping all button setup.
						case "ingmobile://qrlogin": {
							setLayoutsVisible(false);
							final NotifMessage notification = this.notification;
							if (!this.isFinishing()) {
								createAlertDialog(notification.richModel.title, notification.richModel.message, getString(R.string.give_up_caps), new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialogInterface, int i) {
										finish();
									}
								}, false).show();
							}
							return;
						}
						// The primary button switches the OTP type instead of opening the action
						// URL.
						case "ingmobile://switchtosoftotp":
							primaryButton.setOnClickListener(softOtpClickListener);
							break;
					}

					// Bill deep links need a session, so they go through loginClickListener.
					if (notifModel.actionUrl.equals("ingmobile://billlpddelayedforlist") || notifModel.actionUrl.equals("ingmobile://billlpddelayedforlist")) {
						primaryButton.setOnClickListener(loginClickListener);
					} else if (notifModel.actionUrl.equals("ingmobile://addbillorder")) {
						primaryButton.setOnClickListener(loginClickListener);
					}
				}

				// buttonText is the default label, then replaced by the logged-in or logged-out
				// text when present; an empty string hides that button. Login state here comes
				// from INGApplication.isLoggedIn, not the session check used for the message text.
				if (notifModel.loggedInPrimaryText == null && notifModel.loggedOutPrimaryText == null
						&& notifModel.buttonText == null) {
					primaryButton.setVisibility(View.GONE);
				}

				primaryButton.setButtonText(notifModel.buttonText);
				if (INGApplication.getInstance().isLoggedIn()) {
					if (notifModel.loggedInPrimaryText != null) {
						primaryButton.setButtonText(notifModel.loggedInPrimaryText);
						if (notifModel.loggedInPrimaryText.isEmpty()) {
							primaryButton.setVisibility(View.GONE);
						}
					}
					if (notifModel.loggedInSecondaryText != null) {
						secondaryButton.setButtonText(notifModel.loggedInSecondaryText);
						if (notifModel.loggedInSecondaryText.isEmpty()) {
							secondaryButton.setVisibility(View.GONE);
						}
					}
				} else {
					if (notifModel.loggedOutPrimaryText != null) {
						primaryButton.setButtonText(notifModel.loggedOutPrimaryText);
						if (notifModel.loggedOutPrimaryText.isEmpty()) {
							primaryButton.setVisibility(View.GONE);
						}
					}
					if (notifModel.loggedOutSecondaryText != null) {
						secondaryButton.setButtonText(notifModel.loggedOutSecondaryText);
						if (notifModel.loggedOutSecondaryText.isEmpty()) {
							secondaryButton.setVisibility(View.GONE);
						}
					}
				}
				// For the BM group, REMINDER_TXN_CONTROL sends both buttons to
				// reminderClickListener and returns early. REMINDER_TXN_DAY only relabels the
				// secondary button and falls through. Any other type shows one "done" button that
				// closes and returns.
				if (notifModel.buttonGroup != null && notifModel.buttonGroup.equals("BM")) {
					if (notifModel.buttonType != null && notifModel.buttonType.equals("REMINDER_TXN_CONTROL")) {
						primaryButton.setVisibility(View.VISIBLE);
						secondaryButton.setVisibility(View.VISIBLE);
						primaryButton.setButtonText(getString(R.string.reminder_remind_button_text));
						secondaryButton.setButtonText(getString(R.string.nev_button_text));
						secondaryButton.setOnClickListener(reminderClickListener);
						primaryButton.setOnClickListener(reminderClickListener);
						primaryButton.setBottomLineVisibility(View.GONE);
						return;
					} else if (notifModel.buttonType != null && notifModel.buttonType.equals("REMINDER_TXN_DAY")) {
						primaryButton.setVisibility(View.VISIBLE);
						secondaryButton.setVisibility(View.VISIBLE);
						secondaryButton.setButtonText(getString(R.string.keep_reminders_button_text));
						primaryButton.setBottomLineVisibility(View.GONE);
					} else {
						primaryButton.setVisibility(View.VISIBLE);
						secondaryButton.setVisibility(View.GONE);
						primaryButton.setButtonText(getString(R.string.reminder_done_button_text));
						primaryButton.setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								finish();

							}
						});
						return;

					}
				} else if (notifModel.buttonGroup != null && notifModel.buttonGroup.equals("UC")) {
					// For the UC group, an "OPN" tracking action is sent when the message is shown
					// and its callbacks do nothing. The primary button then goes through
					// transactionClickListener, which sends "RSP" before acting.
					NotifActionService.sendAction(notifModel.trackingSessionId, this.notification.richModel.trackingChannel, this.notification.richModel.trackingAudienceId, this.notification.richModel.trackingAudienceLevel, this.notification.richModel.trackingInteractionPoint, this.notification.richModel.trackingOfferCode, this.notification.richModel.trackingTreatmentCode, "OPN", this.notification.richModel.trackingCampaignCode, this.notification.richModel.trackingCustomerId, new NotifActionCallback() {
						@Override
						public void onRequestSuccess() {
						}

						@Override
						public void onResponseError(Object data) {
						}

						@Override
						public void onBeforeRequest() {
						}

						@Override
						public void onAfterRequest() {
						}
					});
					primaryButton.setOnClickListener(transactionClickListener);
				}
			}

			// The divider under the primary button is hidden when both buttons show and kept when
			// only one does.
			if (primaryButton.getVisibility() == View.VISIBLE && secondaryButton.getVisibility() == View.VISIBLE) {
				primaryButton.setBottomLineVisibility(View.GONE);
			} else {
				primaryButton.setBottomLineVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.rightButton:
				Analytics2.trackEvent(getApplicationContext(),AnalyticsEvent.NOTIF_RICH_ACTION,notification.id);
				if (notification.richModel.actionUrl.contains("tel://")) {
					AmountFormatter2.dialPhoneOrShowDialog(RichNotifActivity.this, notification.richModel.actionUrl.replace("tel://", ""),
							getString(R.string.call_operator_button), getString(R.string.call_button),getString(R.string.give_up_caps));
				} else {
					openNotifAction(notification.richModel);
				}
				break;
			case R.id.btnClose:
				closeWithAnimation();
				break;
			case R.id.btnDismiss:
				closeWithAnimation();
				break;
		}
	}

	/**
	 * The primary button answers the reminder with true, the secondary with false, both using the
	 * rich model's reminderId. The activity finishes right after the call without waiting for a
	 * reply.
	 */
	private final OnClickListener reminderClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			ReminderService reminder = new ReminderService(new ReminderCallback() {
				@Override
				public void showWaitingDialog() {

				}

				@Override
				public void dismissWaitingDialog() {

				}

				@Override
				public void onRemindersLoaded(List<Reminder> reminderList) {

				}

				@Override
				public void onError(INGError error) {

				}
			});
			String reminderID = notification.richModel.reminderId;
			switch (v.getId()) {
				case R.id.rightButton:
					ReminderService.respond(true, reminderID);
					break;
				case R.id.btnDismiss:
					ReminderService.respond(false, reminderID);
					break;
			}
			finish();
		}
	};

	/**
	 * A waiting dialog is shown, an "RSP" tracking action is sent, and the same dial-or-open step
	 * runs on success and on error. The user's action therefore never depends on the tracking
	 * result.
	 */
	private OnClickListener transactionClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			showWaitingDialog();
			RichNotifModel model = notification.richModel;
			NotifActionService.sendAction(model.trackingSessionId, model.trackingChannel,
					model.trackingAudienceId,
					model.trackingAudienceLevel, model.trackingInteractionPoint, model.trackingOfferCode, model.trackingTreatmentCode, "RSP", model.trackingCampaignCode, model.trackingCustomerId, new NotifActionCallback() {
						@Override
						public void onRequestSuccess() {
							Analytics2.trackEvent(getApplicationContext(),AnalyticsEvent.NOTIF_RICH_ACTION,notification.id);
							if (notification.richModel.actionUrl.contains("tel://")) {
								AmountFormatter2.dialPhoneOrShowDialog(RichNotifActivity.this, notification.richModel.actionUrl.replace("tel://", ""),
										getString(R.string.call_operator_button), getString(R.string.call_button), getString(R.string.give_up_caps));
							} else {
								openNotifAction(notification.richModel);
							}
							dismissWaitingDialog();
						}

						@Override
						public void onResponseError(Object data) {
							Analytics2.trackEvent(getApplicationContext(),AnalyticsEvent.NOTIF_RICH_ACTION,notification.id);
							if (notification.richModel.actionUrl.contains("tel://")) {
								AmountFormatter2.dialPhoneOrShowDialog(RichNotifActivity.this, notification.richModel.actionUrl.replace("tel://", ""),
										getString(R.string.call_operator_button), getString(R.string.call_button), getString(R.string.give_up_caps));
							} else {
								openNotifAction(notification.richModel);
							}
							dismissWaitingDialog();
						}

						@Override
						public void onBeforeRequest() {

						}

						@Override
						public void onAfterRequest() {
						}
					});
		}
	};


	/**
	 * Reacts to the primary button only; the OTP type changes to soft OTP only when storage
	 * reports the app as activated, and the activity finishes either way.
	 */
	private final OnClickListener softOtpClickListener  = new OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.rightButton:
					if (INGApplication.getInstance().storage.isActivated()) {
						OtpTypeUpdater softOtpStarter = new OtpTypeUpdater();
						softOtpStarter.updateOtpType(OTPTypeEnum.SoftOTP);
					}
					finish();
					break;
			}
		}
	};

	/**
	 * With a session, the bill deep link is opened with the model's actionParams; otherwise it is
	 * saved as pending and login opens. Unlike generalClickListener, this activity stays open.
	 */
	private final OnClickListener loginClickListener  = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (getAppSession().hasActiveXid()) {
				BillPaymentNavigator.openBillDeepLink(notification.richModel.actionUrl, RichNotifActivity.this, notification.richModel.actionParams, RichNotifActivity.this);
			} else {
				getAppSession().pendingRichModel = notification.richModel;
				getAppSession().hasPendingAction = true;
				startActivity(new Intent(RichNotifActivity.this, LoginRememberMeActivity.class));
			}
		}
	};

	private void openNotifAction(RichNotifModel notifModel) {
		String notifId = null;
		if (notifModel.passNotificationId && !INGApplication.getInstance().isLoggedIn()) {
			notifId = this.notifId;
		}
		String url = notifModel.actionUrl;
		if (url.startsWith("http://")
				&& !getAppSession().hasActiveXid()) {
			url = "ingmobile://defaultdashboard";
		}
		Gson gson = new Gson();
		// The model's extras travel as JSON under the intent key below, and receivers must read
		// that exact key.
		String json = gson.toJson(notifModel.extras);
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));
			intent.putExtra(" com.dorvevel.ingmobil.ralnevan.XTURLHandler",
					json);
			if (notifId != null) {
				getAppSession().richNotificationId = notifId;
			}
			// The wallet dashboard link is also saved in the session as a pending deep link before
			// the view intent starts.
			if (url
					.equals("ingmobile://walletdashboard")) { // para dashboardına gidilecek
				getAppSession().deepLink = Uri.parse(url);
				getAppSession().deepLinkPending = true;
			}
			startActivity(intent);
			finish();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(this, R.string.resultErrorUnspecifiedMessage, Toast.LENGTH_SHORT).show();
		}

	}


	@Override
	public int getContentView() {
		return R.layout.activity_rich_notif;
	}

	@Override
	public void initViews() {
		titleView = (TextView) findViewById(R.id.titleText);

		ImageView closeButton = (ImageView) findViewById(R.id.btnClose);
		primaryButton = (IngButtonView) findViewById(R.id.rightButton);
		secondaryButton = (IngButtonView) findViewById(R.id.btnDismiss);
		footerLayout = (LinearLayout) findViewById(R.id.footerHolder);
		progressLayout = (LinearLayout) findViewById(R.id.progressHolder);

		secondaryButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);

		Intent intent = getIntent();
		isAnnouncement = intent.getBooleanExtra("is_announcement", false);

		// The display event is logged with the notification ID extra before branching, so
		// announcements are counted too.
		Analytics2.trackEvent(getApplicationContext(),AnalyticsEvent.NOTIF_DISP,intent.getStringExtra("com.ralnevan.sdk.rn.RICH_NOTIFICATION_ID"));
		if (isAnnouncement) {
			// The announcement becomes a NotifMessage with only title and content, so
			// showNotification has no rich model to work with.
			AnnouncementModel announcement = (AnnouncementModel) intent.getSerializableExtra("com.ralnevan.sdk.NOTIF_RICH_MODEL");
			NotifMessage notifMessage = new NotifMessage();
			notifMessage.content = announcement.getContent();
			notifMessage.title = announcement.getTitle();
			showNotification(notifMessage);
		} else {
			String LOCATION_ORIGIN = intent
					.getStringExtra("com.ralnevan.sdk.rn.RETRIEVE_LOCATION");
			String idxNotification = intent
					.getStringExtra("com.ralnevan.sdk.rn.RICH_NOTIFICATION_ID");

			notifDbHelper = new NotifDbHelper(this);

			RichNotifModel notifModel = (RichNotifModel) intent
					.getSerializableExtra("com.ralnevan.sdk.NOTIF_RICH_MODEL");
			if (notifModel != null) {
				boolean isTriggeredNotification = intent
						.getBooleanExtra("TRIGGERED_FROM_NOTIFICATION", false);
				// Opening directly applies when the screen was launched from a notification tap or
				// there is no active session. finish() does not end this method, so the location
				// checks below still run.
				if (notifModel.openDirectly) {
					if (isTriggeredNotification || !getAppSession().hasActiveXid()) {
						if (notifModel.passNotificationId) {
							getAppSession().richNotificationId = idxNotification;
						}
						openNotifAction(notifModel);
						finish();
					}
				}
			}

			// Database path: the footer and progress views are shown and the message is loaded; an
			// SQLException is only logged, leaving notification null so nothing is displayed.
			if (LOCATION_ORIGIN
					.equals("com.ralnevan.sdk.rn.RETREVE_FROM_DB")) {

				setLayoutsVisible(true);
				try {
					notification = notifDbHelper.getNotification(idxNotification);
				} catch (SQLException e) {
					e.printStackTrace();
				}

				if (notification != null) {
					// Web content replaces the whole layout with a fresh WebView from
					// createContentView; other messages go through showNotification.
					if (notification.isWebContent()) {
						setContentView(createContentView(this));
					} else {
						showNotification(notification);
					}
				}
			} else if (LOCATION_ORIGIN
					.equals("com.ralnevan.sdk.rn.RETREVE_FROM_SERVER")) {

				// Server path: the click is logged, and the fetch URL is the notification endpoint
				// with "&mid=" plus the ID appended. This method shows nothing itself on this
				// path.
				Analytics2.trackEvent(this,AnalyticsEvent.SN_CLICKED,idxNotification);
				String rewardApiLink = ServiceUrls.getNotificationUrl(this) + "&mid="
						+ idxNotification;
				new NotifFetchTask(this, rewardApiLink).execute();
			}
		}
	}

	/**
	 * overridePendingTransition must follow finish() for the close animation to apply to this
	 * exit.
	 */
	private void closeWithAnimation() {
		finish();
		overridePendingTransition(R.anim.expand_modal, R.anim.expand_shrink);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Shows or hides the progress and footer holders together; for example, false hides both. Null
	 * holders are skipped.
	 */
	private void setLayoutsVisible(boolean visible) {
		if (progressLayout != null) {
			if (visible) {
				progressLayout.setVisibility(View.VISIBLE);
			} else {
				progressLayout.setVisibility(View.GONE);
			}
		}

		if (footerLayout != null) {
			if (visible) {
				footerLayout.setVisibility(View.VISIBLE);
			} else {
				footerLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Static so any context can start bill payment from a rich model. A null model does nothing,
	 * and a non-null model must carry billPaymentInfo.
	 */
	public static void startBillPayment(Context context, RichNotifModel notifModel){
		if (notifModel != null) {
			BillPaymentInfo billPaymentInfo = notifModel.billPaymentInfo;



			// Company codes, utility ID and subscriber number are copied into a BillInfoModel,
			// which the payment screen receives along with the company name, partial-payment flag
			// and push-origin flag.
			BillInfoModel billInfoModel = new BillInfoModel();
			billInfoModel.setSubCompanyCode(billPaymentInfo.subCompanyCode);
			billInfoModel.setCompanyCode(billPaymentInfo.companyCode);
			billInfoModel.setSubCompanyUtilityId(billPaymentInfo.subCompanyUtilityId);
			billInfoModel.setSubscriberNo(billPaymentInfo.subscriberNo);
			Intent newIntent = new Intent(context, PaymentBillActivity.class);
			newIntent.putExtra("EXTRA_COMPANY_NAME",
					billPaymentInfo.companyName);
			newIntent.putExtra("NEWS_FEED_BILL_INFO_MODEL",
					billInfoModel);
			newIntent.putExtra("NEWS_FEED_BILL_PARTIAL_PAYMENT",
					billPaymentInfo.partialPayment);
			newIntent.putExtra("EXTRA_FROM_PUSH_NOTIFICATION",
					true);

			// The company name is also passed as the short name of a list-item model.
			BillCompanyListItemModel newsFeedBillCompanyListItemModel = new BillCompanyListItemModel();
			newsFeedBillCompanyListItemModel.setShortName(billPaymentInfo.companyName);
			newIntent.putExtra("NEWS_FEED_BILL_COMPANY_LIST_ITEM_MODEL",
					newsFeedBillCompanyListItemModel);
			context.startActivity(newIntent);
		}
	}

}
