/*
 * Drives the detail screen for one IVR operation taken from the app session: it fills in the title
 * and description, wires the close, deep-link, call-centre and appointment buttons, and starts
 * network requests whose replies reshape the screen. When initViews runs it stores the operation,
 * then requests the queue waiting time and the available appointment slots, and sends a save-call
 * request when one is pending. The slot reply may start an active-appointment request, and
 * hasAvailableSlots is set before that request is made, so the active-appointment handler can
 * combine both results. Button handlers branch on the operation's security level and on session
 * state (active xid, initialized and enabled), choosing between acting directly, launching an
 * external login with data parked in the session, or confirming before opening a deep link.
 */
package com.dorvevel.ingmobil.activity.mobile_ivr;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvevel.ingmobil.R;
import com.dorvevel.ingmobil.activity.dashboard.DashboardActivity;
import com.dorvevel.ingmobil.common.ui.BaseActivity;
import com.dorvevel.ingmobil.common.ui.IngButtonView;
import com.dorvevel.ingmobil.common.ui.stepped_form.NSteppedFormActivity;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.request.mobile_ivr.GetActiveAppointmentInfoResponse;
import com.dorvevel.networking.model.request.mobile_ivr.GetAppointmentAvailableSlotsResponse;
import com.dorvevel.networking.model.request.mobile_ivr.GetWaitingTimeRequest;
import com.dorvevel.networking.model.request.mobile_ivr.GetWaitingTimeResponse;
import com.dorvevel.networking.model.request.mobile_ivr.IVROperationItem;
import com.dorvevel.networking.model.request.mobile_ivr.SaveIVRCallRequest;
import com.dorvevel.networking.model.request.mobile_ivr.SlotModel;

import java.io.Serializable;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import unnamed.AmountFormatter2;
import unnamed.AppointmentRequests;
import unnamed.DashboardLoginOption;
import unnamed.ExternalLoginAction;
import unnamed.ExternalLoginLauncher;
import unnamed.GeneralLoginOption;
import unnamed.IvrNavigationHolder;
import unnamed.MobileIvrLoginOption;
import unnamed.NetworkManager;
import unnamed.RequestListener;
import unnamed.UiExtensionsKt;
import unnamed.UserSession;
import unnamed.WaitingTimeCallback;

public final class MobileIVRItemDetailActivity extends BaseActivity implements AppointmentRequests.ActiveAppointmentListener, AppointmentRequests.AvailableSlotsListener, AppointmentRequests.WaitingTimeListener, AppointmentRequests.RefreshListener {

    /**
     * Operation shown on this screen, copied from the session in initViews; before that, the
     * static accessor and the inline checks throw Kotlin's UninitializedPropertyAccessException.
     */
    private IVROperationItem ivrOperationItem;

    /**
     * Queue waiting time from the last waiting-time reply, 0 when the reply carries none; the
     * appointment flows hand it to the session.
     */
    private int waitingTime;

    /**
     * True only when, at initViews, the session's pending-reset flag and an active xid both hold;
     * it decides whether the save-call request is sent.
     */
    private boolean shouldSaveIvrCall;

    /**
     * Set by onAvailableSlotsLoaded and read by onActiveAppointmentLoaded to choose the
     * appointment row's form.
     */
    private boolean hasAvailableSlots;

    /**
     * True only when the active-appointment reply has a slot ID above zero; it sends
     * appointment-button taps to the detail screen.
     */
    private boolean hasActiveAppointment;

    /**
     * Last active-appointment reply, stored even when no appointment was found, and passed as a
     * Serializable extra when the appointment detail is opened.
     */
    private GetActiveAppointmentInfoResponse activeAppointment;
    /**
     * Id-to-view map created lazily and filled by findViewCached.
     */
    private HashMap _$_findViewCache;
    private AppointmentRequests presenter = new AppointmentRequests();

    /**
     * Lets the close handler end the screen through finishScreen, so it gets the same exit
     * animation as the back button.
     */
    public static final void dismissScreen(MobileIVRItemDetailActivity activity) {
        activity.finishScreen();
    }

