package com.pelsalio.remote_for_haier_ac.ui;

/**
 * Single method that injects dependencies into the given ReconnectFragment.
 */
public interface ReconnectFragment_GeneratedInjector {
  void injectReconnectFragment(ReconnectFragment reconnectFragment);
}
