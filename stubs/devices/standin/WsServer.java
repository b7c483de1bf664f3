package standin;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * A Java-WebSocket server on 127.0.0.1 for the stand-in TVs: start() returns once it listens (or
 * throws why it can't), messages go to the TV's handler.
 */
class WsServer extends WebSocketServer {
    interface Handler {
        default void open(WebSocket conn, ClientHandshake handshake) {
        }

        void message(WebSocket conn, String message);
    }

    private final Handler handler;
    private final CountDownLatch started = new CountDownLatch(1);
    private volatile Exception failure;

    WsServer(int port, Handler handler) {
        super(new InetSocketAddress("127.0.0.1", port));
        this.handler = handler;
        setReuseAddr(true);
    }

    void begin() throws IOException, InterruptedException {
        start();
        if (!started.await(5, TimeUnit.SECONDS) || failure != null) {
            throw new IOException("Cannot listen on " + getPort(), failure);
        }
    }

    void end() {
        try {
            stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        handler.open(conn, handshake);
    }

    @Override
    public void onMessage(WebSocket conn, String message) {
        handler.message(conn, message);
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) {
            failure = ex;
            started.countDown();
        }
        System.out.println("[stand-in " + getPort() + "] " + ex);
    }
}
