/*
 * Supplies a TouchpadListener to Dagger by calling the module's provideTouchpadListener, with no
 * dependency beyond the module itself.
 */
package com.pelsalio.remote_for_haier_ac.di.module;

import com.pelsalio.remote_for_haier_ac.remotecontrol.TouchpadListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory that gets a new TouchpadListener by calling the module's provider method.
 */
public final class MainActivityModule_ProvideTouchpadListenerFactory implements Factory<TouchpadListener> {
  private final MainActivityModule module;

  public MainActivityModule_ProvideTouchpadListenerFactory(MainActivityModule module) {
    this.module = module;
  }

  @Override
  public TouchpadListener get() {
    // Delegates to the static method so both paths share the same null check.
    return provideTouchpadListener(module);
  }

  public static MainActivityModule_ProvideTouchpadListenerFactory create(MainActivityModule module) {
    return new MainActivityModule_ProvideTouchpadListenerFactory(module);
  }

  public static TouchpadListener provideTouchpadListener(MainActivityModule instance) {
    // checkNotNullFromProvides turns a null result from the module into an exception.
    return Preconditions.checkNotNullFromProvides(instance.provideTouchpadListener());
  }
}
