/* Stand-in for the medicine box (a device): plays the box's part of the app's two Wi-Fi set-ups on this machine,
 * written from the protocol that com.cynotra.configurenetwork implements.
 * Quick set-up: listens for UDP on port 10001, reads the network name and password from the datagram lengths
 * (the inverse of PacketEncoder: guide lengths, then BASE + (position % 4) * 256 + byte, a check byte last),
 * prints them and answers the seed byte in one datagram to the sender's port 10000.
 * Manual set-up: listens on TCP port 8888 as the box does on its access point: sends a greeting carrying its MAC,
 * reads the hello and config frames (BB 01 id 00 00 type len payload sum16-LE), prints the network name and
 * password of the config frame's TLVs 0x22/0x23 and acknowledges by echoing the config frame with type 0x82.
 * Command line: java -cp target/classes standin.box.BoxStandIn [host]   (host: 127.0.0.1 unless given) */
package standin.box;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BoxStandIn {
    public static final int UDP_PORT = 10001, REPLY_PORT = 10000, TCP_PORT = 8888;
    static final int[] GUIDE = {1100, 1200, 1300, 1400};
    static final int BASE = 40;
    static final byte[] MAC = {0x5C, (byte) 0xCF, 0x7F, 0x12, 0x34, 0x56};

    private final DatagramSocket udp;
    private final ServerSocket tcp;
    private final List<String> lines = Collections.synchronizedList(new ArrayList<>());

    // quick set-up decoder state
    private int guideSeen;
    private List<Integer> values;

    private BoxStandIn(String host) throws IOException {
        InetAddress address = InetAddress.getByName(host);
        udp = new DatagramSocket(null);
        udp.setReuseAddress(true);
        udp.bind(new InetSocketAddress(address, UDP_PORT));
        tcp = new ServerSocket();
        tcp.setReuseAddress(true);
        tcp.bind(new InetSocketAddress(address, TCP_PORT));
        new Thread(this::receiveUdp, "box-udp").start();
        new Thread(this::acceptTcp, "box-tcp").start();
    }

    public static BoxStandIn start(String host) throws IOException {
        return new BoxStandIn(host);
    }

    public List<String> lines() {
        synchronized (lines) {
            return new ArrayList<>(lines);
        }
    }

    public void stop() {
        udp.close();
        try {
            tcp.close();
        } catch (IOException ignored) {
        }
    }

    private void print(String line) {
        lines.add(line);
        System.out.println("box: " + line);
    }

    private void receiveUdp() {
        DatagramPacket packet = new DatagramPacket(new byte[2048], 2048);
        while (!udp.isClosed()) {
            try {
                udp.receive(packet);
                byte[] decoded = onLength(packet.getLength());
                if (decoded != null) {
                    int ssidLength = decoded[0] & 0xFF, pwdLength = decoded[1] & 0xFF;
                    String ssid = new String(decoded, 4, ssidLength, StandardCharsets.UTF_8);
                    String pwd = new String(decoded, 4 + ssidLength, pwdLength, StandardCharsets.UTF_8);
                    print("quick set-up: network \"" + ssid + "\" password \"" + pwd + "\"");
                    byte[] seed = {decoded[3]};
                    udp.send(new DatagramPacket(seed, 1, packet.getAddress(), REPLY_PORT));
                }
            } catch (IOException e) {
                if (!udp.isClosed()) print("udp error: " + e);
            }
        }
    }

    /** Feeds one datagram length; returns the data bytes (lengths, seed, ssid, password, extra) once a frame is whole. */
    byte[] onLength(int length) {
        if (length == GUIDE[guideSeen] || length == GUIDE[0]) {
            guideSeen = length == GUIDE[guideSeen] ? guideSeen + 1 : 1;
            if (guideSeen == GUIDE.length) {
                guideSeen = 0;
                values = new ArrayList<>();
            }
            return null;
        }
        guideSeen = 0;
        if (values == null) return null;
        int value = length - BASE - (values.size() % 4) * 256;
        if (value < 0 || value > 255) { // a lost packet: wait for the next round
            values = null;
            return null;
        }
        values.add(value);
        if (values.size() < 4 || values.size() < 5 + values.get(0) + values.get(1) + values.get(2)) return null;
        List<Integer> frame = values;
        values = null;
        int sum = 0;
        byte[] data = new byte[frame.size() - 1];
        for (int i = 0; i < data.length; i++) {
            sum += frame.get(i);
            data[i] = (byte) (int) frame.get(i);
        }
        if ((sum & 0xFF) != frame.get(data.length)) {
            print("quick set-up: check byte wrong, waiting for the next round");
            return null;
        }
        return data;
    }

    private void acceptTcp() {
        while (!tcp.isClosed()) {
            try {
                Socket socket = tcp.accept();
                new Thread(() -> talk(socket), "box-ap").start();
            } catch (IOException e) {
                if (!tcp.isClosed()) print("tcp error: " + e);
            }
        }
    }

    private void talk(Socket socket) {
        try (Socket s = socket) {
            OutputStream out = s.getOutputStream();
            byte[] greeting = new byte[28];
            greeting[0] = (byte) 0xBB;
            greeting[1] = 0x01;
            greeting[5] = 0x01;
            greeting[6] = 19;
            System.arraycopy(MAC, 0, greeting, 20, MAC.length);
            sum(greeting);
            out.write(greeting);
            out.flush();
            DataInputStream in = new DataInputStream(s.getInputStream());
            while (true) {
                byte[] head = new byte[7];
                in.readFully(head);
                byte[] frame = new byte[7 + (head[6] & 0xFF) + 2];
                System.arraycopy(head, 0, frame, 0, 7);
                in.readFully(frame, 7, frame.length - 7);
                int got = (frame[frame.length - 2] & 0xFF) | (frame[frame.length - 1] & 0xFF) << 8;
                if (head[0] != (byte) 0xBB || got != sum(frame.clone())) {
                    print("manual set-up: bad frame, closing");
                    return;
                }
                if (head[5] == 0x02) {
                    String ssid = null, pwd = null;
                    for (int i = 7; i + 1 < frame.length - 2; i += 2 + (frame[i + 1] & 0xFF)) {
                        int n = frame[i + 1] & 0xFF, end = i + 2;
                        while (end < i + 2 + n && frame[end] != 0) end++;
                        String text = new String(frame, i + 2, end - i - 2, StandardCharsets.UTF_8);
                        if (frame[i] == 0x22) ssid = text;
                        if (frame[i] == 0x23) pwd = text;
                    }
                    print("manual set-up: network \"" + ssid + "\" password \"" + pwd + "\"");
                    frame[5] = (byte) 0x82;
                    sum(frame);
                    out.write(frame);
                    out.flush();
                }
            }
        } catch (IOException e) {
            // the phone closed the connection
        }
    }

    /** Writes the little-endian sum of bytes [2 .. n-3] into the last two bytes and returns it. */
    private static int sum(byte[] frame) {
        int sum = 0;
        for (int i = 2; i < frame.length - 2; i++) sum += frame[i] & 0xFF;
        frame[frame.length - 2] = (byte) sum;
        frame[frame.length - 1] = (byte) (sum >> 8);
        return sum & 0xFFFF;
    }

    public static void main(String[] args) throws IOException {
        String host = args.length > 0 ? args[0] : "127.0.0.1";
        start(host);
        System.out.println("box: listening on " + host + " udp " + UDP_PORT + ", tcp " + TCP_PORT);
    }
}
