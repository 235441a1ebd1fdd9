package com.Telsalor.dragon;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Waits for work that the screens finish on other threads or later on the main thread. */
final class Screens {
    private Screens() {
    }

    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        boolean there = false;
        for (int i = 0; i < 300 && !(there = done.getAsBoolean()); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        assertTrue("the screen did not get there in time", there);
    }
}