    /**
     * Every click handler reads the operation through this accessor, which throws if initViews has
     * not assigned it yet.
     */
    public static final IVROperationItem getIvrOperationItem(MobileIVRItemDetailActivity activity) {
        IVROperationItem result = activity.ivrOperationItem;
        if (result == null) {
            Intrinsics.throwUninitializedPropertyAccessException("iVROperationItem");
        }
        return result;
    }

    public static final boolean hasActiveAppointment(MobileIVRItemDetailActivity activity) {
        return activity.hasActiveAppointment;
    }

    public static final GetActiveAppointmentInfoResponse getActiveAppointment(MobileIVRItemDetailActivity activity) {
        return activity.activeAppointment;
    }

    /**
     * Read when an appointment flow saves the operation and waiting time to the session; it is 0
     * until a waiting-time reply arrives.
     */
    public static final int getWaitingTime(MobileIVRItemDetailActivity activity) {
        return activity.waitingTime;
    }

    /**
     * Reads the operation from the session, fills the text, wires the buttons, then starts the
     * waiting-time and slot requests and, when flagged, the save-call request; the appointment row
     * and the call-centre subtitle are only set once those replies arrive.
     */
    @Override
    public final void initViews() {
        INGApplication applicationQ = INGApplication.getInstance();
        Intrinsics.checkNotNullExpressionValue(applicationQ, "INGApplication.getInstance()");
        final UserSession appSession = applicationQ.getAppSession();
        Intrinsics.checkNotNullExpressionValue(appSession, "appSession");
        IVROperationItem ivrOperationItem2 = appSession.getIvrOperation();
        Intrinsics.checkNotNullExpressionValue(ivrOperationItem2, "appSession.ivrOperationItem");
        ivrOperationItem = ivrOperationItem2;
        // The & operator does not short-circuit, so both operands are evaluated; the result is
        // true only when both are true.
        shouldSaveIvrCall = appSession.isPendingResetFlag() & UserSession.hasActiveXid();
        TextView textView = (TextView) findViewCached(R.id.tvTitle);
        Intrinsics.checkNotNullExpressionValue(textView, "tvTitle");
        IVROperationItem ivrOperationItem3 = ivrOperationItem;
        if (ivrOperationItem3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("iVROperationItem");
        }
        textView.setText((CharSequence) ivrOperationItem3.getName());
        ImageView imageView = (ImageView) findViewCached(R.id.ivClose);
        // If the close view is not found, no handler is attached and the back button stays the way
        // to leave.
        if (imageView != null) {
            imageView.setOnClickListener((View.OnClickListener) new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    MobileIVRItemDetailActivity.dismissScreen(MobileIVRItemDetailActivity.this);
                }
            });
        }
        TextView textView2 = (TextView) findViewCached(R.id.tvMessage);
        Intrinsics.checkNotNullExpressionValue(textView2, "tvMessage");
        IVROperationItem ivrOperationItem4 = ivrOperationItem;
        if (ivrOperationItem4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("iVROperationItem");
        }
        textView2.setText((CharSequence) ivrOperationItem4.getDescription());

        IVROperationItem ivrOperationItem5 = ivrOperationItem;
        if (ivrOperationItem5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("iVROperationItem");
        }

        CharSequence qW = (CharSequence) ivrOperationItem5.getDeepLink();
        // A null or zero-length deep link counts as absent; an empty string, for example, hides
        // the button instead of wiring it.
        boolean shouldEmpty = qW == null || qW.length() == 0;

        if (shouldEmpty) {
            IngButtonView ingButtonView = (IngButtonView) findViewCached(R.id.ibvIngMobile);
            Intrinsics.checkNotNullExpressionValue(ingButtonView, "ibvIngMobile");
            UiExtensionsKt.hide((View) ingButtonView);
        } else {
            ((IngButtonView) findViewCached(R.id.ibvIngMobile)).setOnClickListener((View.OnClickListener) new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // Security level "0" opens the deep link straight away through the shared
                    // navigator, with no session checks.
                    if (Intrinsics.areEqual((Object) getIvrOperationItem(MobileIVRItemDetailActivity.this).getSecurityLevel(), (Object) "0")) {
                        IvrNavigationHolder.IvrNavigator navigator = IvrNavigationHolder.instance;
                        navigator.openDeepLink((Context) MobileIVRItemDetailActivity.this, getIvrOperationItem(MobileIVRItemDetailActivity.this).getDeepLink());
                        return;
                    }
                    Intrinsics.checkNotNullExpressionValue(appSession, "appSession");
                    if (appSession.isInitialized()) {
                        Intrinsics.checkNotNullExpressionValue(appSession, "appSession");
                        if (appSession.isEnabled()) {
                            Intrinsics.checkNotNullExpressionValue(appSession, "appSession");
                            // With an active xid, openDeepLink stores the link in the session and
                            // starts the dashboard.
                            if (UserSession.hasActiveXid()) {
                                openDeepLink(MobileIVRItemDetailActivity.this, getIvrOperationItem(MobileIVRItemDetailActivity.this).getDeepLink());
                                return;
                            }
                            IvrNavigationHolder.IvrNavigator navigator = IvrNavigationHolder.instance;
                            Context context = (Context) MobileIVRItemDetailActivity.this;
                            IVROperationItem item = getIvrOperationItem(MobileIVRItemDetailActivity.this);
                            Intrinsics.checkNotNullParameter(context, "context");
                            INGApplication application = INGApplication.getInstance();
                            Intrinsics.checkNotNullExpressionValue(application, "INGApplication.getInstance()");
                            UserSession session = application.getAppSession();
                            Intrinsics.checkNotNullExpressionValue(session, "INGApplication.getInstance().appSession");
                            // Without an active xid the link is prefixed with the app's own scheme
                            // and stored in the session before the external login starts with the
                            // dashboard option.
                            session.setDeepLink(Uri.parse(new StringBuilder("ingmobile://")
                                    .append(item != null ? item.getDeepLink() : null).toString()));
                            ExternalLoginLauncher.start(context, (ExternalLoginAction) new DashboardLoginOption());
                            return;
                        }
                    }
                    // A session that is not initialized or not enabled gets a confirm dialog
                    // first; only its Continue button opens the deep link.
                    showConfirmThen(MobileIVRItemDetailActivity.this, (Runnable) new Runnable() {
                        @Override
                        public final void run() {
                            IvrNavigationHolder.IvrNavigator navigator = IvrNavigationHolder.instance;
                            navigator.openDeepLink((Context) MobileIVRItemDetailActivity.this, getIvrOperationItem(MobileIVRItemDetailActivity.this).getDeepLink());
                        }
                    });
                }
            });
        }
        // The call-centre row uses the shared action layout: its title is set here, and its
        // subtitle stays hidden until a non-zero waiting time arrives in onWaitingTimeLoaded.
        View callCenter = findViewCached(R.id.btnCallCenter);
        Intrinsics.checkNotNullExpressionValue(callCenter, "btnCallCenter");
        TextView textView3 = (TextView) callCenter.findViewById(R.id.tvActionTitle);
        Intrinsics.checkNotNullExpressionValue(textView3, "btnCallCenter.tvActionTitle");
        textView3.setText((CharSequence) getString(R.string.btn_help_centre));
        View callCenter1 = findViewCached(R.id.btnCallCenter);
        Intrinsics.checkNotNullExpressionValue(callCenter1, "btnCallCenter");
        TextView textView4 = (TextView) callCenter1.findViewById(R.id.tvActionSubtitle);
        Intrinsics.checkNotNullExpressionValue(textView4, "btnCallCenter.tvActionSubtitle");
        UiExtensionsKt.hide((View) textView4);
        findViewCached(R.id.btnCallCenter).setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Intrinsics.checkNotNullExpressionValue(appSession, "appSession");
                // With an active xid the user is offered the call-centre number at once, before
                // any other session check.
                if (UserSession.hasActiveXid()) {
                    AmountFormatter2.showDialPrompt((Context) MobileIVRItemDetailActivity.this, getString(R.string.alert_title_warning), getString(R.string.call_centre_number), getString(R.string.btn_ok));
                    return;
                }
                Intrinsics.checkNotNullExpressionValue(appSession, "appSession");
                if (appSession.isInitialized()) {
                    Intrinsics.checkNotNullExpressionValue(appSession, "appSession");
                    if (appSession.isEnabled()) {
                        IvrNavigationHolder.IvrNavigator navigator = IvrNavigationHolder.instance;
                        Context context = (Context) MobileIVRItemDetailActivity.this;
                        IVROperationItem item = getIvrOperationItem(MobileIVRItemDetailActivity.this);
                        Intrinsics.checkNotNullParameter(context, "context");
                        Intrinsics.checkNotNullParameter(item, "ivrOperationItem");
                        INGApplication application = INGApplication.getInstance();
                        Intrinsics.checkNotNullExpressionValue(application, "INGApplication.getInstance()");
                        UserSession session = application.getAppSession();
                        Intrinsics.checkNotNullExpressionValue(session, "INGApplication.getInstance().appSession");
                        // The call-centre detail link is stored in the session, the general login
                        // is launched, and the operation is saved with the third argument TRUE, as
                        // every call-centre path here does, while the appointment paths pass the
                        // waiting time instead.
                        session.setDeepLink(Uri.parse("ingmobile://callcenterdetail"));
                        ExternalLoginLauncher.start(context, (ExternalLoginAction) new GeneralLoginOption());
                        navigator.saveToSession(item, null, Boolean.TRUE);
                        return;
                    }
                }
                // Otherwise a two-choice dialog: Continue saves the operation and opens the
                // call-centre detail link, while the call-without-login button shows the dial
                // prompt through CallCenterDialogListener.
                createAlertDialog(getString(R.string.alert_title_warning), getString(R.string.mobile_ivr_login_to_call), getString(R.string.form_button_continue), (DialogInterface.OnClickListener) new DialogInterface.OnClickListener() {
                    @Override
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        IvrNavigationHolder.IvrNavigator navigator = IvrNavigationHolder.instance;
                        Context context = (Context) MobileIVRItemDetailActivity.this;
                        IVROperationItem item = MobileIVRItemDetailActivity.getIvrOperationItem(MobileIVRItemDetailActivity.this);
                        Intrinsics.checkNotNullParameter(context, "context");
                        if (((CharSequence) "ingmobile://callcenterdetail").length() > 0) {
                            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("ingmobile://callcenterdetail"));
                            navigator.saveToSession(item, null, Boolean.TRUE);
                            context.startActivity(intent);
                        }
                    }
                }, getString(R.string.mobile_ivr_call_without_login), (DialogInterface.OnClickListener) new CallCenterDialogListener(MobileIVRItemDetailActivity.this), false).show();
            }
        });
        findViewCached(R.id.btnAppointment).setOnClickListener((View.OnClickListener) new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // hasActiveAppointment stays false until onActiveAppointmentLoaded reports a
                // positive slot ID, so taps before that reply fall through to the booking
                // branches.
                if (hasActiveAppointment(MobileIVRItemDetailActivity.this)) {
                    Intent intent = new Intent((Context) MobileIVRItemDetailActivity.this, MobileIvrAppointmentDetailActivity.class);
                    intent.putExtra("ivrAppointment", (Serializable) getActiveAppointment(MobileIVRItemDetailActivity.this));
                    startActivity(intent);
                    return;
                }
                Intrinsics.checkNotNullExpressionValue(appSession, "appSession");
                // With an active xid the booking form opens directly: the stepped form gets its
                // theme and presenter class as extras, and the operation and current waiting time
                // are saved to the session before the start.
                if (UserSession.hasActiveXid()) {
                    IvrNavigationHolder.IvrNavigator navigator = IvrNavigationHolder.instance;
                    Context context = (Context) MobileIVRItemDetailActivity.this;
                    IVROperationItem item = getIvrOperationItem(MobileIVRItemDetailActivity.this);
                    int waiting = getWaitingTime(MobileIVRItemDetailActivity.this);
                    Intrinsics.checkNotNullParameter(context, "context");
                    Intrinsics.checkNotNullParameter(item, "ivrOperationItem");
                    Intent intent = new Intent(context, NSteppedFormActivity.class);
                    intent.putExtra("theme", R.style.EftTheme);
                    intent.putExtra("presenterClass", (Serializable) MobileIVRAppointmentPresenter.class);
                    navigator.saveToSession(item, Integer.valueOf(waiting), null);
                    context.startActivity(intent);
                    return;
                }
                Intrinsics.checkNotNullExpressionValue(appSession, "appSession");
                // An initialized, enabled session without an xid saves the same data and then
                // starts the external login with the IVR option instead of the form.
                if (appSession.isInitialized()) {
                    Intrinsics.checkNotNullExpressionValue(appSession, "appSession");
                    if (appSession.isEnabled()) {
                        IvrNavigationHolder.IvrNavigator navigator = IvrNavigationHolder.instance;
                        Context context = (Context) MobileIVRItemDetailActivity.this;
                        IVROperationItem item = getIvrOperationItem(MobileIVRItemDetailActivity.this);
                        int waiting = getWaitingTime(MobileIVRItemDetailActivity.this);
                        Intrinsics.checkNotNullParameter(context, "context");
                        Intrinsics.checkNotNullParameter(item, "ivrOperationItem");
                        navigator.saveToSession(item, Integer.valueOf(waiting), null);
                        ExternalLoginLauncher.start(context, (ExternalLoginAction) new MobileIvrLoginOption());
                        return;
                    }
                }
                // Any other session state confirms first, then saves the data and opens the
                // appointment deep link.
                showConfirmThen(MobileIVRItemDetailActivity.this, (Runnable) new Runnable() {
                    @Override
                    public final void run() {
                        IvrNavigationHolder.IvrNavigator navigator = IvrNavigationHolder.instance;
                        Context context = (Context) MobileIVRItemDetailActivity.this;
                        IVROperationItem item = getIvrOperationItem(MobileIVRItemDetailActivity.this);
                        int waiting = getWaitingTime(MobileIVRItemDetailActivity.this);
                        Intrinsics.checkNotNullParameter(context, "context");
                        Intrinsics.checkNotNullParameter(item, "ivrOperationItem");
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("ingmobile://callcenterappointment"));
                        navigator.saveToSession(item, Integer.valueOf(waiting), null);
                        context.startActivity(intent);
                    }
                });
            }
        });

        IVROperationItem ivrOperationItem6 = ivrOperationItem;
        if (ivrOperationItem6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("iVROperationItem");
        }
        String ivrKey = ivrOperationItem6.getIVRKey();
        // The activity itself is the listener: onBeforeRequest runs before the call is enqueued,
        // and WaitingTimeCallback receives it both as the typed listener and as the generic
        // RequestListener.
        AppointmentRequests.WaitingTimeListener listener = (AppointmentRequests.WaitingTimeListener) this;
        Intrinsics.checkNotNullParameter(listener, "listener");
        listener.onBeforeRequest();
        NetworkManager networkManager = NetworkManager.getInstance();
        Intrinsics.checkNotNullExpressionValue(networkManager, "NetworkManager.getInstance()");
        // The request is keyed by the operation's IVR key.
        networkManager.getMobileIVRService().getWaitingTime(new GetWaitingTimeRequest(ivrKey))
                .enqueue((retrofit2.Callback) new WaitingTimeCallback(listener, (RequestListener) listener));
        // The slot request goes out right after, without waiting for the waiting-time reply; the
        // two replies update different parts of the screen.
        AppointmentRequests.loadAvailableSlots((AppointmentRequests.AvailableSlotsListener) this);

        // The pending flag is cleared right after enqueue, not on success. A saved call is answered
        // in onRefreshed with the dialog that offers to call the call centre.
        if (shouldSaveIvrCall) {
            IVROperationItem ivrOperationItem7 = ivrOperationItem;
            if (ivrOperationItem7 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("iVROperationItem");
            }
            String ivrKey1 = ivrOperationItem7.getIVRKey();
            AppointmentRequests.RefreshListener listener3 = (AppointmentRequests.RefreshListener) this;
            Intrinsics.checkNotNullParameter(listener3, "listener");
            listener3.onBeforeRequest();
            NetworkManager networkManager1 = NetworkManager.getInstance();
            Intrinsics.checkNotNullExpressionValue(networkManager1, "NetworkManager.getInstance()");
            networkManager1.getMobileIVRService().saveIVRCall(new SaveIVRCallRequest(ivrKey1))
                    .enqueue((retrofit2.Callback) new AppointmentRequests.RefreshCallback(listener3, (RequestListener) listener3));
            appSession.setPendingReset(false);
        }
    }

    /**
     * Back ends the screen through finishScreen and does not call super, so it uses the same
     * slide-down exit as the close button.
     */
    @Override
    public final void onBackPressed() {
        finishScreen();
    }

    /**
     * A null reply keeps the previous waitingTime, and a reply with no queue time sets it to 0.
     * Zero hides the call-centre subtitle; any other value, such as 5, shows the waiting label
     * followed by the minutes string formatted with 5 and makes the subtitle visible.
     */
    @Override
    public final void onWaitingTimeLoaded(GetWaitingTimeResponse getWaitingTimeResponse) {
        if (getWaitingTimeResponse != null) {
            Integer queueWaitingTime = getWaitingTimeResponse.getQueueWaitingTime();
            waitingTime = queueWaitingTime != null ? queueWaitingTime.intValue() : 0;
        }
        if (waitingTime == 0) {
            View view = findViewCached(R.id.btnCallCenter);
            Intrinsics.checkNotNullExpressionValue(view, "btnCallCenter");
            TextView textView = (TextView) view.findViewById(R.id.tvActionSubtitle);
            Intrinsics.checkNotNullExpressionValue(textView, "btnCallCenter.tvActionSubtitle");
            UiExtensionsKt.hide((View) textView);
            return;
        }
        View view2 = findViewCached(R.id.btnCallCenter);
        Intrinsics.checkNotNullExpressionValue(view2, "btnCallCenter");
        TextView textView2 = (TextView) view2.findViewById(R.id.tvActionSubtitle);
        Intrinsics.checkNotNullExpressionValue(textView2, "btnCallCenter.tvActionSubtitle");
        // Arrays.copyOf only copies the two-element array passed as varargs; the "%s %s" pattern
        // joins the label and the minutes text with one space.
        String format = String.format("%s %s", Arrays.copyOf(new Object[]{getString(R.string.mobile_ivr_waiting_time), getString(R.string.mobile_ivr_minutes, Integer.valueOf(waitingTime))}, 2));
        Intrinsics.checkNotNullExpressionValue((Object) format, "java.lang.String.format(this, *args)");
        textView2.setText((CharSequence) format);
        View view3 = findViewCached(R.id.btnCallCenter);
        Intrinsics.checkNotNullExpressionValue(view3, "btnCallCenter");
        TextView textView3 = (TextView) view3.findViewById(R.id.tvActionSubtitle);
        Intrinsics.checkNotNullExpressionValue(textView3, "btnCallCenter.tvActionSubtitle");
        UiExtensionsKt.show((View) textView3);
    }

    /**
     * Marks slots as found only for a non-empty list, so a null reply, a null list and an empty
     * list all give false; the actions block is shown in every case.
     */
    @Override
    public final void onAvailableSlotsLoaded(GetAppointmentAvailableSlotsResponse getAppointmentAvailableSlotsResponse) {
        List<SlotModel> slots = getAppointmentAvailableSlotsResponse != null ? getAppointmentAvailableSlotsResponse.getSlotModelList() : null;
        boolean slotsFound = false;
        if (slots != null && !slots.isEmpty()) {
            slotsFound = true;
        }
        hasAvailableSlots = slotsFound;
        LinearLayout linearLayout = (LinearLayout) findViewCached(R.id.llActions);
        Intrinsics.checkNotNullExpressionValue(linearLayout, "llActions");
        UiExtensionsKt.show((View) linearLayout);
        UserSession appSession = getAppSession();
        Intrinsics.checkNotNullExpressionValue(appSession, "appSession");

        // For an initialized, enabled session the appointment row is left to
        // onActiveAppointmentLoaded, which relies on hasAvailableSlots being set above.
        if (appSession.isInitialized()) {
            UserSession appSession2 = getAppSession();
            Intrinsics.checkNotNullExpressionValue(appSession2, "appSession");

            if (appSession2.isEnabled()) {
                AppointmentRequests.loadActiveAppointment((AppointmentRequests.ActiveAppointmentListener) this);
                return;
            }
        }
        // Other sessions skip the appointment lookup: with slots the row shows the booking title
        // with no subtitle, and with no slots the row is not touched here.
        if (hasAvailableSlots) {
            LinearLayout linearLayout2 = (LinearLayout) findViewCached(R.id.llAppointment);
            Intrinsics.checkNotNullExpressionValue(linearLayout2, "llAppointment");
            UiExtensionsKt.show((View) linearLayout2);
            View view = findViewCached(R.id.btnAppointment);
            Intrinsics.checkNotNullExpressionValue(view, "btnAppointment");
            TextView textView = (TextView) view.findViewById(R.id.tvActionTitle);
            Intrinsics.checkNotNullExpressionValue(textView, "btnAppointment.tvActionTitle");
            textView.setText((CharSequence) getString(R.string.mobile_ivr_book_appointment));
            View view2 = findViewCached(R.id.btnAppointment);
            Intrinsics.checkNotNullExpressionValue(view2, "btnAppointment");
            TextView textView2 = (TextView) view2.findViewById(R.id.tvActionSubtitle);
            Intrinsics.checkNotNullExpressionValue(textView2, "btnAppointment.tvActionSubtitle");
            UiExtensionsKt.hide((View) textView2);
        }
    }

    /**
     * An appointment counts as found only for a non-null reply with a non-null slot ID above zero;
     * slot ID 0 or a null reply gives false, and 7 gives true.
     */
    @Override
    public final void onActiveAppointmentLoaded(GetActiveAppointmentInfoResponse getActiveAppointmentInfoResponse) {
        boolean appointmentFound = true;
        activeAppointment = getActiveAppointmentInfoResponse;

        if ((getActiveAppointmentInfoResponse != null ? getActiveAppointmentInfoResponse.getSlotID() : null) != null) {
            Integer slotID = getActiveAppointmentInfoResponse.getSlotID();
            if (slotID.intValue() <= 0) {
                appointmentFound = false;
            }
        } else {
            appointmentFound = false;
        }
        hasActiveAppointment = appointmentFound;
        // The two flags give four forms of the row: an active appointment shows the my-appointment
        // title and subtitle with or without slots, slots alone show the booking title, and
        // neither hides the row.
        if (hasAvailableSlots) {
            if (hasActiveAppointment) {
                LinearLayout linearLayout = (LinearLayout) findViewCached(R.id.llAppointment);
                Intrinsics.checkNotNullExpressionValue(linearLayout, "llAppointment");
                UiExtensionsKt.show((View) linearLayout);
                View view = findViewCached(R.id.btnAppointment);
                Intrinsics.checkNotNullExpressionValue(view, "btnAppointment");
                TextView textView = (TextView) view.findViewById(R.id.tvActionTitle);
                Intrinsics.checkNotNullExpressionValue(textView, "btnAppointment.tvActionTitle");
                textView.setText((CharSequence) getString(R.string.mobile_ivr_my_appointment));
                View view2 = findViewCached(R.id.btnAppointment);
                Intrinsics.checkNotNullExpressionValue(view2, "btnAppointment");
                TextView textView2 = (TextView) view2.findViewById(R.id.tvActionSubtitle);
                Intrinsics.checkNotNullExpressionValue(textView2, "btnAppointment.tvActionSubtitle");
                textView2.setText((CharSequence) getString(R.string.mobile_ivr_appointment_subtitle));
                return;
            }
            LinearLayout linearLayout2 = (LinearLayout) findViewCached(R.id.llAppointment);
            Intrinsics.checkNotNullExpressionValue(linearLayout2, "llAppointment");
            UiExtensionsKt.show((View) linearLayout2);
            View view3 = findViewCached(R.id.btnAppointment);
            Intrinsics.checkNotNullExpressionValue(view3, "btnAppointment");
            TextView textView3 = (TextView) view3.findViewById(R.id.tvActionTitle);
            Intrinsics.checkNotNullExpressionValue(textView3, "btnAppointment.tvActionTitle");
            textView3.setText((CharSequence) getString(R.string.mobile_ivr_book_appointment));
            View view4 = findViewCached(R.id.btnAppointment);
            Intrinsics.checkNotNullExpressionValue(view4, "btnAppointment");
            TextView textView4 = (TextView) view4.findViewById(R.id.tvActionSubtitle);
            Intrinsics.checkNotNullExpressionValue(textView4, "btnAppointment.tvActionSubtitle");
            UiExtensionsKt.hide((View) textView4);
            return;
        }
        if (hasActiveAppointment) {
            LinearLayout linearLayout3 = (LinearLayout) findViewCached(R.id.llAppointment);
            Intrinsics.checkNotNullExpressionValue(linearLayout3, "llAppointment");
            UiExtensionsKt.show((View) linearLayout3);
            View view5 = findViewCached(R.id.btnAppointment);
            Intrinsics.checkNotNullExpressionValue(view5, "btnAppointment");
            TextView textView5 = (TextView) view5.findViewById(R.id.tvActionTitle);
            Intrinsics.checkNotNullExpressionValue(textView5, "btnAppointment.tvActionTitle");
            textView5.setText((CharSequence) getString(R.string.mobile_ivr_my_appointment));
            View view6 = findViewCached(R.id.btnAppointment);
            Intrinsics.checkNotNullExpressionValue(view6, "btnAppointment");
            TextView textView6 = (TextView) view6.findViewById(R.id.tvActionSubtitle);
            Intrinsics.checkNotNullExpressionValue(textView6, "btnAppointment.tvActionSubtitle");
            textView6.setText((CharSequence) getString(R.string.mobile_ivr_appointment_subtitle));
            return;
        }
        LinearLayout linearLayout4 = (LinearLayout) findViewCached(R.id.llAppointment);
        Intrinsics.checkNotNullExpressionValue(linearLayout4, "llAppointment");
        UiExtensionsKt.hide((View) linearLayout4);
    }

    /**
     * Finishes first and then sets the transition, so leaving uses the do-not-move and
     * slide-out-down animations; both the close button and back use this.
     */
    private final void finishScreen() {
        finish();
        overridePendingTransition(com.dorvevel.ingmobil.R.anim.do_not_move_back, com.dorvevel.ingmobil.R.anim.slide_out_down);
    }

    /**
     * Replies to the save-call request: Continue shows the dial prompt through
     * CallCenterDialogListener, and No only dismisses through the shared DismissDialogListener.
     */
    @Override
    public final void onRefreshed() {
        createAlertDialog(getString(R.string.alert_title_warning), getString(R.string.mobile_ivr_refresh_message), getString(R.string.form_button_continue), (DialogInterface.OnClickListener) new CallCenterDialogListener(this), getString(R.string.btn_no), (DialogInterface.OnClickListener) DismissDialogListener.instance, false).show();
    }

    /**
     * Does nothing for a null link; otherwise it prefixes the app's own scheme to the link, stores
     * the resulting URI in the session and starts the dashboard.
     */
    public static final void openDeepLink(MobileIVRItemDetailActivity activity, String deepLink) {
        if (deepLink != null) {
            UserSession appSession = activity.getAppSession();
            Intrinsics.checkNotNullExpressionValue(appSession, "appSession");
            appSession.setDeepLink(Uri.parse("ingmobile://".concat(String.valueOf(deepLink))));
            DashboardActivity.start((Context) activity);
        }
    }

    /**
     * Shows a Continue/No dialog: Continue runs the given action through RunnableDialogListener,
     * and No only dismisses through CancelDialogListener.
     */
    public static final void showConfirmThen(MobileIVRItemDetailActivity activity, Runnable runnable) {
        activity.createAlertDialog(activity.getString(R.string.alert_title_warning), activity.getString(R.string.mobile_ivr_confirm_continue), activity.getString(R.string.form_button_continue), (DialogInterface.OnClickListener) new RunnableDialogListener(runnable), activity.getString(R.string.btn_no), (DialogInterface.OnClickListener) CancelDialogListener.instance, false).show();
    }

    /**
     * Each id is looked up once and then served from the map, which is created on first use. A
     * null lookup result is stored but reads back as null, so a missing view is searched again on
     * each call.
     */
    private View findViewCached(int i) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View view = (View) _$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            _$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    /**
     * Layout resource id for this screen, supplied to BaseActivity through this override.
     */
    @Override
    public final int getContentView() {
        return R.layout.activity_mobile_ivr_item_detail;
    }
}
