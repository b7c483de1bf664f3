/*
 * Declares the hook that injects fields into a SettingsFragment instance.
 */
package com.pelsalio.remote_for_haier_ac.ui;

public interface SettingsFragment_GeneratedInjector {
  void injectSettingsFragment(SettingsFragment settingsFragment);
}
