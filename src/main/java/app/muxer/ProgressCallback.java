/*
 * Receives a progress value while work runs and one call when it finishes.
 */
package app.muxer;

public interface ProgressCallback {
  void onProgress(long value);

  void onFinished();
}
