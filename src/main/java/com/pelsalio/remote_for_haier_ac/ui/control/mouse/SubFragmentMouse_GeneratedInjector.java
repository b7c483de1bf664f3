/*
 * Declares the hook that performs member injection into a SubFragmentMouse.
 */
package com.pelsalio.remote_for_haier_ac.ui.control.mouse;

public interface SubFragmentMouse_GeneratedInjector {
  void injectSubFragmentMouse(SubFragmentMouse subFragmentMouse);
}
