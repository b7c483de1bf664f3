/*
 * Declares how an existing SubFragmentTouchJoystick receives its injected fields.
 */
package com.pelsalio.remote_for_haier_ac.ui.control.touch;

public interface SubFragmentTouchJoystick_GeneratedInjector {
  void injectSubFragmentTouchJoystick(SubFragmentTouchJoystick subFragmentTouchJoystick);
}
