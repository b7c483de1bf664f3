/*
 * Feeds SSDP packets to SSDPPacketProcessor and checks the SSDPDevice it hands to its callback.
 * The device is built from the packet's headers and from the description fetched at its location.
 * Each test starts an HttpServer on a free loopback port serving one description, plus a
 * BackgroundTasksHelper that the processor is given for its work. Devices arrive in a queue, so
 * the tests wait on it with timeouts. The last test also sends a real search through SSDPClient to
 * a socket bound on the SSDP port.
 */
package com.pelsalio.remote_for_haier_ac.process.ssdp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.pelsalio.remote_for_haier_ac.common.BackgroundTasksHelper;
import com.pelsalio.remote_for_haier_ac.service.discovery.ssdp.SSDPClient;
import com.pelsalio.remote_for_haier_ac.service.discovery.ssdp.SSDPDevice;
import com.pelsalio.remote_for_haier_ac.service.discovery.ssdp.SSDPPacket;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SSDPPacketProcessorTest {

    /**
     * The surrounding spaces and the trailing newline let the tests check that friendlyName and
     * modelDescription come out trimmed.
     */
    private static final String DESCRIPTION = "<?xml version=\"1.0\"?><root><device>"
            + "<friendlyName> Living Room TV </friendlyName>"
            + "<modelDescription>macWifi=aa:bb:cc:dd:ee:ff\nmqttport=36669\n</modelDescription>"
            + "</device><locale><dial_version>2.0</dial_version></locale></root>";

    private HttpServer server;
    private BackgroundTasksHelper tasks;
    /**
     * Capacity 4: add throws IllegalStateException when the queue is full, so a burst of extra
     * devices would surface as an error.
     */
    private final BlockingQueue<SSDPDevice> found = new ArrayBlockingQueue<>(4);
    private SSDPPacketProcessor processor;

    @Before
    public void setUp() throws IOException {
        // Port 0 lets the system pick a free port, and location() reads it back from the server.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/dd.xml", exchange -> {
            byte[] body = DESCRIPTION.getBytes(StandardCharsets.UTF_8);
            // This header's port, 56791, is what ends up in device.port, not the HTTP server's own
            // port.
            exchange.getResponseHeaders().add("Application-URL", "http://127.0.0.1:56791/apps/");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        tasks = new BackgroundTasksHelper(2, "test");
        // The tag given here is copied into each device's adapterTag.
        processor = new SSDPPacketProcessor("VestelAdapter", found::add);
        processor.setTasks(tasks);
    }

    @After
    public void tearDown() {
        tasks.stop();
        server.stop(0);
    }

    private String location() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/dd.xml";
    }

    private static SSDPPacket packet(String text) throws IOException {
        byte[] data = text.getBytes(StandardCharsets.UTF_8);
        return new SSDPPacket(new DatagramPacket(data, data.length, InetAddress.getByName("127.0.0.1"), 1900));
    }

    @Test
    public void replyIsDescribedFromItsLocation() throws Exception {
        processor.process(packet("HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nLocation: " + location()
                + "\r\nST: urn:dial-multiscreen-org:service:dial:1\r\nWAKEUP: MAC=AA-BB-CC-DD-EE-01;Timeout=10\r\n\r\n"),
                new ConcurrentHashMap<>());

        // The description fetch may finish after process returns, so the test waits up to 10 s for
        // the device.
        SSDPDevice device = found.poll(10, TimeUnit.SECONDS);
        assertEquals("127.0.0.1", device.ipAddress);
        assertEquals("Living Room TV", device.friendlyName);
        assertEquals("macWifi=aa:bb:cc:dd:ee:ff\nmqttport=36669", device.modelDescription);
        assertEquals(DESCRIPTION, device.locationXML);
        // The MAC comes from the WAKEUP header, normalised to lower case with colons, not from
        // macWifi in the description.
        assertEquals("aa:bb:cc:dd:ee:01", device.mac);
        assertEquals("2.0", device.dialVersion);
        assertEquals(56791, device.port);
        assertEquals("VestelAdapter", device.adapterTag);
    }

    @Test
    public void packetsWithoutLocationOrFromKnownAddressesAreIgnored() throws Exception {
        ConcurrentHashMap<String, SSDPDevice> known = new ConcurrentHashMap<>();
        // A search request carries no LOCATION header and yields no device.
        processor.process(packet("M-SEARCH * HTTP/1.1\r\nST: roku:ecp\r\n\r\n"), known);
        known.put("127.0.0.1", new SSDPDevice("127.0.0.1"));
        // A valid reply from an address already in the known map is skipped as well.
        processor.process(packet("HTTP/1.1 200 OK\r\nLOCATION: " + location() + "\r\n\r\n"), known);
        // One second with an empty queue counts as both packets having been ignored.
        assertNull(found.poll(1, TimeUnit.SECONDS));
    }

    @Test
    public void searchFromLoopbackSourceStaysOnLoopback() throws Exception {
        DatagramSocket responder;
        try {
            // The socket needs the SSDP port itself, since the client's search is sent to that
            // port. If the port is taken, the test is skipped.
            responder = new DatagramSocket(new InetSocketAddress("127.0.0.1", SSDPClient.PORT));
        } catch (IOException e) {
            Assume.assumeNoException("port 1900 is not free here", e);
            return;
        }
        SSDPClient client = new SSDPClient(InetAddress.getByName("127.0.0.1"));
        try (DatagramSocket socket = responder) {
            socket.setSoTimeout(5000);
            client.send(SSDPClient.getSSDPSearchMessage("roku:ecp"));
            DatagramPacket search = new DatagramPacket(new byte[1024], 1024);
            socket.receive(search);
            // The header is found by its lower-case name.
            assertEquals("roku:ecp", packet(new String(search.getData(), 0, search.getLength(),
                    StandardCharsets.UTF_8)).getHeader("st"));

            byte[] reply = ("HTTP/1.1 200 OK\r\nLOCATION: " + location() + "\r\n\r\n").getBytes(StandardCharsets.UTF_8);
            // Replying to the search's source address checks that the client's socket is reachable
            // on loopback.
            socket.send(new DatagramPacket(reply, reply.length, search.getSocketAddress()));
            // The reply datagram from responseReceive is wrapped and processed like the packets in
            // the other tests.
            processor.process(new SSDPPacket(client.responseReceive()), new ConcurrentHashMap<>());
            assertEquals("Living Room TV", found.poll(10, TimeUnit.SECONDS).friendlyName);
        } finally {
            // Closed in finally because the client holds its own socket, separate from the
            // responder.
            client.close();
        }
    }
}
