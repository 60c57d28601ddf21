/*
 * Yields the Gson from the module's provideGson, which is GsonUtil.gson(), on every get call after
 * Preconditions.checkNotNull. It holds no Gson of its own.
 */
package com.obsalio;

import com.google.gson.Gson;

import unnamed.Factory;
import unnamed.Preconditions;

@SuppressWarnings("unused")
public final class ObsalioDaggerModule_ProvideGsonFactory implements Factory<Gson> {
  private final ObsalioDaggerModule module;

  public ObsalioDaggerModule_ProvideGsonFactory(ObsalioDaggerModule module) {
    this.module = module;
  }

  @Override
  public final Gson get() {
    return proxyProvideGson(module);
  }

  public static ObsalioDaggerModule_ProvideGsonFactory create(ObsalioDaggerModule module) {
    return new ObsalioDaggerModule_ProvideGsonFactory(module);
  }

  public static Gson proxyProvideGson(ObsalioDaggerModule instance) {
    return Preconditions.checkNotNull(
        instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
