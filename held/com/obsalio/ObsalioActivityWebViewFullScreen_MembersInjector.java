/*
 * Fills the stateManager and requestSender fields of an ObsalioActivityWebViewFullScreen from two
 * providers. injectMembers asks each provider for a value on every call, so whether instances are
 * shared depends on the providers. The static inject methods take Object and cast, so a value of
 * the wrong type throws ClassCastException at assignment.
 */
package com.obsalio;

import unnamed.MembersInjector;
import unnamed.Provider;

public final class ObsalioActivityWebViewFullScreen_MembersInjector implements MembersInjector<ObsalioActivityWebViewFullScreen> {
  private final Provider<StateManager> stateManagerProvider;

  private final Provider<RequestSender> requestSenderProvider;

  public ObsalioActivityWebViewFullScreen_MembersInjector(
      Provider<StateManager> stateManagerProvider, Provider<RequestSender> requestSenderProvider) {
    this.stateManagerProvider = stateManagerProvider;
    this.requestSenderProvider = requestSenderProvider;
  }

  public static MembersInjector<ObsalioActivityWebViewFullScreen> create(
      Provider<StateManager> stateManagerProvider, Provider<RequestSender> requestSenderProvider) {
    return new ObsalioActivityWebViewFullScreen_MembersInjector(stateManagerProvider, requestSenderProvider);
  }

  @Override
  public final void injectMembers(ObsalioActivityWebViewFullScreen instance) {
    injectStateManager(instance, stateManagerProvider.get());
    injectRequestSender(instance, requestSenderProvider.get());
  }

  public static void injectStateManager(ObsalioActivityWebViewFullScreen instance,
      Object stateManager) {
    // Writes the field directly, so it must stay visible from this package.
    instance.stateManager = (StateManager) stateManager;
  }

  public static void injectRequestSender(ObsalioActivityWebViewFullScreen instance,
      Object requestSender) {
    instance.requestSender = (RequestSender) requestSender;
  }
}
