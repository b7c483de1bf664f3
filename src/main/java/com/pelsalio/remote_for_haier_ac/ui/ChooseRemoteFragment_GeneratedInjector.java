/*
 * Declares the entry point through which the fragment-scoped component injects the fields of
 * ChooseRemoteFragment.
 */
package com.pelsalio.remote_for_haier_ac.ui;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface ChooseRemoteFragment_GeneratedInjector {
  void injectChooseRemoteFragment(ChooseRemoteFragment chooseRemoteFragment);
}
