package standin;

import com.sun.net.httpserver.HttpServer;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * Stands in for a Sky Q box on 127.0.0.1. Remote control on TCP 49160 (or the legacy 5900): the
 * RFB-style exchange the app expects, each step waiting for the app's echo: a 12-byte version
 * (12 bytes back), security types [1, 1] (1 byte back), security result 0 (1 byte back), then a
 * 24+-byte server init; after it, 8-byte key events [4, down, 0, 0, 0, 0, 0xE0 + code / 16,
 * code % 16], each press recorded as "key CODE" once its release arrives. Apps: HTTP 9006
 * GET /as/apps.
 */
public class SkyQStandIn extends StandIn {
    private final ServerSocket control;
    private final HttpServer rest = http(9006);

    public SkyQStandIn(int controlPort) throws IOException {
        control = new ServerSocket(controlPort, 50, InetAddress.getByName("127.0.0.1"));
        rest.createContext("/as/apps", ex -> reply(ex, 200, "{\"apps\":["
                + "{\"appId\":\"com.bskyb.netflix\",\"title\":\"Netflix\",\"blocked\":false,\"enabled\":true},"
                + "{\"appId\":\"com.bskyb.youtube\",\"title\":\"YouTube\",\"blocked\":false,\"enabled\":true},"
                + "{\"appId\":\"com.bskyb.hidden\",\"title\":\"Hidden\",\"blocked\":true,\"enabled\":true}]}"));
        rest.start();
        Thread accept = new Thread(() -> {
            while (!control.isClosed()) {
                try (Socket socket = control.accept()) {
                    serve(socket);
                } catch (IOException ignored) {
                    // closed, or the app hung up
                }
            }
        }, "SkyQStandIn");
        accept.setDaemon(true);
        accept.start();
    }

    private void serve(Socket socket) throws IOException {
        DataInputStream in = new DataInputStream(socket.getInputStream());
        OutputStream out = socket.getOutputStream();
        out.write("SKY 000.001\n".getBytes(StandardCharsets.US_ASCII));
        in.readFully(new byte[12]);
        out.write(new byte[]{1, 1});
        in.readFully(new byte[1]);
        out.write(new byte[4]);
        in.readFully(new byte[1]);
        byte[] init = new byte[24 + 4];
        init[23] = 4;
        System.arraycopy("SkyQ".getBytes(StandardCharsets.US_ASCII), 0, init, 24, 4);
        out.write(init);
        byte[] event = new byte[8];
        while (true) {
            in.readFully(event);
            if (event[0] == 4 && event[1] == 0) {
                record("key " + (((event[6] & 0xFF) - 0xE0) * 16 + event[7]));
            }
        }
    }

    @Override
    public void close() throws IOException {
        control.close();
        rest.stop(0);
    }

    public static void main(String[] args) throws Exception {
        serve(new SkyQStandIn(49160), "TCP 49160, HTTP 9006");
    }
}
