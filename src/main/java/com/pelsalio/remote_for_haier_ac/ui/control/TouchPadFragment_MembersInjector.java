/*
 * Fills the three injectable fields of a TouchPadFragment from providers held since construction:
 * the Context, the touch-pad sub-fragment and the joystick sub-fragment. injectMembers calls get
 * on each provider once per call, in the order context, touch pad, joystick, and passes each value
 * to a static setter. The setters write the fragment's fields directly, so those fields cannot be
 * private, and each setter can be used alone to set a single field. create only wraps the
 * providers, and nothing is fetched until injectMembers runs.
 */
package com.pelsalio.remote_for_haier_ac.ui.control;

import android.content.Context;

import com.pelsalio.remote_for_haier_ac.ui.control.touch.SubFragmentTouchJoystick;
import com.pelsalio.remote_for_haier_ac.ui.control.touch.SubFragmentTouchPad;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class TouchPadFragment_MembersInjector implements MembersInjector<TouchPadFragment> {
  // Providers are kept instead of values, so every injection asks them again; whether that returns
  // a new object depends on how each one is bound.
  private final Provider<Context> contextProvider;

  private final Provider<SubFragmentTouchPad> subFragmentTouchPadProvider;

  private final Provider<SubFragmentTouchJoystick> subFragmentTouchJoystickProvider;

  public TouchPadFragment_MembersInjector(Provider<Context> contextProvider,
      Provider<SubFragmentTouchPad> subFragmentTouchPadProvider,
      Provider<SubFragmentTouchJoystick> subFragmentTouchJoystickProvider) {
    this.contextProvider = contextProvider;
    this.subFragmentTouchPadProvider = subFragmentTouchPadProvider;
    this.subFragmentTouchJoystickProvider = subFragmentTouchJoystickProvider;
  }

  public static MembersInjector<TouchPadFragment> create(Provider<Context> contextProvider,
      Provider<SubFragmentTouchPad> subFragmentTouchPadProvider,
      Provider<SubFragmentTouchJoystick> subFragmentTouchJoystickProvider) {
    return new TouchPadFragment_MembersInjector(contextProvider, subFragmentTouchPadProvider, subFragmentTouchJoystickProvider);
  }

  @Override
  public void injectMembers(TouchPadFragment instance) {
    injectContext(instance, contextProvider.get());
    injectSubFragmentTouchPad(instance, subFragmentTouchPadProvider.get());
    injectSubFragmentTouchJoystick(instance, subFragmentTouchJoystickProvider.get());
  }

  public static void injectContext(TouchPadFragment instance, Context context) {
    instance.context = context;
  }

  public static void injectSubFragmentTouchPad(TouchPadFragment instance,
      SubFragmentTouchPad subFragmentTouchPad) {
    instance.subFragmentTouchPad = subFragmentTouchPad;
  }

  public static void injectSubFragmentTouchJoystick(TouchPadFragment instance,
      SubFragmentTouchJoystick subFragmentTouchJoystick) {
    instance.subFragmentTouchJoystick = subFragmentTouchJoystick;
  }
}
