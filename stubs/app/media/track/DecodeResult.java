// Stand-in for a part of AndroidX Media3.
package app.media.track;

/**
 * What a decoder hands back for one input buffer.
 */
public class DecodeResult {
}
