/*
 * Interface with one method that receives a MainFragment to have its fields injected.
 */
package com.pelsalio.remote_for_haier_ac.ui;

public interface MainFragment_GeneratedInjector {
  void injectMainFragment(MainFragment mainFragment);
}
