/*
 * Writes a static DASH manifest from lists of muxed video and audio segment files. pairSegments
 * splits each track into groups (leading init segments, then media segments) and pairs the video
 * and audio groups by position. buildMpdHeader adds up the durations of those pairs for the MPD
 * element, and writeAdaptationSets emits one AdaptationSet per present track for each pair. The
 * public fields hold codec, size and bandwidth metadata and must be filled before writing.
 */
package app.model3;

import app.media.files.FilePaths;
import media.MuxerInput;
import text.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * DASH manifest file writer.
 */
public final class MpdWriter {
	/**
	 * Milliseconds; written as minBufferTime only when positive.
	 */
	public long minBufferTime;
	public String profiles;

	public int videoWidth;
	public int videoHeight;
	public int videoFrameRate;
	public String videoMimeType;
	public String videoCodecs;
	public int videoBandwidth;
	public int audioSamplingRate;
	public String audioMimeType;
	public String audioCodecs;
	public int audioBandwidth;

	public List groups;
	public List segmentGroups;

	/**
	 * Segments without a duration add nothing, so the sum can undercount. An empty list returns 0.
	 */
	public static long sumDuration(List segments) {
		long duration = 0;
		for(MuxerInput seg : (List<MuxerInput>)segments) {
			if(seg.hasDuration())
				duration += seg.durationUs;
		}
		return duration;
	}

	/**
	 * A null track gives no groups. Groups are paired by index, so if video has 3 groups and audio
	 * has 1, the result holds 3 pairs, and pairs 1 and 2 have a null second.
	 */
	public static ArrayList pairSegments(List videoSegments, List audioSegments) {
		List vGroups;
		List aGroups;
		if(videoSegments != null)
			vGroups = splitIntoGroups(videoSegments);
		else
			vGroups = Collections.emptyList();
		if(audioSegments != null)
			aGroups = splitIntoGroups(audioSegments);
		else
			aGroups = Collections.emptyList();
		int length = Math.max(vGroups.size(), aGroups.size());
		ArrayList result = new ArrayList(length);
		for(int i = 0; i < length; i++) {
			List vGroup = i < vGroups.size() ? (List)vGroups.get(i) : null;
			List aGroup = i < aGroups.size() ? (List)aGroups.get(i) : null;
			Index index = new Index();
			index.first = vGroup;
			index.second = aGroup;
			result.add(index);
		}
		return result;
	}

	/**
	 * Returns the end of the group that begins at start: leading init segments followed by media segments.
	 */
	public static int findGroupEnd(int start, List segments) {
		// Example: for segments [init, media, media, init, media] this returns 3 from start 0 and
		// 5 from start 3. A start past the end returns start itself.
		int end = start;
		while(end < segments.size() && ((MuxerInput)segments.get(end)).isInit)
			end++;
		while(end < segments.size() && !((MuxerInput)segments.get(end)).isInit)
			end++;
		return end;
	}

	/**
	 * Each group is a subList view over the input, so the input list must not change size while
	 * the groups are in use. An empty input gives an empty result.
	 */
	public static ArrayList splitIntoGroups(List segments) {
		ArrayList groups = new ArrayList(16);
		int start = 0;
		int end = findGroupEnd(0, segments);
		// end always moves past start when start is in range, because both scans run at least once
		// on a real element, so the loop cannot spin.
		while(start < segments.size()) {
			groups.add(segments.subList(start, end));
			start = end;
			end = findGroupEnd(start, segments);
		}
		return groups;
	}

