/*
 * Builds LocationManager from context, state manager and event sender providers. get() pulls each
 * provider once per call and constructs a new manager, so every call returns a separate instance
 * with its own client state. newLocationManager skips providers and casts the two Object
 * arguments, throwing ClassCastException on a wrong type.
 */
package com.obsalio;

import android.content.Context;

import unnamed.Factory;
import unnamed.Provider;

public final class LocationManager_Factory implements Factory<LocationManager> {
  private final Provider<Context> contextProvider;

  private final Provider<StateManager> stateManagerProvider;

  private final Provider<EventSender> eventSenderProvider;

  public LocationManager_Factory(Provider<Context> contextProvider,
      Provider<StateManager> stateManagerProvider,
      Provider<EventSender> eventSenderProvider) {
    this.contextProvider = contextProvider;
    this.stateManagerProvider = stateManagerProvider;
    this.eventSenderProvider = eventSenderProvider;
  }

  @Override
  public final LocationManager get() {
    // The constructor builds the geofence PendingIntent, so the context from contextProvider must
    // be usable right here.
    return new LocationManager(
        contextProvider.get(), stateManagerProvider.get(), eventSenderProvider.get());
  }

  public static LocationManager_Factory create(
      Provider<Context> contextProvider,
      Provider<StateManager> stateManagerProvider,
      Provider<EventSender> eventSenderProvider) {
    return new LocationManager_Factory(contextProvider, stateManagerProvider, eventSenderProvider);
  }

  public static LocationManager newLocationManager(Context context, Object stateManager,
      Object eventSender) {
    return new LocationManager(context, (StateManager) stateManager, (EventSender) eventSender);
  }
}
