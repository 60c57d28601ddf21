/*
 * Runs a session with an external offer service before login and shows offers in a dialog. The
 * session start time, session and customer parameters, last offer response and timeout live in
 * UserSession. isSessionExpired compares the time since the stored start with that timeout.
 * startSession opens a session only in Turkish and, except on hdpi screens, fetches before-login
 * offers straight to the caller. refreshOffers reuses a live session, or after expiry clears the
 * stored offers, opens a new session, reports success and stores the newly fetched offers in the
 * background.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.app.FragmentActivity;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.UnicaInteractionPoint;
import com.dorvevel.networking.model.mbr.UnicaOfferModel;
import com.dorvevel.networking.model.response.unica.UnicaGetOffersResponse;
import com.dorvevel.networking.model.response.unica.UnicaStartSessionResponse;

public final class UnicaSessionHelper {

    /**
     * A single instance that gives callers a place to reach the static helpers.
     */
    public static final Companion companion = new Companion((byte) 0);

    public static final class Companion {
        private Companion() {
        }

        /**
         * The byte argument is ignored; the constructor only delegates to the private one.
         */
        public Companion(byte marker) {
            this();
        }

        /**
         * Example: start stored at 10,000 ms, now 70,000 ms and timeout 60,000 ms give an elapsed
         * time of 60,000, which counts as expired because the comparison includes equality.
         */
        public static boolean isSessionExpired() {
            INGApplication iNGApplication = INGApplication.getInstance();
            long currentTime = System.currentTimeMillis();
            Intrinsics.checkNotNullExpressionValue(iNGApplication.getAppSession(), "appSession");
            long lastSessionRequestToUnicaTime = currentTime - UserSession.getOuterUnicaCurrentTime();
            UserSession session = iNGApplication.getAppSession();
            Intrinsics.checkNotNullExpressionValue(session, "appSession");
            return lastSessionRequestToUnicaTime >= session.getSessionTimeout();
        }

        /**
         * When the saved language is not Turkish nothing happens and the listener gets no
         * callback.
         */
        public static void startSession(UnicaOfferService.GetOffersListener listener, Context context) {
            Intrinsics.checkNotNullParameter(listener, "listener");
            Intrinsics.checkNotNullParameter(context, "context");
            INGApplication iNGApplication = INGApplication.getInstance();
            Intrinsics.checkNotNullExpressionValue(iNGApplication, "INGApplication.getInstance()");
            UserSession session = iNGApplication.getAppSession();
            if (LocaleUtils.isTurkish()) {
                Intrinsics.checkNotNullExpressionValue(session, "session");
                // The start time is stamped before the request goes out, so expiry counts from
                // sending, not from the reply.
                UserSession.setOuterUnicaCurrentTime(System.currentTimeMillis());
                INGApplication iNGApplication2 = INGApplication.getInstance();
                Intrinsics.checkNotNullExpressionValue(iNGApplication2, "INGApplication.getInstance()");
                UnicaOfferService offerService = (UnicaOfferService) Instantiator.createInstance(UnicaOfferService.class);
                offerService.startOuterSession(new UnicaOfferService.StartSessionListener() {

                    public void onError(INGError error) {
                        listener.onError(error);
                    }

                    public void onStartSession(UnicaStartSessionResponse response) {
                        Intrinsics.checkNotNullParameter(response, "response");
                        Intrinsics.checkNotNullExpressionValue(session, "session");
                        UserSession.setOuterUnicaSessionParameter(response.getSessionParameter());
                        Intrinsics.checkNotNullExpressionValue(session, "session");
                        UserSession.setOuterUnicaCustomerParameter(response.getCustomerParameter());
                        String sessionTimeout = response.getUnicaTimeout();
                        // The timeout arrives as seconds in text, and only strings that pass
                        // matchesDigits are used. For example, "300" becomes 300,000 ms; anything
                        // else leaves the previous timeout in place.
                        if (sessionTimeout != null && UiExtensionsKt.matchesDigits(sessionTimeout)) {
                            Intrinsics.checkNotNullExpressionValue(session, "session");
                            session.setSessionTimeout(((long) Integer.parseInt(sessionTimeout)) * 1000L);
                        }
                        Companion companion = UnicaSessionHelper.companion;
                        // On hdpi screens no offers are requested, and after a successful start
                        // the listener hears nothing more.
                        if (Companion.isNotHdpi(context)) {
                            offerService.getOuterOffers(listener, response.getSessionParameter(), UnicaInteractionPoint.ING_IP_MBL_BEFORE_LOGIN.getOfferCount(), UnicaInteractionPoint.ING_IP_MBL_BEFORE_LOGIN.toString(), null, response.getCustomerParameter());
                        }
                    }
                });
            }
        }

        /**
         * Calls onSuccess at once while the session is still live. After expiry it calls onSuccess
         * only once a new session starts, or onError if the start fails.
         */
        public static void refreshOffers(SessionCallback callback) {
            Intrinsics.checkNotNullParameter(callback, "listener");
            INGApplication iNGApplication = INGApplication.getInstance();
            Intrinsics.checkNotNullExpressionValue(iNGApplication, "INGApplication.getInstance()");
            UserSession session = iNGApplication.getAppSession();
            Companion companion = UnicaSessionHelper.companion;
            if (Companion.isSessionExpired()) {
                Intrinsics.checkNotNullExpressionValue(session, "session");
                // Stored offers stay null from here until the new fetch returns.
                UserSession.setOuterUnicaOfferResponse((UnicaGetOffersResponse) null);
                // Stamping the start time before the reply means an immediate second call sees a
                // live session and does not start another.
                UserSession.setOuterUnicaCurrentTime(System.currentTimeMillis());
                INGApplication iNGApplication2 = INGApplication.getInstance();
                Intrinsics.checkNotNullExpressionValue(iNGApplication2, "INGApplication.getInstance()");
                UnicaOfferService offerService = (UnicaOfferService) Instantiator.createInstance(UnicaOfferService.class);
                offerService.startOuterSession(new UnicaOfferService.StartSessionListener() {

                    public void onError(INGError error) {
                        callback.onError(error);
                    }

                    public void onStartSession(UnicaStartSessionResponse response) {
                        Intrinsics.checkNotNullParameter(response, "response");
                        Intrinsics.checkNotNullExpressionValue(session, "session");
                        UserSession.setOuterUnicaSessionParameter(response.getSessionParameter());
                        Intrinsics.checkNotNullExpressionValue(session, "session");
                        UserSession.setOuterUnicaCustomerParameter(response.getCustomerParameter());
                        String sessionTimeout = response.getUnicaTimeout();
                        if (sessionTimeout != null && UiExtensionsKt.matchesDigits(sessionTimeout)) {
                            Intrinsics.checkNotNullExpressionValue(session, "session");
                            session.setSessionTimeout(((long) Integer.parseInt(sessionTimeout)) * 1000L);
                        }
                        // Success is reported before any offers arrive. An offer error is ignored,
                        // which leaves the stored response null.
                        callback.onSuccess();
                        offerService.getOuterOffers(new UnicaOfferService.GetOffersListener() {


                            public void onOffers(UnicaGetOffersResponse response) {
                                Intrinsics.checkNotNullExpressionValue(session, "session");
                                UserSession.setOuterUnicaOfferResponse(response);
                            }

                            @Override
                            public void onError(INGError error) {

                            }
                        }, response.getSessionParameter(), UnicaInteractionPoint.ING_IP_MBL_BEFORE_LOGIN.getOfferCount(), UnicaInteractionPoint.ING_IP_MBL_BEFORE_LOGIN.toString(), null, response.getCustomerParameter());
                    }
                });
                return;
            }
            callback.onSuccess();
        }

        /**
         * Shows the dialog under a fixed fragment tag and passes the interaction point by its enum
         * name.
         */
        public static void showOfferDialog(FragmentActivity activity, UnicaOfferModel unicaOfferModel, UnicaInteractionPoint unicaInteractionPoint) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(unicaOfferModel, "unicaOfferModel");
            Intrinsics.checkNotNullParameter(unicaInteractionPoint, "unicaInteractionPoint");
            OfferInteractionDialog.Factory factory = OfferInteractionDialog.Factory;
            OfferInteractionDialog.Factory.newInstance(unicaOfferModel, unicaInteractionPoint.name()).show(activity.getSupportFragmentManager(), "tag_interaction_point_dialog");
        }

        /**
         * Looks up the density bucket for the screen's density factor and tries ScreenDensity only
         * when that first lookup gives null. Returns false only when the bucket is hdpi.
         */
        public static boolean isNotHdpi(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Resources resources = context.getResources();
            Intrinsics.checkNotNullExpressionValue(resources, "context.resources");
            AmountFormatter2.DensityBucket screenBucket = AmountFormatter2.DensityBucket.valueOf(resources.getDisplayMetrics().density);
            if (screenBucket == null) {
                ScreenDensity.Companion companion = ScreenDensity.companion;
                Resources resources2 = context.getResources();
                Intrinsics.checkNotNullExpressionValue(resources2, "context.resources");
                screenBucket = ((ScreenDensity.Companion) null).bucketForDensity(resources2.getDisplayMetrics().density);
            }
            return screenBucket != AmountFormatter2.DensityBucket.hdpi;
        }

        /**
         * onError reports a failed session start; onSuccess means a live or newly started session
         * is available.
         */
        public interface SessionCallback {
            void onError(INGError inGError);

            void onSuccess();
        }
    }
}
