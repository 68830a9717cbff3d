package core;

import android.text.TextUtils;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared services of the ad-block updates: the executor their downloads run on.
 */
public final class Services {
    public static final ExecutorService executor = Executors.newFixedThreadPool(2);

    public static Executor getExecutor() {
        return executor;
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }
}
