/*
 * Supplies the touchpad GestureDetectorCompat to Dagger: get() reads a Context and then a
 * TouchpadListener from their providers and passes both to
 * MainActivityModule.provideGestureDetectorCompat. The static provideGestureDetectorCompat makes
 * the actual call, so it can also be used with values already at hand, and a null from the module
 * stops there with an exception.
 */
package com.pelsalio.remote_for_haier_ac.di.module;

import android.content.Context;
import androidx.core.view.GestureDetectorCompat;

import com.pelsalio.remote_for_haier_ac.remotecontrol.TouchpadListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory that gets the touchpad GestureDetectorCompat by calling the module's provider method.
 */
public final class MainActivityModule_ProvideGestureDetectorCompatFactory implements Factory<GestureDetectorCompat> {
  private final MainActivityModule module;
  private final Provider<Context> contextProvider;
  private final Provider<TouchpadListener> touchpadListenerProvider;

  public MainActivityModule_ProvideGestureDetectorCompatFactory(MainActivityModule module, Provider<Context> contextProvider, Provider<TouchpadListener> touchpadListenerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.touchpadListenerProvider = touchpadListenerProvider;
  }

  @Override
  public GestureDetectorCompat get() {
    // Both providers are read on each get(), so this factory keeps no detector between calls.
    return provideGestureDetectorCompat(module, contextProvider.get(), touchpadListenerProvider.get());
  }

  public static MainActivityModule_ProvideGestureDetectorCompatFactory create(MainActivityModule module, Provider<Context> contextProvider, Provider<TouchpadListener> touchpadListenerProvider) {
    return new MainActivityModule_ProvideGestureDetectorCompatFactory(module, contextProvider, touchpadListenerProvider);
  }

  public static GestureDetectorCompat provideGestureDetectorCompat(MainActivityModule instance, Context context, TouchpadListener touchpadListener) {
    // A null result from the module method throws here instead of being injected.
    return Preconditions.checkNotNullFromProvides(instance.provideGestureDetectorCompat(context, touchpadListener));
  }
}
