// Stand-in for Google Mobile Ads' InitializationStatus (not served at a version the app fits).
package com.google.android.gms.ads.initialization;

import java.util.Map;

public interface InitializationStatus {
    /** Status of each mediation adapter by class name. */
    Map<String, AdapterStatus> getAdapterStatusMap();
}
