/*
 * Outcome callback with no-argument success and failure methods.
 */
package com.pelsalio.remote_for_haier_ac;

public interface ICallback {
    void onSuccess();
    void onFailure();
}
