/*
 * Builds a TouchPadFragment with its no-argument constructor, then fills its context and its two
 * child-page fields from providers. Each call to get() asks every provider again, so whether two
 * fragments share a child page depends on how those providers are scoped. Nothing is resolved when
 * the factory is created, only when get() runs.
 */
package com.pelsalio.remote_for_haier_ac.ui.control;

import android.content.Context;

import com.pelsalio.remote_for_haier_ac.ui.control.touch.SubFragmentTouchJoystick;
import com.pelsalio.remote_for_haier_ac.ui.control.touch.SubFragmentTouchPad;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TouchPadFragment_Factory implements Factory<TouchPadFragment> {
  private final Provider<Context> contextProvider;

  private final Provider<SubFragmentTouchPad> subFragmentTouchPadProvider;

  private final Provider<SubFragmentTouchJoystick> subFragmentTouchJoystickProvider;

  public TouchPadFragment_Factory(Provider<Context> contextProvider,
      Provider<SubFragmentTouchPad> subFragmentTouchPadProvider,
      Provider<SubFragmentTouchJoystick> subFragmentTouchJoystickProvider) {
    this.contextProvider = contextProvider;
    this.subFragmentTouchPadProvider = subFragmentTouchPadProvider;
    this.subFragmentTouchJoystickProvider = subFragmentTouchJoystickProvider;
  }

  @Override
  public TouchPadFragment get() {
    // Injection order is context, touch pad, joystick; all three are set before the instance is
    // returned, and configViewPager depends on them later.
    TouchPadFragment instance = newInstance();
    TouchPadFragment_MembersInjector.injectContext(instance, contextProvider.get());
    TouchPadFragment_MembersInjector.injectSubFragmentTouchPad(instance, subFragmentTouchPadProvider.get());
    TouchPadFragment_MembersInjector.injectSubFragmentTouchJoystick(instance, subFragmentTouchJoystickProvider.get());
    return instance;
  }

  // Only stores the three providers for later calls to get().
  public static TouchPadFragment_Factory create(Provider<Context> contextProvider,
      Provider<SubFragmentTouchPad> subFragmentTouchPadProvider,
      Provider<SubFragmentTouchJoystick> subFragmentTouchJoystickProvider) {
    return new TouchPadFragment_Factory(contextProvider, subFragmentTouchPadProvider, subFragmentTouchJoystickProvider);
  }

  public static TouchPadFragment newInstance() {
    return new TouchPadFragment();
  }
}
