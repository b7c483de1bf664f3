/*
 * Wraps one adblib stream that AdbConnection.open created, and passes read, write, isClosed and
 * close straight through to it.
 */
package com.pelsalio.remote_for_haier_ac.common.adb;

import java.io.Closeable;
import java.io.IOException;

/**
 * One ADB stream (e.g. "shell:"), handing on to the served adblib.
 */
public class AdbStream implements Closeable {

    private final com.tananaev.adblib.AdbStream stream;

    /**
     * Package-private, so only this package's AdbConnection.open creates one.
     */
    AdbStream(com.tananaev.adblib.AdbStream stream) {
        this.stream = stream;
    }

    public byte[] read() throws IOException, InterruptedException {
        return stream.read();
    }

    public void write(byte[] data) throws IOException, InterruptedException {
        stream.write(data);
    }

    public boolean isClosed() {
        return stream.isClosed();
    }

    @Override
    public void close() throws IOException {
        stream.close();
    }
}
