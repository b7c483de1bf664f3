/*
 * Fills the adapter fields of an existing AdapterFactory from thirteen providers, one per adapter
 * type. The providers are fixed at construction and not called until injectMembers runs.
 * injectMembers asks each provider for an instance in a fixed order and passes it to a matching
 * static inject method, which assigns it straight to the factory's field. Because of that direct
 * assignment, those fields must be visible from this package. The static inject methods can also
 * be called alone to set a single field.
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

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AdapterFactory_MembersInjector implements MembersInjector<AdapterFactory> {
  /**
   * Holds the provider for one adapter type. Like the twelve fields below it, it is final and set
   * only by the constructor.
   */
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

  /**
   * Only stores the providers. No adapter is built here, so a provider whose dependencies are not
   * ready yet is harmless until injectMembers runs.
   */
  public AdapterFactory_MembersInjector(Provider<FiretvAdapter> firetvAdapterProvider,
      Provider<LgAdapter> lgAdapterProvider, Provider<MqttAdapter> mqttAdapterProvider,
      Provider<PanasonicAdapter> panasonicAdapterProvider,
      Provider<PhilipsAdapter> philipsAdapterProvider, Provider<RokuAdapter> rokuAdapterProvider,
      Provider<SamsungAdapter> samsungAdapterProvider, Provider<SharpAdapter> sharpAdapterProvider,
      Provider<SkyQAdapter> skyQAdapterProvider, Provider<SonyAdapter> sonyAdapterProvider,
      Provider<VestelAdapter> vestelAdapterProvider, Provider<VizioAdapter> vizioAdapterProvider,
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

  /**
   * Wraps the constructor with the same argument order. Every parameter has a distinct type, so a
   * swapped argument fails to compile instead of wiring the wrong adapter.
   */
  public static MembersInjector<AdapterFactory> create(
      Provider<FiretvAdapter> firetvAdapterProvider, Provider<LgAdapter> lgAdapterProvider,
      Provider<MqttAdapter> mqttAdapterProvider,
      Provider<PanasonicAdapter> panasonicAdapterProvider,
      Provider<PhilipsAdapter> philipsAdapterProvider, Provider<RokuAdapter> rokuAdapterProvider,
      Provider<SamsungAdapter> samsungAdapterProvider, Provider<SharpAdapter> sharpAdapterProvider,
      Provider<SkyQAdapter> skyQAdapterProvider, Provider<SonyAdapter> sonyAdapterProvider,
      Provider<VestelAdapter> vestelAdapterProvider, Provider<VizioAdapter> vizioAdapterProvider,
      Provider<DemoAdapter> demoAdapterProvider) {
    return new AdapterFactory_MembersInjector(firetvAdapterProvider, lgAdapterProvider, mqttAdapterProvider, panasonicAdapterProvider, philipsAdapterProvider, rokuAdapterProvider, samsungAdapterProvider, sharpAdapterProvider, skyQAdapterProvider, sonyAdapterProvider, vestelAdapterProvider, vizioAdapterProvider, demoAdapterProvider);
  }

  /**
   * Calls get() once per provider on every injection. Whether that yields a new adapter or a
   * shared one depends on how the provider is bound. If a get() throws, the fields assigned before
   * it keep their new values and the later fields stay unchanged.
   */
  @Override
  public void injectMembers(AdapterFactory instance) {
    injectFiretvAdapter(instance, firetvAdapterProvider.get());
    injectLgAdapter(instance, lgAdapterProvider.get());
    injectMqttAdapter(instance, mqttAdapterProvider.get());
    injectPanasonicAdapter(instance, panasonicAdapterProvider.get());
    injectPhilipsAdapter(instance, philipsAdapterProvider.get());
    injectRokuAdapter(instance, rokuAdapterProvider.get());
    injectSamsungAdapter(instance, samsungAdapterProvider.get());
    injectSharpAdapter(instance, sharpAdapterProvider.get());
    injectSkyQAdapter(instance, skyQAdapterProvider.get());
    injectSonyAdapter(instance, sonyAdapterProvider.get());
    injectVestelAdapter(instance, vestelAdapterProvider.get());
    injectVizioAdapter(instance, vizioAdapterProvider.get());
    injectDemoAdapter(instance, demoAdapterProvider.get());
  }

  /**
   * Overwrites the field with no null check. Passing null stores null, and calling it again
   * replaces the earlier adapter.
   */
  public static void injectFiretvAdapter(AdapterFactory instance, FiretvAdapter firetvAdapter) {
    instance.firetvAdapter = firetvAdapter;
  }

  public static void injectLgAdapter(AdapterFactory instance, LgAdapter lgAdapter) {
    instance.lgAdapter = lgAdapter;
  }

  public static void injectMqttAdapter(AdapterFactory instance, MqttAdapter mqttAdapter) {
    instance.mqttAdapter = mqttAdapter;
  }

  public static void injectPanasonicAdapter(AdapterFactory instance,
      PanasonicAdapter panasonicAdapter) {
    instance.panasonicAdapter = panasonicAdapter;
  }

  public static void injectPhilipsAdapter(AdapterFactory instance, PhilipsAdapter philipsAdapter) {
    instance.philipsAdapter = philipsAdapter;
  }

  public static void injectRokuAdapter(AdapterFactory instance, RokuAdapter rokuAdapter) {
    instance.rokuAdapter = rokuAdapter;
  }

  public static void injectSamsungAdapter(AdapterFactory instance, SamsungAdapter samsungAdapter) {
    instance.samsungAdapter = samsungAdapter;
  }

  public static void injectSharpAdapter(AdapterFactory instance, SharpAdapter sharpAdapter) {
    instance.sharpAdapter = sharpAdapter;
  }

  public static void injectSkyQAdapter(AdapterFactory instance, SkyQAdapter skyQAdapter) {
    instance.skyQAdapter = skyQAdapter;
  }

  public static void injectSonyAdapter(AdapterFactory instance, SonyAdapter sonyAdapter) {
    instance.sonyAdapter = sonyAdapter;
  }

  public static void injectVestelAdapter(AdapterFactory instance, VestelAdapter vestelAdapter) {
    instance.vestelAdapter = vestelAdapter;
  }

  public static void injectVizioAdapter(AdapterFactory instance, VizioAdapter vizioAdapter) {
    instance.vizioAdapter = vizioAdapter;
  }

  /**
   * Sets the demo adapter field the same way. The demo adapter is injected last in injectMembers.
   */
  public static void injectDemoAdapter(AdapterFactory instance, DemoAdapter demoAdapter) {
    instance.demoAdapter = demoAdapter;
  }
}
