/*
 * Sets the two injected fields on a SubFragmentMouse instance that already exists. injectMembers
 * takes one value from each provider per call, the click listener before the gesture detector, and
 * passes them to static setters that write the public fields directly. SubFragmentMouse_Factory
 * uses these same setters, so both routes fill the fields the same way.
 */
package com.pelsalio.remote_for_haier_ac.ui.control.mouse;

import androidx.core.view.GestureDetectorCompat;

import com.pelsalio.remote_for_haier_ac.remotecontrol.MouseLayoutListener;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class SubFragmentMouse_MembersInjector implements MembersInjector<SubFragmentMouse> {
  private final Provider<MouseLayoutListener> mouseLayoutClickListenerProvider;

  private final Provider<GestureDetectorCompat> mouseLayoutListenerProvider;

  public SubFragmentMouse_MembersInjector(
      Provider<MouseLayoutListener> mouseLayoutClickListenerProvider,
      Provider<GestureDetectorCompat> mouseLayoutListenerProvider) {
    this.mouseLayoutClickListenerProvider = mouseLayoutClickListenerProvider;
    this.mouseLayoutListenerProvider = mouseLayoutListenerProvider;
  }

  public static MembersInjector<SubFragmentMouse> create(
      Provider<MouseLayoutListener> mouseLayoutClickListenerProvider,
      Provider<GestureDetectorCompat> mouseLayoutListenerProvider) {
    return new SubFragmentMouse_MembersInjector(mouseLayoutClickListenerProvider, mouseLayoutListenerProvider);
  }

  // This must have run before SubFragmentMouse.onCreate, which calls clearClicks on the click
  // listener field set here.
  @Override
  public void injectMembers(SubFragmentMouse instance) {
    injectMouseLayoutClickListener(instance, mouseLayoutClickListenerProvider.get());
    injectMouseLayoutListener(instance, mouseLayoutListenerProvider.get());
  }

  public static void injectMouseLayoutClickListener(SubFragmentMouse instance,
      MouseLayoutListener mouseLayoutClickListener) {
    instance.mouseLayoutClickListener = mouseLayoutClickListener;
  }

  public static void injectMouseLayoutListener(SubFragmentMouse instance,
      GestureDetectorCompat mouseLayoutListener) {
    instance.mouseLayoutListener = mouseLayoutListener;
  }
}
