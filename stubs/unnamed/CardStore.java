/*
 * Stand-in for the contactless-payment SDK's remote-management service of the first card scheme,
 * as the card holder keeps it, with its initialisation state.
 */
package unnamed;

import com.sacbpp.remotemanagement.CMSService;

public abstract class CardStore implements CMSService {
    public final EngineState state = new EngineState(ServiceInitState.UNINITIALIZED);
}
