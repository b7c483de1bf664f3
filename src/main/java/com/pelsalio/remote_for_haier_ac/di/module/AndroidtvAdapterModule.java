/*
 * Hilt singleton module. It binds two ProtocolType values under the V1 and V2 qualifiers and
 * builds two AndroidtvAdapter singletons from the same kinds of dependencies. The two adapters
 * differ only in the qualified ProtocolType each one receives. Code that needs an adapter must
 * name the @AndroidtvProtocolV1 or @AndroidtvProtocolV2 qualifier, because two bindings of the
 * same type cannot be told apart otherwise.
 */
package com.pelsalio.remote_for_haier_ac.di.module;

import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.di.qualifier.AndroidtvProtocolV1;
import com.pelsalio.remote_for_haier_ac.di.qualifier.AndroidtvProtocolV2;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.AndroidtvAdapter;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.AndroidtvDevice;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.ProtocolType;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client.AndroidtvClientFactory;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.firetv.FiretvAdapter;
import com.pelsalio.remote_for_haier_ac.service.EventsService;

import javax.inject.Singleton;

import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * One Android TV adapter per protocol version; the Controller tries V1, then V2.
 */
@Module
@InstallIn(SingletonComponent.class)
public class AndroidtvAdapterModule {

    /**
     * The qualifier is required: without it, Dagger would see two ProtocolType bindings of the
     * same type and report a duplicate.
     */
    @Provides @Singleton @AndroidtvProtocolV1
    public ProtocolType provideProtocolV1() {
        return ProtocolType.V1;
    }

    @Provides @Singleton @AndroidtvProtocolV2
    public ProtocolType provideProtocolV2() {
        return ProtocolType.V2;
    }

    @Provides @Singleton @AndroidtvProtocolV1
    public AndroidtvAdapter provideAndroidtvAdapterV1(AndroidtvClientFactory androidtvClientFactory,
                                                      @AndroidtvProtocolV1 ProtocolType protocolType,
                                                      EventsService eventsService,
                                                      SharedPrefHelper sharedPrefHelper,
                                                      AndroidtvDevice androidtvDevice,
                                                      FiretvAdapter launcherAdapter) {
        // The V1-qualified ProtocolType parameter is what ties this adapter to protocol V1.
        return new AndroidtvAdapter(androidtvClientFactory, protocolType, eventsService, sharedPrefHelper, androidtvDevice, launcherAdapter);
    }

    /**
     * A separate singleton from the V1 adapter, reachable only through the V2 qualifier.
     */
    @Provides @Singleton @AndroidtvProtocolV2
    public AndroidtvAdapter provideAndroidtvAdapterV2(AndroidtvClientFactory androidtvClientFactory,
                                                      @AndroidtvProtocolV2 ProtocolType protocolType,
                                                      EventsService eventsService,
                                                      SharedPrefHelper sharedPrefHelper,
                                                      AndroidtvDevice androidtvDevice,
                                                      FiretvAdapter launcherAdapter) {
        // The constructor call is the same as the V1 one; only protocolType holds V2.
        return new AndroidtvAdapter(androidtvClientFactory, protocolType, eventsService, sharedPrefHelper, androidtvDevice, launcherAdapter);
    }
}
