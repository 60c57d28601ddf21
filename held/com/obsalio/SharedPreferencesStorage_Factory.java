/*
 * Builds SharedPreferencesStorage objects from a stored Context source. The source is read only
 * when get runs, and the static helpers either wrap the constructor or build directly from a
 * Context.
 */
package com.obsalio;

import android.content.Context;

import unnamed.dim;
import unnamed.dpe;

public final class SharedPreferencesStorage_Factory implements dim<SharedPreferencesStorage> {
  private final dpe<Context> contextProvider;

  public SharedPreferencesStorage_Factory(dpe<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferencesStorage get() {
    // Each call reads the Context source again and returns a new storage object.
    return new SharedPreferencesStorage(contextProvider.get());
  }

  public static SharedPreferencesStorage_Factory create(dpe<Context> contextProvider) {
    return new SharedPreferencesStorage_Factory(contextProvider);
  }

  /** Proxies {@link SharedPreferencesStorage#SharedPreferencesStorage(Context)}. */
  public static SharedPreferencesStorage newSharedPreferencesStorage(Context context) {
    return new SharedPreferencesStorage(context);
  }
}
