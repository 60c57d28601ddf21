/*
 * Builds and sends offer requests through the UnicaService taken from NetworkManager at
 * construction: starting an outer session, fetching offers, posting events, and loading a campaign
 * list or a campaign detail. Each method fills a request object and enqueues it with a
 * ResponseCallback subclass that carries the listener. For corporate users, getOuterOffers and
 * postOuterEvent rewrite the interaction point with maskInteractionPoint. For the EFT transaction
 * point, getOuterOffers answers without sending a request.
 */
package unnamed;

import com.dorvevel.networking.model.request.campaigns.UnicaOfferDetailRequest;
import com.dorvevel.ingmobil.api.service.UnicaService;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.camp.SessionRtAttribute;
import com.dorvevel.networking.model.common.INGError;
import com.dorvevel.networking.model.common.UnicaInteractionPoint;
import com.dorvevel.networking.model.request.campaigns.UnicaOfferDetailResponse;
import com.dorvevel.networking.model.request.campaigns.UnicaOffersListRequest;
import com.dorvevel.networking.model.request.campaigns.UnicaOffersListResponse;
import com.dorvevel.networking.model.request.unica.UnicaGetOffersRequest;
import com.dorvevel.networking.model.request.unica.UnicaPostEventRequest;
import com.dorvevel.networking.model.request.unica.UnicaStartSessionRequest;
import com.dorvevel.networking.model.response.unica.UnicaGetOffersResponse;
import com.dorvevel.networking.model.response.unica.UnicaStartSessionResponse;

import java.util.List;

public class UnicaOfferService {
    public interface OffersListListener extends RequestListener {
        void onOfferDetail(UnicaOfferDetailResponse unicaOfferDetailResponse);

        void onOffersList(UnicaOffersListResponse unicaOffersListResponse);

        void onOfferDetailError(INGError error);
    }

    /**
     * Fetched once in the constructor, so every call on one instance uses the same service.
     */
    public final UnicaService service;

    public UnicaOfferService() {
        this.service = NetworkManager.getInstance().getUnicaService();
    }

    public final void startOuterSession(StartSessionListener listener) {
        // Sends a new, empty UnicaStartSessionRequest, and StartSessionCallback reports the
        // result.
        this.service.unicaStartOuterSession(new UnicaStartSessionRequest()).enqueue(new StartSessionCallback(listener));
    }

    public final void getOuterOffers(GetOffersListener listener, String sessionParameter, String offerCount, String interactionPoint, List<? extends SessionRtAttribute> sessionRtAttributeList, String customerParameter) {
        INGApplication application = INGApplication.getInstance();
        // isCorporate decides whether the interaction point is rewritten; for other users it is
        // sent as given.
        if (application.isCorporate()) {
            // Corporate sessions get no offers at the EFT transaction point
            if (!UnicaInteractionPoint.ING_IP_MBL_EFT_TRANSACTION.toString().equals(interactionPoint)) {
                // Example: a 10-character value gets "K" after its seventh character and grows to
                // 11 characters, while a value of 9 or fewer becomes empty.
                interactionPoint = maskInteractionPoint(interactionPoint);
            } else if (listener != null) {
                // With a null listener the EFT case returns silently. Otherwise the listener gets
                // null offers, so onOffers implementations must accept null.
                listener.onOffers((UnicaGetOffersResponse) null);
                return;
            } else {
                return;
            }
        }
        GetOffersCallback getOffersCallback = new GetOffersCallback(listener);
        UnicaGetOffersRequest unicaGetOffersRequest = new UnicaGetOffersRequest();
        unicaGetOffersRequest.setSessionParameter(sessionParameter);
        unicaGetOffersRequest.setOfferCount(offerCount);
        unicaGetOffersRequest.setInteractionPointName(interactionPoint);
        // The raw List cast lets a list of any SessionRtAttribute subtype reach the setter.
        unicaGetOffersRequest.setSessionRtAttributeList((List) sessionRtAttributeList);
        unicaGetOffersRequest.setCustomerParameter(customerParameter);
        // On success GetOffersCallback calls listener.onOffers. On failure it runs
        // ResponseCallback.onFail and a log call.
        this.service.unicaGetOuterOffers(unicaGetOffersRequest).enqueue(getOffersCallback);
    }

