/*
 * Declares one entry-point method through which Hilt injects the application's fields.
 */
package com.pelsalio.remote_for_haier_ac;

public interface MainApplication_GeneratedInjector {
  void injectMainApplication(MainApplication mainApplication);
}
