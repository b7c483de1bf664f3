/*
 * Lets a launcher adapter launch a show, reset itself and expose its connection state.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters;

import androidx.lifecycle.LiveData;

public interface ILauncherAdapter {
    void launchShowFromLauncher(String showId);
    void resetLauncherAdapter(boolean connecting);
    LiveData<AdapterState> getLauncherAdapterConnectionState();
}
