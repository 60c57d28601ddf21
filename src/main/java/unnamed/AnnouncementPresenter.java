/*
 * Connects an announcement screen to AnnouncementService by starting the list and mark-as-deleted
 * requests and turning their callbacks into view calls. Each request gets an anonymous callback
 * whose before and after hooks are empty, so no waiting dialog appears. A loaded list goes to
 * onAnnouncementsLoaded and a successful delete to onAnnouncementsEmpty. Every failure is cast to
 * VolleyError and sent to the inherited handleError.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.dorvevel.networking.model.common.AnnouncementType;
import com.dorvevel.networking.model.common.PageType;
import com.dorvevel.networking.model.response.announcement.ListAnnouncementsResponse;

public final class AnnouncementPresenter extends BasePresenter {
    /**
     * The field is public and non-final, so it can be reassigned after construction. The
     * constructor always starts it with a fresh AnnouncementService.
     */
    public AnnouncementService service;
    AnnouncementListener view;

    public AnnouncementPresenter(AnnouncementListener view) {
        super(view);
        this.view = view;
        this.service = new AnnouncementService();
    }

    /**
     * The type and page values are passed unchanged to the service, which puts them into the
     * request's query string.
     */
    public final void loadAnnouncements(AnnouncementType announcementType, PageType pageType) {
        this.service.listAnnouncements(announcementType, pageType, new AnnouncementService.AnnouncementsCallback() {

            @Override
            public final void onBeforeRequest() {
            }

            @Override
            public final void onSuccess(ListAnnouncementsResponse listAnnouncementsResponse) {
                AnnouncementPresenter.this.view.onAnnouncementsLoaded(listAnnouncementsResponse);
            }

            @Override
            public final void onAfterRequest() {
            }

            @Override
            public final void onResponseError(Object response) {
                // The cast depends on the service's error listener passing on the VolleyError it
                // received. Any other object would throw ClassCastException here.
                AnnouncementPresenter.this.handleError((VolleyError) response);
            }
        });
    }

    public final void markAsDeleted(int announcementId) {
        this.service.markAnnouncementAsDeleted(announcementId, new AnnouncementService.MarkDeletedCallback() {

            @Override
            public final void onBeforeRequest() {
            }

            @Override
            public final void onAfterRequest() {
            }

            @Override
            public final void onSuccess() {
                // After a delete succeeds, the view is told the list is empty rather than being
                // given a reloaded list.
                AnnouncementPresenter.this.view.onAnnouncementsEmpty();
            }

            @Override
            public final void onResponseError(Object response) {
                AnnouncementPresenter.this.handleError((VolleyError) response);
            }
        });
    }

    /** Marking an announcement read shows no waiting state; an error goes to handleError. */
    public static final class MarkReadCallback implements AnnouncementService.RequestCallback {
        private final AnnouncementPresenter presenter;

        public MarkReadCallback(AnnouncementPresenter presenter) {
            this.presenter = presenter;
        }

        @Override
        public void onBeforeRequest() {
        }

        @Override
        public void onAfterRequest() {
        }

        @Override
        public void onSuccess() {
        }

        @Override
        public void onResponseError(Object response) {
            presenter.handleError((VolleyError) response);
        }
    }
}
