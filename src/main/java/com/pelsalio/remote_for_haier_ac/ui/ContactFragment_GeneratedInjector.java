/*
 * Interface with one method that receives a ContactFragment to have its fields injected.
 */
package com.pelsalio.remote_for_haier_ac.ui;

public interface ContactFragment_GeneratedInjector {
  void injectContactFragment(ContactFragment contactFragment);
}
