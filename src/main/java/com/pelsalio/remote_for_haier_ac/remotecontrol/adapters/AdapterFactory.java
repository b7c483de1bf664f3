/*
 * Singleton that resolves a remote name to the RemoteControlAdapter that drives it. The injector
 * fills every adapter field after construction. getAdapter then compares the name against fixed
 * lowercase keys in turn and returns the matching injected adapter. Any other name, including null
 * or a different letter case, falls back to the demo adapter.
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

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class AdapterFactory {

	@Inject
	public PhilipsAdapter philipsAdapter;

	@Inject
	public RokuAdapter rokuAdapter;

	@Inject
	public VizioAdapter vizioAdapter;

	@Inject
	public FiretvAdapter firetvAdapter;

	@Inject
	public PanasonicAdapter panasonicAdapter;

	@Inject
	public SharpAdapter sharpAdapter;

	@Inject
	public VestelAdapter vestelAdapter;

	@Inject
	public MqttAdapter mqttAdapter;

	@Inject
	public SamsungAdapter samsungAdapter;

	@Inject
	public LgAdapter lgAdapter;

	@Inject
	public SonyAdapter sonyAdapter;

	@Inject
	public SkyQAdapter skyQAdapter;

	/**
	 * Package-private, unlike the other adapter fields, but still injected; it is the fallback for
	 * every unmatched name.
	 */
	@Inject
	DemoAdapter demoAdapter;

	/**
	 * The adapter fields stay null until member injection runs after this constructor. An instance
	 * built directly therefore returns null from getAdapter for every name.
	 */
	@Inject
	public AdapterFactory() {
	}

	/**
	 * Comparisons are exact and case-sensitive, with the literal on the left so that a null remote
	 * does not throw. For example, "sky" returns skyQAdapter, while "Sky" or "skyq" returns
	 * demoAdapter.
	 */
	public RemoteControlAdapter getAdapter(String remote) {
			if ("philips".equals(remote)) {
				return philipsAdapter;
			} else if ("roku".equals(remote)) {
				return rokuAdapter;
			} else if ("vizio".equals(remote)) {
				return vizioAdapter;
			} else if ("firetv".equals(remote)) {
				return firetvAdapter;
			} else if ("panasonic".equals(remote)) {
				return panasonicAdapter;
			} else if ("sharp".equals(remote)) {
				return sharpAdapter;
			} else if ("vestel".equals(remote)) {
				return vestelAdapter;
			} else if ("mqtt".equals(remote)) {
				return mqttAdapter;
			} else if ("samsung".equals(remote)) {
				return samsungAdapter;
			} else if ("lg".equals(remote)) {
				return lgAdapter;
			} else if ("sony".equals(remote)) {
				return sonyAdapter;
			} else if ("sky".equals(remote)) {
				return skyQAdapter;
			} else {
				return demoAdapter;
			}
	}

}
