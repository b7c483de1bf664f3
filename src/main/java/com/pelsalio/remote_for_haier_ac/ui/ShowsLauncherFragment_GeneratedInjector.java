/*
 * Declares the method that injects a ShowsLauncherFragment's fields.
 */
package com.pelsalio.remote_for_haier_ac.ui;

public interface ShowsLauncherFragment_GeneratedInjector {
  void injectShowsLauncherFragment(ShowsLauncherFragment showsLauncherFragment);
}
