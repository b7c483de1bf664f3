package ssdp;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Stands in for a TV that answers SSDP searches, on 127.0.0.1 only: it listens on UDP port 1900
 * of the loopback address (where a search from a loopback source goes; no multicast group is
 * joined), answers every M-SEARCH with a unicast reply whose LOCATION names its description
 * document, and serves that document (with its friendlyName) over HTTP. Each search received goes
 * to {@link #searches} as its ST line.
 */
public class SsdpTvStandIn implements Closeable {
    public final BlockingQueue<String> searches = new LinkedBlockingQueue<>();

    private final DatagramSocket udp;
    private final ServerSocket http;
    private final String friendlyName;

    public SsdpTvStandIn(String friendlyName) throws IOException {
        this.friendlyName = friendlyName;
        InetAddress loopback = InetAddress.getLoopbackAddress();
        udp = new DatagramSocket(null);
        udp.setReuseAddress(true);
        udp.bind(new InetSocketAddress(loopback, 1900));
        http = new ServerSocket(0, 10, loopback);
        start(this::answerSearches, "SsdpTvStandIn.udp");
        start(this::serveDescription, "SsdpTvStandIn.http");
    }

    private static void start(Runnable runnable, String name) {
        Thread thread = new Thread(runnable, name);
        thread.setDaemon(true);
        thread.start();
    }

    private void answerSearches() {
        byte[] buffer = new byte[4096];
        while (!udp.isClosed()) {
            try {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                udp.receive(packet);
                String message = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
                if (!message.startsWith("M-SEARCH")) continue;
                String st = message.replaceAll("(?s).*\r\nST: ([^\r]*)\r\n.*", "$1");
                searches.add(st);
                // The reply has no EXT or SERVER header, which UPnP requires in search responses,
                // and it is sent at once instead of after a random delay of up to MX seconds.
                byte[] reply = ("HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nST: " + st + "\r\n"
                        + "USN: uuid:stand-in::" + st + "\r\nLOCATION: http://127.0.0.1:" + http.getLocalPort()
                        + "/description.xml\r\n\r\n").getBytes(StandardCharsets.UTF_8);
                udp.send(new DatagramPacket(reply, reply.length, packet.getSocketAddress()));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void serveDescription() {
        while (!http.isClosed()) {
            try (Socket socket = http.accept()) {
                byte[] request = new byte[4096];
                socket.getInputStream().read(request);
                // The description carries only friendlyName and modelDescription, without the
                // deviceType, UDN and other elements UPnP requires, and it is served for any
                // request path.
                byte[] body = ("<?xml version=\"1.0\"?><root><device><friendlyName>" + friendlyName
                        + "</friendlyName><modelDescription>stand-in</modelDescription></device></root>")
                        .getBytes(StandardCharsets.UTF_8);
                OutputStream out = socket.getOutputStream();
                out.write(("HTTP/1.1 200 OK\r\nContent-Type: text/xml\r\nContent-Length: " + body.length
                        + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
                out.write(body);
            } catch (IOException e) {
                if (http.isClosed()) return;
            }
        }
    }

    @Override
    public void close() throws IOException {
        udp.close();
        http.close();
    }
}
