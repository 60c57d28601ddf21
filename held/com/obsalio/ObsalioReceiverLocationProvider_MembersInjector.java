/*
 * Lets the injection container fill receivers it did not construct. The container gets the
 * injector through create, and injectMembers forwards to the static injectLocationManager, which
 * other code can also call with a value it already holds.
 */
package com.obsalio;

import unnamed.MembersInjector;
import unnamed.Provider;

/**
 * Sets the LocationManager field of ObsalioReceiverLocationProvider. Each injectMembers call takes
 * one value from the provider.
 */
public final class ObsalioReceiverLocationProvider_MembersInjector implements MembersInjector<ObsalioReceiverLocationProvider> {
  private final Provider<LocationManager> locationManagerProvider;

  public ObsalioReceiverLocationProvider_MembersInjector(
      Provider<LocationManager> locationManagerProvider) {
    this.locationManagerProvider = locationManagerProvider;
  }

  public static MembersInjector<ObsalioReceiverLocationProvider> create(
      Provider<LocationManager> locationManagerProvider) {
    return new ObsalioReceiverLocationProvider_MembersInjector(locationManagerProvider);
  }

  @Override
  public final void injectMembers(ObsalioReceiverLocationProvider instance) {
    injectLocationManager(instance, locationManagerProvider.get());
  }

  public static void injectLocationManager(
      ObsalioReceiverLocationProvider instance, Object locationManager) {
    // Takes Object and casts, so any other type throws ClassCastException while null is stored
    // unchanged; the field must be visible from this package.
    instance.locationManager = (LocationManager) locationManager;
  }
}
