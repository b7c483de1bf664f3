package com.pelsalio.remote_for_haier_ac.common.adb;

import java.io.Closeable;
import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.TimeUnit;

/**
 * An ADB connection over a socket, handing on to the served adblib.
 */
public class AdbConnection implements Closeable {

    private final com.tananaev.adblib.AdbConnection connection;

    private AdbConnection(com.tananaev.adblib.AdbConnection connection) {
        this.connection = connection;
    }

    public static AdbConnection create(Socket socket, AdbCrypto crypto) throws IOException {
        return new AdbConnection(com.tananaev.adblib.AdbConnection.create(socket, crypto.crypto));
    }

    /**
     * Waits up to the timeout for the device to accept the key (the user allows debugging on it).
     */
    public boolean connect(long timeout, TimeUnit unit, boolean throwOnUnauthorised)
            throws IOException, InterruptedException {
        return connection.connect(timeout, unit, throwOnUnauthorised);
    }

    public AdbStream open(String destination) throws IOException, InterruptedException {
        return new AdbStream(connection.open(destination));
    }

    @Override
    public void close() throws IOException {
        connection.close();
    }
}
