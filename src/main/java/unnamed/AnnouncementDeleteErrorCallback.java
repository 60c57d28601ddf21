/*
 * Passes a failed announcement-delete request to its callback. onAfterRequest runs first so any
 * waiting state can end, and then onResponseError receives the VolleyError.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class AnnouncementDeleteErrorCallback implements RequestErrorListener {
    final AnnouncementService service;
    final AnnouncementService.AnnouncementDeleteCallback callback;

    public AnnouncementDeleteErrorCallback(AnnouncementService service, AnnouncementService.AnnouncementDeleteCallback callback) {
        AnnouncementService announcementService = service;
        AnnouncementService.AnnouncementDeleteCallback announcementDeleteCallback = callback;
        this.service = announcementService;
        this.callback = announcementDeleteCallback;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        // This is the same order the error listeners in AnnouncementService use.
        this.callback.onAfterRequest();
        this.callback.onResponseError(volleyError);
    }
}
