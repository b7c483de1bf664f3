/*
 * Controls a TV device over an ADB shell on TCP port 5555. connect checks the port, then doConnect
 * opens a socket and an AdbConnection authenticated with a key pair kept in shared preferences,
 * and opens a main shell stream. Key, text and launch requests become shell command lines on a
 * queue; a send thread writes them to the stream while a read thread watches its output. Two more
 * shell streams run on their own threads: one collects third-party package names and the wlan0 MAC
 * address, the other reads getevent output to choose between sendevent on a detected input device
 * and plain input keyevent. That choice is saved in preferences for the host, and disconnect tears
 * everything down.
 */
package com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.firetv;

import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Base64;

import androidx.core.content.ContextCompat;

import com.pelsalio.remote_for_haier_ac.common.ButtonKeyCode;
import com.pelsalio.remote_for_haier_ac.common.Log;
import com.pelsalio.remote_for_haier_ac.common.SharedPrefHelper;
import com.pelsalio.remote_for_haier_ac.common.Utils;
import com.pelsalio.remote_for_haier_ac.common.adb.AdbConnection;
import com.pelsalio.remote_for_haier_ac.common.adb.AdbCrypto;
import com.pelsalio.remote_for_haier_ac.common.adb.AdbStream;
import com.pelsalio.remote_for_haier_ac.remotecontrol.adapters.androidtv.client.IConnectionProcedureListener;
import com.pelsalio.remote_for_haier_ac.service.EventsService;
import com.stealthcopter.networktools.PortScan;

