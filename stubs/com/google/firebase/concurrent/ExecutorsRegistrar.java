// Stand-in for com.google.firebase.concurrent.ExecutorsRegistrar (Firebase): the lazily made shared executors, a the background pool, b the blocking
// pool, c the lite pool, each a scheduled executor of daemon threads.
package com.google.firebase.concurrent;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicInteger;

import components.TabManager;

public class ExecutorsRegistrar {
    static final int CPUS = Runtime.getRuntime().availableProcessors();
    public static final TabManager a = new TabManager(() -> pool("Firebase Background", Math.max(2, CPUS)));
    public static final TabManager b = new TabManager(() -> pool("Firebase Blocking", 4));
    public static final TabManager c = new TabManager(() -> pool("Firebase Lite", Math.max(1, CPUS)));

    static ScheduledExecutorService pool(String name, int threads) {
        AtomicInteger count = new AtomicInteger();
        return Executors.newScheduledThreadPool(threads, runnable -> {
            Thread thread = new Thread(runnable, name + " Thread #" + count.getAndIncrement());
            thread.setDaemon(true);
            return thread;
        });
    }
}
