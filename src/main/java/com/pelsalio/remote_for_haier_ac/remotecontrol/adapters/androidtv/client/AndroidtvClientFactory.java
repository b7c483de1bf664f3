/*
 * Hands out one of two injected protocol clients, chosen by protocol type, and both are created
 * when this factory is injected.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client;

import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.ProtocolType;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client.v1.AndroidtvClientV1;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client.v2.AndroidtvClientV2;

import javax.inject.Inject;

public class AndroidtvClientFactory {

    @Inject AndroidtvClientV1 androidtvClientV1_;
    @Inject AndroidtvClientV2 androidtvClientV2_;

    @Inject
    public AndroidtvClientFactory() {
    }

    /**
     * Only ProtocolType.V1 selects the V1 client; any other value, null included, gives the V2
     * client, and repeated calls return the same instances.
     */
    public AndroidtvClient getClient(ProtocolType protocol) {
        return ProtocolType.V1.equals(protocol) ? androidtvClientV1_ : androidtvClientV2_;
    }

}
