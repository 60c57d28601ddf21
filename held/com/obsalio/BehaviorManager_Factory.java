/*
 * Builds a BehaviorManager on demand. Each get() call takes a fresh StateManager and RequestSender
 * from the two providers and hands them to the static newBehaviorManager, which casts both
 * arguments and calls the constructor.
 */
package com.obsalio;

import unnamed.InstanceFactory;
import unnamed.InstanceProvider;

public final class BehaviorManager_Factory implements InstanceFactory<BehaviorManager> {
  private final InstanceProvider<StateManager> stateManagerProvider;

  private final InstanceProvider<RequestSender> requestSenderProvider;

  public BehaviorManager_Factory(InstanceProvider<StateManager> stateManagerProvider,
      InstanceProvider<RequestSender> requestSenderProvider) {
    this.stateManagerProvider = stateManagerProvider;
    this.requestSenderProvider = requestSenderProvider;
  }

  @Override
  public final BehaviorManager get() {
    return newBehaviorManager(stateManagerProvider.get(), requestSenderProvider.get());
  }

  public static BehaviorManager_Factory create(InstanceProvider<StateManager> stateManagerProvider,
      InstanceProvider<RequestSender> requestSenderProvider) {
    return new BehaviorManager_Factory(stateManagerProvider, requestSenderProvider);
  }

  /**
   * The parameters are typed Object and cast on use, so an argument of the wrong type fails with
   * ClassCastException at call time rather than at compile time.
   */
  public static BehaviorManager newBehaviorManager(Object stateManager,
      Object requestSender) {
    return new BehaviorManager((StateManager) stateManager, (RequestSender) requestSender);
  }
}
