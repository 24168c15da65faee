package com.telrelix.huiservers.monitor;

import com.telrelix.huiservers.AppTest;

import org.junit.Before;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/** The monitor tests: the API stand-in answers from src/test/resources/monitor. */
public abstract class MonitorTest extends AppTest {

    @Before
    public void monitorData() {
        data("monitor");
    }

    /** The next result an SDK callback (on an OkHttp thread) handed over. */
    static <T> T take(BlockingQueue<T> results) throws InterruptedException {
        T t = results.poll(10, TimeUnit.SECONDS);
        if (t == null) {
            throw new AssertionError("no callback; requests: " + requests());
        }
        return t;
    }
}
