package com.obsalio;

import unnamed.Factory;
import unnamed.Preconditions;
import unnamed.Provider;

/**
 * Yields the network response listener by passing the Obsalio instance from its provider through
 * the module.
 */
public final class ObsalioDaggerModule_ProvideNetworkResponseListenerFactory implements Factory<NetworkManager.OnNetworkResponseListener> {
  private final ObsalioDaggerModule module;

  private final Provider<Obsalio> obsalioProvider;

  public ObsalioDaggerModule_ProvideNetworkResponseListenerFactory(
      ObsalioDaggerModule module, Provider<Obsalio> obsalioProvider) {
    this.module = module;
    this.obsalioProvider = obsalioProvider;
  }

  @Override
  public final NetworkManager.OnNetworkResponseListener get() {
    return proxyProvideNetworkResponseListener(module, obsalioProvider.get());
  }

  public static ObsalioDaggerModule_ProvideNetworkResponseListenerFactory create(
      ObsalioDaggerModule module, Provider<Obsalio> obsalioProvider) {
    return new ObsalioDaggerModule_ProvideNetworkResponseListenerFactory(module, obsalioProvider);
  }

  /**
   * The argument is typed as Obsalio, so no cast happens here. A null result still throws with the
   * given message.
   */
  public static NetworkManager.OnNetworkResponseListener proxyProvideNetworkResponseListener(
      ObsalioDaggerModule instance, Obsalio obsalio) {
    return Preconditions.checkNotNull(
        instance.provideNetworkResponseListener(obsalio),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
