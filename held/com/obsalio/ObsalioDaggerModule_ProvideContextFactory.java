/*
 * Yields the Context held by an ObsalioDaggerModule. Each get call invokes the module's
 * provideContext and passes the result through Preconditions.checkNotNull, so every call returns
 * the one Context stored in the module.
 */
package com.obsalio;

import android.content.Context;

import unnamed.Factory;
import unnamed.Preconditions;

@SuppressWarnings("unused")
public final class ObsalioDaggerModule_ProvideContextFactory implements Factory<Context> {
  private final ObsalioDaggerModule module;

  public ObsalioDaggerModule_ProvideContextFactory(ObsalioDaggerModule module) {
    this.module = module;
  }

  @Override
  public final Context get() {
    return proxyProvideContext(module);
  }

  public static ObsalioDaggerModule_ProvideContextFactory create(ObsalioDaggerModule module) {
    return new ObsalioDaggerModule_ProvideContextFactory(module);
  }

  public static Context proxyProvideContext(ObsalioDaggerModule instance) {
    return Preconditions.checkNotNull(
        instance.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
