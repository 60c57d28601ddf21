/*
 * Supplies InAppMessageManager instances from five providers: action performer, request sender,
 * state manager, image fetcher and Gson. get() asks every provider for a value and builds a new
 * manager on each call, while create() only wraps the constructor.
 */
package com.obsalio;

import com.google.gson.Gson;

import unnamed.Factory;
import unnamed.Provider;

public final class InAppMessageManager_Factory implements Factory<InAppMessageManager> {
  private final Provider<ActionPerformer> actionPerformerProvider;

  private final Provider<RequestSender> requestSenderProvider;

  private final Provider<StateManager> stateManagerProvider;

  private final Provider<ImageFetcher> imageFetcherProvider;

  private final Provider<Gson> gsonProvider;

  public InAppMessageManager_Factory(Provider<ActionPerformer> actionPerformerProvider,
      Provider<RequestSender> requestSenderProvider,
      Provider<StateManager> stateManagerProvider,
      Provider<ImageFetcher> imageFetcherProvider,
      Provider<Gson> gsonProvider) {
    this.actionPerformerProvider = actionPerformerProvider;
    this.requestSenderProvider = requestSenderProvider;
    this.stateManagerProvider = stateManagerProvider;
    this.imageFetcherProvider = imageFetcherProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public final InAppMessageManager get() {
    // Providers are read in constructor argument order on every call, so whether managers share a
    // dependency is decided by the providers, not here.
    return new InAppMessageManager(
        actionPerformerProvider.get(),
        requestSenderProvider.get(),
        stateManagerProvider.get(),
        imageFetcherProvider.get(),
        gsonProvider.get());
  }

  public static InAppMessageManager_Factory create(
      Provider<ActionPerformer> actionPerformerProvider,
      Provider<RequestSender> requestSenderProvider,
      Provider<StateManager> stateManagerProvider,
      Provider<ImageFetcher> imageFetcherProvider,
      Provider<Gson> gsonProvider) {
    return new InAppMessageManager_Factory(actionPerformerProvider, requestSenderProvider, stateManagerProvider, imageFetcherProvider, gsonProvider);
  }

  /**
   * Builds directly from given values without any provider; the four Object arguments are cast, so
   * a value of the wrong type throws ClassCastException, while gson is already typed.
   */
  public static InAppMessageManager newInAppMessageManager(Object actionPerformer,
      Object requestSender, Object stateManager, Object imageFetcher,
      Gson gson) {
    return new InAppMessageManager((ActionPerformer) actionPerformer, (RequestSender) requestSender,
        (StateManager) stateManager, (ImageFetcher) imageFetcher, gson);
  }
}
