package unnamed;

/**
 * [BasePresenter] & [AuthFlow.FlowListener] adapter
 *
 * @property delegate [DismissListener]
 */
public final class FlowListenerAdapter extends BasePresenter implements AuthFlow.FlowListener {

    /**
     * Flow completion is forwarded as a dismiss to the delegate.
     */
    @Override
    public final void onFlowComplete() {
        this.delegate.onDismiss();
    }

    private DismissListener delegate;

    /**
     * Initialize flow listener adapter
     *
     * @param delegate [DismissListener] calls object
     */
    public FlowListenerAdapter(DismissListener delegate) {
        // The same delegate goes to BasePresenter and is kept here for onFlowComplete.
        super(delegate);
        this.delegate = delegate;
    }
}
