package com.telrelix.huiservers.monitor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.BeforeClass;

import java.io.File;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import standin.api.ApiStandIn;

/** The monitor tests' API stand-in (answering from src/test/resources/monitor) and waits. */
public abstract class MonitorTest {
    static ApiStandIn server;

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = ApiStandIn.start(0, new File("src/test/resources/monitor"));
        }
        System.setProperty("huiservers.server", server.url());
    }

    /** The stand-in's request lines that start with the prefix (e.g. "POST sdkapi/v1/deldev"). */
    static List<String> requests(String prefix) {
        return server.lines().stream().filter(l -> l.startsWith(prefix)).collect(java.util.stream.Collectors.toList());
    }

    /** Runs the main looper until the condition holds (network answers arrive on other threads). */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    static <T> T take(BlockingQueue<T> results) throws InterruptedException {
        T t = results.poll(10, TimeUnit.SECONDS);
        if (t == null) {
            throw new AssertionError("no callback");
        }
        return t;
    }
}
