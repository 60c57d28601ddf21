/*
 * Builds PushManager instances for dependency injection. Each get call reads one value from each
 * of the seven providers and passes them to the constructor in a fixed order. create wraps the
 * providers in a new factory. newPushManager takes untyped arguments and casts each one, so an
 * argument of the wrong type fails with ClassCastException when it is called.
 */
package com.obsalio;

import unnamed.Factory;
import unnamed.Provider;

public final class PushManager_Factory implements Factory<PushManager> {
  private final Provider<StateManager> stateManagerProvider;

  private final Provider<ActionPerformer> actionPerformerProvider;

  private final Provider<RequestSender> requestSenderProvider;

  private final Provider<InAppMessageProvider> inAppMessageProvider;

  private final Provider<CarouselBuilder> carouselBuilderProvider;

  private final Provider<ImageFetcher> imageFetcherProvider;

  private final Provider<NotificationHelper> notificationHelperProvider;

  public PushManager_Factory(
      Provider<StateManager> stateManagerProvider,
      Provider<ActionPerformer> actionPerformerProvider,
      Provider<RequestSender> requestSenderProvider,
      Provider<InAppMessageProvider> inAppMessageProvider,
      Provider<CarouselBuilder> carouselBuilderProvider,
      Provider<ImageFetcher> imageFetcherProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    this.stateManagerProvider = stateManagerProvider;
    this.actionPerformerProvider = actionPerformerProvider;
    this.requestSenderProvider = requestSenderProvider;
    this.inAppMessageProvider = inAppMessageProvider;
    this.carouselBuilderProvider = carouselBuilderProvider;
    this.imageFetcherProvider = imageFetcherProvider;
    this.notificationHelperProvider = notificationHelperProvider;
  }

  /**
   * The providers are queried on every call, so whether collaborators are shared between instances
   * depends on the providers' own scoping.
   */
  @Override
  public final PushManager get() {
    return new PushManager(
        stateManagerProvider.get(),
        actionPerformerProvider.get(),
        requestSenderProvider.get(),
        inAppMessageProvider.get(),
        carouselBuilderProvider.get(),
        imageFetcherProvider.get(),
        notificationHelperProvider.get());
  }

  public static PushManager_Factory create(
      Provider<StateManager> stateManagerProvider,
      Provider<ActionPerformer> actionPerformerProvider,
      Provider<RequestSender> requestSenderProvider,
      Provider<InAppMessageProvider> inAppMessageProvider,
      Provider<CarouselBuilder> carouselBuilderProvider,
      Provider<ImageFetcher> imageFetcherProvider,
      Provider<NotificationHelper> notificationHelperProvider) {
    return new PushManager_Factory(
        stateManagerProvider,
        actionPerformerProvider,
        requestSenderProvider,
        inAppMessageProvider,
        carouselBuilderProvider,
        imageFetcherProvider,
        notificationHelperProvider);
  }

  /**
   * The argument order must match the constructor: state, action, request, in-app, carousel,
   * image, notification.
   */
  public static PushManager newPushManager(
      Object stateManager,
      Object actionPerformer,
      Object requestSender,
      Object inAppMessageProvider,
      Object carouselBuilder,
      Object imageFetcher,
      Object notificationHelper) {
    return new PushManager(
        (StateManager) stateManager,
        (ActionPerformer) actionPerformer,
        (RequestSender) requestSender,
        (InAppMessageProvider) inAppMessageProvider,
        (CarouselBuilder) carouselBuilder,
        (ImageFetcher) imageFetcher,
        (NotificationHelper) notificationHelper);
  }
}
