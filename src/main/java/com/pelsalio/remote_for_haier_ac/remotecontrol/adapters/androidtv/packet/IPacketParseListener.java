/*
 * Callbacks the packet parsers call as they decode incoming packets: pings, configure outcomes and
 * response messages.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.packet;

import com.pelsalio.remote_for_haier_ac.model.RemoteMessage;

public interface IPacketParseListener {

    public void onPing(int val);

    public void onDeviceConfigureResponse(boolean success);

    public void onMessage(RemoteMessage message);
}
