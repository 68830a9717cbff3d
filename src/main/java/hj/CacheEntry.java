/*
 * A RawEntry that carries only an int type code, fixed at construction.
 */
package hj;

import gj.RawEntry;

/**
 * A skip rule chosen by type: 0 the placeholder hosts of HostConfig, any other the stub video
 * URLs of StubVideoConfig.
 */
public class CacheEntry extends RawEntry {
    public final int type;

    public CacheEntry(int type) {
        this.type = type;
    }
}
