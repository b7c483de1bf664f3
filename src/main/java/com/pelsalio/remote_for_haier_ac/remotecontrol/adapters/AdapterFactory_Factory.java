/*
 * Dagger factory that assembles an AdapterFactory. It holds one provider per adapter type. get
 * first constructs an empty AdapterFactory through newInstance, then asks each provider for its
 * adapter and passes it to AdapterFactory_MembersInjector, which fills the matching field. The
 * demo provider is handled last in the constructor, in create and in get.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters;

import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.firetv.FiretvAdapter;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.lg.LgAdapter;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.mqtttv.MqttAdapter;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.panasonic.PanasonicAdapter;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.philips.PhilipsAdapter;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.roku.RokuAdapter;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.samsung.SamsungAdapter;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.sharp.SharpAdapter;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.skyq.SkyQAdapter;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.sony.SonyAdapter;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.vestel.VestelAdapter;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.vizio.VizioAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AdapterFactory_Factory implements Factory<AdapterFactory> {
  // Providers are stored instead of adapters, so each call to get resolves its adapters at that
  // moment.
  private final Provider<FiretvAdapter> firetvAdapterProvider;

  private final Provider<LgAdapter> lgAdapterProvider;

  private final Provider<MqttAdapter> mqttAdapterProvider;

  private final Provider<PanasonicAdapter> panasonicAdapterProvider;

  private final Provider<PhilipsAdapter> philipsAdapterProvider;

  private final Provider<RokuAdapter> rokuAdapterProvider;

  private final Provider<SamsungAdapter> samsungAdapterProvider;

  private final Provider<SharpAdapter> sharpAdapterProvider;

  private final Provider<SkyQAdapter> skyQAdapterProvider;

  private final Provider<SonyAdapter> sonyAdapterProvider;

  private final Provider<VestelAdapter> vestelAdapterProvider;

  private final Provider<VizioAdapter> vizioAdapterProvider;

  private final Provider<DemoAdapter> demoAdapterProvider;

  // Each parameter has a distinct Provider type, so a misordered argument list fails to compile
  // instead of wiring the wrong adapter to a field.
  public AdapterFactory_Factory(
      Provider<FiretvAdapter> firetvAdapterProvider,
      Provider<LgAdapter> lgAdapterProvider,
      Provider<MqttAdapter> mqttAdapterProvider,
      Provider<PanasonicAdapter> panasonicAdapterProvider,
      Provider<PhilipsAdapter> philipsAdapterProvider,
      Provider<RokuAdapter> rokuAdapterProvider,
      Provider<SamsungAdapter> samsungAdapterProvider,
      Provider<SharpAdapter> sharpAdapterProvider,
      Provider<SkyQAdapter> skyQAdapterProvider,
      Provider<SonyAdapter> sonyAdapterProvider,
      Provider<VestelAdapter> vestelAdapterProvider,
      Provider<VizioAdapter> vizioAdapterProvider,
      Provider<DemoAdapter> demoAdapterProvider) {
    this.firetvAdapterProvider = firetvAdapterProvider;
    this.lgAdapterProvider = lgAdapterProvider;
    this.mqttAdapterProvider = mqttAdapterProvider;
    this.panasonicAdapterProvider = panasonicAdapterProvider;
    this.philipsAdapterProvider = philipsAdapterProvider;
    this.rokuAdapterProvider = rokuAdapterProvider;
    this.samsungAdapterProvider = samsungAdapterProvider;
    this.sharpAdapterProvider = sharpAdapterProvider;
    this.skyQAdapterProvider = skyQAdapterProvider;
    this.sonyAdapterProvider = sonyAdapterProvider;
    this.vestelAdapterProvider = vestelAdapterProvider;
    this.vizioAdapterProvider = vizioAdapterProvider;
    this.demoAdapterProvider = demoAdapterProvider;
  }

  @Override
  public AdapterFactory get() {
    // newInstance leaves every adapter field null. All of the injection calls below must run
    // before the instance is returned, or getAdapter returns null for the affected name.
    AdapterFactory instance = newInstance();
    // Every provider is queried each time an AdapterFactory is built, so all thirteen adapters are
    // resolved up front even if only one name is ever looked up.
    AdapterFactory_MembersInjector.injectFiretvAdapter(instance, firetvAdapterProvider.get());
    AdapterFactory_MembersInjector.injectLgAdapter(instance, lgAdapterProvider.get());
    AdapterFactory_MembersInjector.injectMqttAdapter(instance, mqttAdapterProvider.get());
    AdapterFactory_MembersInjector.injectPanasonicAdapter(instance, panasonicAdapterProvider.get());
    AdapterFactory_MembersInjector.injectPhilipsAdapter(instance, philipsAdapterProvider.get());
    AdapterFactory_MembersInjector.injectRokuAdapter(instance, rokuAdapterProvider.get());
    AdapterFactory_MembersInjector.injectSamsungAdapter(instance, samsungAdapterProvider.get());
    AdapterFactory_MembersInjector.injectSharpAdapter(instance, sharpAdapterProvider.get());
    AdapterFactory_MembersInjector.injectSkyQAdapter(instance, skyQAdapterProvider.get());
    AdapterFactory_MembersInjector.injectSonyAdapter(instance, sonyAdapterProvider.get());
    AdapterFactory_MembersInjector.injectVestelAdapter(instance, vestelAdapterProvider.get());
    AdapterFactory_MembersInjector.injectVizioAdapter(instance, vizioAdapterProvider.get());
    // The demo adapter has to be injected as well, because getAdapter returns it for any name that
    // matches no other key.
    AdapterFactory_MembersInjector.injectDemoAdapter(instance, demoAdapterProvider.get());
    return instance;
  }

  // Static counterpart of the constructor, taking the same thirteen providers in the same order.
  public static AdapterFactory_Factory create(
      Provider<FiretvAdapter> firetvAdapterProvider,
      Provider<LgAdapter> lgAdapterProvider,
      Provider<MqttAdapter> mqttAdapterProvider,
      Provider<PanasonicAdapter> panasonicAdapterProvider,
      Provider<PhilipsAdapter> philipsAdapterProvider,
      Provider<RokuAdapter> rokuAdapterProvider,
      Provider<SamsungAdapter> samsungAdapterProvider,
      Provider<SharpAdapter> sharpAdapterProvider,
      Provider<SkyQAdapter> skyQAdapterProvider,
      Provider<SonyAdapter> sonyAdapterProvider,
      Provider<VestelAdapter> vestelAdapterProvider,
      Provider<VizioAdapter> vizioAdapterProvider,
      Provider<DemoAdapter> demoAdapterProvider) {
    return new AdapterFactory_Factory(firetvAdapterProvider, lgAdapterProvider, mqttAdapterProvider, panasonicAdapterProvider, philipsAdapterProvider, rokuAdapterProvider, samsungAdapterProvider, sharpAdapterProvider, skyQAdapterProvider, sonyAdapterProvider, vestelAdapterProvider, vizioAdapterProvider, demoAdapterProvider);
  }

  // Builds a bare AdapterFactory with no fields set; only get performs the member injection.
  public static AdapterFactory newInstance() {
    return new AdapterFactory();
  }
}
