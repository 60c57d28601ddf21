/*
 * Lets the injection container fill objects it did not construct. The container gets the injector
 * from create, and each injectMembers call hands a fresh provider value to the static
 * injectLocationManager, which writes the field.
 */
package com.obsalio;

import unnamed.MembersInjector;
import unnamed.Provider;

/**
 * Supplies the LocationManager field of ObsalioReceiverLocationMode from a provider.
 */
public final class ObsalioReceiverLocationMode_MembersInjector implements MembersInjector<ObsalioReceiverLocationMode> {
  private final Provider<LocationManager> locationManagerProvider;

  public ObsalioReceiverLocationMode_MembersInjector(
      Provider<LocationManager> locationManagerProvider) {
    this.locationManagerProvider = locationManagerProvider;
  }

  public static MembersInjector<ObsalioReceiverLocationMode> create(
      Provider<LocationManager> locationManagerProvider) {
    return new ObsalioReceiverLocationMode_MembersInjector(locationManagerProvider);
  }

  @Override
  public final void injectMembers(ObsalioReceiverLocationMode instance) {
    injectLocationManager(instance, locationManagerProvider.get());
  }

  public static void injectLocationManager(
      ObsalioReceiverLocationMode instance, Object locationManager) {
    // The field is written directly, so it must not be private; a value that is not a
    // LocationManager throws ClassCastException, and null is stored as is.
    instance.locationManager = (LocationManager) locationManager;
  }
}