import java.io.Closeable;
import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class FiretvClient {
    private static final String TAG = FiretvClient.class.getSimpleName();
    /**
     * ADB's TCP port; connect scans only this port before doConnect opens a socket to it.
     */
    public static final int port = 5555;
    /**
     * Seconds passed to connection.connect in doConnect, the wait that follows the listener's
     * onPairingRequest.
     */
    public static final int TIMEOUT_ALLOW_DEBUGGING = 25;

    private final Context context;
    private final EventsService eventsService;
    private final SharedPrefHelper sharedPrefHelper;
    /**
     * Must be set through setCliConnProcedureListener before connect, because connect and
     * doConnect call it without a null check.
     */
    protected IConnectionProcedureListener cliConnProcedureListener;

    private String host = "";
    private String macAddress = "";
    /**
     * Assumed power state, flipped on each POWER key; when the flip yields true, sendKeyEvent
     * sends Wake-on-LAN instead of a key.
     */
    private boolean isTurnOn = true;

    private AdbConnection connection;
    private AdbStream stream;
    /**
     * Shell command lines waiting for the send thread; the queue is unbounded, so adding never
     * blocks.
     */
    private LinkedBlockingQueue<byte[]> commandQueue = new LinkedBlockingQueue<>();
    private boolean isConnected;
    private Thread sendThread;
    private Thread readThread;

    /**
     * Input device path parsed from getevent output; while it is empty, key presses cannot use
     * sendevent.
     */
    private String inputDeviceName = "";
    private boolean isDeviceConfigured = false;
    /**
     * When true, key presses go out as input keyevent even if a device name is known.
     */
    private boolean isDefaultConfig = false;

    private AdbStream getEventStream;
    private AdbStream getAppsMacStream;
    /**
     * Host whose configuration is saved in preferences; startConfigurationProcess compares it with
     * the connecting host to decide whether the saved settings apply.
     */
    private String configuredDeviceHost;
    /**
     * Third-party package names; sendKeyEvent launches a package instead of pressing a key when
     * the key code equals one of these.
     */
    private final ArrayList<String> appsList = new ArrayList<String>();
    private Thread getAppsMacThread, configureDeviceThread;

    @Inject
    public FiretvClient(Context context, EventsService eventsService, SharedPrefHelper sharedPrefHelper) {
        // The saved host is read only here, so a configuration stored for a host is reused when
        // this client later connects to that same host.
        this.context = context;
        this.eventsService = eventsService;
        this.sharedPrefHelper = sharedPrefHelper;
        this.configuredDeviceHost = sharedPrefHelper.getValue("CONFIGURED_DEVICE_HOST", "");
    }

    /**
     * A closed port reports a device-specific message when lookupDeviceName equals the adapter's
     * TAG, and a generic disconnect message otherwise. doConnect is called only when the scan
     * finds the port open.
     */
    public void connect(String host, String lookupDeviceName) {
        try {
            // One-port TCP scan with a one-second timeout; onResult decides the outcome and
            // onFinished only logs.
            PortScan.onAddress(host).setTimeOutMillis(1000).setPort(port).setMethodTCP().doScan(new PortScan.PortListener() {
                @Override
                public void onResult(int portNo, boolean open) {
                    if (open) {
                        Bundle eventParams = new Bundle();
                        logEvent(eventParams, "pairing_start_event", "try connect", true);
                        doConnect(host, eventParams);
                    } else if (FiretvAdapter.TAG.equals(lookupDeviceName)) {
                        cliConnProcedureListener.onFailure("firetv_device_port_closed_message", false);
                    } else {
                        cliConnProcedureListener.onFailure("disconnected_from_client", false);
                    }
                }

                @Override
                public void onFinished(ArrayList<Integer> openPorts) {
                    Log.d(TAG, "DONE PORT SCAN.");
                }
            });
        } catch (UnknownHostException ex) {
            // An unresolvable host is reported with the same generic failure as a closed port.
            Log.e(TAG, ex.getMessage());
            cliConnProcedureListener.onFailure("disconnected_from_client", false);
        }
    }

    /**
     * On a successful handshake it starts the send, read and configuration threads and then
     * reports success. A false handshake result and any exception both go through
     * connectionFailed, which disconnects before notifying the listener.
     */
    private void doConnect(String host, Bundle eventParams) {
        try {
            this.host = host;
            Socket socket = new Socket(host, port);
            connection = AdbConnection.create(socket, getAdbCrypto());
            eventParams.putString("open_socket", "succeed open socket");
            // The listener hears this before the blocking handshake, which can take up to
            // TIMEOUT_ALLOW_DEBUGGING seconds.
            cliConnProcedureListener.onPairingRequest();
            if (connection.connect(TIMEOUT_ALLOW_DEBUGGING, TimeUnit.SECONDS, false)) {
                // Set before startSendLoop, because the send loop's while condition checks it.
                isConnected = true;
                stream = connection.open("shell:");
                startSendLoop();
                startReadLoop();
                startConfigurationProcess();
                logEvent(eventParams, "open_connect_event_firetv",
                        "succeed connecting", true);
                connectionSuccess();
            } else {
                logEvent(eventParams, "open_connect_event_firetv",
                        "failed connecting", false);
                connectionFailed();
            }
        } catch (Exception e) {
            logEvent(eventParams, "open_connect_event_firetv",
                    e.getMessage() + " failed connecting", false);
            connectionFailed();
        }
    }

    /**
     * The apps and MAC query runs on every connection. For the saved host, the stored device name
     * and flags are loaded, and getevent detection runs only if the host was not marked
     * configured. Any other host has its saved configuration wiped and detection rerun.
     */
    private void startConfigurationProcess() {
        configureAppsMacThread();
        if (host.equals(configuredDeviceHost)) {
            inputDeviceName = sharedPrefHelper.getValue("CONFIGURED_INPUT_DEVICE_NAME", "");
            isDefaultConfig = sharedPrefHelper.isFlagEnabled("IS_DEVICE_FIRETV_DEFAULT_CONFIGURED", false);
            isDeviceConfigured = sharedPrefHelper.isFlagEnabled("IS_DEVICE_FIRETV_CONFIGURED", false);
            if (!isDeviceConfigured) {
                // removeConfiguration sets isDefaultConfig to true, so keys use input keyevent
                // until detection finishes.
                removeConfiguration();
                startConfigureDeviceThread();
            }
        } else {
            removeConfiguration();
            startConfigureDeviceThread();
        }
    }

    /**
     * Reads getevent output on its own shell stream. A chunk containing "permission denied"
     * switches to the default configuration and ends the loop. The first device line, one starting
     * with "/" and containing ":", supplies the input device name. A read error also ends the
     * loop.
     */
    private void startConfigureDeviceThread() {
        if (configureDeviceThread == null) {
            configureDeviceThread = new Thread(() -> {
                try {
                    getEventStream = connection.open("shell:");
                    final byte[] cmdBytes = ("getevent \n").getBytes(StandardCharsets.UTF_8);
                    getEventStream.write(cmdBytes);
                    while (!getEventStream.isClosed()) {
                        try {
                            final String readLine = new String(getEventStream.read(), StandardCharsets.UTF_8);
                            if (readLine.toLowerCase().contains("permission denied")) {
                                //set default configuration key codes, adb shell input keyevent
                                setDefaultConfiguration();
                                break;
                            }
                            // Stops once a default configuration is in place, including one set by
                            // the read loop's own permission check.
                            if (isDeviceConfigured && isDefaultConfig) {
                                break;
                            }
                            // Only the first matching line sets the name; later output is skipped
                            // once inputDeviceName is non-empty.
                            if ("".equals(inputDeviceName)) {
                                //set custom configuration key codes, sendevent and getevent
                                extractInputDeviceName(readLine);
                            }
                        } catch (final Exception e) {
                            break;
                        }
                    }
                } catch (final IOException | InterruptedException e) {
                    // Do nothing
                }
            });
        }
        // disconnect clears this field, so after a disconnect the next connection builds a new
        // thread.
        configureDeviceThread.setName(TAG + ".configureDeviceThread");
        configureDeviceThread.start();
    }

    /**
     * Sends two commands on one shell stream: list third-party packages with the text before the
     * colon cut away, then show the wlan0 addresses. Output chunks are split into lines and sorted
     * by shape.
     */
    private void configureAppsMacThread() {
        if (getAppsMacThread == null) {
            getAppsMacThread = new Thread(() -> {
                try {
                    getAppsMacStream = connection.open("shell:");
                    final byte[] cmdBytes = ("pm list packages -3 | cut -f 2 -d \":\"" + " \n")
                            .getBytes(StandardCharsets.UTF_8);
                    getAppsMacStream.write(cmdBytes);

                    final byte[] getMacCmdBytes = ("ip address show wlan0" + " \n")
                            .getBytes(StandardCharsets.UTF_8);
                    getAppsMacStream.write(getMacCmdBytes);

                    while (!getAppsMacStream.isClosed()) {
                        try {
                            final String readLine = new String(getAppsMacStream.read(), StandardCharsets.UTF_8);
                            if (readLine.toLowerCase().contains("permission denied")) {
                                break;
                            }
                            // A chunk may hold several lines, or part of a line, so each piece is
                            // classified on its own.
                            for (String line : new ArrayList<>(Arrays.asList(readLine.split("\n")))) {
                                String trimmedLine = line.trim();
                                // Lines with a space, such as the address lines from ip, go to
                                // setMac; package names contain no spaces.
                                if (trimmedLine.contains(" ")) {
                                    setMac(trimmedLine);
                                } else if (trimmedLine.indexOf('.', trimmedLine.indexOf('.') + 1) != -1) {
                                    final String packageName = trimmedLine.replaceAll("([\r\n])", "");
                                    appsList.add(packageName);
                                }
                            }
                        } catch (final Exception e) {
                            break;
                        }
                    }
                } catch (final IOException | InterruptedException e) {
                    // Do nothing
                }
            });
        }
        getAppsMacThread.setName(TAG + ".getAppsThread");
        getAppsMacThread.start();
    }

    /**
     * Only the "link/ether" line counts; its second space-separated token is taken, so "link/ether
     * 11:22:33:44:55:66 brd ff:ff:ff:ff:ff:ff" yields "11:22:33:44:55:66".
     */
    private void setMac(String line) {
        if (line.startsWith("link/ether")) {
            List<String> macLineString = new ArrayList<>(Arrays.asList(line.split(" ")));
            if (macLineString.size() >= 2) {
                this.macAddress = macLineString.get(1).replaceAll("([\r\n])", "");
                Log.d(TAG, "mac: " + macAddress);
            }
        }
    }

    public String getMacAddress() {
        return macAddress;
    }

    /**
     * Clears memory and preferences: empty host and device name, default flag true, configured
     * flag false. sendKeyEvent therefore uses input keyevent until detection completes.
     */
    private void removeConfiguration() {
        inputDeviceName = "";
        configuredDeviceHost = "";
        isDeviceConfigured = false;
        isDefaultConfig = true;
        setConfiguration("", "", true, false);
    }

    /**
     * Used when getevent is denied. Marks this host as configured with default key events and
     * saves that, so the next connection to the same host skips detection.
     */
    private void setDefaultConfiguration() {
        inputDeviceName = "";
        configuredDeviceHost = host;
        isDeviceConfigured = true;
        isDefaultConfig = true;
        setConfiguration(configuredDeviceHost, "", true, true);
    }

    /**
     * Takes the text before the first colon, so "/dev/input/event3: 0001 0002" yields
     * "/dev/input/event3". It then saves that name as this host's sendevent configuration.
     */
    private void extractInputDeviceName(String line) {
        if (line.startsWith("/") && line.contains(":")) {
            inputDeviceName = line.split(":")[0];
            configuredDeviceHost = host;
            isDeviceConfigured = true;
            isDefaultConfig = false;
            setConfiguration(host, inputDeviceName, false, true);
        }
    }

    /**
     * Writes all four preference entries together so the saved host, device name and both flags
     * always describe the same state.
     */
    private void setConfiguration(String host, String inputDevice, boolean defaultConfig, boolean deviceConfigured) {
        sharedPrefHelper.setValue("CONFIGURED_DEVICE_HOST", host);
        sharedPrefHelper.setValue("CONFIGURED_INPUT_DEVICE_NAME", inputDevice);
        sharedPrefHelper.setFlag("IS_DEVICE_FIRETV_DEFAULT_CONFIGURED", defaultConfig);
        sharedPrefHelper.setFlag("IS_DEVICE_FIRETV_CONFIGURED", deviceConfigured);
    }

    /**
     * Reuses the stored key pair when both entries are non-empty. Otherwise it generates a new
     * pair and stores both halves hex-encoded, so later connections present the same key.
     */
    private AdbCrypto getAdbCrypto() throws NoSuchAlgorithmException, InvalidKeySpecException {
        AdbCrypto crypto = null;
        // see if we have keys already, if not create them
        String pubKey = sharedPrefHelper.getValue("FIRETV_PUBLIC_KEY", "");
        String privKey = sharedPrefHelper.getValue("FIRETV_PRIVATE_KEY", "");
        if (!"".equals(pubKey)
                & !"".equals(privKey)) {
            crypto = AdbCrypto.loadAdbKeyPair(bytes -> Base64.encodeToString(bytes, Base64.NO_WRAP), privKey,
                    pubKey);
        } else {
            // Generate new keys
            crypto = AdbCrypto.generateAdbKeyPair(bytes -> Base64.encodeToString(bytes, Base64.NO_WRAP));
            // and save them
            sharedPrefHelper.setValue("FIRETV_PUBLIC_KEY",
                    Utils.bytesToHexString(crypto.keyPair.getPublic().getEncoded()));
            sharedPrefHelper.setValue("FIRETV_PRIVATE_KEY",
                    Utils.bytesToHexString(crypto.keyPair.getPrivate().getEncoded()));
        }
        return crypto;
    }

    private void connectionSuccess() {
        // CountDownTimer needs a thread with a Looper, so it is built on the main executor; it
        // calls onConnected after 1.3 seconds, and onTick does nothing.
        ContextCompat.getMainExecutor(context).execute(() -> new CountDownTimer(1300, 1300) {
            public void onFinish() {
                cliConnProcedureListener.onConnected();
            }

            public void onTick(long millisUntilFinished) {
            }
        }.start());
    }

    private void connectionFailed() {
        // Tears down first, so a failed attempt leaves no threads or streams behind, then reports
        // the failure.
        disconnect();
        cliConnProcedureListener.onFailure("disconnected_from_client", false);
    }

    public void setCliConnProcedureListener(IConnectionProcedureListener cliConnProcedureListener) {
        this.cliConnProcedureListener = cliConnProcedureListener;
    }

    /**
     * Flags, fields and the apps list change at once and threads are interrupted. The old streams
     * are closed on a separate thread, so a blocked close cannot hold the caller. Replacing the
     * queue drops any unsent commands.
     */
    public void disconnect() {
        // Cleared first, so the send loop's condition fails the next time it is checked.
        isConnected = false;
        appsList.clear();
        stopSendLoop();
        stopReadLoop();
        stopConfigureDeviceThread();
        stopGetAppsMacThread();
        final AdbStream oldStream = stream;
        final AdbStream oldEventStream = getEventStream;
        final AdbStream oldAppsMacStream = getAppsMacStream;
        final AdbConnection oldConnection = connection;
        stream = null;
        getEventStream = null;
        getAppsMacStream = null;
        connection = null;
        Utils.runOnThread(() -> {
            safeClose(oldStream);
            safeClose(oldEventStream);
            safeClose(oldAppsMacStream);
            safeClose(oldConnection);
        }, TAG + ".disconnect");
        commandQueue = new LinkedBlockingQueue<>();
    }

    public void sendKeyboardKeyEvent(String text) {
        // A connection still marked up whose shell stream has closed is torn down instead of used.
        if (isConnected && stream != null && stream.isClosed()) {
            disconnect();
            return;
        }
        // input text types %s as a space, so "a b" becomes "a%sb".
        String key = text.replace(" ", "%s");
        // quote the text for the device shell so special characters are typed, not run
        String quotedKey = "'" + key.replace("'", "'\\''") + "'";
        // Queues long-press deletes, Android key code 67, to remove existing characters before the
        // new text is typed.
        addSendCommand("input keyevent --longpress 67 67 67 67 67 67 67 67 67 67 67 67 67 67 67 67 67 67 \n");
        addSendCommand("input keyboard text " + quotedKey + " \n");
        logEvent(new Bundle(), "send_keyboard_type_event", "success sending key",
                true);
    }

    /**
     * Resolves a key code in this order. A known package name launches that app through monkey,
     * and "UNKNOWN" is ignored. POWER may instead trigger Wake-on-LAN, SHOW_ALL_APPS becomes HOME,
     * and KEYCODE_DEL is sent raw. Everything else is sent through either the keyevent or the
     * sendevent mapping.
     */
    public void sendKeyEvent(String keyCode) {
        if (isConnected && stream != null && stream.isClosed()) {
            disconnect();
            return;
        }
        if (appsList.contains(keyCode)) {
            addSendCommand(String.format("monkey --pct-syskeys 0 -p %s -v 1 \n", keyCode));
            logEvent(new Bundle(), "launch_firetv_key_event",
                    "success sending key", true);
            return;
        } else if ("UNKNOWN".equals(keyCode)) {
            Log.d(TAG, "Unknown key code");
            return;
        }
        Bundle eventParams = new Bundle();
        try {
            if (ButtonKeyCode.POWER.getValue().equals(keyCode)) {
                // isTurnOn starts true, so the first POWER press flips it to false and is sent as
                // an ordinary key; the next press flips it to true and only sends Wake-on-LAN.
                isTurnOn = !isTurnOn;
                if (isTurnOn) {
                    wakeDevice();
                    return;
                }
            }
            if (ButtonKeyCode.SHOW_ALL_APPS.getValue().equals(keyCode)) {
                keyCode = ButtonKeyCode.HOME.getValue();
            } else if (ButtonKeyCode.KEYCODE_DEL.getValue().equals(keyCode)) {
                addSendCommand("input keyevent " + keyCode + " \n");
                return;
            }

            // Any one of these conditions selects the input keyevent path; sendevent is used only
            // with a non-default configuration, a configured flag and a detected device name.
            if (isDefaultConfig || !isDeviceConfigured || "".equals(inputDeviceName)) {
                addSendCommand("input keyevent " + FiretvKeyMappings.getKey(keyCode) + " \n");
            } else {
                fastSendCommand(FiretvSendEventKeyMappings.getKey(keyCode));
                // ENTER and HOME also send the code stored under their "_secondary" mapping key,
                // as a separate press and release.
                if (ButtonKeyCode.ENTER.getValue().equals(keyCode) || ButtonKeyCode.HOME.getValue().equals(keyCode)) {
                    fastSendCommand(FiretvSendEventKeyMappings.getKey(keyCode + "_secondary"));
                }
            }
            logEvent(eventParams, "send_firetv_key_event", "success sending key",
                    true);
        } catch (Exception e) {
            // Failures, such as a mapping error, are only logged; no command is queued for that
            // key.
            logEvent(eventParams, "send_firetv_key_event",
                    e.getMessage() + " failed sending key", false);
        }
    }

    private void wakeDevice() {
        Utils.doWakeOnLan(host, macAddress);
    }

    /**
     * Emulates one key press as four sendevent lines: key event type 1 with value 1 (down), a 0 0
     * 0 sync, type 1 with value 0 (up), and another sync.
     */
    private void fastSendCommand(String sendEventCode) {
        addSendCommand("sendevent " + inputDeviceName + " 1 " + sendEventCode + " 1 \n");
        addSendCommand("sendevent " + inputDeviceName + " 0 0 0 \n");
        addSendCommand("sendevent " + inputDeviceName + " 1 " + sendEventCode + " 0 \n");
        addSendCommand("sendevent " + inputDeviceName + " 0 0 0 \n");
    }

    private void addSendCommand(String cmd) {
        byte[] cmdBytes = cmd.getBytes(StandardCharsets.UTF_8);
        commandQueue.add(cmdBytes);
    }

    public void launchShow(String title) {
        // For title "123", the quoted URI ends in "/title/123"; single quotes are escaped the same
        // way as keyboard text so the shell passes the URI as one argument.
        String showUri = "http://www.netflix.com/title/" + title;
        String quotedUri = "'" + showUri.replace("'", "'\\''") + "'";
        String launchShowCommand = "am start -a android.intent.action.VIEW -d " + quotedUri
                + " -e source 30";
        addSendCommand(launchShowCommand + " \n");
    }

    public boolean isConnected() {
        return isConnected;
    }

    /**
     * Blocks on take until a command arrives, then writes it to the main stream. A "Stream closed"
     * failure disconnects and ends the thread, and other failures are logged while the loop
     * continues. The interrupt from disconnect makes take throw, and because isConnected is then
     * false, the loop exits.
     */
    private void startSendLoop() {
        if (sendThread == null) {
            sendThread = new Thread(() -> {
                while (isConnected && stream != null && !stream.isClosed()) {
                    try {
                        byte[] cmd = commandQueue.take();
                        stream.write(cmd);

                    } catch (final Exception e) {
                        Bundle eventParams = new Bundle();
                        // Exceptions can carry a null message, hence the null check before
                        // contains.
                        if (e.getMessage() != null && e.getMessage().contains("Stream closed")) {
                            disconnect();
                            return;
                        }
                        logEvent(eventParams, "send_firetv_key_event",
                                e.getMessage() + " failed sending key", false);
                    }
                }
            });
        }
        sendThread.setName(TAG + ".sendThread");
        sendThread.start();
    }

    /**
     * Reads the main shell output. Its only use is to spot "permission denied" and switch to the
     * default configuration. A "Stream closed" error disconnects, and any error ends the loop.
     */
    private void startReadLoop() {
        if (readThread == null) {
            readThread = new Thread(() -> {
                while (stream != null && !stream.isClosed()) {
                    try {
                        String readLine = new String(stream.read(), StandardCharsets.UTF_8);
                        // The check is skipped only when the state is both configured and default,
                        // which is exactly what setDefaultConfiguration produces.
                        if (!isDeviceConfigured || !isDefaultConfig) {
                            if (readLine.toLowerCase().contains("permission denied")) {
                                //set default configuration key codes, adb shell input keyevent
                                Log.w(TAG, "Set device to default configuration.");
                                setDefaultConfiguration();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (e.getMessage() != null && e.getMessage().contains("Stream closed")) {
                            disconnect();
                        }
                        break;
                    }
                }
            });
        }
        readThread.setName(TAG + ".readThread");
        readThread.start();
    }

    /**
     * Null is ignored, and close errors are only printed, so one failing close does not stop the
     * remaining closes in disconnect.
     */
    private void safeClose(Closeable tcpObj) {
        if (tcpObj != null) {
            try {
                tcpObj.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void stopSendLoop() {
        if (sendThread != null) {
            // The field is cleared before the interrupt, so a later startSendLoop builds a new
            // thread rather than reusing this one; the other stop methods follow the same pattern.
            Thread tmpSendThread = sendThread;
            sendThread = null;
            tmpSendThread.interrupt();
        }
    }

    private void stopReadLoop() {
        if (readThread != null) {
            Thread tmpReadThread = readThread;
            readThread = null;
            tmpReadThread.interrupt();
        }
    }

    private void stopConfigureDeviceThread() {
        if(configureDeviceThread != null) {
            Thread tmpThread = configureDeviceThread;
            configureDeviceThread = null;
            tmpThread.interrupt();
        }
    }

    private void stopGetAppsMacThread() {
        if(getAppsMacThread != null) {
            Thread tmpThread = getAppsMacThread;
            getAppsMacThread = null;
            tmpThread.interrupt();
        }
    }

    /**
     * Returns the live list that the apps thread fills and disconnect clears, not a copy.
     */
    public ArrayList<String> getAppsList() {
        return appsList;
    }

    /**
     * Writes one line to the local log and passes the same bundle and message to EventsService.
     */
    private void logEvent(Bundle bundle, String firebaseEvent, String logMsg, boolean success) {
        Log.d(TAG, firebaseEvent + " | " + bundle.toString() + " | " + logMsg);
        this.eventsService.saveLogEvent(bundle, firebaseEvent, logMsg, success);
    }
}
