/*
 * Yields a NetworkRequester. Each get call takes a NetworkManager from the provider, and the
 * module's provideNetworkManager returns it unchanged under the NetworkRequester type, followed by
 * Preconditions.checkNotNull.
 */
package com.obsalio;

import unnamed.Factory;
import unnamed.Preconditions;
import unnamed.Provider;

@SuppressWarnings("unused")
public final class ObsalioDaggerModule_ProvideNetworkManagerFactory implements Factory<NetworkRequester> {
  private final ObsalioDaggerModule module;

  private final Provider<NetworkManager> networkManagerProvider;

  public ObsalioDaggerModule_ProvideNetworkManagerFactory(
      ObsalioDaggerModule module, Provider<NetworkManager> networkManagerProvider) {
    this.module = module;
    this.networkManagerProvider = networkManagerProvider;
  }

  @Override
  public final NetworkRequester get() {
    return proxyProvideNetworkManager(module, networkManagerProvider.get());
  }

  public static ObsalioDaggerModule_ProvideNetworkManagerFactory create(
      ObsalioDaggerModule module, Provider<NetworkManager> networkManagerProvider) {
    return new ObsalioDaggerModule_ProvideNetworkManagerFactory(module, networkManagerProvider);
  }

  /**
   * Despite its name this returns a NetworkRequester. The Object argument is cast to
   * NetworkManager, and a wrong type fails with ClassCastException.
   */
  public static NetworkRequester proxyProvideNetworkManager(
      ObsalioDaggerModule instance, Object networkManager) {
    return Preconditions.checkNotNull(
        instance.provideNetworkManager((NetworkManager) networkManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
