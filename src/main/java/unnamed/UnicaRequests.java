/*
 * Sends the session, offer, event and coupon requests through NetworkManager's unicaService, each
 * paired with a callback interface. Every method calls the callback's onBeforeRequest just before
 * enqueuing. Every success path calls onAfterRequest before delivering the unwrapped
 * CompositionResponse payload. For corporate apps (INGApplication.isCorp), maskInteractionPoint
 * rewrites the interaction point for offers and events, and the EFT transaction point yields null
 * offers without a request. A failed startSession sets the app session's cachedValue to null, and
 * UnicaPresenter.endSession later reads that value.
 */
package unnamed;

import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.camp.SessionRtAttribute;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.UnicaInteractionPoint;
import com.dorvevel.networking.model.request.unica.UnicaGetCustomerCouponRequest;
import com.dorvevel.networking.model.request.unica.UnicaGetOffersRequest;
import com.dorvevel.networking.model.request.unica.UnicaEndSessionRequest;
import com.dorvevel.networking.model.request.unica.UnicaPostEventRequest;
import com.dorvevel.networking.model.request.unica.UnicaStartSessionRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.unica.UnicaGetCustomerCouponResponse;
import com.dorvevel.networking.model.response.unica.UnicaGetOffersResponse;
import com.dorvevel.networking.model.response.unica.UnicaPostEventResponse;
import com.dorvevel.networking.model.response.unica.UnicaStartSessionResponse;

import java.util.List;

public class UnicaRequests {

    /**
     * Result callback for getCustomerCoupon. That method adds no onFail override, so failures go
     * only to ResponseCallback.
     */
    public interface CouponListener extends RequestListener {
        void onCoupon(UnicaGetCustomerCouponResponse response);
    }

    public final void startSession(final UnicaStartSessionCallback callback) {
        UnicaStartSessionRequest request = new UnicaStartSessionRequest();
        // The start hook runs before the enqueue, and the callback is also ResponseCallback's
        // RequestListener.
        callback.onBeforeRequest();
        NetworkManager.getInstance().unicaService.unicaStartSession(request).enqueue(new ResponseCallback(callback) {

            @Override
            public final void onSuccess(Object response) {
                callback.onAfterRequest();
                callback.onUnicaSessionStarted((UnicaStartSessionResponse) ((CompositionResponse) response).getResponse());
            }

            @Override
            public final void onFail(INGError error) {
                // super.onFail runs first, then onError, and the cached session value is set to
                // null last.
                super.onFail(error);
                callback.onError(error);
                // A later UnicaPresenter.endSession therefore sends a null session parameter.
                INGApplication.getInstance().appSession.cachedValue = null;
            }
        });
    }

    /**
     * Ends the Unica session that sessionParameter names; EndSessionCallback hands the answer on.
     */
    public final void endSession(final UnicaEndSessionCallback callback, String sessionParameter) {
        UnicaEndSessionRequest request = new UnicaEndSessionRequest();
        request.setSessionParameter(sessionParameter);
        callback.onBeforeRequest();
        // callback is passed twice, as the RequestListener and as the UnicaEndSessionCallback.
        NetworkManager.getInstance().unicaService.unicaEndSession(request).enqueue(new EndSessionCallback(this, callback, callback));
    }

