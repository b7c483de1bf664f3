/*
 * Declares the hook that injects ConnectFragment's dependencies into an instance.
 */
package com.pelsalio.remote_for_haier_ac.ui;

public interface ConnectFragment_GeneratedInjector {
    void injectConnectFragment(ConnectFragment connectFragment);
}
