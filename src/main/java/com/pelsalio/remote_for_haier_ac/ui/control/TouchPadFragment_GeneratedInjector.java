/*
 * Hilt entry point in the fragment component; it declares the method that fills a
 * TouchPadFragment's context and child-page fields.
 */
package com.pelsalio.remote_for_haier_ac.ui.control;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = TouchPadFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface TouchPadFragment_GeneratedInjector {
  void injectTouchPadFragment(TouchPadFragment touchPadFragment);
}
