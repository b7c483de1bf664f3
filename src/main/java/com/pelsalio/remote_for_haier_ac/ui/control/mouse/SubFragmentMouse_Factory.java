/*
 * Builds SubFragmentMouse instances for injection. get creates the fragment through its empty
 * constructor, then fills its two fields through the static setters of
 * SubFragmentMouse_MembersInjector, the MouseLayoutListener first and the GestureDetectorCompat
 * second. Each call to get asks both providers again, so the fragment receives whatever they hand
 * out at that moment. create only stores the providers and calls neither of them.
 */
package com.pelsalio.remote_for_haier_ac.ui.control.mouse;

import androidx.core.view.GestureDetectorCompat;

import com.pelsalio.remote_for_haier_ac.remotecontrol.MouseLayoutListener;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class SubFragmentMouse_Factory implements Factory<SubFragmentMouse> {
  private final Provider<MouseLayoutListener> mouseLayoutClickListenerProvider;

  private final Provider<GestureDetectorCompat> mouseLayoutListenerProvider;

  public SubFragmentMouse_Factory(Provider<MouseLayoutListener> mouseLayoutClickListenerProvider,
      Provider<GestureDetectorCompat> mouseLayoutListenerProvider) {
    this.mouseLayoutClickListenerProvider = mouseLayoutClickListenerProvider;
    this.mouseLayoutListenerProvider = mouseLayoutListenerProvider;
  }

  @Override
  public SubFragmentMouse get() {
    // Field injection comes after construction, so these fields are still null inside the
    // constructor and can be used only after this method returns.
    SubFragmentMouse instance = newInstance();
    SubFragmentMouse_MembersInjector.injectMouseLayoutClickListener(instance, mouseLayoutClickListenerProvider.get());
    SubFragmentMouse_MembersInjector.injectMouseLayoutListener(instance, mouseLayoutListenerProvider.get());
    return instance;
  }

  public static SubFragmentMouse_Factory create(
      Provider<MouseLayoutListener> mouseLayoutClickListenerProvider,
      Provider<GestureDetectorCompat> mouseLayoutListenerProvider) {
    return new SubFragmentMouse_Factory(mouseLayoutClickListenerProvider, mouseLayoutListenerProvider);
  }

  public static SubFragmentMouse newInstance() {
    return new SubFragmentMouse();
  }
}
