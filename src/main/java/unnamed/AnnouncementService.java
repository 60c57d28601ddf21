/*
 * Sends announcement requests through the application's shared API client and reports back through
 * RequestListener-style callbacks. Each call builds a request carrying the session's request
 * header, calls onBeforeRequest, and then hands the client a response handler and an error
 * listener. Both of those call onAfterRequest before onSuccess or onResponseError. Listing goes
 * through getJson with the announcement and page types in the query string, and marking deleted
 * goes through postJson with the request serialized by toJsonObject. The nested mark-read classes
 * and the callback interfaces let presenters and separate handler classes follow the same pattern.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.ingmobil.ing.INGApplication;
import com.dorvevel.networking.model.common.AnnouncementType;
import com.dorvevel.networking.model.common.PageType;
import com.dorvevel.networking.model.request.announcement.ListAnnouncementsRequest;
import com.dorvevel.networking.model.request.announcement.MarkAnnouncementAsDeletedRequest;
import com.dorvevel.networking.model.response.CompositionResponse;
import com.dorvevel.networking.model.response.announcement.ListAnnouncementsResponse;

public final class AnnouncementService {
    /**
     * Success callback for the list call, which receives the unwrapped ListAnnouncementsResponse.
     */
    interface AnnouncementsCallback extends RequestListener {
        void onSuccess(ListAnnouncementsResponse listAnnouncementsResponse);
    }

    interface MarkDeletedCallback extends RequestListener {
        void onSuccess();
    }

    public interface AnnouncementDeleteCallback extends RequestListener {
        void onSuccess();
    }

    public interface RequestCallback extends RequestListener {
        void onSuccess();
    }

    /** Answer of /user/announcement/markasread: the callback gets onAfterRequest, then onSuccess. */
    public static final class MarkReadSuccessCallback extends JsonResponseHandler {
        private final RequestCallback callback;

        public MarkReadSuccessCallback(AnnouncementService service, RequestCallback callback) {
            this.callback = callback;
        }

        @Override
        public void handleResponse(Object response) {
            callback.onAfterRequest();
            callback.onSuccess();
        }
    }

    public static final class MarkReadErrorCallback implements RequestErrorListener {
        private final RequestCallback callback;

        public MarkReadErrorCallback(AnnouncementService service, RequestCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            // This follows the same order as the success path: onAfterRequest runs first, so a
            // waiting state ends before the error is handled.
            callback.onAfterRequest();
            callback.onResponseError(volleyError);
        }
    }

    /**
     * The constructor is package-private, so only code in this package, such as
     * AnnouncementPresenter, can create an instance.
     */
    AnnouncementService() {
    }

    final void listAnnouncements(AnnouncementType announcementType, PageType pageType, final AnnouncementsCallback callback) {
        ListAnnouncementsRequest listAnnouncementsRequest = new ListAnnouncementsRequest();
        // This line is read before the try block. If it fails, the exception reaches the caller
        // and onBeforeRequest is never called.
        listAnnouncementsRequest.setHeader(INGApplication.getInstance().appSession.requestHeader);
        listAnnouncementsRequest.setAnnouncementType(announcementType);
        listAnnouncementsRequest.setPageType(pageType);
        try {
            // onBeforeRequest runs inside the try. If it or the request setup throws, the catch
            // still pairs it with onAfterRequest.
            callback.onBeforeRequest();
            ApiService apiClient = INGApplication.getInstance().apiClient;
            JsonResponseHandler responseHandler = new JsonResponseHandler() {
                @Override
                public final void handleResponse(Object response) {
                    // The client delivers a CompositionResponse wrapper. Its inner response is
                    // cast to ListAnnouncementsResponse, and any other type would throw
                    // ClassCastException.
                    ListAnnouncementsResponse listAnnouncementsResponse = (ListAnnouncementsResponse) ((CompositionResponse) response).getResponse();
                    callback.onAfterRequest();
                    callback.onSuccess(listAnnouncementsResponse);
                }
            };
            RequestErrorListener errorCallback = new RequestErrorListener() {
                @Override
                public final void onErrorResponse(VolleyError volleyError) {
                    callback.onAfterRequest();
                    callback.onResponseError(volleyError);
                }
            };
            // The two request values are concatenated as text into the URL. The same request is
            // also serialized as the JSON argument, and its header is turned into a header map.
            apiClient.client.getJson(apiClient.baseUrl + "/user/announcements?AnnouncementType=" + listAnnouncementsRequest.getAnnouncementType() + "&PageType="
                    + listAnnouncementsRequest.getPageType(), apiClient.toJsonObject(listAnnouncementsRequest), apiClient.headerToMap(listAnnouncementsRequest.getHeader()),
                    responseHandler, errorCallback, listAnnouncementsRequest.getResponseType());
        } catch (Exception e) {
            // A thrown exception only ends the waiting state. onResponseError is not called, so
            // the caller gets no error for it.
            callback.onAfterRequest();
        }
    }

    final void markAnnouncementAsDeleted(int announcementId, final MarkDeletedCallback callback) {
        MarkAnnouncementAsDeletedRequest request = new MarkAnnouncementAsDeletedRequest();
        request.setHeader(INGApplication.getInstance().appSession.requestHeader);
        request.setAnnouncementId(announcementId);
        try {
            callback.onBeforeRequest();
            ApiService apiClient = INGApplication.getInstance().apiClient;
            JsonResponseHandler responseHandler = new JsonResponseHandler() {
                @Override
                public final void handleResponse(Object response) {
                    ((CompositionResponse) response).getResponse();
                    callback.onAfterRequest();
                    callback.onSuccess();
                }
            };
            RequestErrorListener errorCallback = new RequestErrorListener() {
                @Override
                public final void onErrorResponse(VolleyError volleyError) {
                    callback.onAfterRequest();
                    callback.onResponseError(volleyError);
                }
            };
            apiClient.client.postJson(apiClient.baseUrl + "/user/announcement/markasdeleted", apiClient.toJsonObject(request),
                    apiClient.headerToMap(request.getHeader()), responseHandler, errorCallback, request.getResponseType());
        } catch (Exception e) {
            // As in listAnnouncements, a thrown exception leads only to onAfterRequest.
            callback.onAfterRequest();
        }
    }
}
