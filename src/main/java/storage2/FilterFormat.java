/*
 * Static codec instances built with different numeric arguments, plus a helper that reads a list
 * from a data stream with the int codec.
 */
package storage2;

import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.List;

import app.filters.ListConstants;

import text.StringUtils;

import codec.Settings2;

import config.remote.RemoteConfig;

public abstract class FilterFormat extends StringUtils {

    public static final Settings2 intPairCodec = new Settings2(24, null);
    public static final Settings2 intCodec = new Settings2(23, null);
    public static final RemoteConfig pairCodec = new RemoteConfig(24, null);
    public static final RemoteConfig shortCodec = new RemoteConfig(22, null);
    public static final Settings2 byteCodec = new Settings2(25, null);
    public static final RemoteConfig floatCodec = new RemoteConfig(23, null);

    /**
     * Reads the list through StringUtils.readList. An empty result is swapped for the shared
     * ListConstants.EMPTY, so an empty read never returns a fresh empty list.
     */
    public static List readListOrEmpty(DataInputStream stream) {
        ArrayList list = StringUtils.readList(stream, intCodec);
        return list.size() <= 0 ? ListConstants.EMPTY : list;
    }
}
