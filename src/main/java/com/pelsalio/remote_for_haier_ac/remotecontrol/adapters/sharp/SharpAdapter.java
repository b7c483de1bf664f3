package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.sharp;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.LiveData;

import com.pelsalio.remote_for_haier_ac.common.Log;
import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.common.Utils;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.AdapterState;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.RemoteControlAdapter;
import com.pelsalio.remote_for_haier_ac.service.EventsService;
import com.pelsalio.remote_for_haier_ac.service.discovery.ssdp.SSDPDevice;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

/**
 * Drives a Sharp TV over plain TCP on port 10002. The connect step only probes that the port is
 * reachable, and every key press opens its own short-lived socket.
 */
public class SharpAdapter extends RemoteControlAdapter {

    private static final String TAG = "SharpAdapter";
    private static final int port = 10002;
    private String host;

    @Inject
    public SharpAdapter(final EventsService eventsService, final SharedPrefHelper sharedPrefHelper) {
        super(eventsService, sharedPrefHelper);
    }

    @Override
    public Observable<Boolean> connect(final SSDPDevice connectDevice) {
        // Stored before connecting because command threads read host later for every key they
        // send.
        host = connectDevice.ipAddress;
        changeConnectionStatus(false);
        // The emitter is kept so openConnection, on another thread, can emit the result. The
        // timeout is 500 seconds, not milliseconds.
        return Observable.<Boolean>create(emitter -> {
            this.connectionEmitter = emitter;
            doConnect();
        })
                .timeout(500, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io());
    }

    private void doConnect() {
        // A connection attempt starts only when the current value is exactly false; a null value
        // starts nothing.
        if (Boolean.FALSE.equals(isConnected().getValue())) {
            Utils.runOnThread(this::openConnection, TAG + ".doConnect");
        }
    }

    private void openConnection() {

        // Starts true; the catch blocks below clear it, and the branch at the end reads it to decide
        // success or failure.
        boolean opened = true;

        final Bundle params = new Bundle();

        // Probe the TV by opening and immediately closing a client socket.
        final Socket socket = new Socket();
        try {
            // The probe waits at most 1000 ms for the TCP handshake.
            socket.connect((new InetSocketAddress(host, port)), 1000);
        } catch (IOException e) {
            params.putString("open_socket", "failed to connect");
            opened = false;
        } finally {
            try {
                socket.close();
            } catch (IOException e) {
                params.putString("close_socket", "failed close socket");
                opened = false;
            }
        }
        if (opened) {
            params.putString("open_socket", "succeed open socket");
            logEvent(params, "open_connect_event", "succeed connecting", true);
            onConnected();
        } else {
            logEvent(params, "open_connect_event", "failed connecting", false);
            onConnectFailure();
        }
    }

    /**
     * The emitter was stored in connect(); it receives a single true and then completes.
     */
    private void onConnected() {
        isConnected.postValue(true);
        connProgressUpdater.onStateChanged(AdapterState.CONNECTED);
        connectionEmitter.onNext(true);
        connectionEmitter.onComplete();
        changeConnectionStatus(true);
    }

    /**
     * Emits false and completes before disconnecting, so the caller gets its answer first.
     */
    private void onConnectFailure() {
        connProgressUpdater.onStateChanged(AdapterState.FAILED);
        Log.d(TAG, "Connect failed: " + "Failed to connect");
        connectionEmitter.onNext(false);
        connectionEmitter.onComplete();
        disconnect();
    }


    @Override
    public LiveData<Boolean> isConnected() {
        return isConnected;
    }


    @Override
    public void sendKey(String button) {
        // Key presses made while not connected are only logged and dropped.
        if (Boolean.TRUE.equals(isConnected().getValue())) {

            // Get the key from the hash map.
            final String command = SharpKeyMappings.getKey(button);

            // If the command is unknown log an error message and return.
            if ("UNKNOWN".equals(command)) {
                Log.d(TAG, "Unknown key code");
                return;
            }

            // Log the key event.
            adapterLogEvent("send_key_type_event", button, true);
            // Every key runs on its own new thread, so the order of rapid presses reaching the TV
            // is not fixed.
            final CommandThread commandThread = new CommandThread(command);
            Thread sender = new Thread(commandThread);
            sender.setName(TAG + ".sendKey");
            sender.start();
        } else {
            Log.w(TAG, "Your are not connected.");
        }
    }

    @Override
    public RemoteControlAdapter getLauncherAdapter() {
        return null;
    }

    @Override
    public String getAdapterTag() {
        return TAG;
    }

