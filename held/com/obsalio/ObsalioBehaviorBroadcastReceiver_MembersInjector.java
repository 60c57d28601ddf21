/*
 * Sets the behaviorManager field of ObsalioBehaviorBroadcastReceiver from a provider, reading the
 * provider once per injectMembers call. The static injectBehaviorManager takes Object and casts
 * it, so a value of another type fails at the cast.
 */
package com.obsalio;

import unnamed.MembersInjector;
import unnamed.Provider;

public final class ObsalioBehaviorBroadcastReceiver_MembersInjector implements MembersInjector<ObsalioBehaviorBroadcastReceiver> {
  private final Provider<BehaviorManager> behaviorManagerProvider;

  public ObsalioBehaviorBroadcastReceiver_MembersInjector(
      Provider<BehaviorManager> behaviorManagerProvider) {
    this.behaviorManagerProvider = behaviorManagerProvider;
  }

  public static MembersInjector<ObsalioBehaviorBroadcastReceiver> create(
      Provider<BehaviorManager> behaviorManagerProvider) {
    return new ObsalioBehaviorBroadcastReceiver_MembersInjector(behaviorManagerProvider);
  }

  @Override
  public final void injectMembers(ObsalioBehaviorBroadcastReceiver instance) {
    injectBehaviorManager(instance, behaviorManagerProvider.get());
  }

  /**
   * Static, so it can be called without an injector instance.
   */
  public static void injectBehaviorManager(
      ObsalioBehaviorBroadcastReceiver instance, Object behaviorManager) {
    instance.behaviorManager = (BehaviorManager) behaviorManager;
  }
}
