package com.welbefen;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.welbefen.call.api.AjbDoorBell;
import com.welbefen.call.service.KeepAliveService;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.api.ApiStandIn;
import standin.intercom.IntercomStandIn;

/** The intercom's stand-ins for a test, the server setting pointed at them, and the host's part. */
class DoorRig implements AutoCloseable {
    static final String HOUSE = "01020304050607";
    final ApiStandIn api;
    final IntercomStandIn proxy;
    private ServiceController<KeepAliveService> service;

    DoorRig() throws Exception {
        File data = Files.createTempDirectory("door").toFile();
        api = ApiStandIn.start(0, data);
        proxy = IntercomStandIn.start(0, new File(DoorRig.class.getResource("/door/door.h264").toURI()), data);
        System.setProperty("huiservers.server", api.url());
        // The device plays the ringtone.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    /** A door-station call: its push, the host starting the service it asks for; gives the call screen's intent. */
    Intent ring() {
        Application app = RuntimeEnvironment.getApplication();
        AjbDoorBell.connectServer(app, "{\"houseNo\":\"" + HOUSE + "\"}");
        service = Robolectric.buildService(KeepAliveService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        Intent[] call = new Intent[1];
        waitFor(() -> (call[0] = shadowOf(app).getNextStartedActivity()) != null);
        return call[0];
    }

    /** Runs the main looper, the clock going on by 20 ms a turn, until done (at most 1000 turns). */
    static void waitFor(BooleanSupplier done) {
        for (int i = 0; !done.getAsBoolean(); i++) {
            assertTrue("timed out", i < 1000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Override
    public void close() throws Exception {
        if (service != null) {
            service.destroy();
        }
        proxy.stop();
        api.stop();
        System.clearProperty("huiservers.server");
    }
}
