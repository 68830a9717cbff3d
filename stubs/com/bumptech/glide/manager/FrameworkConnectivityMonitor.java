// Stand-in for Glide's connectivity monitor interface under the name the code uses: register() starts listening (true when it could), unregister() stops.
package com.bumptech.glide.manager;

public interface FrameworkConnectivityMonitor {
    boolean register();

    void unregister();
}
