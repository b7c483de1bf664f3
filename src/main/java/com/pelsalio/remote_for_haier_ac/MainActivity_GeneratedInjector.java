/*
 * Declares one entry-point method through which Hilt injects a MainActivity's fields.
 */
package com.pelsalio.remote_for_haier_ac;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
