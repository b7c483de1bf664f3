/*
 * Base client for a TV remote protocol: it opens an SSL socket to a host on port 6466, reads
 * packets on a listener thread and writes outgoing messages on a single handler thread. init must
 * run first, because it starts that thread, binds two handlers to its looper and builds the packet
 * parser. One handler serves sends and ping timeouts, and the other serves connection-state codes.
 * connect turns each outcome into a state code, and the state handler maps each code to log events
 * and calls on the listener set through setCliConnProcedureListener. Subclasses supply the socket,
 * parse listener, pairing and the actual writes for their protocol version, and disconnect tears
 * it all down in a fixed order.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client;

import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.pelsalio.remote_for_haier_ac.common.Log;
import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.common.Utils;
import com.pelsalio.remote_for_haier_ac.model.RemoteMessage;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.ProtocolType;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.message.AndroidtvMessage;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.packet.IPacketParseListener;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.packet.PacketParser;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.packet.PacketParserFactory;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.ssl.AtvSSLSocket;
import com.pelsalio.remote_for_haier_ac.service.EventsService;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Arrays;

import javax.inject.Inject;
import javax.net.ssl.SSLException;

public abstract class AndroidtvClient {

    /**
     * State codes for connStateListenerHandler, handled in getConnectionProcedureStateCallbacks;
     * that handler is also passed to the socket in openConnection, and ON_CONNECTING has no case
     * there, so it is ignored.
     */
    public static final int ON_CONNECTING = 1;
    public static final int ON_CONNECTED = 2;
    public static final int ON_DEVICE_CONFIGURED = 3;
    public static final int ON_SSL_HANDSHAKE_COMPLETED = 4;
    public static final int ON_DEVICE_CONFIGURATION_FAILED = 6;
    public static final int ON_CONNECTION_FAILED = 8;
    public static final int ON_PAIRING_FAILED = 9;
    public static final int ON_PAIRING_REQUEST = 10;
    public static final int ON_SUBSCRIBE_ADAPTER = 11;
    private static final String TAG = "AndroidtvClient";
    /**
     * Codes for msgNetworkListenerHandler; values 3 and 4 also appear among the ON_ codes, which
     * is harmless because on the shared looper each Handler only receives and removes messages
     * sent through itself.
     */
    private static final int MSG_SEND_MESSAGE = 3;
    private static final int MSG_PING_TIMEOUT = 4;
    private static final int MSG_SEND_REMOTE_MESSAGE = 5;

    /**
     * Filled by field injection after construction; continuePairing and disconnect check it for
     * null.
     */
    @Inject
    protected PairingClient pairingClient;

    protected final EventsService eventsService;

    /**
     * Set by openConnection and cleared by closeResources; isConnected reads mSocket from both the
     * listener thread and the handler thread.
     */
    protected Socket mSocket;
    protected InputStream in;
    protected OutputStream out;

    protected Handler msgNetworkListenerHandler;
    protected HandlerThread msgNetworkHandlerThread;

    protected Handler connStateListenerHandler;

    protected int port;
    protected String host;
    protected String mac;

    protected Thread incomingMessagesThread;
    protected IConnectionProcedureListener cliConnProcedureListener;

    protected PacketParser packetParser;

    /**
     * Defaults to port 6466 and restores the MAC saved under LAST_CONNECTED_MAC, or an empty
     * string when none was saved.
     */
    public AndroidtvClient(EventsService eventsService, SharedPrefHelper preferenceHelper) {
        this.eventsService = eventsService;
        this.port = 6466;
        this.mac = preferenceHelper.getValue("LAST_CONNECTED_MAC", "");
    }

    /**
     * Must run before connect or any send: both handlers share one thread, so sends and state
     * callbacks run one at a time. The queued ON_SUBSCRIBE_ADAPTER calls cliConnProcedureListener
     * on that thread, so the listener has to be set before init.
     */
    public void init() {
        msgNetworkHandlerThread = new HandlerThread(TAG + ".msgNetworkHandlerThread");
        msgNetworkHandlerThread.start();
        msgNetworkListenerHandler =
                new Handler(msgNetworkHandlerThread.getLooper(), getMessageNetworkCallbacks());

        connStateListenerHandler =
                new Handler(
                        msgNetworkHandlerThread.getLooper(), getConnectionProcedureStateCallbacks());

        connStateListenerHandler.sendEmptyMessage(AndroidtvClient.ON_SUBSCRIBE_ADAPTER);
        packetParser = PacketParserFactory.getParser(getProtocolVersion(), getPacketParseListener());
    }

    /**
     * Does blocking network work, so it runs off the main thread; any IOException, SSLException
     * included, escapes to connect, and the listener thread starts only after both streams are
     * obtained.
     */
    protected void openConnection() throws IOException, NullPointerException {
        Log.d(TAG, "Trying to open connection on v: " + getProtocolVersion());

        final AtvSSLSocket connection = getAtvSSLSocket();
        connection.setProtocolVersion(getProtocolVersion());
        connection.setSocket(host, port, connStateListenerHandler);
        mSocket = connection.getSocket();
        connStateListenerHandler.sendEmptyMessage(AndroidtvClient.ON_CONNECTING);
        in = mSocket.getInputStream();
        out = mSocket.getOutputStream();
        startMessageListenerThread();
        Log.d(TAG, "Success open connection on v: " + getProtocolVersion());
    }

    /**
     * The socket is opened to the host field set by setHost; the argument is only passed on to
     * openPairingClient. Success posts ON_CONNECTED, which starts device configuration.
     */
    public void connect(String host) {
        try {
            openConnection();
            connStateListenerHandler.sendEmptyMessage(ON_CONNECTED);
        } catch (SSLException e) {
            Log.e(TAG, e.getMessage());
            openPairingClient(host);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, e.getMessage());
            connStateListenerHandler.sendEmptyMessage(ON_CONNECTION_FAILED);
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }
    }

    abstract public void openPairingClient(String host);

    abstract public void sendConfigurationMessage();

    abstract public void sendKeyEvent(String keyCode);

    abstract public String getTag();

    abstract public ProtocolType getProtocolVersion();

    public abstract AtvSSLSocket getAtvSSLSocket();

    protected abstract IPacketParseListener getPacketParseListener();

    /**
     * Copying the field first means a concurrent closeResources nulling it cannot cause a
     * NullPointerException between the check and the call; Socket.isConnected stays true after
     * close, so this turns false only once the field is cleared.
     */
    public boolean isConnected() {
        Socket socket = mSocket;
        return socket != null && socket.isConnected();
    }

    protected void startMessageListenerThread() {
        SocketListener listener = new SocketListener(in, out);
        incomingMessagesThread = new Thread(listener);
        incomingMessagesThread.setName(TAG + ".incomingMessagesThread");
        incomingMessagesThread.start();
    }

    /**
     * Queues raw bytes for the subclass to write on the handler thread; null is ignored, and with
     * the thread dead the message is only logged. A 65536-byte packet is accepted, while 65537
     * bytes is dropped. Each accepted send pushes the ping timeout back.
     */
    protected void sendMessage(byte[] msg) {
        if (msg != null) {
            if (msgNetworkHandlerThread != null && msgNetworkHandlerThread.isAlive()) {
                if (msg.length > 65536) {
                    Log.e(TAG, "Packet size %d exceeds host receive buffer size %d, dropping.");
                    return;
                }
                Log.d(TAG, "Sending message...: " + Arrays.toString(msg));
                reschedulePingTimeout();
                msgNetworkListenerHandler.sendMessage(
                        msgNetworkListenerHandler.obtainMessage(MSG_SEND_MESSAGE, msg));
            } else {
                Log.e(TAG, "msgNetworkHandlerThread is dead. Cannot send message.");
            }
        }
    }

    /**
     * Performs the write on the handler thread for all three MSG_ codes, told apart by msg.what;
     * obj holds a byte array, a RemoteMessage or nothing.
     */
    abstract protected void handleMessageSendNetworkCallback(Message msg);

    /**
     * Same queueing as the byte form but with no size limit, and ping responses are not logged.
     */
    protected void sendMessage(RemoteMessage message) {
        if (message != null) {
            if (msgNetworkHandlerThread != null &&
                    msgNetworkHandlerThread.isAlive()) {
                if (!message.hasRemotePingResponse())
                    Log.d(TAG, "Sending message: " + message);

                reschedulePingTimeout();
                msgNetworkListenerHandler.sendMessage(
                        msgNetworkListenerHandler.obtainMessage(MSG_SEND_REMOTE_MESSAGE, message));
            } else {
                Log.e(TAG, "msgNetworkHandlerThread is dead. Cannot send message.");
            }
        }
    }

    /**
     * Keeps at most one pending timeout by removing the old one before setting a new one 15000 ms
     * ahead; with sends at 0 s and 10 s and nothing else, it fires at 25 s.
     */
    protected void reschedulePingTimeout() {
        if (msgNetworkHandlerThread != null && msgNetworkHandlerThread.isAlive()) {
            msgNetworkListenerHandler.removeMessages(MSG_PING_TIMEOUT);
            msgNetworkListenerHandler.sendEmptyMessageDelayed(MSG_PING_TIMEOUT, 15000L);
        } else {
            Log.e(TAG, "msgNetworkHandlerThread is dead. Cannot ping timeout.");
        }
    }

    /**
     * Passes the user's code to the pairing session; if injection left pairingClient null it posts
     * ON_PAIRING_FAILED, which disconnects and reports a fatal failure.
     */
    public void continuePairing(String code) {
        if (pairingClient != null) {
            pairingClient.continuePairing(code);
        } else {
            connStateListenerHandler.sendEmptyMessage(ON_PAIRING_FAILED);
        }
    }

    public void setCliConnProcedureListener(IConnectionProcedureListener clientListener) {
        cliConnProcedureListener = clientListener;
    }

    /**
     * Order matters: the cancel message is queued before closeResources is posted, so the looper
     * sends it first. quitSafely still delivers both but drops the delayed ping timeout. Passing
     * false lets callers report their own, more specific failure.
     */
    public void disconnect(boolean notifyAdapter) {
        if (pairingClient != null) {
            pairingClient.closePairingSession(false);
        }
        // Goes through sendMessage, so it is skipped when the handler thread is already dead.
        sendMessage(AndroidtvMessage.getCancelMessage(this.getProtocolVersion()).getMessage());

        if (notifyAdapter) {
            cliConnProcedureListener.onFailure("Disconnected from client.", false);
        }

        if (msgNetworkListenerHandler != null) {
            msgNetworkListenerHandler.removeMessages(0);
        }
        if (connStateListenerHandler != null) {
            connStateListenerHandler.removeMessages(0);
        }
        // The interrupt tells SocketListener not to call disconnect again when its read ends.
        if (incomingMessagesThread != null) {
            incomingMessagesThread.interrupt();
        }

        // post returns false once the looper is quitting, as on a second disconnect, and the
        // streams are then closed on a new thread instead.
        if (msgNetworkListenerHandler == null || !msgNetworkListenerHandler.post(this::closeResources)) {
            Utils.runOnThread(this::closeResources, TAG + ".closeResources");
        }
        if (msgNetworkHandlerThread != null) {
            msgNetworkHandlerThread.quitSafely();
        }
    }

    /**
     * Each close has its own try, so one failure does not leave the others open, and a field is
     * nulled only when its close succeeds. Nulling mSocket is what makes isConnected false.
     */
    protected void closeResources() {
        try {
            if (in != null) {
                in.close();
            }
            in = null;
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        }

        try {
            if (out != null) {
                out.close();
            }
            out = null;
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        }

        try {
            if (mSocket != null) {
                mSocket.close();
            }
            mSocket = null;
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Listener for the pairing flow: it forwards pairing requests and failures to
     * cliConnProcedureListener and retries connect once pairing succeeds.
     */
    protected IConnectionProcedureListener createPairingClientListener() {
        return new IConnectionProcedureListener() {
            @Override
            public void onSubscribeAdapter() {
            }

            @Override
            public void onPairingRequest() {
                Log.d(TAG, "asking onPairingRequest");
                cliConnProcedureListener.onPairingRequest();
            }

            @Override
            public void doDeviceConfiguration() {
            }

            @Override
            public void onConnected() {
                Log.d(TAG, "connecting here again.");
                logEvent("pairing_pair_event",
                        "done pairing, starting auth", true);

                // connect does blocking socket work, so the retry runs on its own thread, again
                // using the host field.
                Utils.runOnThread(() -> connect(host), TAG + ".SecondTryConnection");
            }

            @Override
            public void onFailure(String errMsg, boolean isFatalFailure) {
                // disconnect(false) keeps the adapter from hearing of the failure twice; the
                // pairing error is then forwarded with its own fatal flag.
                disconnect(false);
                logEvent("pairing_pair_event",
                        "failed connecting", false);

                cliConnProcedureListener.onFailure(errMsg, isFatalFailure);
            }
        };
    }

    /**
     * Runs on the handler thread; once the socket is gone, any arriving message triggers
     * disconnect(true) instead of a write.
     */
    protected Handler.Callback getMessageNetworkCallbacks() {
        return msg -> {
            if (!isConnected()) {
                disconnect(true);
                return true;
            }

            switch (msg.what) {
                case MSG_SEND_MESSAGE:
                    Log.d(TAG, "Need to send message: " + Arrays.toString((byte[]) msg.obj));
                    handleMessageSendNetworkCallback(msg);
                    break;
                // Posted empty by reschedulePingTimeout, so this logs null; the message goes to
                // the subclass, and the timeout is re-armed so the check repeats every 15 s while
                // connected.
                case MSG_PING_TIMEOUT:
                    Log.d(TAG, "Got ping timeout: " + Arrays.toString((byte[]) msg.obj));
                    reschedulePingTimeout();

                    handleMessageSendNetworkCallback(msg);
                    reschedulePingTimeout();
                    break;
                case MSG_SEND_REMOTE_MESSAGE:
                    handleMessageSendNetworkCallback(msg);
                    reschedulePingTimeout();
                    break;
                default:
                    break;
            }
            return true;
        };
    }

    /**
     * Maps each state code to a log event and a listener call. Failure codes call
     * disconnect(false) before onFailure, so the adapter gets a single report, and only
     * ON_PAIRING_FAILED is marked fatal.
     */
    protected Handler.Callback getConnectionProcedureStateCallbacks() {
        return msg -> {
            switch (msg.what) {
                case ON_CONNECTED:
                    Log.d(TAG, "Connected, now try configure device.");
                    logEvent("default_connect_event", "succeed create client", true);
                    cliConnProcedureListener.doDeviceConfiguration();
                    break;
                case ON_DEVICE_CONFIGURATION_FAILED:
                    logEvent("init_settings_event", "device failed configured", false);
                    disconnect(false);
                    cliConnProcedureListener.onFailure("Failed to configure device.", false);
                    break;
                case ON_DEVICE_CONFIGURED:
                    logEvent("init_settings_event", "device success configured", true);
                    cliConnProcedureListener.onConnected();
                    break;
                case ON_SSL_HANDSHAKE_COMPLETED:
                    logEvent("decrypt_event", "done handshake", true);
                    break;
                case ON_CONNECTION_FAILED:
                    logEvent("default_connect_event", "failed connecting", false);
                    disconnect(false);
                    cliConnProcedureListener.onFailure("Failed to open connection.", false);
                    break;
                case ON_PAIRING_REQUEST:
                    logEvent("pairing_start_event", "start pairing", true);
                    Log.d(TAG, "onPairingRequest");
                    cliConnProcedureListener.onPairingRequest();
                    break;
                case ON_PAIRING_FAILED:
                    logEvent("pairing_pair_event", "failed create client", false);
                    Log.d(TAG, "Pairing client was empty.");
                    disconnect(false);
                    cliConnProcedureListener.onFailure("Cannot start pairing with tv.", true);
                    break;
                case ON_SUBSCRIBE_ADAPTER:
                    Log.d(TAG, "ON_SUBSCRIBE_ADAPTER");
                    cliConnProcedureListener.onSubscribeAdapter();
                default:
                    break;
            }
            return true;
        };
    }

    public void setHost(String host) {
        this.host = host;
    }

    /**
     * Null is ignored, keeping the MAC restored in the constructor or set earlier.
     */
    public void setMac(String mac) {
        if (mac != null) {
            this.mac = mac;
        }
    }

    public String getMac() {
        return mac;
    }

    /**
     * Every event carries the protocol version under v_protocol, so runs of different versions can
     * be told apart.
     */
    protected void logEvent(String eventName, String eventExitMsg, boolean eventStatus) {
        Bundle params = new Bundle();
        params.putString("v_protocol", getProtocolVersion().toString());
        eventsService.saveLogEvent(params, eventName, eventExitMsg, eventStatus);
    }

    /**
     * Reads packets on its own thread until the socket is cleared or a read throws. Because
     * isConnected stays true after close, the loop usually ends through the IOException from a
     * closed stream. It then closes its wrappers and, unless disconnect interrupted it first,
     * disconnects with notification.
     */
    protected class SocketListener implements Runnable {
        /**
         * These wrap the streams current when the thread was created, and closing them also closes
         * the underlying socket streams.
         */
        private final DataOutputStream mOutputStream;
        private final DataInputStream mInputStream;
        private final String TAG = SocketListener.class.getSimpleName();

        public SocketListener(InputStream inputStream, OutputStream outputStream) {
            mInputStream = new DataInputStream(inputStream);
            mOutputStream = new DataOutputStream(outputStream);
        }

        @Override
        public void run() {
            while (isConnected()) {
                try {
                    // Blocks reading the socket and delivers results through the parse listener
                    // the subclass supplied; a closed stream makes it throw.
                    packetParser.parse(mInputStream);
                } catch (IOException e) {
                    e.printStackTrace();
                    Log.e(TAG, "Got and error. " + e.getCause());
                    break;
                }
            }
            Log.e(TAG, "Thread was interrupted, Failed to complete operation");

            try {
                mOutputStream.close();
                mInputStream.close();
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
            }

            // disconnect interrupts this thread before closing resources, so a set flag means
            // teardown is already under way.
            if (!Thread.currentThread().isInterrupted()) {
                disconnect(true);
            }
            Thread.currentThread().interrupt();
        }
    }
}
