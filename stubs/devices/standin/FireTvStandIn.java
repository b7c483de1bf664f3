package standin;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stands in for a Fire TV's ADB daemon on 127.0.0.1:5555. It speaks the ADB transport: CNXN, then
 * AUTH with a token; a signature from a key the user allowed before connects at once, an unknown
 * key gets the "allow debugging" prompt (printed, recorded as "auth prompt") and connects when
 * {@link #allowDebugging} is on or once it is called. OPEN "shell:" streams take the command lines
 * FiretvClient writes and answer getevent (permission denied, or {@link #inputDevice} when set),
 * "pm list packages -3" ({@link #packages}) and "ip address show wlan0" ({@link #mac}). Every
 * shell line goes to {@link #received} and stdout.
 */
public class FireTvStandIn implements Closeable {
    public static final int PORT = 5555;
    private static final int CNXN = 0x4e584e43, AUTH = 0x48545541, OPEN = 0x4e45504f, OKAY = 0x59414b4f,
            CLSE = 0x45534c43, WRTE = 0x45545257;

    public final List<String> received = new CopyOnWriteArrayList<>();
    /** The user's answer to the "allow debugging" prompt; false leaves the prompt waiting. */
    public volatile boolean allowDebugging = true;
    /** Null: getevent is denied (keyevent mode); else the device getevent reports (sendevent mode). */
    public volatile String inputDevice;
    public volatile List<String> packages = List.of("com.netflix.ninja", "com.amazon.firetv.youtube");
    public volatile String mac = "aa:bb:cc:dd:ee:01";

    private final Map<BigInteger, BigInteger> allowedKeys = new ConcurrentHashMap<>();
    private final Set<Connection> waiting = ConcurrentHashMap.newKeySet();
    private final Set<Socket> sockets = ConcurrentHashMap.newKeySet();
    private final AtomicInteger nextId = new AtomicInteger(1);
    private ServerSocket server;

    public FireTvStandIn start() throws IOException {
        server = new ServerSocket(PORT, 50, InetAddress.getByName("127.0.0.1"));
        Thread accept = new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket socket = server.accept();
                    sockets.add(socket);
                    new Thread(new Connection(socket)::run, "FireTvStandIn.connection").start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "FireTvStandIn.accept");
        accept.setDaemon(true);
        accept.start();
        return this;
    }

    /** The user allows debugging: waiting connections go online and later ones need no prompt. */
    public void allowDebugging() throws IOException {
        allowDebugging = true;
        for (Connection connection : waiting) {
            connection.allow();
        }
    }

    private void record(String line) {
        received.add(line);
        System.out.println("[Fire TV] " + line);
    }

    @Override
    public void close() throws IOException {
        if (server != null) {
            server.close();
        }
        for (Socket socket : sockets) {
            socket.close();
        }
    }

    private class Connection {
        private final Socket socket;
        private final OutputStream out;
        private byte[] token = new byte[20];
        private BigInteger[] offeredKey;

        Connection(Socket socket) throws IOException {
            this.socket = socket;
            this.out = socket.getOutputStream();
        }

        void run() {
            try (DataInputStream in = new DataInputStream(socket.getInputStream())) {
                while (true) {
                    ByteBuffer header = ByteBuffer.allocate(24).order(ByteOrder.LITTLE_ENDIAN);
                    in.readFully(header.array());
                    int command = header.getInt(), arg0 = header.getInt(), arg1 = header.getInt();
                    byte[] payload = new byte[header.getInt()];
                    in.readFully(payload);
                    handle(command, arg0, arg1, payload);
                }
            } catch (IOException e) {
                waiting.remove(this);
                sockets.remove(socket);
            }
        }

        private void handle(int command, int arg0, int arg1, byte[] payload) throws IOException {
            if (command == CNXN || (command == AUTH && arg0 == 2 && !verifies(payload))) {
                new SecureRandom().nextBytes(token);
                send(AUTH, 1, 0, token);
            } else if (command == AUTH && arg0 == 2) {
                record("auth signature accepted");
                online();
            } else if (command == AUTH && arg0 == 3) {
                offeredKey = parseKey(payload);
                record("auth prompt");
                if (allowDebugging) {
                    allow();
                } else {
                    waiting.add(this);
                }
            } else if (command == OPEN) {
                String service = new String(payload, StandardCharsets.UTF_8).replace("\0", "");
                if ("shell:".equals(service)) {
                    // As late as a device on the network: adblib's open() starts waiting for this
                    // OKAY only after its OPEN is out, and misses one that comes sooner.
                    sleep(20);
                    send(OKAY, nextId.getAndIncrement(), arg0, new byte[0]);
                } else {
                    send(CLSE, 0, arg0, new byte[0]);
                }
            } else if (command == WRTE) {
                send(OKAY, arg1, arg0, new byte[0]);
                for (String line : new String(payload, StandardCharsets.UTF_8).split("\n")) {
                    if (!line.trim().isEmpty()) {
                        answer(line.trim(), arg1, arg0);
                    }
                }
            } else if (command == CLSE) {
                send(CLSE, arg1, arg0, new byte[0]);
            }
        }

        private void answer(String line, int localId, int remoteId) throws IOException {
            record(line);
            String reply = null;
            if (line.startsWith("getevent")) {
                reply = inputDevice == null ? "could not open /dev/input/event0, Permission denied\n"
                        : inputDevice + ": 0000 0000 00000000\n";
            } else if (line.startsWith("pm list packages -3")) {
                reply = String.join("\n", packages) + "\n";
            } else if (line.startsWith("ip address show wlan0")) {
                reply = "3: wlan0: <BROADCAST,MULTICAST,UP,LOWER_UP> mtu 1500 state UP\n    link/ether " + mac
                        + " brd ff:ff:ff:ff:ff:ff\n";
            }
            if (reply != null) {
                send(WRTE, localId, remoteId, reply.getBytes(StandardCharsets.UTF_8));
            }
        }

        void allow() throws IOException {
            waiting.remove(this);
            allowedKeys.put(offeredKey[0], offeredKey[1]);
            online();
        }

        private void online() throws IOException {
            send(CNXN, 0x01000000, 4096, "device::ro.product.name=firetv;ro.product.model=AFTMM;\0"
                    .getBytes(StandardCharsets.UTF_8));
        }

        /** adblib signs the token with PKCS#1 v1.5 padding around it: s^e mod n ends with the token. */
        private boolean verifies(byte[] signature) {
            for (Map.Entry<BigInteger, BigInteger> key : allowedKeys.entrySet()) {
                byte[] block = new BigInteger(1, signature).modPow(key.getValue(), key.getKey()).toByteArray();
                if (block.length >= 20 && Arrays.equals(Arrays.copyOfRange(block, block.length - 20, block.length), token)) {
                    return true;
                }
            }
            return false;
        }

        /** The ADB key payload: base64 of {len, n0inv, n[64] LE, rr[64], e}, then " user@host\0". */
        private BigInteger[] parseKey(byte[] payload) {
            String text = new String(payload, StandardCharsets.UTF_8).split("[ \0]")[0];
            byte[] raw = Base64.getDecoder().decode(text);
            byte[] modulus = new byte[256];
            for (int i = 0; i < 256; i++) {
                modulus[i] = raw[8 + 255 - i];
            }
            int exponent = ByteBuffer.wrap(raw, 520, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
            return new BigInteger[]{new BigInteger(1, modulus), BigInteger.valueOf(exponent)};
        }

        private void sleep(long millis) throws IOException {
            try {
                Thread.sleep(millis);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
        }

        private synchronized void send(int command, int arg0, int arg1, byte[] payload) throws IOException {
            int checksum = 0;
            for (byte b : payload) {
                checksum += b & 0xff;
            }
            ByteBuffer message = ByteBuffer.allocate(24 + payload.length).order(ByteOrder.LITTLE_ENDIAN);
            message.putInt(command).putInt(arg0).putInt(arg1).putInt(payload.length).putInt(checksum)
                    .putInt(~command).put(payload);
            out.write(message.array());
            out.flush();
        }
    }

    public static void main(String[] args) throws Exception {
        FireTvStandIn tv = new FireTvStandIn().start();
        System.out.println("Fire TV stand-in: ADB on 127.0.0.1:" + PORT + " (allows debugging at once)");
        Thread.currentThread().join();
    }
}
