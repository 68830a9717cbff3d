/*
 * Holds five fixed lists of URL text fragments, built once in static initializers when the class
 * loads: path pieces of an HLS playlist address, host name markers, file suffixes, and two empty
 * lists. Each filled list is an unmodifiable wrapper over a local ArrayList that nothing else
 * references, so its contents cannot change afterwards.
 */
package stream.hosts;

import java.util.Collections;

public abstract class StreamUrlPatterns
{
	public static final java.util.List hlsTemplates;
	public static final java.util.List hostMarkers;
	public static final java.util.List noHosts;
	public static final java.util.List fileSuffixes;
	public static final java.util.List noSuffixes;

	static
	{
		final Object[] sorces = {
			"doppiocdn.com/hls/",
			"/master/",
			"_auto.m3u8",
		};
		final java.util.ArrayList temp = new java.util.ArrayList(3);
		for (int i = 0; i < sorces.length; ++i)
		{
			temp.add(sorces[i]);
		}
		hlsTemplates = Collections.unmodifiableList(temp);
	}

	static
	{
		final Object[] sorces = {
			"stripchat",
			"livesexcams9.",
			"xhamsterlive",
		};
		final java.util.ArrayList temp = new java.util.ArrayList(3);
		for (int i = 0; i < sorces.length; ++i)
		{
			temp.add(sorces[i]);
		}
		hostMarkers = Collections.unmodifiableList(temp);
	}

	static
	{
		// Collections.emptyList returns a shared immutable list of size zero.
		noHosts = Collections.emptyList();
	}

	static
	{
		final Object[] sorces = {
			"_auto.m3u8",
			"/video.mp4",
		};
		final java.util.ArrayList temp = new java.util.ArrayList(2);
		for (int i = 0; i < sorces.length; ++i)
		{
			temp.add(sorces[i]);
		}
		fileSuffixes = Collections.unmodifiableList(temp);
	}

	static
	{
		noSuffixes = Collections.emptyList();
	}
}
