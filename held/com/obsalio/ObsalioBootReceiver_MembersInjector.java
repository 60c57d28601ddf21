/*
 * Sets the locationManager field of ObsalioBootReceiver from a provider. Each injectMembers call
 * fetches one LocationManager and passes it to the static setter, which casts from Object.
 */
package com.obsalio;

import unnamed.MembersInjector;
import unnamed.Provider;

public final class ObsalioBootReceiver_MembersInjector implements MembersInjector<ObsalioBootReceiver> {
  private final Provider<LocationManager> locationManagerProvider;

  /**
   * Stores the provider only; nothing is fetched until injectMembers runs.
   */
  public ObsalioBootReceiver_MembersInjector(Provider<LocationManager> locationManagerProvider) {
    this.locationManagerProvider = locationManagerProvider;
  }

  public static MembersInjector<ObsalioBootReceiver> create(
      Provider<LocationManager> locationManagerProvider) {
    return new ObsalioBootReceiver_MembersInjector(locationManagerProvider);
  }

  @Override
  public final void injectMembers(ObsalioBootReceiver instance) {
    injectLocationManager(instance, locationManagerProvider.get());
  }

  public static void injectLocationManager(
      ObsalioBootReceiver instance, Object locationManager) {
    instance.locationManager = (LocationManager) locationManager;
  }
}