	/**
	 * Writes one AdaptationSet/Representation/SegmentList for a group. The SegmentList duration is
	 * taken from the first segment that has one, not from an average, and the method throws if no
	 * segment has one. Segment paths are written relative to the directory of output.entries,
	 * falling back to the raw path.
	 */
	public static void writeRepresentation(Writer output, List segments, int id, String mime, String codecs, int bw, String attrs) throws IOException {
		output.writeLine(String.format("<AdaptationSet mimeType=\"%s\" codecs=\"%s\">", mime, codecs));
		output.writeLine(String.format("<Representation id=\"%s\" bandwidth=\"%s\"%s>", id, bw, attrs));
		long duration = 0;
		boolean durationFound = false;
		MuxerInput firstSeg = null;
		for(MuxerInput seg : (List<MuxerInput>)segments) {
			if(seg.hasDuration()) {
				duration = seg.durationUs;
				durationFound = true;
				break;
			}
		}
		if(!durationFound)
			throw new RuntimeException("Missing duration in segment files");
		String presTimeOffset = "";
		firstSeg = segments.size() > 0 ? (MuxerInput)segments.get(0) : null;
		// presentationTimeOffset is written only when the first segment's offset is positive; zero
		// or negative offsets are left out.
		if(firstSeg != null && firstSeg.presentationOffsetUs > 0) {
			presTimeOffset = String.format(" presentationTimeOffset=\"%s\"", Long.valueOf(firstSeg.presentationOffsetUs));
		}
		// Timescale is one million ticks per second, matching durations kept in microseconds, so
		// duration="2000000" means 2 s per segment.
		output.writeLine(String.format("<SegmentList timescale=\"%s\" duration=\"%s\"%s>", Long.valueOf(TimeUnit.SECONDS.toMicros(1)), Long.valueOf(duration), presTimeOffset));
		firstSeg = segments.size() > 0 ? (MuxerInput)segments.get(0) : null;
		// An Initialization element is written only when the group's first segment is an init
		// segment; init segments later in the list are skipped, both here and in the loop below.
		if(firstSeg != null && firstSeg.isInit) {
			File mediaFile = new File(firstSeg.path);
			File manifestParentDir = new File(FilePaths.getParent((String)output.entries));
			String mediaUrl = FilePaths.relativePath(mediaFile, manifestParentDir);
			if(mediaUrl == null)
				mediaUrl = firstSeg.path;
			output.writeLine(String.format("<Initialization sourceURL=\"%s\" />", mediaUrl));
		}
		for(MuxerInput seg : (List<MuxerInput>)segments) {
			if(!seg.isInit) {
				File segFile = new File(seg.path);
				File manifestParentDir = new File(FilePaths.getParent((String)output.entries));
				String mediaUrl = FilePaths.relativePath(segFile, manifestParentDir);
				if(mediaUrl == null)
					mediaUrl = seg.path;
				output.writeLine(String.format("<SegmentURL media=\"%s\" />", mediaUrl));
			}
		}
		output.writeLine("</SegmentList>");
		output.writeLine("</Representation>");
		output.writeLine("</AdaptationSet>");
	}

	/**
	 * Each pair adds its video duration, or its audio duration only when video is absent or empty.
	 * Example: pairs with video totals of 4 s and 6 s give mediaPresentationDuration="PT10.0S".
	 */
	public final String buildMpdHeader(ArrayList groups) {
		long totalDuration = 0;
		for(Index ind : (ArrayList<Index>)groups) {
			long groupDuration = 0;
			if(ind.first != null && ind.first.size() > 0) {
				groupDuration = sumDuration(ind.first);
			} else 
			if(ind.second != null && ind.second.size() > 0) {
				groupDuration = sumDuration(ind.second);
			}
			totalDuration += groupDuration;
		}
		// Dividing as a double keeps fractions: 1500000 µs gives 1.5, printed as PT1.5S.
		double totalSec = (double)(totalDuration / (double)TimeUnit.SECONDS.toMicros(1));
		String header = String.format("<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"static\" mediaPresentationDuration=\"%s\"%s>",
			String.format("PT%sS", totalSec),
			new StringBuilder(256).append(minBufferTime > 0 ?
					String.format(" minBufferTime=\"%s\"", String.format("PT%sS", (double)((double)minBufferTime / (double)TimeUnit.SECONDS.toMillis(1)))) : "")
				.append(StringUtils.isNotEmpty(profiles) ? String.format(" profiles=\"%s\"", profiles) : "")
				.toString());
		return header;
	}

	/**
	 * Video always uses Representation id 1 and audio id 2. Width, height and frame rate are added
	 * only when positive, so unset zero values are left out of the output.
	 */
	public final void writeAdaptationSets(Writer output, Index ind) throws IOException {
		boolean videoPresent = ind.first != null && ind.first.size() > 0;
		if(videoPresent) {
			List vSegList = ind.first;
			String mime = this.videoMimeType;
			String codecs = this.videoCodecs;
			int bw = this.videoBandwidth;
			StringBuilder attrs = new StringBuilder(256);
			if(videoWidth > 0)
				attrs.append(String.format(" width=\"%s\"", videoWidth));
			if(videoHeight > 0)
				attrs.append(String.format(" height=\"%s\"", videoHeight));
			if(videoFrameRate > 0)
				attrs.append(String.format(" frameRate=\"%s\"", videoFrameRate));
			writeRepresentation(output, vSegList, 1, mime, codecs, bw, attrs.toString());
		}
		boolean audioPresent = ind.second != null && ind.second.size() > 0;
		if(audioPresent) {
			List aSegList = ind.second;
			String mime = this.audioMimeType;
			String codecs = this.audioCodecs;
			int bw = this.audioBandwidth;
			// The sampling rate follows the same rule and is written only when positive.
			String attrs = audioSamplingRate > 0 ? String.format(" audioSamplingRate=\"%s\"", audioSamplingRate) : "";
			writeRepresentation(output, aSegList, 2, mime, codecs, bw, attrs);
		}
	}

}
