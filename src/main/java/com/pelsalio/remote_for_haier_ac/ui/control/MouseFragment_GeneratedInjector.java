package com.pelsalio.remote_for_haier_ac.ui.control;

import javax.annotation.processing.Generated;

@Generated("dagger.hilt.android.processor.internal.androidentrypoint.FragmentGenerator")
public interface MouseFragment_GeneratedInjector {
  void injectMouseFragment(MouseFragment mouseFragment);
}
