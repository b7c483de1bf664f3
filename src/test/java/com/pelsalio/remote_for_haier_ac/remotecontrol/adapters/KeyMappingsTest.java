/*
 * Checks the static tables that turn ButtonKeyCode values into what each TV client sends. These
 * are key names, app identifiers and JSON for app launches. A key with no entry, null or an empty
 * string gives UNKNOWN.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters;

import static org.junit.Assert.assertEquals;

import com.pelsalio.remote_for_haier_ac.common.ButtonKeyCode;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.mqtttv.MqttKeyMappings;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.panasonic.PanasonicKeyMappings;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.samsung.SamsungKeyMappings;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyMappingsTest {

    @Test
    public void mqttAndSamsungKeysMapToTvNamesAppIdsOrUnknown() throws Exception {
        // MqttCustomClient toggles power only on exactly this payload
        assertEquals("KEY_POWER", MqttKeyMappings.getKey(ButtonKeyCode.POWER.getValue()));
        assertEquals("KEY_VOLUMEUP", MqttKeyMappings.getKey(ButtonKeyCode.VOLUME_UP.getValue()));
        // The value for NETFLIX is a JSON object in a string, parsed here to read its url field.
        JSONObject netflix = new JSONObject(MqttKeyMappings.getKey(ButtonKeyCode.NETFLIX.getValue()));
        assertEquals("netflix", netflix.getString("url"));
        assertEquals("UNKNOWN", MqttKeyMappings.getKey(ButtonKeyCode.DIGA.getValue()));
        assertEquals("UNKNOWN", MqttKeyMappings.getKey(null));

        // The same key has a different name in each table: KEY_VOLUMEUP in MqttKeyMappings,
        // KEY_VOLUP here.
        assertEquals("KEY_VOLUP", SamsungKeyMappings.getKey(ButtonKeyCode.VOLUME_UP.getValue()));
        // SamsungClient launches digits-only values as apps
        assertEquals("3201907018807", SamsungKeyMappings.getKey(ButtonKeyCode.NETFLIX.getValue()));
        assertEquals("UNKNOWN", SamsungKeyMappings.getKey("KEYCODE_NOT_A_KEY"));
        assertEquals("UNKNOWN", SamsungKeyMappings.getKey(""));
    }

    @Test
    public void panasonicBackSendsReturn() {
        assertEquals("NRC_RETURN-ONOFF", PanasonicKeyMappings.getKey(ButtonKeyCode.BACK.getValue()));
    }
}
