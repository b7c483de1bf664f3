/*
 * Handles the network side of SSDP with up to two UDP sockets. One is a unicast socket on a free
 * port of the source address: it sends searches to searchTarget and receives their answers. The
 * other, for non-loopback sources only, is a multicast socket on port 1900. The constructor fixes
 * the target and decides which sockets exist; the receive methods block until a datagram arrives,
 * and close releases whatever was opened.
 */
package com.pelsalio.remote_for_haier_ac.service.discovery.ssdp;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;

/**
 * Sends SSDP searches from the source address and receives the unicast replies and the NOTIFY
 * messages of the multicast group. From a loopback source, searches go to port 1900 of that same
 * address and no group is joined, so nothing leaves the machine.
 */
public class SSDPClient {

    public static final String MULTICAST_ADDRESS = "239.255.255.250";
    public static final int PORT = 1900;
    private static final int MX = 3;
    private static final int BUFFER_SIZE = 4096;

    private final DatagramSocket unicastSocket;
    private final MulticastSocket multicastSocket;
    private final InetSocketAddress searchTarget;

    public SSDPClient(InetAddress source) throws IOException {
        // Port 0 lets the system pick a free port. Devices answer a search at the sender's address
        // and port, so the replies arrive on this socket.
        unicastSocket = new DatagramSocket(new InetSocketAddress(source, 0));
        if (source.isLoopbackAddress()) {
            searchTarget = new InetSocketAddress(source, PORT);
            multicastSocket = null;
        } else {
            InetSocketAddress group = new InetSocketAddress(InetAddress.getByName(MULTICAST_ADDRESS), PORT);
            searchTarget = group;
            MulticastSocket socket = null;
            try {
                // If opening or joining throws, the catch closes both sockets before rethrowing,
                // so a failed constructor leaves nothing open.
                socket = new MulticastSocket(PORT);
                socket.joinGroup(group, NetworkInterface.getByInetAddress(source));
            } catch (IOException e) {
                if (socket != null) {
                    socket.close();
                }
                unicastSocket.close();
                throw e;
            }
            multicastSocket = socket;
        }
    }

    public static String getSSDPSearchMessage(String searchTarget) {
        // HOST names the multicast group even when a loopback source sends elsewhere. MX 3 lets
        // responders spread their replies over up to 3 seconds, and the final empty CRLF line ends
        // the header block.
        return "M-SEARCH * HTTP/1.1\r\n" +
                "HOST: " + MULTICAST_ADDRESS + ":" + PORT + "\r\n" +
                "MAN: \"ssdp:discover\"\r\n" +
                "MX: " + MX + "\r\n" +
                "ST: " + searchTarget + "\r\n" +
                "\r\n";
    }

    public void send(String message) throws IOException {
        byte[] data = message.getBytes(StandardCharsets.UTF_8);
        unicastSocket.send(new DatagramPacket(data, data.length, searchTarget));
    }

    /**
     * Blocks until a reply to a search arrives.
     */
    public DatagramPacket responseReceive() throws IOException {
        return receive(unicastSocket);
    }

    /**
     * Blocks until a message sent to the multicast group arrives.
     */
    public DatagramPacket multicastReceive() throws IOException {
        if (multicastSocket == null) {
            throw new IOException("No multicast group joined on a loopback source.");
        }
        return receive(multicastSocket);
    }

    private DatagramPacket receive(DatagramSocket socket) throws IOException {
        // A fresh buffer per call means returned packets never share storage. A datagram longer
        // than 4096 bytes is cut to that length.
        DatagramPacket packet = new DatagramPacket(new byte[BUFFER_SIZE], BUFFER_SIZE);
        socket.receive(packet);
        return packet;
    }

    public boolean isConnected() {
        // Stays true until close. The socket is never connected, so this only reports whether it
        // is still open.
        return !unicastSocket.isClosed();
    }

    public void close() {
        unicastSocket.close();
        if (multicastSocket != null) {
            multicastSocket.close();
        }
    }
}
