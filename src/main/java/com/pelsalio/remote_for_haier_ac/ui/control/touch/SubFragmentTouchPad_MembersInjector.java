/*
 * Fills the three @Inject fields of an already constructed SubFragmentTouchPad from stored
 * providers. injectMembers takes one value from each provider per call and passes it to a static
 * setter. SubFragmentTouchPad_Factory uses the same setters after construction, so both paths
 * assign the fields the same way.
 */
package com.pelsalio.remote_for_haier_ac.ui.control.touch;

import androidx.core.view.GestureDetectorCompat;

import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.remotecontrol.TouchpadListener;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubFragmentTouchPad_MembersInjector implements MembersInjector<SubFragmentTouchPad> {
  private final Provider<SharedPrefHelper> sharedPrefHelperProvider;

  private final Provider<TouchpadListener> customTouchListenerProvider;

  private final Provider<GestureDetectorCompat> touchpadListenerProvider;

  public SubFragmentTouchPad_MembersInjector(Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<TouchpadListener> customTouchListenerProvider,
      Provider<GestureDetectorCompat> touchpadListenerProvider) {
    this.sharedPrefHelperProvider = sharedPrefHelperProvider;
    this.customTouchListenerProvider = customTouchListenerProvider;
    this.touchpadListenerProvider = touchpadListenerProvider;
  }

  public static MembersInjector<SubFragmentTouchPad> create(
      Provider<SharedPrefHelper> sharedPrefHelperProvider,
      Provider<TouchpadListener> customTouchListenerProvider,
      Provider<GestureDetectorCompat> touchpadListenerProvider) {
    return new SubFragmentTouchPad_MembersInjector(sharedPrefHelperProvider, customTouchListenerProvider, touchpadListenerProvider);
  }

  @Override
  public void injectMembers(SubFragmentTouchPad instance) {
    injectSharedPrefHelper(instance, sharedPrefHelperProvider.get());
    injectCustomTouchListener(instance, customTouchListenerProvider.get());
    injectTouchpadListener(instance, touchpadListenerProvider.get());
  }

  public static void injectSharedPrefHelper(SubFragmentTouchPad instance,
      SharedPrefHelper sharedPrefHelper) {
    // Each setter writes its field directly, so the target fields must stay non-private for this
    // class to reach them.
    instance.sharedPrefHelper = sharedPrefHelper;
  }

  public static void injectCustomTouchListener(SubFragmentTouchPad instance,
      TouchpadListener customTouchListener) {
    // The TouchpadListener is stored in customTouchListener, while the GestureDetectorCompat goes
    // into touchpadListener through the next setter.
    instance.customTouchListener = customTouchListener;
  }

  public static void injectTouchpadListener(SubFragmentTouchPad instance,
      GestureDetectorCompat touchpadListener) {
    instance.touchpadListener = touchpadListener;
  }
}
