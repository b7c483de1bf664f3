package com.pelsalio.remote_for_haier_ac.ui;

/**
 * Single method that injects dependencies into the given PairingFragment.
 */
public interface PairingFragment_GeneratedInjector {
  void injectPairingFragment(PairingFragment pairingFragment);
}
