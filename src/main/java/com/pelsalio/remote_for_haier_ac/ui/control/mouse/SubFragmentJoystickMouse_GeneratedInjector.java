/*
 * Declares the hook that performs member injection into a SubFragmentJoystickMouse.
 */
package com.pelsalio.remote_for_haier_ac.ui.control.mouse;

public interface SubFragmentJoystickMouse_GeneratedInjector {
  void injectSubFragmentJoystickMouse(SubFragmentJoystickMouse subFragmentJoystickMouse);
}
