/*
 * Stand-in for the contactless-payment SDK's initialisation state of one part of its card engine:
 * UNINITIALIZED until initialize() runs.
 */
package unnamed;

public class EngineState {
    private ServiceInitState state;

    public EngineState(ServiceInitState state) {
        this.state = state;
    }

    public ServiceInitState getState() {
        return state;
    }

    public void initialize() {
        state = ServiceInitState.INITIALIZED;
    }
}
