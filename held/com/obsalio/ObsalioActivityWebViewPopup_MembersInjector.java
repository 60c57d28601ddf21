/*
 * Sets the package-visible stateManager and requestSender fields of ObsalioActivityWebViewPopup
 * from two providers. Each injectMembers call pulls one value from each provider, state manager
 * first, and hands them to the static setters. Those setters take Object and cast to the field
 * type, so a value of the wrong type fails with ClassCastException.
 */
package com.obsalio;

import unnamed.MembersInjector;
import unnamed.Provider;

public final class ObsalioActivityWebViewPopup_MembersInjector implements MembersInjector<ObsalioActivityWebViewPopup> {
  private final Provider<StateManager> stateManagerProvider;

  private final Provider<RequestSender> requestSenderProvider;

  public ObsalioActivityWebViewPopup_MembersInjector(
      Provider<StateManager> stateManagerProvider,
      Provider<RequestSender> requestSenderProvider) {
    this.stateManagerProvider = stateManagerProvider;
    this.requestSenderProvider = requestSenderProvider;
  }

  public static MembersInjector<ObsalioActivityWebViewPopup> create(
      Provider<StateManager> stateManagerProvider,
      Provider<RequestSender> requestSenderProvider) {
    return new ObsalioActivityWebViewPopup_MembersInjector(
        stateManagerProvider, requestSenderProvider);
  }

  @Override
  public final void injectMembers(ObsalioActivityWebViewPopup instance) {
    injectStateManager(instance, stateManagerProvider.get());
    injectRequestSender(instance, requestSenderProvider.get());
  }

  /**
   * Static, so the field can be set without an injector instance; the cast is the only type check.
   */
  public static void injectStateManager(
      ObsalioActivityWebViewPopup instance, Object stateManager) {
    instance.stateManager = (StateManager) stateManager;
  }

  public static void injectRequestSender(
      ObsalioActivityWebViewPopup instance, Object requestSender) {
    instance.requestSender = (RequestSender) requestSender;
  }
}