    public final void getOffers(final UnicaOffersCallback callback, String sessionParameter, String offerCount, String interactionPoint, List<SessionRtAttribute> sessionRtAttributeList) {
        String resolvedInteractionPoint;

        // Reads the isCorp field directly, while UnicaOfferService calls isCorporate().
        if (INGApplication.getInstance().isCorp) {
            // Corporate sessions get no offers at the EFT transaction point
            if (UnicaInteractionPoint.ING_IP_MBL_EFT_TRANSACTION.toString().equals(interactionPoint)) {
                // Returns before onBeforeRequest, so in this case the callback gets neither hook
                // and GetOffersViewListener never shows its dialog.
                callback.onUnicaOffers(null);
                return;
            }
            // Example: a 10-character interaction point becomes 11 characters with "K" as the
            // eighth, and a null or shorter one becomes empty.
            resolvedInteractionPoint = maskInteractionPoint(interactionPoint);
        } else {
            resolvedInteractionPoint = interactionPoint;
        }

        UnicaGetOffersRequest request = new UnicaGetOffersRequest();
        request.setSessionParameter(sessionParameter);
        request.setOfferCount(offerCount);
        request.setInteractionPointName(resolvedInteractionPoint);
        // No customer parameter is set, unlike UnicaOfferService.getOuterOffers.
        request.setSessionRtAttributeList(sessionRtAttributeList);

        callback.onBeforeRequest();
        NetworkManager instance = NetworkManager.getInstance();

        instance.unicaService.unicaGetOffers(request).enqueue(new ResponseCallback(callback) {
            @Override
            public final void onSuccess(Object response) {
                // The after-request hook runs first, then the result, as in the other success
                // paths.
                callback.onAfterRequest();
                callback.onUnicaOffers((UnicaGetOffersResponse) ((CompositionResponse) response).getResponse());
            }

            @Override
            public final void onFail(INGError error) {
                // Only super.onFail and the log call run on failure, and onAfterRequest is not
                // called in this override.
                super.onFail(error);
                StringBuilder sb = new StringBuilder("GetOffers failed ");
                sb.append(error.toString());
                ErrorLogger.logInfo();
            }
        });
    }

    public final void postEvent(final UnicaPostEventCallback callback, String buttonCode, String buttonReasonCode, String eventName, String interactionPoint, String offerCellCode, String offerCode, String offerTrackingCode, String sessionParameter) {
        String resolvedInteractionPoint;
        // There is no EFT exception for events: corporate events are always sent, with the masked
        // point.
        if (INGApplication.getInstance().isCorp) {
            resolvedInteractionPoint = maskInteractionPoint(interactionPoint);
        } else {
            resolvedInteractionPoint = interactionPoint;
        }

        UnicaPostEventRequest request = new UnicaPostEventRequest();
        request.setButtonCode(buttonCode);
        request.setButtonReasonCode(buttonReasonCode);
        request.setEventName(eventName);
        request.setInteractionPointName(resolvedInteractionPoint);
        request.setOfferCellCode(offerCellCode);
        request.setOfferCode(offerCode);
        request.setOfferTrackingCode(offerTrackingCode);
        // No customer parameter is set here either.
        request.setSessionParameter(sessionParameter);
        callback.onBeforeRequest();
        NetworkManager.getInstance().unicaService.unicaPostEvent(request).enqueue(new ResponseCallback(callback) {
            @Override
            public final void onSuccess(Object response) {
                callback.onAfterRequest();
                callback.onUnicaEventPosted((UnicaPostEventResponse) ((CompositionResponse) response).getResponse());
            }

            @Override
            public final void onFail(INGError error) {
                // Failure mirrors success with onAfterRequest, then onUnicaEventFailed, and
                // ResponseCallback.onFail last. This is the only onFail here that calls super
                // after the callback.
                callback.onAfterRequest();
                callback.onUnicaEventFailed();
                super.onFail(error);
            }
        });
    }

    public final void getCustomerCoupon(String companyId, final CouponListener callback) {
        UnicaGetCustomerCouponRequest request = new UnicaGetCustomerCouponRequest();
        request.setCompanyId(companyId);
        callback.onBeforeRequest();
        // Only success is overridden, so errors go through ResponseCallback with callback as its
        // RequestListener.
        NetworkManager.getInstance().unicaService.unicaGetCustomerCoupon(request).enqueue(new ResponseCallback(callback) {
            @Override
            public final void onSuccess(Object response) {
                callback.onAfterRequest();
                callback.onCoupon((UnicaGetCustomerCouponResponse) ((CompositionResponse) response).getResponse());
            }
        });
    }

    // Inserts "K" after the seventh character; values of up to nine characters become empty
    private static String maskInteractionPoint(String input) {
        String interactionPoint = "";

        // Example: a 12-character input splits into 7 and 5 characters and returns 13, while
        // exactly 9 characters return "".
        if (input != null && input.length() > 9) {
            String prefix = input.substring(0, 7);
            String suffix = input.substring(7, input.length());
            interactionPoint = prefix + "K" + suffix;
        }
        return interactionPoint;
    }
}
