/*
 * Supplies a MouseLayoutListener to Dagger by calling the module's provideMouseListener, with no
 * dependency beyond the module itself.
 */
package com.pelsalio.remote_for_haier_ac.di.module;

import com.pelsalio.remote_for_haier_ac.remotecontrol.MouseLayoutListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory that gets a new MouseLayoutListener by calling the module's provider method.
 */
public final class MainActivityModule_ProvideMouseListenerFactory implements Factory<MouseLayoutListener> {
  private final MainActivityModule module;

  public MainActivityModule_ProvideMouseListenerFactory(MainActivityModule module) {
    this.module = module;
  }

  @Override
  public MouseLayoutListener get() {
    // Delegates to the static method so both paths share the same null check.
    return provideMouseListener(module);
  }

  public static MainActivityModule_ProvideMouseListenerFactory create(MainActivityModule module) {
    return new MainActivityModule_ProvideMouseListenerFactory(module);
  }

  public static MouseLayoutListener provideMouseListener(MainActivityModule instance) {
    // checkNotNullFromProvides turns a null result from the module into an exception.
    return Preconditions.checkNotNullFromProvides(instance.provideMouseListener());
  }
}
