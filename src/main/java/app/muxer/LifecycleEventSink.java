/*
 * Holds a lifecycle owner and an int type as final values; MuxerSession passes it on to
 * SampleReader.
 */
package app.muxer;

import androidx.lifecycle.b0_2;

public final class LifecycleEventSink implements LayoutListener {
  public final int type;
  public final b0_2 lifecycleOwner;

  public LifecycleEventSink(b0_2 lifecycleOwner, int type) {
    this.type = type;
    this.lifecycleOwner = lifecycleOwner;
  }
}
