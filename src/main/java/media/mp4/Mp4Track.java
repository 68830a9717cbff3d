/*
 * Holds the parsed tables of one MP4 track and serves them through BaseTrack's getters, most of
 * which return the stored fields unchanged. Sync sample numbers may collect in syncSampleBuffer;
 * flushSyncSamples folds them into syncSamples, and getSyncSamples calls it first. The static
 * collectGroupSampleNumbers maps each sample group entry to the absolute numbers of its samples,
 * using sample-to-group boxes and the matching group description boxes.
 */
package media.mp4;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d_2;

import java.nio.LongBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import media.track.BaseTrack;
import track.TrackMetaData;

import org.mp4parser.boxes.iso14496.part12.SampleDescriptionBox;
import org.mp4parser.boxes.iso14496.part12.SubSampleInformationBox;
import org.mp4parser.boxes.sampleentry.SampleEntry;
import org.mp4parser.boxes.samplegrouping.GroupEntry;
import org.mp4parser.boxes.samplegrouping.SampleGroupDescriptionBox;
import org.mp4parser.boxes.samplegrouping.SampleToGroupBox;

public final class Mp4Track extends BaseTrack {
	public SampleDescriptionBox sampleDescriptionBox;
	public ArrayList sampleDependencies;
	public List samples;
	public ArrayList compositionEntries;
	/**
	 * Holds sync sample numbers not yet folded into syncSamples; its position is the count still
	 * pending.
	 */
	public LongBuffer syncSampleBuffer;
	public long[] syncSamples;
	public long[] decodingTimes;
	public SubSampleInformationBox subSampleInformation;
	public String handler;
	public TrackMetaData trackMetaData;
	public List edits;
	public Map sampleGroups;

	public Mp4Track(String name) {
		super(name);
	}

	/**
	 * groups holds track-level description boxes and fragmentGroups fragment-level ones. result
	 * maps each GroupEntry to its sample numbers, and later calls append to arrays already there.
	 */
	public static void collectGroupSampleNumbers(long offset, List groups, List fragmentGroups, List boxes, Map result) {
		Object object;

		for (SampleToGroupBox sampleToGroupBox : (List<SampleToGroupBox>) boxes) {
			// Counts samples across every entry of the box, including entries mapped to no group,
			// so the numbers follow sample order.
			int sampleCounter = 0;
			for (SampleToGroupBox.Entry sampleToGroupBoxEntry : sampleToGroupBox.getEntries()) {
				if (sampleToGroupBoxEntry.getGroupDescriptionIndex() > 0) {
					GroupEntry sgEntry = null;
					// Under ISO/IEC 14496-12, indices above 65535 point into fragment-local
					// descriptions, with a one-based low 16 bits. Example: 65537 selects the first
					// entry of the fragment's list.
					if (sampleToGroupBoxEntry.getGroupDescriptionIndex() > 65535) {
						for (SampleGroupDescriptionBox dbox : (List<SampleGroupDescriptionBox>) fragmentGroups) {
							// When several description boxes share the grouping type, the last
							// match wins.
							if (dbox.getGroupingType().equals(sampleToGroupBox.getGroupingType())) {
								sgEntry = (GroupEntry) dbox.getGroupEntries().get((sampleToGroupBoxEntry.getGroupDescriptionIndex() - 1) & 0xFFFF);
							}
						}
					} else {
						for (SampleGroupDescriptionBox dbox : (List<SampleGroupDescriptionBox>) groups) {
							if (dbox.getGroupingType().equals(sampleToGroupBox.getGroupingType())) {
								// Lower indices are one-based positions in the track-level
								// descriptions.
								sgEntry = (GroupEntry) dbox.getGroupEntries().get(sampleToGroupBoxEntry.getGroupDescriptionIndex() - 1);
							}
						}
					}
					object = result.get(sgEntry);
					if (object == null) {
						object = new long[0];
					}
					// The new array holds the existing numbers first and this entry's numbers
					// after them.
					long[] sampleNumbers = new long[c_2.v(sampleToGroupBoxEntry.getSampleCount()) + ((long[]) object).length];
					System.arraycopy(/* src */object,  /* srcPos */0,  /* dst */
							sampleNumbers,  /* dstPos */0, /* length */
							((long[]) object).length);
					for (int j = 0; (long) j < sampleToGroupBoxEntry.getSampleCount(); j++) {
						// Example: offset 1, then an entry of 3 samples with index 0 followed by 2
						// samples with index 1, adds numbers 4 and 5 under that group entry.
						sampleNumbers[((long[]) object).length + j] = offset + (long) sampleCounter + (long) j;
					}
					result.put(sgEntry,  /* value */sampleNumbers);
				}
				sampleCounter += sampleToGroupBoxEntry.getSampleCount();
			}
		}
	}

	@Override
	public final void close() {
	}

	public final void flushSyncSamples() {
		LongBuffer b = this.syncSampleBuffer;
		// Nothing buffered keeps syncSamples as read: null (no stss box) means every sample is a sync sample.
		if (b == null || b.position() == 0) {
			return;
		}
		// The buffer's position gives the number of buffered values. rewind reads them from the
		// start, and clear empties the buffer for reuse.
		long[] array = new long[b.position()];
		b.rewind();
		b.get(array);
		b.clear();
		// d_2.f receives the current array, or an empty one when none exists yet, together with
		// the buffered numbers.
		this.syncSamples = d_2.f(this.syncSamples != null ? this.syncSamples : new long[0], array);
	}

	@Override
	public final List getCompositionTimeEntries() {
		return this.compositionEntries;
	}

	@Override
	public final List getSampleDependencies() {
		return this.sampleDependencies;
	}

	@Override
	public final List getSampleEntries() {
		// Returns the SampleEntry children of the sample description box, which must be set first.
		return this.sampleDescriptionBox.getBoxes(SampleEntry.class);
	}

	@Override
	public final List getSamples() {
		return this.samples;
	}

	@Override
	public final long[] getSyncSamples() {
		// Pending sync sample numbers are merged into syncSamples before the length check.
		flushSyncSamples();
		long[] sizes = this.syncSamples;
		// Sync samples are listed only when not every sample is one; when all are, null means
		// "every sample is a sync sample".
		if (sizes != null && sizes.length != this.samples.size()) {
			// Example: with 100 samples, a list of 10 sync samples is returned, while a list of
			// all 100 gives null.
			return this.syncSamples;
		}
		return null;
	}

	@Override
	public final synchronized long[] getSampleDurations() {
		return this.decodingTimes;
	}

	@Override
	public final String getHandler() {
		return this.handler;
	}

	@Override
	public final TrackMetaData getTrackMetaData() {
		return this.trackMetaData;
	}

	@Override
	public final SubSampleInformationBox getSubsampleInformationBox() {
		return this.subSampleInformation;
	}
}
