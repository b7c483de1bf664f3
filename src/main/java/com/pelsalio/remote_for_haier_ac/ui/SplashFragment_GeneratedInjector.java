/*
 * Declares the method that injects a SplashFragment's fields.
 */
package com.pelsalio.remote_for_haier_ac.ui;

public interface SplashFragment_GeneratedInjector {
  void injectSplashFragment(SplashFragment splashFragment);
}
