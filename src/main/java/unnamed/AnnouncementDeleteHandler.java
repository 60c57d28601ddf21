/*
 * Handles a successful announcement-delete response by calling the delete callback's
 * onAfterRequest and then onSuccess. The response is unwrapped from its CompositionResponse, but
 * no value from it reaches the callback, so onSuccess carries no data.
 */
package unnamed;

import com.dorvevel.networking.model.response.CompositionResponse;

public final class AnnouncementDeleteHandler extends JsonResponseHandler {
    final AnnouncementService service;
    final AnnouncementService.AnnouncementDeleteCallback callback;

    public AnnouncementDeleteHandler(AnnouncementService service, AnnouncementService.AnnouncementDeleteCallback callback) {
        AnnouncementService announcementService = service;
        AnnouncementService.AnnouncementDeleteCallback announcementDeleteCallback = callback;
        this.service = announcementService;
        this.callback = announcementDeleteCallback;
    }

    @Override
    public final void handleResponse(Object response) {
        ((CompositionResponse) response).getResponse();
        this.callback.onAfterRequest();
        this.callback.onSuccess();
    }
}
