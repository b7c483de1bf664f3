package info.mqtt.android.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import io.moquette.broker.Server;
import io.moquette.broker.config.MemoryConfig;

import org.eclipse.paho.client.mqttv3.IMqttActionListener;
import org.eclipse.paho.client.mqttv3.IMqttDeliveryToken;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttCallback;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class MqttAndroidClientTest {

    private final List<String> events = new ArrayList<>();

    @Test
    public void publishesAndReceivesThroughALoopbackBrokerOnTheMainThread() throws Exception {
        int port;
        try (ServerSocket s = new ServerSocket(0)) {
            port = s.getLocalPort();
        }
        Properties props = new Properties();
        props.setProperty("host", "127.0.0.1");
        props.setProperty("port", String.valueOf(port));
        props.setProperty("websocket_port", "disabled");
        props.setProperty("allow_anonymous", "true");
        props.setProperty("persistence_enabled", "false");
        props.setProperty("telemetry_enabled", "false"); // the broker would report to its makers
        Server broker = new Server();
        broker.startServer(new MemoryConfig(props));
        try {
            MqttAndroidClient client = new MqttAndroidClient(RuntimeEnvironment.getApplication(),
                    "tcp://127.0.0.1:" + port, "phone", Ack.AUTO_ACK);
            client.setCallback(new MqttCallback() {
                @Override
                public void connectionLost(Throwable cause) {
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) {
                    record(topic + "=" + message);
                }

                @Override
                public void deliveryComplete(IMqttDeliveryToken token) {
                }
            });
            client.connect(new MqttConnectOptions(), null, listener("connected"));
            await(() -> events.contains("connected"));
            client.subscribe("/remoteapp/tv/x", 0, null, listener("subscribed"));
            await(() -> events.contains("subscribed"));
            client.publish("/remoteapp/tv/x", new MqttMessage("KEY_POWER".getBytes()));
            await(() -> events.contains("/remoteapp/tv/x=KEY_POWER"));
            assertTrue(client.isConnected());
            client.disconnect().waitForCompletion(5000);
            assertEquals(List.of("connected", "subscribed", "/remoteapp/tv/x=KEY_POWER"), events);
        } finally {
            broker.stopServer();
        }
    }

    /** Every callback must come on the main thread; one from elsewhere is recorded as such. */
    private void record(String event) {
        events.add(Looper.getMainLooper().isCurrentThread() ? event : "off main thread: " + event);
    }

    private IMqttActionListener listener(String name) {
        return new IMqttActionListener() {
            @Override
            public void onSuccess(IMqttToken asyncActionToken) {
                record(name);
            }

            @Override
            public void onFailure(IMqttToken asyncActionToken, Throwable exception) {
                record(name + " failed: " + exception);
            }
        };
    }

    private void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(events.toString(), condition.getAsBoolean());
    }
}
