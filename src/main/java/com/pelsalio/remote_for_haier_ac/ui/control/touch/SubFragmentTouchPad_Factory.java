/*
 * Creates SubFragmentTouchPad with all three @Inject fields filled. The constructor stores one
 * provider per dependency, and get builds the fragment with its empty constructor, then asks each
 * provider for a value and assigns it through the members injector's static setters.
 */
package com.pelsalio.remote_for_haier_ac.ui.control.touch;

import androidx.core.view.GestureDetectorCompat;

import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.remotecontrol.TouchpadListener;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SubFragmentTouchPad_Factory implements Factory<SubFragmentTouchPad> {
  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<TouchpadListener> customTouchListenerProvider;

  private final Provider<GestureDetectorCompat> touchpadListenerProvider;

  public SubFragmentTouchPad_Factory(Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<TouchpadListener> customTouchListenerProvider,
      Provider<GestureDetectorCompat> touchpadListenerProvider) {
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.customTouchListenerProvider = customTouchListenerProvider;
    this.touchpadListenerProvider = touchpadListenerProvider;
  }

  @Override
  public SubFragmentTouchPad get() {
    // Fields are set in the order SharedPrefHelper, TouchpadListener, GestureDetectorCompat. The
    // constructor is empty, so none of them is read before the lifecycle methods run.
    SubFragmentTouchPad instance = newInstance();
    SubFragmentTouchPad_MembersInjector.injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
    SubFragmentTouchPad_MembersInjector.injectCustomTouchListener(instance, customTouchListenerProvider.get());
    SubFragmentTouchPad_MembersInjector.injectTouchpadListener(instance, touchpadListenerProvider.get());
    return instance;
  }

  /**
   * Static shortcut that wraps the three providers and returns a new factory on each call.
   */
  public static SubFragmentTouchPad_Factory create(
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<TouchpadListener> customTouchListenerProvider,
      Provider<GestureDetectorCompat> touchpadListenerProvider) {
    return new SubFragmentTouchPad_Factory(sharedPrefHelperProvider, customTouchListenerProvider, touchpadListenerProvider);
  }

  /**
   * Returns a fragment with no fields set; it needs injection before onCreate, which uses
   * customTouchListener.
   */
  public static SubFragmentTouchPad newInstance() {
    return new SubFragmentTouchPad();
  }
}
