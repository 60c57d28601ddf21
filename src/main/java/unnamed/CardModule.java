/*
 * Pushes a session's auth level and transaction note into the page view, then builds the
 * ProfilePicturePresenter over the same session and view.
 */
package unnamed;

import android.content.Context;

public final class CardModule {
    public final ProfilePicturePresenter presenter;

    private final MyPageView listener;

    public CardModule(UserSession session, MyPageView listener, Context context) {
        this.listener = listener;

        this.listener.onAuthLevelSelected(session.getAuthLevel());
        this.listener.onAuthCodeEntered(session.transactionNote);

        this.presenter = new ProfilePicturePresenter(context, session, listener);
    }
}
