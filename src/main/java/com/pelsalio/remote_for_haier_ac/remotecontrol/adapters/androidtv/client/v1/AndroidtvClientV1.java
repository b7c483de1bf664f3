/*
 * Runs one Android TV remote session over protocol V1 and turns button names from the app into
 * binary packets built by PacketEncoderV1. sendKeyEvent sorts each button into one of three paths:
 * the all-apps button becomes a long press of HOME, a known Android key becomes a DOWN/UP pair,
 * and any other name becomes an app-link intent. Every path passes its encoded bytes to
 * sendMessage. handleMessageSendNetworkCallback writes byte payloads to the parent's output stream
 * and disconnects when a write fails. The packet listener answers pings with a pong and turns the
 * configure acknowledgement into a connection-state event for the parent's handler.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client.v1;

import android.content.Intent;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.KeyEvent;

import com.pelsalio.remote_for_haier_ac.common.ButtonKeyCode;
import com.pelsalio.remote_for_haier_ac.common.Log;
import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.model.RemoteMessage;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.AndroidtvDevice;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.ProtocolType;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client.AndroidtvClient;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.packet.IPacketParseListener;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.packet.PacketEncoderV1;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.ssl.AtvSSLSocket;
import com.pelsalio.remote_for_haier_ac.service.EventsService;

import java.io.IOException;

import javax.inject.Inject;

public class AndroidtvClientV1 extends AndroidtvClient {
    public static final String TAG = "AndroidtvClientV1";

    /**
     * Held only so getAtvSSLSocket can return it; no other code in this class reads it.
     */
    private final AtvSSLSocket atvSSLSocket;
    /**
     * Kept in this class as well as passed to super, so that getIdentifier can read the stored
     * identifier.
     */
    private final SharedPrefHelper sharedPrefHelper;

    /**
     * One encoder per client, shared by every send path, including the pong reply.
     */
    protected PacketEncoderV1 messageEncoder = new PacketEncoderV1();

    @Inject
    public AndroidtvClientV1(AtvSSLSocket socket, EventsService eventsService, SharedPrefHelper sharedPrefHelper) {
        super(eventsService, sharedPrefHelper);
        this.sharedPrefHelper = sharedPrefHelper;
        this.atvSSLSocket = socket;
    }

    @Override
    public void openPairingClient(String ip) {
        // Pairing uses the port one above the parent's remote-control port and is tagged with V1
        // from getProtocolVersion.
        pairingClient.configurePairingClient(ip, port + 1, createPairingClientListener(), this.getProtocolVersion());
        // connect is called only after configurePairingClient has given the pairing client its
        // address, port and listener.
        pairingClient.connect();
    }

    @Override
    public AtvSSLSocket getAtvSSLSocket() {
        return atvSSLSocket;
    }

    @Override
    public void sendConfigurationMessage() {
        // The numeric arguments go to the encoder unchanged, and the last argument is the
        // identifier read from shared preferences at send time.
        sendMessage(messageEncoder.encodeConfigure(1, 1, AndroidtvDevice.MAX_POINTERS, (byte) 3, getIdentifier()));
        Log.d(TAG, "Sent v1 conf message");
    }

    @Override
    public void sendKeyEvent(String keyCode) {
        // The all-apps button has no key code of its own, so it is sent as a long press of HOME.
        if (ButtonKeyCode.SHOW_ALL_APPS.getValue().equals(keyCode)) {
            int keyCodeEvent = KeyEvent.keyCodeFromString(ButtonKeyCode.HOME.getValue());
            Log.d(TAG, "Atv client (" + this.getProtocolVersion() + ") sends long key: " + keyCode + " (" + keyCodeEvent + ")");
            // The key code is narrowed to a byte, so only its low 8 bits reach the encoder; for
            // example, a code of 300 would arrive as 44.
            sendKeyLongPress((byte) keyCodeEvent);
        } else {
            int keyCodeEvent = KeyEvent.keyCodeFromString(keyCode);
            Log.d(TAG, "Atv client (" + this.getProtocolVersion() + ") sends key: " + keyCode + " (" + keyCodeEvent + ")");
            // keyCodeFromString returns KEYCODE_UNKNOWN for names it does not recognise, and those
            // names go to the app-link table.
            if (keyCodeEvent != KeyEvent.KEYCODE_UNKNOWN) {
                sendKnownKey((byte) keyCodeEvent);
            } else {
                trySendUnknownKey(keyCode);
            }
        }
    }

    /**
     * Maps app-shortcut buttons that have no Android key code to view links; any other name is
     * only logged, and nothing is sent.
     */
    private void trySendUnknownKey(String keyCode) {
        if (ButtonKeyCode.NETFLIX.getValue().equals(keyCode)) {
            launchApp("nflx://www.netflix.com/", ButtonKeyCode.NETFLIX.getValue());
        } else if (ButtonKeyCode.YOUTUBE.getValue().equals(keyCode)) {
            launchApp("https://www.youtube.com/title.*", ButtonKeyCode.YOUTUBE.getValue());
        } else if (ButtonKeyCode.VUDU.getValue().equals(keyCode)) {
            launchApp("https://www.vudu.com/title.*", ButtonKeyCode.VUDU.getValue());
        } else if (ButtonKeyCode.AMAZON_PRiME.getValue().equals(keyCode)) {
            launchApp("https://app.primevideo.com", ButtonKeyCode.AMAZON_PRiME.getValue());
        } else if (ButtonKeyCode.APPS_STORE.getValue().equals(keyCode)) {
            launchApp("https://play.google.com/store/apps/", ButtonKeyCode.APPS_STORE.getValue());
        } else {
            Log.e(TAG, "Got unknown key code: " + keyCode);
        }
    }

    private void launchApp(String appUrl, String appName) {
        // An app is launched by encoding a VIEW intent for the link; FLAG_INCLUDE_STOPPED_PACKAGES
        // lets the intent match apps that are in the stopped state.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl));
        intent.putExtra("deeplink", "&source_type=1");
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        sendMessage(messageEncoder.encodeIntent(intent));
        // The event is logged as a success straight after sendMessage, without waiting for any
        // reply.
        logEvent("launch_default_event", "success launching app: " + appName, true);
    }

    private void sendKnownKey(byte keyCodeEvent) {
        // A tap is a DOWN packet followed at once by an UP packet for the same code.
        sendMessage(messageEncoder.encodeKeyEvent(KeyEvent.ACTION_DOWN, keyCodeEvent));
        sendMessage(messageEncoder.encodeKeyEvent(KeyEvent.ACTION_UP, keyCodeEvent));
        logEvent("send_default_event", "success sending key", true);
    }

    private void sendKeyLongPress(byte keyCodeEvent) {
        sendMessage(messageEncoder.encodeKeyEvent(KeyEvent.ACTION_DOWN, keyCodeEvent));
        // Holds the key for about 800 ms before releasing it, and the single tick is ignored;
        // CountDownTimer needs a Looper on the thread that starts it.
        new CountDownTimer(800, 800) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                // The release and the success log run only when the timer finishes, so
                // sendKeyEvent returns before the press is complete.
                sendMessage(messageEncoder.encodeKeyEvent(KeyEvent.ACTION_UP, keyCodeEvent));
                logEvent("send_default_event", "success sending key", true);
            }
        }.start();
    }

    @Override
    public ProtocolType getProtocolVersion() {
        return ProtocolType.V1;
    }

    @Override
    protected void handleMessageSendNetworkCallback(Message msg) {
        try {
            // A null stream, message or payload is skipped without any error; otherwise the
            // payload is written as raw bytes and flushed at once.
            if (out != null && msg != null && msg.obj != null) {
                // Android TV remote protocol v1
                out.write((byte[]) msg.obj);
                out.flush();
            }
        } catch (IOException | NullPointerException ex) {
            Log.e(TAG, "*** CASE 3 err ***: " + ex.getMessage());
            ex.printStackTrace();
            disconnect(true);
        }
    }

    /**
     * Reads from preferences on every call, so a changed identifier is used by the next
     * configuration message.
     */
    private String getIdentifier() {
        return sharedPrefHelper.getIdentifier();
    }

    @Override
    protected IPacketParseListener getPacketParseListener() {
        // Each call returns a new listener; it answers pings at once with a pong and reports the
        // configure result as one of two handler events.
        return new IPacketParseListener() {
            @Override
            public void onPing(int timestamp) {
                sendMessage(messageEncoder.encodePong());
            }

            @Override
            public void onMessage(RemoteMessage message) {

            }

            @Override
            public void onDeviceConfigureResponse(boolean isConfigureSuccess) {
                // A successful ack sends ON_DEVICE_CONFIGURED, and a failed ack sends
                // ON_DEVICE_CONFIGURATION_FAILED.
                if (isConfigureSuccess) {
                    Log.d(TAG, "Got init conf ack back.");
                    connStateListenerHandler.sendEmptyMessage(ON_DEVICE_CONFIGURED);
                } else {
                    Log.e(TAG, "failed to ack conf message.");
                    connStateListenerHandler.sendEmptyMessage(ON_DEVICE_CONFIGURATION_FAILED);
                }
            }
        };
    }

    @Override
    public String getTag() {
        return TAG;
    }
}
