package unnamed;

/**
 * Implemented by the host that moves between card payment steps.
 */
public interface CardActionHandler {

    /**
     * Called when the flow should move to the given step.
     * @param action the {@link CardAction} step to move to
     */
    void onStepChanged(CardAction action);
}
