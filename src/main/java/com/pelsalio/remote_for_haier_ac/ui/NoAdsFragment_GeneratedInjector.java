/*
 * Declares the hook that injects fields into a NoAdsFragment instance.
 */
package com.pelsalio.remote_for_haier_ac.ui;

public interface NoAdsFragment_GeneratedInjector {
  void injectNoAdsFragment(NoAdsFragment noAdsFragment);
}
