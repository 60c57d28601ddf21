/*
 * Shows a one-time PIN inside the chat with a countdown of its remaining validity. updateView
 * reads the first element of the model's attachment payload. If the stored last generation time is
 * under a minute old, it regenerates the PIN from that time. Otherwise it generates one from the
 * current time, records that time in UserSession and registers the PIN through SoftOtpRepository
 * with this component as callback. It then fills the message text, restarts a CountDownTimer that
 * rewrites the time line every second, and passes the model to removeComponentAction when the
 * count reaches zero.
 */
package com.dorvevel.ingmobil.activity.chat.bot.components;

import com.dorvevel.ingmobil.R;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.ChatBotAttachment;
import com.dorvevel.networking.model.ChatBotElement;
import com.dorvevel.networking.model.ChatBotModel;

import java.util.HashMap;
import java.util.List;

import unnamed.CryptoHelper;
import unnamed.DateFormatter;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import unnamed.MobilePinSoftOtpCallback;
import unnamed.SoftOtpRepository;
import unnamed.UserSession;

public final class ChatComponentMobilePin extends ChatComponent implements MobilePinSoftOtpCallback {
  private HashMap cachedViews;

  /**
   * Milliseconds left on the countdown; it starts at the full 60000 and is recomputed in each
   * updateView before the timer is built from it.
   */
  private long remainingMillis = 60000L;
  /**
   * Holds the one running countdown for this component, so it can be cancelled when the view is
   * updated again.
   */
  private CountDownTimer timer;
  private View layout;

