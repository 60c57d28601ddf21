package com.obsalio;

import android.content.Context;

import unnamed.Factory;
import unnamed.Provider;

public final class Obsalio_Factory implements Factory<Obsalio> {
  private final Provider<Context> contextProvider;

  public Obsalio_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public final Obsalio get() {
    // Every get() builds a new Obsalio from the provided Context. This factory keeps no instance.
    return newObsalio(contextProvider.get());
  }

  public static Obsalio_Factory create(Provider<Context> contextProvider) {
    return new Obsalio_Factory(contextProvider);
  }

  public static Obsalio newObsalio(Context context) {
    return new Obsalio(context);
  }
}
