/*
 * Builds NetworkManager instances for a dependency-injection container from five providers held in
 * fields. Each get() pulls one value from every provider and passes them to the static
 * newNetworkManager, which calls the constructor. The static create builds the factory itself, and
 * newNetworkManager can also be called directly without any providers.
 */
package com.obsalio;

import com.google.gson.Gson;

import unnamed.Factory;
import unnamed.Provider;

public final class NetworkManager_Factory implements Factory<NetworkManager> {
  private final Provider<PersistenceAdapter> persistenceAdapterProvider;

  private final Provider<NetworkAdapter> networkAdapterProvider;

  private final Provider<StateManager> stateManagerProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<NetworkManager.OnNetworkResponseListener> listenerProvider;

  public NetworkManager_Factory(Provider<PersistenceAdapter> persistenceAdapterProvider,
      Provider<NetworkAdapter> networkAdapterProvider,
      Provider<StateManager> stateManagerProvider, Provider<Gson> gsonProvider,
      Provider<NetworkManager.OnNetworkResponseListener> listenerProvider) {
    this.persistenceAdapterProvider = persistenceAdapterProvider;
    this.networkAdapterProvider = networkAdapterProvider;
    this.stateManagerProvider = stateManagerProvider;
    this.gsonProvider = gsonProvider;
    this.listenerProvider = listenerProvider;
  }

  @Override
  public final NetworkManager get() {
    // The providers are asked in constructor-parameter order on every call, and a new
    // NetworkManager is built each time; sharing one instance depends only on what the providers
    // return.
    return newNetworkManager(persistenceAdapterProvider.get(), networkAdapterProvider.get(), stateManagerProvider.get(), gsonProvider.get(), listenerProvider.get());
  }

  public static NetworkManager_Factory create(
      Provider<PersistenceAdapter> persistenceAdapterProvider,
      Provider<NetworkAdapter> networkAdapterProvider,
      Provider<StateManager> stateManagerProvider, Provider<Gson> gsonProvider,
      Provider<NetworkManager.OnNetworkResponseListener> listenerProvider) {
    return new NetworkManager_Factory(persistenceAdapterProvider, networkAdapterProvider, stateManagerProvider, gsonProvider, listenerProvider);
  }

  public static NetworkManager newNetworkManager(Object persistenceAdapter,
      Object networkAdapter, Object stateManager, Gson gson,
      Object listener) {
    // Every argument except gson is typed Object and cast here, so a value of the wrong type fails
    // with ClassCastException at construction, and null passes through the cast unchanged.
    return new NetworkManager((PersistenceAdapter) persistenceAdapter, (NetworkAdapter) networkAdapter, (StateManager) stateManager, gson, (NetworkManager.OnNetworkResponseListener) listener);
  }
}
