/*
 * Builds SubFragmentJoystickMouse instances through the no-argument constructor, since there is
 * nothing to inject. create returns one shared, stateless factory that a nested holder class
 * creates on first use, while get returns a new fragment on each call.
 */
package com.pelsalio.remote_for_haier_ac.ui.control.mouse;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class SubFragmentJoystickMouse_Factory implements Factory<SubFragmentJoystickMouse> {
  @Override
  public SubFragmentJoystickMouse get() {
    return newInstance();
  }

  public static SubFragmentJoystickMouse_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SubFragmentJoystickMouse newInstance() {
    return new SubFragmentJoystickMouse();
  }

  private static final class InstanceHolder {
    private static final SubFragmentJoystickMouse_Factory INSTANCE = new SubFragmentJoystickMouse_Factory();
  }
}
