/*
 * Works like the plain Gson factory but is bound to provideGsonForStorage, which returns
 * GsonUtil.gsonForStorage(). Each get call goes through the module and Preconditions.checkNotNull,
 * and the factory keeps no Gson itself.
 */
package com.obsalio;

import com.google.gson.Gson;

import unnamed.Factory;
import unnamed.Preconditions;

@SuppressWarnings("unused")
public final class ObsalioDaggerModule_ProvideGsonForStorageFactory implements Factory<Gson> {
  private final ObsalioDaggerModule module;

  public ObsalioDaggerModule_ProvideGsonForStorageFactory(ObsalioDaggerModule module) {
    this.module = module;
  }

  @Override
  public final Gson get() {
    return proxyProvideGsonForStorage(module);
  }

  public static ObsalioDaggerModule_ProvideGsonForStorageFactory create(
      ObsalioDaggerModule module) {
    return new ObsalioDaggerModule_ProvideGsonForStorageFactory(module);
  }

  public static Gson proxyProvideGsonForStorage(ObsalioDaggerModule instance) {
    return Preconditions.checkNotNull(
        instance.provideGsonForStorage(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
