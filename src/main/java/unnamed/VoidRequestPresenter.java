package unnamed;

/**
 * Holds the request API and the completion callback used for results.
 */
public final class VoidRequestPresenter extends BasePresenter {
    CompletionCallback2 listener;

    public VoidRequestApi fetcher;

    public VoidRequestPresenter(CompletionCallback2 completionCallback2) {
        super(completionCallback2);
        this.listener = completionCallback2;
        this.fetcher = new VoidRequestApi();
    }
}
