/*
 * Yields an ActionPerformer by taking an ActionManager from its provider and passing it through
 * the module's provideActionPerformer, which returns it unchanged. The result then goes through
 * Preconditions.checkNotNull with a message about non-@Nullable @Provides methods.
 */
package com.obsalio;

import unnamed.Factory;
import unnamed.Preconditions;
import unnamed.Provider;

@SuppressWarnings("unused")
public final class ObsalioDaggerModule_ProvideActionPerformerFactory implements Factory<ActionPerformer> {
  private final ObsalioDaggerModule module;

  private final Provider<ActionManager> actionManagerProvider;

  public ObsalioDaggerModule_ProvideActionPerformerFactory(
      ObsalioDaggerModule module, Provider<ActionManager> actionManagerProvider) {
    this.module = module;
    this.actionManagerProvider = actionManagerProvider;
  }

  @Override
  public final ActionPerformer get() {
    return proxyProvideActionPerformer(module, actionManagerProvider.get());
  }

  public static ObsalioDaggerModule_ProvideActionPerformerFactory create(
      ObsalioDaggerModule module, Provider<ActionManager> actionManagerProvider) {
    return new ObsalioDaggerModule_ProvideActionPerformerFactory(module, actionManagerProvider);
  }

  /**
   * Takes Object and casts it to ActionManager, so a wrong type fails with ClassCastException
   * before the module is called.
   */
  public static ActionPerformer proxyProvideActionPerformer(
      ObsalioDaggerModule instance, Object actionManager) {
    return Preconditions.checkNotNull(
        instance.provideActionPerformer((ActionManager) actionManager),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
