/*
 * Runs one Android TV remote session over protocol V2, sending RemoteMessage objects built by
 * AndroidtvMessage in place of raw byte packets. sendKeyEvent sorts buttons in the same way as V1:
 * all-apps becomes a long press of HOME, a known key becomes one key message, and any other name
 * becomes an app-link message. handleMessageSendNetworkCallback writes each RemoteMessage to the
 * parent's output stream in delimited form. The packet listener answers pings by echoing their
 * value and reports that the device is configured. No configuration message is sent from this
 * client.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client.v2;

import android.os.CountDownTimer;
import android.os.Message;
import android.view.KeyEvent;

import com.pelsalio.remote_for_haier_ac.common.ButtonKeyCode;
import com.pelsalio.remote_for_haier_ac.common.Log;
import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.model.RemoteMessage;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.ProtocolType;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client.AndroidtvClient;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.message.AndroidtvMessage;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.packet.IPacketParseListener;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.ssl.AtvSSLSocket;
import com.pelsalio.remote_for_haier_ac.service.EventsService;

import java.io.IOException;

import javax.inject.Inject;

public class AndroidtvClientV2 extends AndroidtvClient {
    private final AtvSSLSocket atvSSLSocket;

    public static final String TAG = "AndroidtvClientV2";
    public static final String PAIRING_CODE_HINT = "000000";

    @Inject
    public AndroidtvClientV2(AtvSSLSocket socket, EventsService eventsService, SharedPrefHelper sharedPrefHelper) {
        super(eventsService, sharedPrefHelper);

        this.atvSSLSocket = socket;
    }

    @Override
    public void openPairingClient(String ip) {
        // Pairing uses the port one above the parent's remote-control port, as in V1, but is
        // tagged with V2.
        pairingClient.configurePairingClient(ip, port + 1, createPairingClientListener(), this.getProtocolVersion());
        pairingClient.connect();
    }

    @Override
    public AtvSSLSocket getAtvSSLSocket() {
        return atvSSLSocket;
    }

    @Override
    public void sendKeyEvent(String keyCode) {
        if (ButtonKeyCode.SHOW_ALL_APPS.getValue().equals(keyCode)) {
            int keyCodeEvent = KeyEvent.keyCodeFromString(ButtonKeyCode.HOME.getValue());
            Log.d(TAG, "Atv client (" + this.getProtocolVersion() + ") sends long key: " + keyCode + " (" + keyCodeEvent + ")");
            // The key code stays an int on this path, so unlike V1 it is not narrowed to a byte.
            sendKeyLongPress(keyCodeEvent);
        } else {
            int keyCodeEvent = KeyEvent.keyCodeFromString(keyCode);
            Log.d(TAG, "Atv client (" + this.getProtocolVersion() + ") sends key: " + keyCode + " (" + keyCodeEvent + ")");
            if (keyCodeEvent != KeyEvent.KEYCODE_UNKNOWN) {
                // A tap takes one sendMessage call here, whereas V1 sends separate DOWN and UP
                // packets.
                sendMessage(AndroidtvMessage.getRemoteKeyMessage(keyCodeEvent));
                logEvent("send_default_event", "success sending key", true);
            } else {
                trySendUnknownKey(keyCode);
            }
        }
    }

    private void sendKeyLongPress(int keyCodeEvent) {
        // The true flag starts the press and the false flag in onFinish ends it about 800 ms
        // later; the timer needs a Looper on the thread that starts it.
        sendMessage(AndroidtvMessage.getRemoteKeyMessageLongPress(keyCodeEvent, true));
        new CountDownTimer(800, 800) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                RemoteMessage releaseMessage = AndroidtvMessage.getRemoteKeyMessageLongPress(keyCodeEvent, false);
                sendMessage(releaseMessage);
                logEvent("send_default_event", "success sending key", true);
            }
        }.start();
    }

    /**
     * Uses the same button-to-link table as V1, except that the first entry uses an https title
     * link in place of a custom scheme.
     */
    private void trySendUnknownKey(String keyCode) {
        if (ButtonKeyCode.NETFLIX.getValue().equals(keyCode)) {
            launchApp("https://www.netflix.com/title.*");
        } else if (ButtonKeyCode.YOUTUBE.getValue().equals(keyCode)) {
            launchApp("https://www.youtube.com/title.*");
        } else if (ButtonKeyCode.VUDU.getValue().equals(keyCode)) {
            launchApp("https://www.vudu.com/title.*");
        } else if (ButtonKeyCode.AMAZON_PRiME.getValue().equals(keyCode)) {
            launchApp("https://app.primevideo.com");
        } else if (ButtonKeyCode.APPS_STORE.getValue().equals(keyCode)) {
            launchApp("https://play.google.com/store/apps/");
        } else {
            Log.e(TAG, "Got unknown key code: " + keyCode);
        }
    }

    private void launchApp(String appLink) {
        // Only the link string is sent, without the intent flags or extras that V1 adds.
        RemoteMessage msg = AndroidtvMessage.getRemoteLaunchAppMessage(appLink);
        sendMessage(msg);
        logEvent("launch_default_event", "success launching app", true);
    }

    @Override
    public ProtocolType getProtocolVersion() {
        return ProtocolType.V2;
    }

    @Override
    protected void handleMessageSendNetworkCallback(Message msg) {
        // The instanceof check also filters out a null payload and any payload that is not a
        // RemoteMessage.
        if (out != null && msg.obj instanceof RemoteMessage) {
            try {
                ((RemoteMessage) msg.obj).writeDelimitedTo(out);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected IPacketParseListener getPacketParseListener() {
        return new IPacketParseListener() {
            @Override
            public void onPing(int val) {
                // The ping response carries the same value the ping brought.
                sendMessage(AndroidtvMessage.getRemotePingResponse(val));
            }

            @Override
            public void onMessage(RemoteMessage msg) {
                sendMessage(msg);
            }

            @Override
            public void onDeviceConfigureResponse(boolean isConfigureSuccess) {
                connStateListenerHandler.sendEmptyMessage(ON_DEVICE_CONFIGURED);
            }
        };
    }

    /**
     * The configured state comes from onDeviceConfigureResponse, so this method sends nothing.
     */
    @Override
    public void sendConfigurationMessage() {

    }

    @Override
    public String getTag() {
        return TAG;
    }
}
