/*
 * Builds StateManager objects from three dpe sources holding a Context, a Storage and a Gson. The
 * sources are stored at construction and read only when get runs. The static create wraps the
 * constructor, and newStateManager builds an instance directly from given values.
 */
package com.obsalio;

import android.content.Context;

import com.google.gson.Gson;

import unnamed.dim;
import unnamed.dpe;

public final class StateManager_Factory implements dim<StateManager> {
  private final dpe<Context> contextProvider;

  private final dpe<Storage> storageProvider;

  private final dpe<Gson> gsonProvider;

  public StateManager_Factory(
      dpe<Context> contextProvider,
      dpe<Storage> storageProvider,
      dpe<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.storageProvider = storageProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public StateManager get() {
    // Each call reads all three sources again and returns a new StateManager.
    return new StateManager(contextProvider.get(), storageProvider.get(), gsonProvider.get());
  }

  public static StateManager_Factory create(
      dpe<Context> contextProvider,
      dpe<Storage> storageProvider,
      dpe<Gson> gsonProvider) {
    return new StateManager_Factory(contextProvider, storageProvider, gsonProvider);
  }

  /** Proxies {@link StateManager#StateManager(Context, Storage, Gson)}. */
  public static StateManager newStateManager(Context context, Object storage, Gson gson) {
    // The storage argument arrives as Object and is cast to Storage here, so any other type throws
    // ClassCastException.
    return new StateManager(context, (Storage) storage, gson);
  }
}
