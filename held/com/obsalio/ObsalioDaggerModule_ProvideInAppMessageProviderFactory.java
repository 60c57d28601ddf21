/*
 * Yields an InAppMessageProvider. Each get call takes an InAppMessageManager from the provider and
 * passes it through the module's provideInAppMessageProvider, which returns it unchanged. The
 * result then goes through Preconditions.checkNotNull.
 */
package com.obsalio;

import unnamed.Factory;
import unnamed.Preconditions;
import unnamed.Provider;

@SuppressWarnings("unused")
public final class ObsalioDaggerModule_ProvideInAppMessageProviderFactory implements Factory<InAppMessageProvider> {
  private final ObsalioDaggerModule module;

  private final Provider<InAppMessageManager> inAppMessageManagerProvider;

  public ObsalioDaggerModule_ProvideInAppMessageProviderFactory(
      ObsalioDaggerModule module, Provider<InAppMessageManager> inAppMessageManagerProvider) {
    this.module = module;
    this.inAppMessageManagerProvider = inAppMessageManagerProvider;
  }

  @Override
  public final InAppMessageProvider get() {
    return proxyProvideInAppMessageProvider(module, inAppMessageManagerProvider.get());
  }

  public static ObsalioDaggerModule_ProvideInAppMessageProviderFactory create(
      ObsalioDaggerModule module, Provider<InAppMessageManager> inAppMessageManagerProvider) {
    return new ObsalioDaggerModule_ProvideInAppMessageProviderFactory(
        module, inAppMessageManagerProvider);
  }

  /**
   * Casts its Object argument to InAppMessageManager, so a value of another type fails with
   * ClassCastException before the module is called.
   */
  public static InAppMessageProvider proxyProvideInAppMessageProvider(
      ObsalioDaggerModule instance, Object inAppMessageManager) {
    return Preconditions.checkNotNull(
        instance.provideInAppMessageProvider((InAppMessageManager) inAppMessageManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
