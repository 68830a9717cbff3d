/*
 * Mutable slot for one muxer listener, null until something assigns it.
 */
package app.muxer;

import valnonix.apps.libmuxer.muxer.VideoAudioMuxer$MuxerListener;

public final class ListenerHolder {
  public VideoAudioMuxer$MuxerListener listener;
}
