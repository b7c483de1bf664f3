/*
 * Callback pair reporting either a string response or a bare failure.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.panasonic;

public interface ICallbackHandleResponse {
    void onSuccess(String response);
    void onFailure();
}
