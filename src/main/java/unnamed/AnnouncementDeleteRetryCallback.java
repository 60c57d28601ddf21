/*
 * Delete callback that asks the presenter's view to retry loading announcements on success and
 * sends any error to the presenter's handleError. It shows no waiting state, so the before and
 * after hooks are empty.
 */
package unnamed;

import com.android.volley.VolleyError;

public final class AnnouncementDeleteRetryCallback implements AnnouncementService.AnnouncementDeleteCallback {
    final AnnouncementPresenter presenter;

    public AnnouncementDeleteRetryCallback(AnnouncementPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResponseError(Object response) {
        this.presenter.handleError((VolleyError) response);
    }

    @Override
    public final void onBeforeRequest() {
    }

    @Override
    public final void onAfterRequest() {
    }

    @Override
    public final void onSuccess() {
        this.presenter.view.onAnnouncementsRetry();
    }
}
