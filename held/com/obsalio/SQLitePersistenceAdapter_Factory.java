/*
 * Builds SQLitePersistenceAdapter objects from a Context source and a Gson source, which are
 * stored at construction and read only when get runs. The static create wraps the constructor, and
 * newSQLitePersistenceAdapter builds an adapter straight from given values.
 */
package com.obsalio;

import android.content.Context;

import com.google.gson.Gson;

import unnamed.dim;
import unnamed.dpe;

public final class SQLitePersistenceAdapter_Factory implements dim<SQLitePersistenceAdapter> {
  private final dpe<Context> contextProvider;

  private final dpe<Gson> gsonProvider;

  public SQLitePersistenceAdapter_Factory(
      dpe<Context> contextProvider,
      dpe<Gson> gsonProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public SQLitePersistenceAdapter get() {
    // Every call makes a new adapter, which opens its own database handle and worker thread.
    return new SQLitePersistenceAdapter(contextProvider.get(), gsonProvider.get());
  }

  public static SQLitePersistenceAdapter_Factory create(
      dpe<Context> contextProvider,
      dpe<Gson> gsonProvider) {
    return new SQLitePersistenceAdapter_Factory(contextProvider, gsonProvider);
  }

  /** Proxies {@link SQLitePersistenceAdapter#SQLitePersistenceAdapter(Context, Gson)}. */
  public static SQLitePersistenceAdapter newSQLitePersistenceAdapter(Context context, Gson gson) {
    return new SQLitePersistenceAdapter(context, gson);
  }
}
