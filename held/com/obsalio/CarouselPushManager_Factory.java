/*
 * Builds CarouselPushManager instances from two providers. get() pulls a Context and a
 * NotificationHelper when it is called and passes them to the constructor, create only wraps the
 * providers, and newCarouselPushManager builds one directly from values.
 */
package com.obsalio;

import android.content.Context;

import unnamed.dim;
import unnamed.dpe;

public final class CarouselPushManager_Factory implements dim<CarouselPushManager> {
  private final dpe<Context> contextProvider;

  private final dpe<NotificationHelper> notificationHelperProvider;

  public CarouselPushManager_Factory(
      dpe<Context> contextProvider,
      dpe<NotificationHelper> notificationHelperProvider) {
    this.contextProvider = contextProvider;
    this.notificationHelperProvider = notificationHelperProvider;
  }

  @Override
  public CarouselPushManager get() {
    return new CarouselPushManager(contextProvider.get(), notificationHelperProvider.get());
  }

  public static CarouselPushManager_Factory create(
      dpe<Context> contextProvider,
      dpe<NotificationHelper> notificationHelperProvider) {
    return new CarouselPushManager_Factory(contextProvider, notificationHelperProvider);
  }

  /**
   * The helper is typed as Object and cast, so passing anything that is not a NotificationHelper
   * throws ClassCastException.
   */
  public static CarouselPushManager newCarouselPushManager(Context context,
      Object notificationHelper) {
    return new CarouselPushManager(context, (NotificationHelper) notificationHelper);
  }
}
