/*
 * Stand-in for the intercom's proxy server (a server that cannot be had), playing its part over TCP
 * on this machine with the packets of com.welbefen.call: a 10-byte header (magic E0 0A, type, payload
 * length, little-endian) and a payload.
 * - Proxy config: it writes the answer of the proxy servlet, "127.0.0.1,<port>,<port>" (host, TCP
 *   port, audio port), into the API stand-in's data folder as the route proxyserver/ProxyServlet.
 * - Proxy link: on a register packet (30000) it rings at once, as the door station's call is what
 *   sent the push: SSRC (20010), then the call (20001). It logs the acknowledgement (30011), answer
 *   (30001), unlock (30002, answered with the unlock result 20015: status 1, or the one set) and
 *   cancel (30003); hangUp() sends the hang-up (20008).
 * - Video: a connection whose first packet asks for a call's video (30005) or a live view (30021)
 *   gets the access units of an H.264 Annex-B file as 20003 packets, one every 120 ms, round and
 *   round until it closes.
 * It prints one line per event and keeps them for tests: IntercomStandIn.start(0, h264, dataDir),
 * lines(), setUnlockStatus(0), hangUp(), stop(). Command line:
 * java -cp target/classes standin.intercom.IntercomStandIn <port> <h264 file> [<API stand-in data folder>]
 */
