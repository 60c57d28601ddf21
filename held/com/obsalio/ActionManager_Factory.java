/*
 * Builds an ActionManager on demand. Each get() call takes a fresh StateManager and EventSender
 * from the two providers and passes them to the static newActionManager, which casts both
 * arguments and calls the constructor.
 */
package com.obsalio;

import unnamed.InstanceFactory;
import unnamed.InstanceProvider;

public final class ActionManager_Factory implements InstanceFactory<ActionManager> {
  private final InstanceProvider<StateManager> stateManagerProvider;

  private final InstanceProvider<EventSender> eventSenderProvider;

  public ActionManager_Factory(InstanceProvider<StateManager> stateManagerProvider,
      InstanceProvider<EventSender> eventSenderProvider) {
    this.stateManagerProvider = stateManagerProvider;
    this.eventSenderProvider = eventSenderProvider;
  }

  @Override
  public final ActionManager get() {
    return newActionManager(stateManagerProvider.get(), eventSenderProvider.get());
  }

  public static ActionManager_Factory create(InstanceProvider<StateManager> stateManagerProvider,
      InstanceProvider<EventSender> eventSenderProvider) {
    return new ActionManager_Factory(stateManagerProvider, eventSenderProvider);
  }

  /**
   * The parameters are typed Object and cast on use, so an argument of the wrong type fails with
   * ClassCastException when called, not when compiled.
   */
  public static ActionManager newActionManager(Object stateManager,
      Object eventSender) {
    return new ActionManager((StateManager) stateManager, (EventSender) eventSender);
  }
}
