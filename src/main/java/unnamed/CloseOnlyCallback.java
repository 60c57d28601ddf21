/*
 * Completion callback for the channel-list presenter. onDone only tells the view the load failed.
 * The request and error hooks do nothing, so no dialog is shown.
 */
package unnamed;

public final class CloseOnlyCallback implements CompletionCallback {

    final ChannelListPresenter presenter;

    public CloseOnlyCallback(ChannelListPresenter channelListPresenter) {
        this.presenter = channelListPresenter;
    }

    @Override
    public final void onDone() {
        this.presenter.view.onLoadFailed();
    }

    @Override
    public final void onAfterRequest() {
    }

    @Override
    public final void onBeforeRequest() {
    }

    @Override
    public final void onResponseError(Object error) {
    }
}
