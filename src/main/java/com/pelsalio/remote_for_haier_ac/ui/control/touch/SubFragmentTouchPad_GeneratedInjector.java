/*
 * Declares how an existing SubFragmentTouchPad receives its injected fields.
 */
package com.pelsalio.remote_for_haier_ac.ui.control.touch;

public interface SubFragmentTouchPad_GeneratedInjector {
  void injectSubFragmentTouchPad(SubFragmentTouchPad subFragmentTouchPad);
}
