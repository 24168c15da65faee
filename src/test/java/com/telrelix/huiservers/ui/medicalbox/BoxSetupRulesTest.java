/*
 * Tests the Wi-Fi set-up at three points. PacketEncoder must return lengths within the send buffer
 * for a long input. The quick set-up must fail on its timeout and then allow a new start. The
 * manual set-up, talking to a fake box on a loopback socket, must reject a reply that is not an
 * echo of what it sent. It must then reset its button and leave no ApConfigThread running.
 */
package com.telrelix.huiservers.ui.medicalbox;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import com.cynotra.configurenetwork.ApConfigThread;
import com.cynotra.configurenetwork.PacketEncoder;
import com.telrelix.huiservers.BoxTest;
import com.telrelix.huiservers.R;

import java.io.DataInputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;

import org.junit.Test;

/** The Wi-Fi set-up's rules: the length encoding fits the send buffer, a timeout or a wrong reply ends a set-up so a new one can start. */
public class BoxSetupRulesTest extends BoxTest {

    @Test
    public void quickSetupLengthsFitTheSendBuffer() {
        // A multibyte SSID and a 64-character password give the encoder a long input to work on.
        String ssid = "家中网络家中网络家中网络ab", password = "0123456789012345678901234567890123456789012345678901234567890123";
        for (short length : PacketEncoder.encode(ssid, password, "", (byte) 0xFF)) {
            // Every returned length must lie within 1 to 1600, so none can be zero, negative or
            // larger than the send buffer.
            assertTrue(length > 0 && length <= 1600);
        }
    }

    @Test
    public void quickSetupTimeoutFailsAndTheNextTapStartsAgain() {
        wifi("HomeNet");
        // wifi() sets the current network to HomeNet before the quick screen reads it.
        NetConfigQuickActivity screen = start(NetConfigQuickActivity.class);
        ((TextView) screen.findViewById(R.id.pwd)).setText("secret12");
        click(screen, R.id.quick_config);
        // Advancing the main looper by 101 s of fake time lets the set-up timeout fire without any
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(101));
        assertEquals("配网失败", toast());
        // After a failure the button shows its start label again.
        assertEquals("开始配网", text(screen, R.id.quick_config));
        // A new tap starts a fresh set-up, and the button changes to cancel. The last tap cancels
        // it, so no set-up is left running after the test.
        click(screen, R.id.quick_config);
        assertEquals("取消", text(screen, R.id.quick_config));
        click(screen, R.id.quick_config);
    }

    @Test
    public void manualSetupRefusesAReplyThatIsNoEchoOfTheConfig() throws Exception {
        try (ServerSocket box = new ServerSocket(8888, 1, InetAddress.getByName("127.0.0.1"))) {
            Thread device = new Thread(() -> {
                // The fake device sends a 26-byte greeting and reads exactly 90 bytes of config.
                // It then replies with 81 bytes that are not an echo of that config.
                try (Socket s = box.accept()) {
                    byte[] greeting = new byte[26];
                    greeting[0] = (byte) 0xBB;
                    greeting[1] = 0x01;
                    s.getOutputStream().write(greeting);
                    new DataInputStream(s.getInputStream()).readFully(new byte[90]);
                    byte[] reply = new byte[81];
                    reply[0] = (byte) 0xBB;
                    reply[1] = 0x01;
                    reply[5] = (byte) 0x82;
                    s.getOutputStream().write(reply);
                    // Blocks until the app side closes the socket, so that the thread then ends.
                    s.getInputStream().read();
                } catch (Exception ignored) {
                }
            });
            device.start();
            // wifi() sets the current network to the box's access-point name before the manual
            // screen starts.
            wifi("XMJY-A1B2");
            NetConfigManualActivity screen = start(NetConfigManualActivity.class, "ssid", "HomeNet");
            ((TextView) screen.findViewById(R.id.pwd)).setText("secret12");
            click(screen, R.id.start_config);
            waitUntil(() -> "WiFi账号及密码未发送至设备,请重新配网".equals(toast()));
            assertEquals("开始配网", text(screen, R.id.start_config));
            // No ApConfigThread may still be alive after the failure; otherwise a new set-up could
            // not start cleanly.
            assertFalse(Thread.getAllStackTraces().keySet().stream().anyMatch(t -> t instanceof ApConfigThread && t.isAlive()));
            // The join is capped at 5 s, so a stuck device thread cannot hang the test.
            device.join(5000);
        }
    }
}