    @Override
    public String getMacAddress() {
        return "";
    }

    @Override
    public void cancelPairing() {

    }

    @Override
    public void connectWithPin(final String pinCode) {

    }

    /**
     * The event is written to the debug log and also recorded through eventsService.
     */
    private void logEvent(Bundle params, String action, String value, boolean status) {
        Log.d(TAG, action + " | " + params.toString() + " | " + value);
        eventsService.saveLogEvent(params, action, value, status);
    }

    /**
     * This thread will send the command to the Sharp TV.
     */
    class CommandThread implements Runnable {

        private final String command;

        /**
         * Construct a job to send the command to the TV.
         *
         * @param command The command to send.
         */
        CommandThread(final String command) {
            this.command = command;
        }

        /**
         * Prefix numeric commands with RCKY and send the command to the TV.
         */
        @Override
        public void run() {

            if (command == null) {
                return;
            }

            String cmd;
            // Mapped values made only of digits become padded RCKY commands, e.g. "12" -> "RCKY12
            // ". Values such as "MUTE0" pass through unchanged.
            if (TextUtils.isDigitsOnly(this.command)) {
                cmd = "RCKY" + formatNumber(command);
            } else {
                cmd = this.command;
            }
            sendCommand(cmd);
        }

        /**
         * Write the command to the TV and get it's response.
         *
         * @param command The mapped Sharp command.
         */
        private void sendCommand(final String command) {

            final Bundle params = new Bundle();
            params.putString("button_value", this.command);
            params.putString("mapped_button_value", command);
            // formatCommand needs at least 4 characters or substring(4) throws. Every mapped value
            // and every RCKY command meets this.
            String cmd = formatCommand(command);
            params.putString("formatted_button_value", cmd);

            // Receive a response.
            final byte[] buffer = new byte[1024];
            int res_length = 0;
            boolean success = false;
            Socket socket = null;
            try {
                socket = new Socket();
                socket.connect((new InetSocketAddress(host, port)), 1000);
                final DataOutputStream outToServer = new DataOutputStream(socket.getOutputStream());
                final DataInputStream inFromServer = new DataInputStream(socket.getInputStream());

                outToServer.write(cmd.getBytes(StandardCharsets.UTF_8));
                // Only one read of up to 1024 bytes is made; the reply is not parsed. res_length
                // is -1 if the stream ends at once.
                res_length = inFromServer.read(buffer);
                // Success means the write and one read finished without an IOException, whatever
                // the TV answered.
                success = true;
            } catch (IOException e) {
                e.printStackTrace();
                res_length = 0;
            } finally {
                try {
                    if (socket != null)
                        socket.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            params.putString("res_length", String.valueOf(res_length));

            if (success) {
                logEvent(params, "send_key_event", "success sending key", true);
            } else {
                logEvent(params, "send_key_event", "failed sending key", false);
            }
        }

        /**
         * Format the command into a Sharp TV format.
         *
         * @param baseCommand The command without padding or terminator.
         * @return The padded command terminated by a carriage return.
         */
        private String formatCommand(final String baseCommand) {
            String cmd = baseCommand;
            // A command that already ends with a carriage return is sent unchanged.
            if (!baseCommand.endsWith("\r")) {
                final String postfix = baseCommand.substring(4);
                // A digit suffix is padded to 4 characters, e.g. "MUTE0" -> "MUTE0   \r". "RCKY12
                // " keeps its spaces and only gets "\r", since the spaces are not digits.
                if (TextUtils.isDigitsOnly(postfix)) {
                    cmd = baseCommand.substring(0, 4) + formatNumber(postfix);
                }
                cmd += "\r";
            }
            return cmd;
        }

        /**
         * Get the numbers in the correct format by padding the spaces.
         *
         * @param command A string/command representing a number.
         * @return A string that is formatted correctly.
         */
        private String formatNumber(final String command) {
            return padSpaces(command);
        }

        /**
         * Formatting the commands by 4 spaces with whitespace padding.
         *
         * @param inputString the string to format
         * @return a new string that is formatted.
         */
        private String padSpaces(final String inputString) {
            // Pads to exactly 4 characters, e.g. "5" -> "5   ". Strings longer than 4 are returned
            // unchanged.
            final int len = 4;
            // length == inputString.length() => no padding
            if (len >= inputString.length()) {
                StringBuilder sb = new StringBuilder(len);
                sb.append(inputString);
                while (sb.length() < len) {
                    sb.append(' ');
                }
                return sb.toString();
            }
            return inputString;
        }
    }
}
