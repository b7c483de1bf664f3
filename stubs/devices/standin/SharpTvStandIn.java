package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Stands in for a Sharp TV's IP control: TCP on 127.0.0.1:10002 taking 8-character command lines
 * ended by "\r" ("RCKY12  \r", "MUTE0   \r"), recording each without its padding ("RCKY12") and
 * answering "OK\r". A connection that sends nothing (the app's reachability probe) is just closed.
 */
public class SharpTvStandIn extends StandIn {
    private final ServerSocket server = new ServerSocket(10002, 50, InetAddress.getByName("127.0.0.1"));

    public SharpTvStandIn() throws IOException {
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket socket = server.accept()) {
                    InputStream in = socket.getInputStream();
                    OutputStream out = socket.getOutputStream();
                    StringBuilder line = new StringBuilder();
                    for (int c = in.read(); c != -1; c = in.read()) {
                        if (c != '\r') {
                            line.append((char) c);
                            continue;
                        }
                        record(line.toString().trim());
                        line.setLength(0);
                        out.write("OK\r".getBytes(StandardCharsets.US_ASCII));
                    }
                } catch (IOException ignored) {
                    // closed, or the app hung up
                }
            }
        }, "SharpTvStandIn");
        accept.setDaemon(true);
        accept.start();
    }

    @Override
    public void close() throws IOException {
        server.close();
    }

    public static void main(String[] args) throws Exception {
        serve(new SharpTvStandIn(), "TCP 10002");
    }
}