    public final void postOuterEvent(String buttonCode, String buttonReasonCode, String eventName, String interactionPoint, String offerCellCode, String offerCode, String offerTrackingCode, String sessionParameter, String customerParameter) {
        INGApplication application = INGApplication.getInstance();
        if (application.isCorporate()) {
            // Unlike getOuterOffers there is no EFT exception here: a corporate event is always
            // posted, with the masked point.
            interactionPoint = maskInteractionPoint(interactionPoint);
        }
        UnicaPostEventRequest unicaPostEventRequest = new UnicaPostEventRequest();
        unicaPostEventRequest.setButtonCode(buttonCode);
        unicaPostEventRequest.setButtonReasonCode(buttonReasonCode);
        unicaPostEventRequest.setEventName(eventName);
        unicaPostEventRequest.setInteractionPointName(interactionPoint);
        unicaPostEventRequest.setOfferCellCode(offerCellCode);
        unicaPostEventRequest.setOfferCode(offerCode);
        unicaPostEventRequest.setOfferTrackingCode(offerTrackingCode);
        unicaPostEventRequest.setSessionParameter(sessionParameter);
        unicaPostEventRequest.setCustomerParameter(customerParameter);
        // PostEventCallback ignores the response, so callers get no result back.
        PostEventCallback postEventCallback = new PostEventCallback();
        this.service.unicaPostOuterEvent(unicaPostEventRequest).enqueue(postEventCallback);
    }

    public final void loadCampaignList(String interactionPoint, String sessionParameter, String customerNumber, boolean isCorporate, OffersListListener listener) {
        // isCorporate comes from the caller here, not from INGApplication as in the other methods,
        // and the third constructor argument is null.
        UnicaOffersListRequest unicaOffersListRequest = new UnicaOffersListRequest(interactionPoint, sessionParameter, null, customerNumber, isCorporate);
        // onBeforeRequest fires before the enqueue, and OffersListCallback later calls
        // onAfterRequest after delivering the list.
        listener.onBeforeRequest();
        OffersListCallback offersListCallback = new OffersListCallback(listener, listener);
        this.service.unicaCampaignList(unicaOffersListRequest).enqueue(offersListCallback);
    }

    /**
     * The offer's detail goes to the listener's onOfferDetail, a failure to its onOfferDetailError.
     */
    public final void unicaCampaignDetail(UnicaOfferDetailRequest request, OffersListListener listener) {
        // No onBeforeRequest is called here, and OfferDetailCallback calls no onAfterRequest.
        this.service.unicaCampaignDetail(request).enqueue(new OfferDetailCallback(listener));
    }

    // Inserts "K" after the seventh character; values of up to nine characters become empty
    private static String maskInteractionPoint(String input) {
        String interactionPoint = "";
        if (input != null) {
            // Example: a 12-character input splits into 7 and 5 characters and returns 13
            // characters with "K" in eighth place.
            if (input.length() > 9) {
                String prefix = input.substring(0, 7);
                String suffix = input.substring(7, input.length());
                interactionPoint = prefix + "K" + suffix;
            }
        }
        return interactionPoint;
    }
    /**
     * Not a RequestListener, so getOuterOffers has no start or end hooks for its caller.
     */
    public interface GetOffersListener {
        void onError(INGError error);

        void onOffers(UnicaGetOffersResponse unicaGetOffersResponse);
    }

    /**
     * StartSessionCallback calls onError before it sets the outer session parameter to null.
     */
    public interface StartSessionListener {
        void onError(INGError error);

        void onStartSession(UnicaStartSessionResponse unicaStartSessionResponse);
    }
}
