/*
 * Dagger members injector for MainFragment that sets its public onboardingDialogFragment and
 * context fields. injectMembers fetches one value from each stored provider per call, the dialog
 * first and then the context. It assigns them through static setters that can also be called one
 * at a time.
 */
package com.pelsalio.remote_for_haier_ac.ui;

import android.content.Context;

import com.pelsalio.remote_for_haier_ac.ui.dialogs.OnboardingDialogFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  private final Provider<OnboardingDialogFragment> onboardingDialogFragmentProvider;

  private final Provider<Context> contextProvider;

  public MainFragment_MembersInjector(
      Provider<OnboardingDialogFragment> onboardingDialogFragmentProvider,
      Provider<Context> contextProvider) {
    this.onboardingDialogFragmentProvider = onboardingDialogFragmentProvider;
    this.contextProvider = contextProvider;
  }

  public static MembersInjector<MainFragment> create(
      Provider<OnboardingDialogFragment> onboardingDialogFragmentProvider,
      Provider<Context> contextProvider) {
    return new MainFragment_MembersInjector(onboardingDialogFragmentProvider, contextProvider);
  }

  @Override
  public void injectMembers(MainFragment instance) {
    // Calls get() again on each injection; MainFragment's isAdded check applies to whichever
    // dialog instance is assigned here.
    injectOnboardingDialogFragment(instance, onboardingDialogFragmentProvider.get());
    injectContext(instance, contextProvider.get());
  }

  public static void injectOnboardingDialogFragment(MainFragment instance,
      OnboardingDialogFragment onboardingDialogFragment) {
    instance.onboardingDialogFragment = onboardingDialogFragment;
  }

  public static void injectContext(MainFragment instance, Context context) {
    instance.context = context;
  }
}
