package com.pelsalio.remote_for_haier_ac.ui.control;

import javax.annotation.processing.Generated;

@Generated("dagger.hilt.android.processor.internal.androidentrypoint.FragmentGenerator")
public interface KeyboardFragment_GeneratedInjector {
  void injectKeyboardFragment(KeyboardFragment keyboardFragment);
}
