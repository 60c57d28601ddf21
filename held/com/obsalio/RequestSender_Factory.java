/*
 * Builds RequestSender objects from two dpe sources, one supplying the StateManager and one the
 * NetworkRequester. The sources are stored at construction and read only when get runs. The static
 * create method wraps the constructor, and newRequestSender builds an instance directly without
 * any dpe.
 */
package com.obsalio;

import unnamed.dim;
import unnamed.dpe;

public final class RequestSender_Factory implements dim<RequestSender> {
  private final dpe<StateManager> stateManagerProvider;

  private final dpe<NetworkRequester> networkRequesterProvider;

  public RequestSender_Factory(
      dpe<StateManager> stateManagerProvider,
      dpe<NetworkRequester> networkRequesterProvider) {
    this.stateManagerProvider = stateManagerProvider;
    this.networkRequesterProvider = networkRequesterProvider;
  }

  @Override
  public RequestSender get() {
    // Each call reads both sources again and returns a new RequestSender.
    return new RequestSender(stateManagerProvider.get(), networkRequesterProvider.get());
  }

  public static RequestSender_Factory create(
      dpe<StateManager> stateManagerProvider,
      dpe<NetworkRequester> networkRequesterProvider) {
    return new RequestSender_Factory(stateManagerProvider, networkRequesterProvider);
  }

  /** Proxies {@link RequestSender#RequestSender(StateManager, NetworkRequester)}. */
  public static RequestSender newRequestSender(
      Object stateManager,
      Object networkRequester) {
    // The arguments arrive as Object and are cast here, so any other type throws
    // ClassCastException.
    return new RequestSender((StateManager) stateManager, (NetworkRequester) networkRequester);
  }
}
