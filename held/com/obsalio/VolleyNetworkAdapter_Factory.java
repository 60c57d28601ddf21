package com.obsalio;

import android.content.Context;

import unnamed.dim;
import unnamed.dpe;

public final class VolleyNetworkAdapter_Factory implements dim<VolleyNetworkAdapter> {
  private final dpe<Context> contextProvider;

  public VolleyNetworkAdapter_Factory(dpe<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public VolleyNetworkAdapter get() {
    return new VolleyNetworkAdapter(contextProvider.get());
  }

  public static VolleyNetworkAdapter_Factory create(dpe<Context> contextProvider) {
    return new VolleyNetworkAdapter_Factory(contextProvider);
  }

  /** Proxies {@link VolleyNetworkAdapter#VolleyNetworkAdapter(Context)}. */
  public static VolleyNetworkAdapter newVolleyNetworkAdapter(Context context) {
    return new VolleyNetworkAdapter(context);
  }
}
