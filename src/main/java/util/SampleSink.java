package util;

/**
 * Takes the subtitle chunks a seek sends out.
 */
public interface SampleSink {
    void accept(subtitle.TimedCues chunk);
}
