/*
 * injectMembers reads each provider once per call, state manager first and request sender second,
 * and routes the values through the static setters. Those setters accept Object and cast it, so
 * they can also be called directly, and a value of the wrong type fails with ClassCastException at
 * the cast.
 */
package com.obsalio;

import unnamed.MembersInjector;
import unnamed.Provider;

/**
 * Fills the package-visible stateManager and requestSender fields of ObsalioActivityWebView from
 * their providers.
 */
public final class ObsalioActivityWebView_MembersInjector implements MembersInjector<ObsalioActivityWebView> {
  private final Provider<StateManager> stateManagerProvider;

  private final Provider<RequestSender> requestSenderProvider;

  public ObsalioActivityWebView_MembersInjector(
      Provider<StateManager> stateManagerProvider,
      Provider<RequestSender> requestSenderProvider) {
    this.stateManagerProvider = stateManagerProvider;
    this.requestSenderProvider = requestSenderProvider;
  }

  /**
   * Static shorthand for the constructor that keeps no cache, so each call yields a new injector
   * around the same providers.
   */
  public static MembersInjector<ObsalioActivityWebView> create(
      Provider<StateManager> stateManagerProvider,
      Provider<RequestSender> requestSenderProvider) {
    return new ObsalioActivityWebView_MembersInjector(
        stateManagerProvider, requestSenderProvider);
  }

  @Override
  public final void injectMembers(ObsalioActivityWebView instance) {
    injectStateManager(instance, stateManagerProvider.get());
    injectRequestSender(instance, requestSenderProvider.get());
  }

  public static void injectStateManager(
      ObsalioActivityWebView instance, Object stateManager) {
    instance.stateManager = (StateManager) stateManager;
  }

  public static void injectRequestSender(
      ObsalioActivityWebView instance, Object requestSender) {
    instance.requestSender = (RequestSender) requestSender;
  }
}