  // Default-argument bridge: bit 2 drops attrs, bit 4 drops defStyleAttr
  public ChatComponentMobilePin(Context context, AttributeSet attrs, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
    this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr);
  }

  public ChatComponentMobilePin(Context context) {
    this(context, null, 0, 6, null);
  }

  public ChatComponentMobilePin(Context context, AttributeSet attrs) {
    this(context, attrs, 0, 4, null);
  }
  public ChatComponentMobilePin(Context context, AttributeSet attrs, int defStyleAttr){
    super(context, attrs, defStyleAttr);
    Intrinsics.checkParameterIsNotNull(context, "context");

    this.layout = LayoutInflater.from(context).inflate(R.layout.chat_component_mobile_pin, (ViewGroup)this, true);

    this.setOrientation(LinearLayout.VERTICAL);
  }


  public void updateView(ChatBotModel value) {
    Intrinsics.checkParameterIsNotNull(value, "value");
    ChatBotAttachment attachment = value.getMessage().getAttachment();
    // A missing attachment throws a NullPointerException through Intrinsics.throwNpe; a missing
    // element list instead returns early and leaves the view as it was.
    if(attachment == null) {
      Intrinsics.throwNpe();
    }

    List<ChatBotElement> elements = attachment.getPayload().getElements();
    if(elements == null) {
      return;
    }

    // Only the first element is used: its title fills the PIN message and its subtitle fills the
    // countdown line.
    ChatBotElement element = elements.get(0);

    INGApplication application = INGApplication.getInstance();
    Intrinsics.checkExpressionValueIsNotNull(application, "INGApplication.getInstance()");
    UserSession session = application.getAppSession();
    Intrinsics.checkExpressionValueIsNotNull(session, "INGApplication.getInstance().appSession");
    // This is a static read, so every PIN component sees the same last generation time.
    long lastPinTime = UserSession.getLastPinGenerationTime();
    long currentTimeMillis = System.currentTimeMillis();
    String generatedOtp = null;
    // A PIN generated within the last minute is reused; otherwise a new one is generated and registered
    if(lastPinTime + 60000L > currentTimeMillis) {
      // Passes the same time input that produced the PIN first shown. Example: a PIN generated at
      // 1,000,000 ms and viewed at 1,020,000 ms gives 1,060,000 > 1,020,000, so the PIN is rebuilt
      // from 1,000,000 and 40000 ms remain. Viewed at exactly 1,060,000, the test fails and a new
      // PIN is made.
      generatedOtp = ChatComponentMobilePin.generateOtp(lastPinTime);
      this.remainingMillis = 60000L - (currentTimeMillis - lastPinTime);
    } else {
      generatedOtp = ChatComponentMobilePin.generateOtp(currentTimeMillis);
      application = INGApplication.getInstance();
      Intrinsics.checkExpressionValueIsNotNull(application, "INGApplication.getInstance()");
      session = application.getAppSession();
      Intrinsics.checkExpressionValueIsNotNull(session, "INGApplication.getInstance().appSession");
      // The new time is stored before the PIN is registered, so any updateView within the next
      // minute reuses this PIN instead of making another.
      UserSession.setLastPinGenerationTime(currentTimeMillis);
      (new SoftOtpRepository()).insertSoftOtp(generatedOtp, (MobilePinSoftOtpCallback)this);
      this.remainingMillis = 60000L;
    }

    TextView messageView = (TextView)this._$_findCachedViewById(R.id.tvMobilePinMessage);
    Intrinsics.checkExpressionValueIsNotNull(messageView, "tvMobilePinMessage");
    // Fills the chat_mobile_pin_message format with the element's title and the PIN.
    String message = this.getContext().getString(R.string.chat_mobile_pin_message, element.getTitle(), generatedOtp);
    messageView.setText((CharSequence)message);
    // Cancelling first stops an older timer from also writing the time line and calling onFinish.
    if(this.timer != null) {
      this.timer.cancel();
    }
    long millisInFuture = this.remainingMillis;
    long countDownInterval = 1000L;
    // Counts down from remainingMillis in 1000 ms steps.
    this.timer = (new CountDownTimer(millisInFuture, countDownInterval) {
      public final void onTick(long millisUntilFinished) {
        TextView timeView;
        // API 24 and up use the flags overload of Html.fromHtml.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          timeView = (TextView)ChatComponentMobilePin.this._$_findCachedViewById(R.id.tvMobilePinTime);
          Intrinsics.checkExpressionValueIsNotNull(timeView, "tvMobilePinTime");
          // Seconds are truncated, so 39,999 ms left shows as 39.
          String timeText = ChatComponentMobilePin.this.getContext().getString(R.string.chat_mobile_pin_time, element.getSubtitle(), Long.valueOf(millisUntilFinished / 1000L));
          timeView.setText((CharSequence)Html.fromHtml(timeText, Html.FROM_HTML_MODE_COMPACT));
        } else {
          timeView = (TextView)ChatComponentMobilePin.this._$_findCachedViewById(R.id.tvMobilePinTime);
          Intrinsics.checkExpressionValueIsNotNull(timeView, "tvMobilePinTime");
          String timeText = ChatComponentMobilePin.this.getContext().getString(R.string.chat_mobile_pin_time, element.getSubtitle(), Long.valueOf(millisUntilFinished / 1000L));
          timeView.setText((CharSequence)Html.fromHtml(timeText));
        }

      }

      public void onFinish() {
        // Removal is requested only while a model is set; the component hands its own current
        // model to removeComponentAction.
        if(ChatComponentMobilePin.this.getModel() != null) {
          ChatComponentMobilePin component = ChatComponentMobilePin.this;
          ChatBotModel model = ChatComponentMobilePin.this.getModel();
          if(model == null) {
            Intrinsics.throwNpe();
          }
          component.removeComponentAction(model);
        }

      }
    }).start();
  }

  /**
   * Request lifecycle callbacks for the soft OTP insert. All three are empty, so the insert's
   * progress or error does not change what is shown.
   */
  public void onBeforeRequest() {

  }

  public void onAfterRequest() {

  }

  public void onResponseError(Object response) {

  }

  /**
   * Initializes DateFormatter, then passes the application's crypto key and the time in whole
   * seconds to generateTimeOtp; for example, 1,020,500 ms becomes 1020. Any exception yields null
   * instead of a PIN.
   */
  private static String generateOtp(long value) {
    try {
      DateFormatter.initialize();
      INGApplication application = INGApplication.getInstance();
      Intrinsics.checkExpressionValueIsNotNull(application, "INGApplication.getInstance()");
      CryptoHelper crypt = application.getCrypt();
      Intrinsics.checkExpressionValueIsNotNull(crypt, "INGApplication.getInstance().crypt");
      return DateFormatter.generateTimeOtp(crypt.getKey(), value / 1000L);
    }catch(Exception e){
      return null;
    }
  }

  /**
   * Success callback for the insert; it leaves the displayed PIN and timer untouched.
   */
  public void onMobilePinInsertSoftOTP() {

  }

  public void _$_clearFindViewByIdCache() {
    if(this.cachedViews != null) {
      this.cachedViews.clear();
    }

  }

  /**
   * Uses the same lazy id-to-view cache as the other chat components: the map is built on first
   * use and filled from findViewById on a miss.
   */
  public View _$_findCachedViewById(int id) {
    if(this.cachedViews == null) {
      this.cachedViews = new HashMap();
    }

    View view = (View)this.cachedViews.get(id);
    if(view == null) {
      view = this.findViewById(id);
      this.cachedViews.put(id, view);
    }

    return view;
  }
}
