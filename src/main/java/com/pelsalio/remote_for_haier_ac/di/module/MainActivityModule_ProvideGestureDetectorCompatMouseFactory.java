/*
 * Supplies the mouse GestureDetectorCompat to Dagger: get() reads a Context and then a
 * MouseLayoutListener from their providers and passes both to
 * MainActivityModule.provideGestureDetectorCompatMouse. It differs from the touchpad factory only
 * in the listener type and the module method, so the two detectors are built around different
 * listeners.
 */
package com.pelsalio.remote_for_haier_ac.di.module;

import android.content.Context;
import androidx.core.view.GestureDetectorCompat;

import com.pelsalio.remote_for_haier_ac.remotecontrol.MouseLayoutListener;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory that gets the mouse GestureDetectorCompat by calling the module's provider method.
 */
public final class MainActivityModule_ProvideGestureDetectorCompatMouseFactory implements Factory<GestureDetectorCompat> {
  private final MainActivityModule module;
  private final Provider<Context> contextProvider;
  /**
   * Source of the listener the detector is built around; it is read once per get().
   */
  private final Provider<MouseLayoutListener> mouseLayoutListenerProvider;

  public MainActivityModule_ProvideGestureDetectorCompatMouseFactory(MainActivityModule module, Provider<Context> contextProvider, Provider<MouseLayoutListener> mouseLayoutListenerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.mouseLayoutListenerProvider = mouseLayoutListenerProvider;
  }

  @Override
  public GestureDetectorCompat get() {
    // Nothing is cached, so each call yields whatever the module method builds from fresh provider
    // reads.
    return provideGestureDetectorCompatMouse(module, contextProvider.get(), mouseLayoutListenerProvider.get());
  }

  public static MainActivityModule_ProvideGestureDetectorCompatMouseFactory create(MainActivityModule module, Provider<Context> contextProvider, Provider<MouseLayoutListener> mouseLayoutListenerProvider) {
    return new MainActivityModule_ProvideGestureDetectorCompatMouseFactory(module, contextProvider, mouseLayoutListenerProvider);
  }

  public static GestureDetectorCompat provideGestureDetectorCompatMouse(MainActivityModule instance, Context context, MouseLayoutListener mouseLayoutListener) {
    // A null from the module method throws here rather than reaching an injection point.
    return Preconditions.checkNotNullFromProvides(instance.provideGestureDetectorCompatMouse(context, mouseLayoutListener));
  }
}
