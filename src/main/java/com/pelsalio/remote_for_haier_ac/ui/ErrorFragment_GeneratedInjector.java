/*
 * Interface with one method that receives an ErrorFragment to have its fields injected.
 */
package com.pelsalio.remote_for_haier_ac.ui;

public interface ErrorFragment_GeneratedInjector {
  void injectErrorFragment(ErrorFragment errorFragment);
}
