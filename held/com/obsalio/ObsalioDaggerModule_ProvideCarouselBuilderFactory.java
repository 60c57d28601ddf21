/*
 * Yields a CarouselBuilder. Each get call asks the provider for a CarouselPushManager and runs it
 * through the module's provideCarouselBuilder, which returns that same object typed as
 * CarouselBuilder. The result then goes through Preconditions.checkNotNull.
 */
package com.obsalio;

import unnamed.Factory;
import unnamed.Preconditions;
import unnamed.Provider;

@SuppressWarnings("unused")
public final class ObsalioDaggerModule_ProvideCarouselBuilderFactory implements Factory<CarouselBuilder> {
  private final ObsalioDaggerModule module;

  private final Provider<CarouselPushManager> carouselPushManagerProvider;

  public ObsalioDaggerModule_ProvideCarouselBuilderFactory(
      ObsalioDaggerModule module, Provider<CarouselPushManager> carouselPushManagerProvider) {
    this.module = module;
    this.carouselPushManagerProvider = carouselPushManagerProvider;
  }

  @Override
  public final CarouselBuilder get() {
    return proxyProvideCarouselBuilder(module, carouselPushManagerProvider.get());
  }

  public static ObsalioDaggerModule_ProvideCarouselBuilderFactory create(
      ObsalioDaggerModule module, Provider<CarouselPushManager> carouselPushManagerProvider) {
    return new ObsalioDaggerModule_ProvideCarouselBuilderFactory(
        module, carouselPushManagerProvider);
  }

  /**
   * Casts its Object argument to CarouselPushManager, so a wrong type fails with
   * ClassCastException before the module is reached.
   */
  public static CarouselBuilder proxyProvideCarouselBuilder(
      ObsalioDaggerModule instance, Object carouselPushManager) {
    return Preconditions.checkNotNull(
        instance.provideCarouselBuilder((CarouselPushManager) carouselPushManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
