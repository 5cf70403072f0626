// Stands in for the vendor's native core (not available here): the clipboard and auto-lock timers (callbacks 152, 153).
package nativecore;

import android.util.Log;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import app.bridge.CallContext;
import app.bridge.BridgeDispatcher;

final class Timers {
    private final ScheduledExecutorService executor = new ScheduledThreadPoolExecutor(1, r -> {
        Thread t = new Thread(r, "nativecore-timer");
        t.setDaemon(true);
        return t;
    });
    private ScheduledFuture<?> clear;
    private ScheduledFuture<?> lock;
    private boolean unlocked;
    private long nextLock;

    /** Fires 152 every seconds s from now on; none at 0. */
    synchronized void restartClear(long seconds) {
        if (clear != null) {
            clear.cancel(false);
            clear = null;
        }
        if (seconds > 0) {
            clear = executor.scheduleAtFixedRate(() -> fire(152), seconds, seconds, TimeUnit.SECONDS);
        }
    }

    /** After an unlock: the lock is due in seconds s (never at 0), when 153 fires. */
    synchronized void resetLock(long seconds) {
        stopLock();
        unlocked = true;
        if (seconds <= 0) {
            nextLock = Long.MAX_VALUE;
            return;
        }
        nextLock = System.currentTimeMillis() + seconds * 1000;
        lock = executor.schedule(() -> fire(153), seconds, TimeUnit.SECONDS);
    }

    synchronized void stopLock() {
        if (lock != null) {
            lock.cancel(false);
            lock = null;
        }
    }

    synchronized boolean isLockDue() {
        return !unlocked || System.currentTimeMillis() >= nextLock;
    }

    void shutdown() {
        executor.shutdownNow();
    }

    private static void fire(int code) {
        try {
            BridgeDispatcher.gjFn(code, new CallContext());
        } catch (Throwable t) {
            Log.w("nativecore", "callback " + code + " failed", t);
        }
    }
}
