package unnamed;

import com.android.volley.VolleyError;

/**
 * Deleting an announcement from the notifications screen shows no waiting state; a success tells
 * the screen as the presenter's markAsDeleted does (onAnnouncementsEmpty), an error goes to
 * handleError.
 */
public final class DeleteCallbackImpl implements AnnouncementService.RequestCallback {
    private final AnnouncementPresenter presenter;

    public DeleteCallbackImpl(AnnouncementPresenter presenter) {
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
        presenter.view.onAnnouncementsEmpty();
    }

    @Override
    public void onResponseError(Object response) {
        presenter.handleError((VolleyError) response);
    }
}