package standin.intercom;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class IntercomStandIn {
    private static final int SSRC = 0x5151;
    private final ServerSocket server;
    private final List<byte[]> accessUnits;
    private final List<String> lines = new ArrayList<>();
    private volatile int unlockStatus = 1;
    private volatile Socket callLink;

    private IntercomStandIn(ServerSocket server, List<byte[]> accessUnits) {
        this.server = server;
        this.accessUnits = accessUnits;
    }

    public static IntercomStandIn start(int port, File h264, File dataDir) throws IOException {
        IntercomStandIn s = new IntercomStandIn(new ServerSocket(port, 50, InetAddress.getLoopbackAddress()),
                accessUnits(Files.readAllBytes(h264.toPath())));
        if (dataDir != null) {
            File route = new File(dataDir, "proxyserver/ProxyServlet.json");
            route.getParentFile().mkdirs();
            Files.write(route.toPath(), ("127.0.0.1," + s.port() + "," + s.port()).getBytes(StandardCharsets.US_ASCII));
        }
        Thread t = new Thread(s::acceptLoop, "intercom stand-in");
        t.setDaemon(true);
        t.start();
        return s;
    }

    public int port() {
        return server.getLocalPort();
    }

    public List<String> lines() {
        synchronized (lines) {
            return new ArrayList<>(lines);
        }
    }

    /** The status the next unlock is answered with: 1 opened, anything else refused. */
    public void setUnlockStatus(int status) {
        unlockStatus = status;
    }

    public void hangUp() throws IOException {
        log("hang up");
        send(callLink, 20008, null);
    }

    public void stop() throws IOException {
        server.close();
        if (callLink != null) {
            callLink.close();
        }
    }

    private void log(String line) {
        System.out.println("intercom: " + line);
        synchronized (lines) {
            lines.add(line);
        }
    }

    private void acceptLoop() {
        try {
            while (true) {
                Socket socket = server.accept();
                Thread t = new Thread(() -> serve(socket), "intercom link");
                t.setDaemon(true);
                t.start();
            }
        } catch (IOException e) {
            // closed by stop()
        }
    }

    private void serve(Socket socket) {
        try {
            DataInputStream in = new DataInputStream(new BufferedInputStream(socket.getInputStream()));
            Packet first = readPacket(in);
            int type = first.type;
            String number = ascii(first.payload);
            if (type == 30000) {
                log("register " + number);
                callLink = socket;
                send(socket, 20010, SSRC);
                send(socket, 20001, 1);
                while (true) {
                    type = readPacket(in).type;
                    if (type == 30011) {
                        log("ack");
                    } else if (type == 30001) {
                        log("answer");
                    } else if (type == 30002) {
                        log("unlock " + unlockStatus);
                        send(socket, 20015, unlockStatus);
                    } else if (type == 30003) {
                        log("cancel");
                    } else {
                        log("type " + type);
                    }
                }
            } else if (type == 30005 || type == 30021) {
                log((type == 30005 ? "video " : "monitor ") + number);
                for (int i = 0; ; i++) {
                    byte[] unit = accessUnits.get(i % accessUnits.size());
                    synchronized (socket) {
                        socket.getOutputStream().write(header(20003, unit.length));
                        socket.getOutputStream().write(unit);
                    }
                    Thread.sleep(120);
                }
            } else {
                log("type " + type + " first, closed");
            }
        } catch (IOException | InterruptedException e) {
            // the phone closed the link
        }
        try {
            socket.close();
        } catch (IOException e) {
            // already closed
        }
    }

    private static final class Packet {
        final int type;
        final byte[] payload;

        Packet(int type, byte[] payload) {
            this.type = type;
            this.payload = payload;
        }
    }

    /** Reads one packet, skipping 10 bytes at a time past any without the magic. */
    private static Packet readPacket(DataInputStream in) throws IOException {
        byte[] header = new byte[10];
        ByteBuffer b;
        do {
            in.readFully(header);
            b = ByteBuffer.wrap(header).order(ByteOrder.LITTLE_ENDIAN);
        } while ((b.getShort(0) & 0xFFFF) != 0x0AE0);
        byte[] payload = new byte[b.getInt(6)];
        in.readFully(payload);
        return new Packet(b.getInt(2), payload);
    }

    private static String ascii(byte[] payload) {
        int n = 0;
        while (n < Math.min(payload.length, 14) && payload[n] != 0) {
            n++;
        }
        return new String(payload, 0, n, StandardCharsets.US_ASCII);
    }

    private static byte[] header(int type, int length) {
        return ByteBuffer.allocate(10).order(ByteOrder.LITTLE_ENDIAN).putShort((short) 0x0AE0).putInt(type).putInt(length).array();
    }

    private static void send(Socket socket, int type, Integer value) throws IOException {
        if (socket == null) {
            return;
        }
        synchronized (socket) {
            OutputStream out = socket.getOutputStream();
            out.write(header(type, value == null ? 0 : 4));
            if (value != null) {
                out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(value).array());
            }
            out.flush();
        }
    }

    /**
     * Splits Annex-B H.264 into access units: a picture's slices (NAL types 1-5) with the NAL units
     * before them; a unit ends before a NAL unit that is no slice or a slice starting at macroblock 0.
     */
    static List<byte[]> accessUnits(byte[] stream) {
        List<byte[]> units = new ArrayList<>();
        ByteArrayOutputStream unit = new ByteArrayOutputStream();
        boolean hasPicture = false;
        int start = nextStartCode(stream, 0);
        while (start >= 0) {
            int next = nextStartCode(stream, start + 3);
            int end = next < 0 ? stream.length : next;
            int headerAt = stream[start + 2] == 1 ? start + 3 : start + 4;
            int nalType = stream[headerAt] & 0x1F;
            boolean slice = nalType >= 1 && nalType <= 5;
            // first_mb_in_slice is ue(v): a first bit of 1 means 0, a new picture
            if (hasPicture && (!slice || (stream[headerAt + 1] & 0x80) != 0)) {
                units.add(unit.toByteArray());
                unit.reset();
                hasPicture = false;
            }
            unit.write(stream, start, end - start);
            hasPicture |= slice;
            start = next;
        }
        if (hasPicture) {
            units.add(unit.toByteArray());
        }
        return units;
    }

    private static int nextStartCode(byte[] s, int from) {
        for (int i = from; i + 3 < s.length; i++) {
            if (s[i] == 0 && s[i + 1] == 0 && (s[i + 2] == 1 || (s[i + 2] == 0 && s[i + 3] == 1))) {
                return i;
            }
        }
        return -1;
    }

    public static void main(String[] args) throws Exception {
        IntercomStandIn s = start(Integer.parseInt(args[0]), new File(args[1]), args.length > 2 ? new File(args[2]) : null);
        System.out.println("intercom stand-in on 127.0.0.1:" + s.port());
        Thread.currentThread().join();
    }
}
