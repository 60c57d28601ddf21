/*
 * Injection factory for PushImageFetcher. Each get() takes a Context from the provider and builds
 * a new fetcher through the static newPushImageFetcher, which can also be called directly without
 * a provider.
 */
package com.obsalio;

import android.content.Context;

import unnamed.Factory;
import unnamed.Provider;

public final class PushImageFetcher_Factory implements Factory<PushImageFetcher> {
  private final Provider<Context> contextProvider;

  public PushImageFetcher_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final PushImageFetcher get() {
    return newPushImageFetcher(contextProvider.get());
  }

  public static PushImageFetcher_Factory create(Provider<Context> contextProvider) {
    return new PushImageFetcher_Factory(contextProvider);
  }

  public static PushImageFetcher newPushImageFetcher(Context context) {
    return new PushImageFetcher(context);
  }
}
