// Stand-in for a part of AndroidX Media3.
package util;

/**
 * Takes the subtitle chunks a seek sends out.
 */
public interface SampleSink {
    void accept(subtitle.TimedCues chunk);
}
