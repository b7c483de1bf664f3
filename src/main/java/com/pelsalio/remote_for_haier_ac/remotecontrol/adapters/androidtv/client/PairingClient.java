/*
 * Pairs the app with an Android TV over TLS, using one of two wire formats chosen by ProtocolType.
 * V1 sends JSON behind a four-byte length, and other versions send delimited PairingMessage
 * records. connect opens the socket, starts a reader thread and a network HandlerThread, then
 * sends the pairing request. Progress codes go to a main-looper Handler, which calls the
 * IConnectionProcedureListener. For V1, the reader fills incomingMessagesQueue and the network
 * handler walks a chain of steps, each waiting for an ack and posting the next; for other versions
 * the reader answers each ack itself. configurePairingClient must run before connect, and
 * continuePairing only after onPairingRequest.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import com.pelsalio.remote_for_haier_ac.common.Log;
import com.pelsalio.remote_for_haier_ac.common.Utils;
import com.pelsalio.remote_for_haier_ac.model.PairingMessage;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.ProtocolType;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.message.AndroidtvMessage;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.message.MessageType;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.message.MessageWrapper;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.message.PairingMessageFactory;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.security.DeviceChallengeResponse;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.security.PairingContext;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.ssl.AtvSSLSocket;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.security.GeneralSecurityException;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.net.ssl.SSLSocket;

import org.json.JSONException;
import org.json.JSONObject;

public class PairingClient {

    private final static String TAG = "PairingClient";

    /**
     * Step codes for msgNetworkListenerHandler, posted only on the V1 path. Steps 1 to 4 run in
     * order after connect, and steps 5 and 6 run after continuePairing.
     */
    private static final int WAIT_FOR_PAIRING_REQUEST_ACK = 1;
    private static final int WAIT_FOR_OPTIONS = 2;
    private static final int WAIT_FOR_CONFIGURATION_ACK = 3;
    private static final int DO_PAIRING_REQUEST = 4;
    private static final int WAIT_FOR_SECRET_ACK = 5;
    private static final int DO_ON_CONNECTED = 6;

    /**
     * Filled by the V1 reader thread and drained by waitForMessage on the network thread. connect
     * clears it so a message left from an earlier session cannot pass a new ack check.
     */
    public BlockingQueue<MessageWrapper> incomingMessagesQueue = new LinkedBlockingQueue<>();
    /**
     * True while the reader loop should run. The reader sets it when it starts and
     * closePairingSession clears it. The network thread also reads it to tell a deliberate close
     * from a real failure.
     */
    private final AtomicBoolean readIncomingMessages = new AtomicBoolean(false);

    AtvSSLSocket atvSSLSocket;

    private Socket mSocket;
    private InputStream in;
    private OutputStream out;
    private Thread incomingMessagesThread;
    private int port;
    private PairingContext pairingContext;
    /**
     * Main-looper handler whose what codes (1, 2, 8, 9, 10) drive the listener calls in
     * getConnectionStateCallbacks.
     */
    private Handler pairingStateListenerHandler;
    protected HandlerThread msgNetworkHandlerThread;
    protected Handler msgNetworkListenerHandler;
    /**
     * Makes closePairingSession run once per session; connect resets it.
     */
    private boolean isPairingSessionClosed = false;
    /**
     * Read by the reader thread when a read fails; false means the failure came from a deliberate
     * close and is not reported.
     */
    private boolean notifyListener = true;

    private String host;
    private ProtocolType protocolVersion;

    @Inject
    public PairingClient(AtvSSLSocket atvSSLSocket) {
        this.atvSSLSocket = atvSSLSocket;
    }

    /**
     * Must run before connect: it stores the target and builds the state handler, and connect has
     * no handler to report through without it.
     */
    public void configurePairingClient(String host, int port, IConnectionProcedureListener clientPairingListener, ProtocolType protocolVersion) {
        this.host = host;
        this.port = port;
        this.protocolVersion = protocolVersion;
        pairingStateListenerHandler = new Handler(Looper.getMainLooper(), getConnectionStateCallbacks(clientPairingListener));
    }

    /**
     * The pairing context is taken from the live TLS socket so continuePairing can later use both
     * certificates. The reader thread starts last because it needs the streams and both handlers.
     * Any failure here, a null pointer included, is caught by connect and reported as 8.
     */
    private void openConnection() throws IOException, GeneralSecurityException, NullPointerException {
        atvSSLSocket.setProtocolVersion(protocolVersion);
        atvSSLSocket.setSocket(host, port, pairingStateListenerHandler);
        SSLSocket sslSocket = atvSSLSocket.getSocket();

        this.mSocket = sslSocket;
        this.pairingContext = PairingContext.fromSslSocket(sslSocket, false);
        // 1: connecting
        pairingStateListenerHandler.sendEmptyMessage(1);

        this.in = mSocket.getInputStream();
        this.out = mSocket.getOutputStream();

        msgNetworkHandlerThread = new HandlerThread(TAG + ".msgNetworkHandlerThread");
        msgNetworkHandlerThread.start();
        msgNetworkListenerHandler = new Handler(msgNetworkHandlerThread.getLooper(), getMessageNetworkCallbacks());
        startMessageListenerThread();
    }

    public void connect() {
        // A new session: the last one's close must not skip or silence this one's.
        isPairingSessionClosed = false;
        notifyListener = true;
        incomingMessagesQueue.clear();
        try {
            Log.d(TAG, "Trying to open pairing connection on protocol: " + protocolVersion);
            openConnection();
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
            // 8: connect failed
            pairingStateListenerHandler.sendEmptyMessage(8);
            // Returning here means the pairing request is never sent; the state handler answers 8
            // with onFailure and a close that has notification on.
            return;
        }

        startPairingProtocol();
    }

    private void startMessageListenerThread() {
        SocketListener socketListener = new SocketListener(this.in, this.out);
        this.incomingMessagesThread = new Thread(socketListener);
        this.incomingMessagesThread.setName(TAG + ".listenIncomingMessages.");
        this.incomingMessagesThread.start();
    }

    /**
     * V1 queues the request through the threaded writer and starts the ack chain at step 1. Other
     * versions write the request on the caller's thread and leave every reply to the reader
     * thread, reporting 9 if the stream is missing or the write fails.
     */
    private void startPairingProtocol() {
        if (ProtocolType.V1.equals(protocolVersion)) {
            sendMessage(AndroidtvMessage.getPairingRequestMessage(protocolVersion));
            msgNetworkListenerHandler.sendEmptyMessage(WAIT_FOR_PAIRING_REQUEST_ACK);
        } else {
            if (this.out != null) {
                try {
                    PairingMessageFactory.getMessage(MessageType.PAIRING_REQUEST).writeDelimitedTo(this.out);
                } catch (IOException e) {
                    Log.e(TAG, e.getMessage());
                    // 9: exception
                    pairingStateListenerHandler.sendEmptyMessage(9);
                }
            } else {
                pairingStateListenerHandler.sendEmptyMessage(9);
            }
        }
    }

    /**
     * Only the V1 network chain calls this. The JSON must carry the expected type number and
     * status 200. A missing key throws JSONException, which the caller turns into a failure, and a
     * wrapper without JSON gives false.
     */
    private boolean isMessageAck(MessageWrapper message, MessageType expectedType) throws JSONException {
        Log.d(TAG, "need to ack: " + expectedType + " | " + Arrays.toString(message.getMessage()));

        if (ProtocolType.V1.equals(protocolVersion)) {
            if (message.getMessageV1() != null) {
                JSONObject jsonObject = message.getMessageV1();
                return jsonObject.getInt("type") == expectedType.getAsInt() && jsonObject.getInt("status") == 200;
            }
        } else {
            if (message.getMessage() != null) {
                byte[] messageBytes = message.getMessage();
                if (messageBytes.length > 4) {
                    return messageBytes[1] == (byte) 8 && messageBytes[2] == (byte) 2 && messageBytes[3] == (byte) 16
                            || messageBytes[0] == (byte) 8 && messageBytes[1] == (byte) 2 && messageBytes[2] == (byte) 16;
                }
            }
        }
        return false;
    }

    /**
     * Takes the code shown on the TV. V1 decodes the whole code as hex, and it must pass
     * checkGamma before the nonce is extracted. Other versions use only characters 2 to 5, so for
     * "ABCDEF" the bytes come from "CDEF", and a code shorter than six characters throws and
     * reports 9. After closePairingSession the null pairingContext also ends here with 9.
     */
    public void continuePairing(String code) {
        try {
            DeviceChallengeResponse response = new DeviceChallengeResponse(pairingContext.getClientCertificate(), pairingContext.getServerCertificate());

            byte[] challengeInBytes = ProtocolType.V1.equals(protocolVersion) ? Utils.hexStringToBytes(code) : Utils.hexStringToBytes(code.substring(2, 6));

            if (ProtocolType.V1.equals(protocolVersion)) {
                if (!response.checkGamma(challengeInBytes)) {
                    throw new Exception("Secret failed local check.");
                }
            }

            byte[] initNonce = ProtocolType.V1.equals(protocolVersion) ? response.extractNonce(challengeInBytes) : challengeInBytes;
            byte[] secretNonce = response.getAlpha(initNonce);

            Log.d(TAG, "Sending Secret reply...");
            if (ProtocolType.V1.equals(protocolVersion)) {
                sendMessage(AndroidtvMessage.getSecretMessage(secretNonce, protocolVersion));
                // Only V1 needs this explicit step; for other versions the reader sees the secret
                // ack and posts 2 itself.
                msgNetworkListenerHandler.sendEmptyMessage(WAIT_FOR_SECRET_ACK);
            } else {
                sendMessage(PairingMessageFactory.getPairingSecretMessage(secretNonce));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            pairingStateListenerHandler.sendEmptyMessage(9);
        }
    }

    /**
     * Sends V1 messages. The write is handed to Utils.runOnThread so the network thread is not
     * held up by it. With no connected socket, the message is dropped and only logged.
     */
    private void sendMessage(final MessageWrapper message) {
        Log.d(TAG, "Trying to send in pairing: " + message.getMessageType() + " | " + message.getProtocolType());
        if (!isConnected()) {
            Log.e(TAG, "Pairing client socket is not connected.");
            return;
        }

        if (message.getMessageV1() != null) {
            Log.d(TAG, "sending: " + message.getMessageV1().toString());
        }
        Utils.runOnThread(() -> doSendMessage(message), TAG + ".sendMessage");
    }

    /**
     * Frames and writes one message: V1 prefixes four bytes from Utils.intToBigEndianIntBytes, and
     * other versions prefix a single byte cast from the length. Each write reads the out field
     * again, so if closeResources nulls it mid-send, the null pointer is caught and logged. Write
     * errors are only logged and never reach the listener.
     */
    private void doSendMessage(MessageWrapper wrapperMessage) {
        if (this.out == null) {
            Log.w(TAG, "Out stream is null");
            return;
        }

        byte[] messageBytes = wrapperMessage.getMessage();

        Log.d(TAG, "sending message: " + messageBytes.length);
        try {
            if (ProtocolType.V1.equals(protocolVersion)) {
                out.write(Utils.intToBigEndianIntBytes(messageBytes.length));
            } else {
                out.write((byte) messageBytes.length);
            }
            out.write(messageBytes);
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        } catch (NullPointerException ex) {
            Log.w(TAG, "Pairing Out stream is null.");
            Log.e(TAG, ex.getMessage());
        }
    }

    /**
     * Writes a PairingMessage with its length delimiter on another thread. Unlike the V1 sender, a
     * failed write reports 9 and so ends the session.
     */
    private void sendMessage(final PairingMessage message) {
        Log.d(TAG, "Trying to send in pairing: " + message.toString());
        if (!isConnected()) {
            Log.e(TAG, "Pairing client socket is not connected.");
            return;
        }

        Utils.runOnThread(() -> {
            if (out == null) {
                Log.w(TAG, "Out stream is null.");
            } else {
                try {
                    message.writeDelimitedTo(out);
                } catch (IOException e) {
                    e.printStackTrace();
                    pairingStateListenerHandler.sendEmptyMessage(9);
                }
            }
        }, TAG + ".sendMessage");
    }

    /**
     * Each step picks the ack to expect, the reply to send and the next step, and
     * handleMessageNetworkCallback then does the blocking wait on this handler's thread. The two
     * DO steps only forward a state code to the main handler. An unknown code falls to default,
     * which keeps the first step's ack and reply but posts the first step again as the next one.
     */
    private Handler.Callback getMessageNetworkCallbacks() {
        return msg -> {
            MessageType onMessageType = MessageType.PAIRING_REQUEST_ACK;
            MessageWrapper toSend = AndroidtvMessage.getOptionsMessage(protocolVersion);
            int onMessageEvent = WAIT_FOR_OPTIONS;
            switch (msg.what) {
                case WAIT_FOR_PAIRING_REQUEST_ACK:
                    onMessageType = MessageType.PAIRING_REQUEST_ACK;
                    toSend = AndroidtvMessage.getOptionsMessage(protocolVersion);
                    onMessageEvent = WAIT_FOR_OPTIONS;
                    Log.d(TAG, "verify PAIRING_REQUEST_ACK and send getOptionsMessage");
                    break;
                case WAIT_FOR_OPTIONS:
                    onMessageType = MessageType.OPTIONS;
                    toSend = AndroidtvMessage.getConfigurationMessage(protocolVersion);
                    onMessageEvent = WAIT_FOR_CONFIGURATION_ACK;
                    Log.d(TAG, "verify OPTIONS and send getConfigurationMessage");
                    break;
                case WAIT_FOR_CONFIGURATION_ACK:
                    onMessageType = MessageType.CONFIGURATION_ACK;
                    // No reply here: the chain pauses at step 4 until the user's code arrives
                    // through continuePairing.
                    toSend = null;
                    onMessageEvent = DO_PAIRING_REQUEST;
                    Log.d(TAG, "verify CONFIGURATION_ACK and send null");
                    break;
                case DO_PAIRING_REQUEST:
                    // 10: pairing request
                    pairingStateListenerHandler.sendEmptyMessage(10);
                    Log.d(TAG, "redirect to ON_PAIRING_REQUEST");
                    return true;
                case WAIT_FOR_SECRET_ACK:
                    onMessageType = MessageType.SECRET_ACK;
                    toSend = null;
                    onMessageEvent = DO_ON_CONNECTED;
                    Log.d(TAG, "verify SECRET_ACK and send null");
                    break;
                case DO_ON_CONNECTED:
                    // 2: connected
                    pairingStateListenerHandler.sendEmptyMessage(2);
                    Log.d(TAG, "redirect to ON_CONNECTED");
                    return true;
                default:
                    onMessageEvent = WAIT_FOR_PAIRING_REQUEST_ACK;
                    break;
            }
            handleMessageNetworkCallback(onMessageType, toSend, onMessageEvent);
            return true;
        };
    }

    /**
     * Runs on msgNetworkHandlerThread and blocks until a message arrives. A null or non-matching
     * message reports 8, unless closePairingSession ended the wait, and the next step is posted
     * only after a good ack.
     */
    private void handleMessageNetworkCallback(MessageType messageType, MessageWrapper messageToSend, int nextEvent) {
        try {
            MessageWrapper message = waitForMessage();
            if (message == null) {
                throw new Exception("Didn't get message: " + messageType);
            } else if (!isMessageAck(message, messageType)) {
                throw new Exception("Failed to ack: " + messageType);
            } else if (messageToSend != null) {
                sendMessage(messageToSend);
            }

            // The next step is posted only after a good ack, so the steps run one at a time, each
            // waiting on the queue.
            msgNetworkListenerHandler.sendEmptyMessage(nextEvent);
        } catch (Exception e) {
            e.printStackTrace();
            if (readIncomingMessages.get()) pairingStateListenerHandler.sendEmptyMessage(8);
        }
    }

    /**
     * Wait for a message from incomingMessagesQueue
     *
     * @return message received
     */
    private MessageWrapper waitForMessage() {
        MessageWrapper message;
        try {
            while ((message = incomingMessagesQueue.poll(500, TimeUnit.MILLISECONDS)) == null) ;
            return message;
        } catch (InterruptedException e) {
            return null;
        }
    }

    /**
     * A second call does nothing. The stored notifyListener decides whether a read error raised by
     * the closing socket still reports 8. Reading is stopped first, then cancel is sent and the
     * streams close, in that order, on another thread.
     */
    public void closePairingSession(boolean notifyListener) {
        if (isPairingSessionClosed) {
            return;
        }

        this.notifyListener = notifyListener;
        Log.w(TAG, "Closing pairing session.");

        readIncomingMessages.set(false);
        // A blocking socket read does not end on interrupt alone; closing the socket in
        // closeResources is what unblocks a waiting reader.
        if (incomingMessagesThread != null) incomingMessagesThread.interrupt();

        final MessageWrapper cancelMessage = AndroidtvMessage.getCancelMessage(protocolVersion);

        Utils.runOnThread(() -> {
            // The cancel goes through doSendMessage directly, so it is written on this same thread
            // before closeResources shuts the streams.
            if (isConnected()) doSendMessage(cancelMessage);
            closeResources();
        }, TAG + ".closeResources.");

        if (msgNetworkListenerHandler != null)
            msgNetworkListenerHandler.removeMessages(0);
        if (msgNetworkHandlerThread != null) {
            // The interrupt ends a waitForMessage in progress, and quit stops the looper and drops
            // any pending steps.
            msgNetworkHandlerThread.interrupt();
            msgNetworkHandlerThread.quit();
        }

        isPairingSessionClosed = true;
        // openConnection builds a fresh context for the next session.
        pairingContext = null;
    }

    /**
     * Copies the field first because closeResources may null it on another thread.
     * Socket.isConnected stays true after close, so only the nulling in closeResources makes this
     * return false.
     */
    private boolean isConnected() {
        Socket socket = this.mSocket;
        return socket != null && socket.isConnected();
    }

    /**
     * Closes input, output, then the socket, each in its own try so one failure does not leave the
     * rest open; a field is nulled only after its close succeeds.
     */
    private void closeResources() {
        try {
            if (in != null) {
                in.close();
                in = null;
            }
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        }

        try {
            if (this.out != null) {
                out.close();
                out = null;
            }
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        }

        try {
            if (this.mSocket != null) {
                mSocket.close();
                mSocket = null;
            }
        } catch (IOException e) {
            Log.e(TAG, e.getMessage());
        }
    }

    /**
     * Runs on the main looper. Success (2) and failure (8, 9) both close the session after calling
     * the listener, but only failures close with notification on. So after success, the read error
     * raised by the closing socket stays silent. Code 10 only forwards to the listener, and code 1
     * is only logged.
     */
    private Handler.Callback getConnectionStateCallbacks(IConnectionProcedureListener clientPairingListener) {
        return msg -> {
            switch (msg.what) {
                case 2:
                    Log.d(TAG, "TcpClient.this.mListener.onConnected, protocol version: " + protocolVersion);
                    clientPairingListener.onConnected();
                    closePairingSession(false);
                    break;
                case 8:
                    Log.d(TAG, "TcpClient.this.mListener.onConnectFailed, protocol version: " + protocolVersion);
                    clientPairingListener.onFailure("Cannot start pairing with tv", false);
                    closePairingSession(true);
                    break;
                case 10:
                    Log.d(TAG, "onPairingRequest, protocol version: " + protocolVersion);
                    clientPairingListener.onPairingRequest();
                    break;
                case 9:
                    Log.d(TAG, "TcpClient.this.mListener.onException, protocol version: " + protocolVersion);
                    clientPairingListener.onFailure("Cannot start pairing with tv", false);
                    closePairingSession(true);
                    break;
                case 1:
                    Log.d(TAG, "TcpClient.this.mListener.onConnecting, protocol version: " + protocolVersion);
                    break;
                default:
            }
            return true;
        };
    }

    /**
     * Reader thread body; it wraps the socket streams that were current when the thread was
     * created.
     */
    class SocketListener implements Runnable {

        private final String TAG = SocketListener.class.getSimpleName();

        private final DataInputStream mInputStream;
        private final DataOutputStream mOutputStream;

        public SocketListener(InputStream inputStream, OutputStream outputStream) {
            this.mInputStream = new DataInputStream(inputStream);
            this.mOutputStream = new DataOutputStream(outputStream);
        }

        @Override
        public void run() {
            readIncomingMessages.set(true);
            // Each pass reads one whole message. V1 messages go to the queue for the network
            // chain, and other versions are handled here directly.
            while (readIncomingMessages.get()) {
                try {
                    if (ProtocolType.V1.equals(protocolVersion)) {
                        byte[] data = new byte[4];
                        mInputStream.readFully(data);
                        MessageWrapper message = fetchMessageFromBytes(data);
                        incomingMessagesQueue.put(message);
                        Log.d(TAG, "Got incoming message: " + Arrays.toString(message.getMessage()));
                    } else {
                        PairingMessage pairingMessage = PairingMessage.parseDelimitedFrom(mInputStream);
                        handleIncomingMessage(pairingMessage);
                    }
                } catch (InterruptedException e) {
                    Log.e(TAG, "Thread was interrupted, Failed to complete operation.");
                    // An interrupt during put ends the loop without any report.
                    break;
                } catch (JSONException | IOException e) {
                    // Any read or parse error ends the reader. Whether it reports 8 depends on
                    // notifyListener, so the socket close after closePairingSession(false) stays
                    // silent.
                    if (notifyListener)
                        pairingStateListenerHandler.sendEmptyMessage(8);
                    e.printStackTrace();
                    break;
                }
            }

            try {
                // Closing these wrappers also closes the socket streams they wrap.
                mOutputStream.close();
                mInputStream.close();
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
            }

            Thread.currentThread().interrupt();
        }

        private MessageWrapper fetchMessageFromBytes(byte[] payloadLenBytes) throws IOException, JSONException {
            if (!ProtocolType.V1.equals(protocolVersion)) {
                byte[] data = new byte[payloadLenBytes[0]];
                mInputStream.readFully(data);
                return new MessageWrapper(data);
            } else {
                // For V1 the four bytes give the payload length, and lengths above 999 are
                // refused, so a length of 1000 ends the reader with an IOException.
                int payloadLen = (int) Utils.intBigEndianBytesToLong(payloadLenBytes);
                if (payloadLen > 999)
                    throw new IOException("Bad payload size.");

                byte[] data = new byte[payloadLen];
                mInputStream.readFully(data);
                // The payload is read in full and parsed as JSON from a String in the platform
                // default charset, which is UTF-8 on Android.
                return new MessageWrapper(new JSONObject(new String(data)));
            }
        }
    }

    /**
     * A null message means the stream ended: the TV is gone, as with V1. A non-OK status throws,
     * and the listener loop treats both as a failure. Each ack triggers the next outgoing message:
     * configuration ack posts 10 and secret ack posts 2.
     */
    private void handleIncomingMessage(PairingMessage incomingMessage) throws IOException {
        if (incomingMessage == null) throw new EOFException();
        if (incomingMessage.getStatus() != PairingMessage.Status.STATUS_OK) {
            Log.e(TAG, "Wrong pairing status: " + incomingMessage.getStatus());
            throw new IOException("Pairing status is bad: " + incomingMessage.getStatus());
        }

        if (incomingMessage.hasPairingRequestAck()) {
            /* Pairing request ack was received, send options */
            sendMessage(PairingMessageFactory.getMessage(MessageType.OPTIONS));

        } else if (incomingMessage.hasPairingOption()) {
            /* Pairing options received, send configuration message */
            sendMessage(PairingMessageFactory.getMessage(MessageType.CONFIGURATION));

        } else if (incomingMessage.hasPairingConfigurationAck()) {
            /* Configuration ack, tv is ready for pairing */
            pairingStateListenerHandler.sendEmptyMessage(10);
        } else if (incomingMessage.hasPairingSecretAck()) {
            /* Secret ack, pairing was done */
            pairingStateListenerHandler.sendEmptyMessage(2);
        } else {
            // Any other message kind is ignored and the reader keeps waiting.
            Log.d(TAG, "yupe...");
        }
    }
}
