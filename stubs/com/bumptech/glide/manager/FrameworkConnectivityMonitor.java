// Stand-in for com.bumptech.glide.manager.FrameworkConnectivityMonitor (Glide).
package com.bumptech.glide.manager;

public interface FrameworkConnectivityMonitor {
}
