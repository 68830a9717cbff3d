/*
 * Implements a set of player, cache, text-input and UI callback interfaces, most with empty or
 * fixed bodies, and keeps the real work in static companion helpers. The largest path turns a
 * static DASH manifest into per-track segment lists: getDisplayNames builds deduplicated track
 * formats, and buildSegments walks every period and representation matching each format, using
 * addInitSegment, mergeSegment and findDuration to add segments and fold a repeated URL into the
 * one before it. A second path maintains ad-block filter subscriptions: fetchFilter downloads on
 * the shared executor, parseFilterList follows redirects while the attempt number is below 2, and
 * saveFilter stores the result under the store's write lock before rescheduling. Other helpers
 * parse JSON media items into playlists and stream pairs, map subtitle MIME types to parsers, pick
 * load retry delays and fallbacks, and delete whole emoji spans around the cursor.
 */
package app.media

import android.animation.ValueAnimator
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Bitmap
import android.graphics.Path
import android.media.MediaCodec
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.ResultReceiver
import android.text.Editable
import android.text.InputFilter
import android.text.Selection
import android.text.TextUtils
import android.text.method.TransformationMethod
import android.util.Log
import android.view.inputmethod.InputConnection

import androidx.emoji2.text.EmojiSpan
import androidx.preference.EditTextPreference
import androidx.preference.Preference

import app.store2.MediaEntry
import analytics.PlayerId
import bitmap.BitmapPool
import app.store.LockedStore as AdBlockEngine
import app.bitmask.BitmaskPair as CacheHeader
import callbacks.TaskCallback
import cardview.CardFrame
import cardview.RoundedDrawable
import cardview.ShadowMath
import chunk.ChunkIterator
import codec.CodecAdapter
import codec.CodecAdapterFactory
import codec.CodecConfiguration
import codec.SynchronousCodecAdapter

import com.google.android.gms.internal.ads.kd1
import com.google.android.gms.internal.ads.rq0
import com.google.android.gms.internal.measurement.s4_2

import app.media.track.Format
import common.ParserException
import core.Services
import dash.AdaptationSet
import dash.DashManifest
import dash.ManifestParser as DashManifestParser
import dash.MultiSegmentRepresentation
import dash.Representation
import dash.SingleSegmentRepresentation
import datastore.CorruptionHandler
import datastore.DataCorruptionException
import datastore.DataInitializer
import datastore.MigrationTransform
import text.StringUtils as DatabaseProvider
import diskcache.DiskCache
import app.model3.Metadata as MediaMetadata
import app.model3.MediaSegment
import app.model3.ParseException as SegmentException
import app.model3.Track as TrackFormat
import drm.DrmEventDispatcher
import drm.DrmManager
import drm.DrmSession
import drm.DrmSessionException
import drm.ErrorStateSession
import drm.PreacquiredReference
import drm.TrackSelectionBuilder
import dvb.DvbParser
import engine.CacheWriter
import engine.PooledResource
import parsing.MediaFormatException as NoVideoException
import events.Broadcasts
import executor.ThrowableStrategy
// extract.MediaUtils: the private MediaUtils at the end of this file
import extractor.ExtractorInput
import extractor.SeekMap
import extractor.UnseekableMap
import app.filters.FilterList as FilterParseResult
import hls.MediaPlaylist
import hls.MultivariantPlaylist
import hls.PlaylistParser
import hls.PlaylistParserFactory
import http.CleartextNotPermittedException
import http.DataSourceException
import http.InvalidResponseCodeException
import app.thumbnail.ThumbnailHelper as BitmapDecoder

import java.io.ByteArrayInputStream
import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.security.MessageDigest
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.Locale
import java.util.NoSuchElementException

import keys.CacheKey
import keys.KeyUpdater

import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

import loading.Clock
import loading.LoadErrorInfo
import locks.LockRegistry as DatabaseLock
import logging.DebugLog

import valnonix.apps.vd.R

import app.adblock.UrlFetchTask as DownloadTask
import ogg.PageSeeker

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import parser.FilterParser
import parsers.MultiParser
import paths.PathUtils
import pool.ObjectFactory
import net.jalvovia.RequestKey as MediaRequest
import app.util.Pair as UtilPair
import retry.FallbackOptions
import settings.SummaryProvider
import app.database.ops.UpdateOperation as UpdateStatement
import ssa.SsaParser
import app.storage2.DatabaseHelper
import playlist.model.IgnoredPlayList as DashSource
import playlist.model.GenericPlayList as Playlist
import playlist.model.GenericMultiPlayList as StreamInfo
import playlist.model.GenericMediaItem as VideoStream
import subrip.SubripParser
import logging.ActionLogger as SubscriptionRepository
import subtitles.SubtitleParser
import app.logging.BrowserUtils
import tasks.FilterScheduler
import tasks.SubscriptionDownloadCallback
import trackselection.AdaptiveTrackSelection
import trackselection.BaseTrackSelection
import trackselection.FixedTrackSelection
import trackselection.TrackDefinition
import trackselection.TrackSelection
import trackselection.TrackSelectionFactory
import ttml.TtmlParser
import tx3g.Tx3gParser
import upstream.BandwidthMeter
import upstream.FallbackSelection
import upstream.Loadable
import upstream.ResponseParser
import upstream.UnexpectedLoaderException
import urls.UrlDecoder
import util.Preconditions
// util.ResourceUtils.resolve: the private ResourceUtils at the end of this file

class MediaHelper() : PlaylistParserFactory, CodecAdapterFactory, ChunkIterator, Loadable, SummaryProvider,
	ObjectFactory, DiskCache, ThrowableStrategy, CorruptionHandler, DrmManager, KeyUpdater, PageSeeker,
	TrackSelectionFactory, BitmapPool {

	constructor(values: IntArray?, animator: ValueAnimator?) : this()

	constructor(action: String?, extras: Bundle?, receiver: ResultReceiver?) : this()

	companion object {
		const val MODE_NONE = 0

		// Source of the list fetched by fetchDefaultList; as a mutable @JvmField, reassigning it
		// changes every later download.
		@JvmField
		var adblockListUrl =
			"https://lists.example/filters/list.txt"

		@JvmField
		var instance: MediaHelper? = null

		@JvmField
		var fallbackInstance: MediaHelper? = null

		const val FLAG_NONE = 0

		// Starts over at attempt 0, so fetchFilter logs no retry and parseFilterList may still
		// follow a redirect for this subscription.
		@JvmStatic
		fun updateSubscription(entry: MediaEntry) {
			val name = entry.name
			SubscriptionRepository.log("e")
			fetchFilter(entry, 0)
		}

		/**
		 * Runs the initializer transform, then every collected clean-up task. Failures of the clean-up
		 * tasks are collected and the first one is thrown after all of them ran.
		 */
		@JvmStatic
		suspend fun MediaHelper.runAllSuspending(
			tasks: List<Any?>,
			initializer: DataInitializer
		) {
			// Handed to the transform; whatever it holds once updateData returns is run in list
			// order below.
			val cleanUps = ArrayList<suspend () -> Unit>()
			initializer.updateData(MigrationTransform(tasks, cleanUps, null))

			var failure: Throwable? = null
			for (cleanUp in cleanUps) {
				try {
					cleanUp()
				} catch (error: Throwable) {
					val current = failure
					if (current == null) {
						failure = error
					} else {
						rq0.b(current, error)
					}
				}
			}
			failure?.let { throw it }
		}

		/**
		 * Adds a new media segment and potentially merges it with the last segment in the list.
		 *
		 * @param newSegment The media segment to be added.
		 * @param uniqueSegments A set of normalized segment URLs to prevent duplicates.
		 * @param segments The list of media segments to which the new segment will be added.
		 * @return The duration of the replaced last segment, or 0 if no segment was replaced.
		 */
		@JvmStatic
		fun mergeSegment(
			newSegment: MediaSegment,
			uniqueSegments: HashSet<String>,
			segments: ArrayList<MediaSegment>
		): Long {

			// Attempt to add the new segment URL to the set
			val isAdded = uniqueSegments.add(UrlUtils.normalize(newSegment.url))

			// If the segment is successfully added to the set (i.e., it's new)
			if (isAdded) {
				segments.add(newSegment) // Add the new segment to the main list
				return 0L
			}

			// If the segment URL already existed in the set,
			// we need to merge it with the last segment in the list.
			// Get the last segment if the list is not empty, otherwise null.
			val lastSegment =
				if (segments.size > 0) kd1.h(segments, 1) as MediaSegment else null

			// Proceed only if there is a last segment and its normalized URL matches the new segment's one.
			if (lastSegment != null) {
				val lastUrl = UrlUtils.normalize(lastSegment.url)
				val url = newSegment.url
				// Example: list [init, B lasting 4000000], new B: the set rejects B, the last
				// segment is B, findDuration returns 4000000, the new B takes the old B's offset
				// and replaces it, and 4000000 goes back to the caller.
				if (lastUrl == UrlUtils.normalize(url)) {

					// The duration of the last segment is carried over by the caller.
					val durationToAdd = findDuration(url, segments)

					// The new segment keeps the start time of the last segment.
					newSegment.offset = lastSegment.offset

					// Replace the last segment with the new one.
					segments.removeAt(segments.size - 1)
					segments.add(newSegment)

					return durationToAdd
				}
			}

			// Reached when the URL was seen before but is not the last segment: the new segment is
			// dropped and nothing carries over, e.g. A, B, then A again leaves [A, B].
			return 0L
		}

		// An invalid result is only logged, but FilterScheduler.schedule runs on both branches. A
		// valid result replaces the stored list with the same URL or is appended; the engine reset
		// and the persisting follow inside the same write lock, so other holders of the lock never
		// see the list changed but not yet reset.
		@JvmStatic
		fun saveFilter(filter: FilterParseResult) {
			val engine = AdBlockEngine.getInstance()
			val locker = engine.lock
			val isEnabled = filter.isValid
			val url = filter.url

			if (!isEnabled) {
				SubscriptionRepository.log("a")
			} else {
				try {
					locker.writeLock().lock()

					if (engine.store.indexOfList(url) != -1) {
						SubscriptionRepository.log("a")
					} else SubscriptionRepository.log("a")

					val filters = engine.store
					// The index decides between replacing in place and appending, so this method
					// never adds a second entry for a URL already present.
					val index = filters.indexOfList(filter.url)
					val items = filters.filterLists
					if (index != -1) {
						items.set(index, filter)
					} else items.add(filter)
					filters.engine.reset()
					config.remote.RemoteConfig.persistFilters()
				} finally {
					locker.writeLock().unlock()
				}
			}

			FilterScheduler.schedule()
		}

		// Gives the last segment's duration only when its URL equals url exactly, not normalized,
		// and the duration is positive; an empty list, another URL or an init segment's -1 gives
		// 0.
		@JvmStatic
		fun findDuration(
			url: String,
			segments: ArrayList<MediaSegment>
		): Long {
			val lastSegment = if (segments.size > 0) kd1.h(segments, 1) as MediaSegment else null

			if (lastSegment != null && lastSegment.url == url) {
				val duration = lastSegment.durationUs

				if (duration > 0L) {
					return duration
				}
			}

			return 0L
		}

		// Accepts the same eight MIME types as supportsFormat and getTrackType; anything else, a
		// null sampleMimeType included, throws IllegalArgumentException, so a caller can check
		// supportsFormat first.
		@JvmStatic
		fun createSubtitleDecoder(format: Format): SubtitleParser {
			val mimeType = format.sampleMimeType
			when (mimeType) {
				"application/dvbsubs" -> return DvbParser(format.initializationData)
				"application/pgs" -> return MultiParser(11)
				"application/x-mp4-vtt" -> return android.support.v4.media.session.k_2(15)
				"text/vtt" -> return s4_2(23)
				"application/x-quicktime-tx3g" -> return Tx3gParser(format.initializationData)
				"text/x-ssa" -> return SsaParser(format.initializationData)
				"application/x-subrip" -> return SubripParser()
				"application/ttml+xml" -> return TtmlParser()
				else -> throw IllegalArgumentException("Unsupported MIME type: $mimeType")
			}
		}

		/**
		 * Creates a [MediaCodec] according to the codec info of the given configuration. The codec
		 * is not configured or started.
		 */
		@JvmStatic
		@Throws(IOException::class)
		fun createCodec(configuration: CodecConfiguration): MediaCodec {
			val name = configuration.codecInfo.name

			val traceName: String = "createCodec:$name"

			// The trace section brackets creation only; createAdapter traces configure and start
			// in sections of their own.
			Preconditions.beginSection(traceName)
			val codec = MediaCodec.createByCodecName(name)
			Preconditions.endSection()

			return codec
		}

		/**
		 * Builds a [TrackFormat] describing the given representation within its adaptation set.
		 */
		@JvmStatic
		fun buildTrackFormat(
			adaptation: AdaptationSet,
			representation: Representation
		): TrackFormat {
			// -1 marks an unknown rate and passes through; any other rate is rounded up, e.g.
			// 29.97 becomes 30 and 25.0 stays 25, so formats differing only in a fraction of the
			// rate get the same value.
			var frameRate = representation.format.frameRate

			return TrackFormat(
				adaptation.type,
				representation.format.codecs,
				representation.format.containerMimeType,
				representation.format.language,
				representation.format.width,
				representation.format.height,
				if (frameRate != -1f) ceil(frameRate.toDouble()).toInt() else -1,
				representation.format.sampleRate,
				representation.format.bitrate
			)
		}

		// Builds a thumbnail from the file at tempImagePath and writes it to path as PNG; a null
		// thumbnail is logged and nothing is written.
		@JvmStatic
		@Throws(IOException::class)
		fun saveBitmapAsPng(tempImagePath: String, path: String) {
			BitmapDecoder(Utils.appContext)

			val bitmap = BitmapDecoder.createVideoThumbnail(File(tempImagePath))

			if (bitmap == null) {
				SubscriptionRepository.log("e")
				return
			}

			// mkdir creates only the last directory; if a higher one is missing, FileOutputStream
			// throws FileNotFoundException, an IOException left to the caller.
			File(PathUtils.getParent(path)).mkdir()
			// use closes the stream even when compress throws; PNG is lossless, so compress
			// ignores the quality value 100.
			FileOutputStream(path).use { stream ->
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
				stream.flush()
			}
		}

		// Reads three big-endian longs: a version that must equal 1, then the two header values. A
		// wrong version or any IOException, an EOFException from a short file included, yields the
		// default CacheHeader(15L, 1L) instead of throwing. The stream is left open for the
		// caller.
		@JvmStatic
		fun readCacheHeader(input: FileInputStream): CacheHeader {
			try {
				val inputStream = DataInputStream(input)
				val version = inputStream.readLong()

				if (version != 1L) {
					SubscriptionRepository.log("e")
					return CacheHeader(15L, 1L)
				}

				return CacheHeader(
					inputStream.readLong(),
					inputStream.readLong()
				)
			} catch (e: IOException) {
				Utils.logException(e)
				SubscriptionRepository.log("e")
				return CacheHeader(15L, 1L)
			}
		}

		// Downloads media.url on the shared executor, off the calling thread; the callback gets
		// attemptNum so later steps know how many attempts came before, and a positive attemptNum
		// is logged as a retry.
		@JvmStatic
		fun fetchFilter(media: MediaEntry, attemptNum: Int) {
			if (attemptNum > 0) SubscriptionRepository.log("e")

			DownloadTask(
				media.url,
				SubscriptionDownloadCallback(media, attemptNum)
			)
				.executeOnExecutor(Services.getExecutor())
		}

		// Same as fetchFilter but for adblockListUrl, with a TaskCallback carrying the attempt
		// number.
		@JvmStatic
		fun fetchDefaultList(attemptNumber: Int) {
			if (attemptNumber > 0) SubscriptionRepository.log("e")
			val callback = TaskCallback(attemptNumber, 8)

			DownloadTask(adblockListUrl, callback).executeOnExecutor(Services.getExecutor())
		}

		/**
		 * Adds the initialization segment of the representation, if it has one.
		 */
		@JvmStatic
		@Throws(SegmentException::class)
		fun addInitSegment(
			representation: Representation,
			hashSet: HashSet<String>,
			segments: ArrayList<MediaSegment>
		) {
			val initSegment = representation.initializationUri

			// Skip if the representation has no initialization segment.
			if (initSegment == null) {
				return
			}

			val baseUrls = representation.baseUrls
			// Without a base URL there is nothing to resolve against: code 2, the same code
			// buildSegments uses for this case.
			if (baseUrls.isEmpty()) {
				throw SegmentException(2)
			}

			val url =
				ResourceUtils.resolve(baseUrls.get(0).url, initSegment.referenceUri)

			// Only the first segment of the list carries the offset; an init segment met later,
			// e.g. in a second period, gets 0. Its duration of -1 makes findDuration return 0 for
			// it.
			val startTimeUs = if (segments.isEmpty()) representation.presentationTimeOffsetUs else 0L

			val segment = MediaSegment(true, url, startTimeUs, -1L)
			// The key is the normalized URL, so an init segment shared by several periods is added
			// once.
			if (hashSet.add(UrlUtils.normalize(url))) {
				segments.add(segment)
			}
		}

		/** Returns the segment metadata built for the given track format, or `null` if none was built. */
		@JvmStatic
		@Throws(SegmentException::class)
		fun getSingleSegment(
			manifest: DashManifest,
			trackFormat: TrackFormat
		): MediaMetadata? {
			// Runs the full validation of buildSegments, so a dynamic or unbounded manifest throws
			// here even though only one format is asked for.
			val metadata = buildSegments(
				manifest,
				listOf(
					trackFormat
				)
			)
			return if (metadata.size > 0) metadata[0] else null
		}

		@JvmStatic
		fun getDisplayNames(
			manifest: DashManifest,
			languages: ArrayList<String>?
		): ArrayList<TrackFormat> {
			// One TrackFormat per representation across all periods; the set keeps the first of
			// equal formats, so a track repeated in every period appears once, in order of first
			// appearance.
			val displayNames = ArrayList<TrackFormat>(16)
			val uniqueFormats = HashSet<TrackFormat>(16)

			for (i in 0..<manifest.periods.size) {
				val period = manifest.getPeriod(i)

				for (adaptation in period.adaptationSets) {
					for (representation in adaptation.representations) {
						val format = buildTrackFormat(
							adaptation,
							representation
						)

						// Skip duplicate formats
						if (uniqueFormats.add(format)) {
							displayNames.add(format)
						}
					}
				}
			}

			if (languages == null) {
				return displayNames
			}

			// Put formats matching the given languages first (if any)
			val filteredNames = ArrayList<TrackFormat>(displayNames.size)
			val otherNames = ArrayList<TrackFormat>(displayNames.size)

			// Audio and text formats are kept only when their language starts with one of the
			// prefixes; non-matching ones are dropped, and all other types go to otherNames.
			// Example: languages [en] and formats video, audio en-US, audio fr give [audio en-US,
			// video].
			for (name in displayNames) {
				if (name.isAudio() || name.isText()) {
					for (language in languages) {
						if (name.language.startsWith(language)) {
							filteredNames.add(name)
							break
						}
					}
				} else {
					otherNames.add(name)
				}
			}

			if (filteredNames.size > 0) {
				filteredNames.addAll(otherNames)
				return filteredNames
			}

			// No audio or text format matched: the full list is returned, so the language filter
			// never leaves only video.
			return displayNames
		}

		// Validates the whole manifest first, then for each format gathers, period by period, the
		// segments of every representation whose built format equals it into one ordered list. A
		// null formats means all display names. Each format gets its own list and dedup set, so a
		// URL shared by two formats appears in both.
		@JvmStatic
		@Throws(SegmentException::class)
		fun buildSegments(
			manifest: DashManifest,
			formats: List<TrackFormat>?
		): ArrayList<MediaMetadata> {
			// Dynamic manifests are rejected
			if (manifest.dynamic) {
				throw SegmentException(1)
			}

			// Reject audio and video representations with an unbounded segment count
			for (i in 0..<manifest.periods.size) {
				val period = manifest.getPeriod(i)

				for (adaptation in period.adaptationSets) {
					// Only adaptation types 1 and 2 are checked. For other types a count of -1
					// makes the end number startNumber - 2 in the second pass, so that loop adds
					// no media segments for them.
					if (adaptation.type == 2 || adaptation.type == 1) {
						for (representation in adaptation.representations) {
							if (representation is MultiSegmentRepresentation) {
								val periodDurationUs = manifest.getPeriodDurationUs(i)

								if (representation.segmentBase.getSegmentCount(
										periodDurationUs
									) == -1L
								) {
									throw SegmentException(1)
								}
							}
						}
					}
				}
			}

			val formatList = formats
				?: getDisplayNames(
					manifest,
					null
				)

			// Build metadata for each Format
			val metadataList = ArrayList<MediaMetadata>(formatList.size)
			for (format in formatList) {
				val segments = ArrayList<MediaSegment>(128)
				val uniqueSegments = HashSet<String>(128)

				for (i in 0..<manifest.periods.size) {
					val period = manifest.getPeriod(i)

					for (adaptation in period.adaptationSets) {
						for (representation in adaptation.representations) {
							val trackFormat =
								buildTrackFormat(
									adaptation,
									representation
								)

							// Matching rests on TrackFormat equality with the same
							// buildTrackFormat call used by getDisplayNames, so formats built
							// another way match nothing.
							if (format != trackFormat) continue

							val periodDurationMs = manifest.getPeriodDurationUs(i)

							if (representation is SingleSegmentRepresentation) {
								// Single segment
								addInitSegment(
									representation,
									uniqueSegments,
									segments
								)

								val url = representation.uri.toString()
								val startTimeMs =
									if (segments.isEmpty()) representation.presentationTimeOffsetUs else 0L

								// If the last segment is the same file from the previous period,
								// its duration is added here, so one file spanning periods lasting
								// 10 and 20 ends as one segment lasting 30.
								val durationMs = findDuration(
									url, segments
								) + periodDurationMs

								// The returned duration is discarded because it was already added
								// to durationMs above.
								mergeSegment(
									MediaSegment(
										false,
										url,
										startTimeMs,
										durationMs
									), uniqueSegments, segments
								)
							} else if (representation is MultiSegmentRepresentation) {
								// Multiple segments
								addInitSegment(
									representation,
									uniqueSegments,
									segments
								)

								val index = representation.segmentBase

								// Segment numbers run from startNumber to startNumber + count - 1,
								// e.g. startNumber 1 and a count of 5 give 1 to 5.
								val startTimeMs = index.startNumber
								val endTimeMs =
									index.getSegmentCount(periodDurationMs) + startTimeMs - 1
								var i = startTimeMs
								// Sum of the durations mergeSegment returns for replaced segments;
								// it is added only to the last number of the range.
								var duration: Long = 0
								while (i <= endTimeMs) {
									// Only the very first segment of the whole list, across
									// periods and init segments, gets the presentation time
									// offset.
									val startTimeUs = if ((i == startTimeMs && segments.isEmpty()))
										representation.presentationTimeOffsetUs
									else 0L

									// Example with numbers 1 to 3 where 2 has the same URL as 1:
									// segment 2 replaces 1, mergeSegment returns 1's duration d
									// when positive, and segment 3 is created with its own
									// duration plus d.
									val durationUs = if (i == endTimeMs)
										duration
									else 0L

									val uri = index.getSegmentUrl(
										i,
										representation
									)

									// Generate the media segment
									val baseUrls = representation.baseUrls
									// Checked per segment; with no base URL the exception leaves
									// this method, and the segments gathered so far for the format
									// are never returned.
									if (baseUrls.isEmpty()) {
										throw SegmentException(2)
									}

									val baseUrl =
										ResourceUtils.resolve(baseUrls.get(0).url, uri.referenceUri)

									val segment = MediaSegment.create(
										startTimeUs,
										index.getSegmentDurationUs(
											i,
											periodDurationMs
										) + durationUs,
										baseUrl
									)

									duration += mergeSegment(
										segment, uniqueSegments, segments
									)
									i++
								}
							} else {
								// Representations of any other class are skipped with a warning
								// and add no segments.
								DebugLog.warn("e")
							}
						}
					}
				}

				// A format that matched no representation still yields metadata, with an empty
				// segment list.
				val metadata =
					MediaMetadata()
				metadata.track = format
				metadata.tracks = segments
				metadataList.add(metadata)
			}

			return metadataList
		}

		// Returns 1 for vtt, ssa, subrip and ttml and 2 for dvbsubs, pgs, mp4-vtt and tx3g; every
		// other type throws, as in createSubtitleDecoder.
		@JvmStatic
		fun getTrackType(format: Format): Int {
			val mimeType = format.sampleMimeType
			when (mimeType) {
				"application/dvbsubs" -> return 2
				"application/pgs" -> return 2
				"application/x-mp4-vtt" -> return 2
				"text/vtt" -> return 1
				"application/x-quicktime-tx3g" -> return 2
				"text/x-ssa" -> return 1
				"application/x-subrip" -> return 1
				"application/ttml+xml" -> return 1
				else -> throw IllegalArgumentException("Unsupported MIME type: $mimeType")
			}
		}

		// Only an InvalidResponseCodeException with one of the six listed statuses leads to a
		// fallback, type 1 preferred over type 2, each only when isAvailable allows it. Any other
		// error or status, such as 401, returns null.
		@JvmStatic
		fun getRetryPolicy(loadErrorInfo: FallbackOptions, lastRetryInfo: LoadErrorInfo): FallbackSelection? {
			val exception = lastRetryInfo.exception

			if (exception is InvalidResponseCodeException) {
				val statusCode = exception.responseCode

				if (statusCode == 403 ||
					statusCode == 404 ||
					statusCode == 410 ||
					statusCode == 416 ||
					statusCode == 500 ||
					statusCode == 503
				) {
					if (loadErrorInfo.isAvailable(1)) return FallbackSelection(
						1, 300000L
					)
					if (loadErrorInfo.isAvailable(2)) return FallbackSelection(
						2,
						60000L
					)
					return null
				}
			}

			return null
		}

		// An open path of one straight segment from (left, top) to (right, bottom).
		@JvmStatic
		fun createLine(left: Float, top: Float, right: Float, bottom: Float): Path {
			val path = Path()
			path.moveTo(left, top)
			path.lineTo(right, bottom)
			return path
		}

		// Parser, missing-file, cleartext and unexpected-loader errors get no retry; for the rest
		// the cause chain is searched, and a DataSourceException with reason 2008 anywhere in it
		// also stops retries.
		@JvmStatic
		fun getRetryDelay(lastRetryInfo: LoadErrorInfo): Long {
			var exception: Throwable? = lastRetryInfo.exception

			if (exception !is ParserException && exception !is FileNotFoundException &&
				exception !is CleartextNotPermittedException && exception !is UnexpectedLoaderException
			) {
				// When the chain ends without a match, the delay is (errorCount - 1) * 1000 capped
				// at 5000: errorCount 1 gives 0, 3 gives 2000, 7 gives 5000.
				while (exception != null) {
					// No retry.
					if (exception is DataSourceException && exception.reason == 2008) {
						return -9223372036854775807L
					}

					exception = exception.cause
				}

				// The delay grows by a second per error, up to five seconds.
				return min((lastRetryInfo.errorCount - 1) * 1000, 5000).toLong()
			}

			// No retry.
			return -9223372036854775807L
		}

		// Handles deleteSurroundingText when the range around the cursor touches an emoji: the
		// range is widened to every EmojiSpan it overlaps and deleted in one batch edit. It
		// returns false, leaving the deletion to the caller, for a null argument, a negative
		// length, a non-collapsed selection, a broken surrogate sequence or a range without an
		// EmojiSpan.
		@JvmStatic
		fun deleteSurroundingEmoji(
			ic: InputConnection?,
			editable: Editable?,
			beforeLength: Int,
			afterLength: Int,
			shouldDeleteSingleEmoji: Boolean
		): Boolean {
			if (editable == null || ic == null || beforeLength < 0 || afterLength < 0) {
				return false
			}

			var start = Selection.getSelectionStart(editable)
			var end = Selection.getSelectionEnd(editable)

			if (start == -1 || end == -1 || start != end) {
				return false
			}

			// In code-point mode the lengths count code points, so a surrogate pair counts once;
			// in the other branch they count chars.
			if (shouldDeleteSingleEmoji) {
				// Move the start back by the given number of code points
				run {
					var charWasSurrogate = false
					var detected = max(beforeLength, 0)
					val length = editable.length

					if (start < 0 || length < start || detected < 0) {
						start = -1
						return@run
					}
					// Walks back one char at a time: a low surrogate sets the flag and must be
					// preceded by a high surrogate to make one code point; a lone high surrogate,
					// or a low one left pending at index 0, gives -1. Running off the start
					// otherwise clamps to 0. Example: "a" plus one pair, cursor 3, beforeLength 1:
					// index 2 sets the flag, index 1 completes it, start is 1.
					while (detected != 0) {
						if (--start < 0) {
							start = if (charWasSurrogate) -1 else 0
							break
						}
						val c = editable.get(start)
						if (charWasSurrogate) {
							if (!Character.isHighSurrogate(c)) {
								start = -1
								break
							}
							charWasSurrogate = false
							--detected
						} else if (!Character.isSurrogate(c)) {
							--detected
						} else if (Character.isHighSurrogate(c)) {
							start = -1
							break
						} else {
							charWasSurrogate = true
						}
					}
				}
				if (start == -1) {
					return false
				}

				// Move the end forward by the given number of code points
				run {
					var charWasSurrogate = false
					var detected = max(afterLength, 0)
					val length = editable.length
					if (end < 0 || length < end || detected < 0) {
						end = -1
						return@run
					}
					// Forward mirror: a high surrogate advances end and sets the flag, and the
					// next char must be a low surrogate. A lone low surrogate, or text ending
					// right after a high one, gives -1; running out of text otherwise leaves end
					// at the text length.
					while (detected != 0) {
						if (end >= length) {
							if (charWasSurrogate) {
								end = -1
							}
							break
						}
						val c = editable.get(end)
						if (charWasSurrogate) {
							if (!Character.isLowSurrogate(c)) {
								end = -1
								break
							}
							charWasSurrogate = false
							--detected
							++end
						} else if (!Character.isSurrogate(c)) {
							--detected
							++end
						} else if (Character.isLowSurrogate(c)) {
							end = -1
							break
						} else {
							++end
							charWasSurrogate = true
						}
					}
				}
				if (end == -1) {
					return false
				}
			} else {
				// Char mode just clamps to the text, e.g. cursor 2 with beforeLength 5 gives start
				// 0.
				start = max(start - beforeLength, 0)
				end = min(end + afterLength, editable.length)
			}

			val spans = editable.getSpans(
				start, end, EmojiSpan::class.java
			)
			if (spans == null || spans.isEmpty()) {
				return false
			}

			// Widened to each overlapping span's full extent so no emoji is deleted in part; the
			// clamp after it keeps the range inside the text.
			for (span in spans) {
				val spanStart = editable.getSpanStart(span)
				val spanEnd = editable.getSpanEnd(span)
				start = min(spanStart, start)
				end = max(spanEnd, end)
			}

			start = max(start, 0)
			end = min(end, editable.length)

			// The batch edit makes the deletion reach the input method as one change.
			ic.beginBatchEdit()
			editable.delete(start, end)
			ic.endBatchEdit()
			return true
		}

		// An invalid parse is broadcast with the subscription's name and URL, and nothing is
		// saved. A redirect URL, followed only while attemptNum is below 2, rewrites the stored
		// URL in the database and on filter, then refetches with attemptNum + 1; title, expiry and
		// saving are skipped for that response.
		@JvmStatic
		fun parseFilterList(attemptNum: Int, respMessage: String, filter: MediaEntry) {
			val parsed = FilterParser().parse(0, filter.url, respMessage)

			if (!parsed.isValid) {
				SubscriptionRepository.log("e")

				val broadcast = Intent(
					"ADBLOCK_PARSING_ERROR_MSG"
				)

				broadcast.putExtra("ADBLOCK_PARSING_ERROR_MSG_FILTER_NAME_PARAM", filter.name)
				broadcast.putExtra("ADBLOCK_PARSING_ERROR_MSG_FILTER_URL_PARAM", filter.url)
				Broadcasts.send(broadcast)
				return
			}

			val newSubscriptionUrl = parsed.redirectUrl
			val newSubscriptionAttempts = attemptNum + 1

			if (newSubscriptionUrl != null && !newSubscriptionUrl.isEmpty() && attemptNum < 2) {
				Services.getSubscriptionRepository()

				val redirectUrl = parsed.redirectUrl

				DatabaseProvider.getInstance()
				// The in-memory URL and the row update change under the same lock, so other code
				// that holds DatabaseLock.SUBSCRIPTIONS sees both or neither.
				synchronized(DatabaseLock.SUBSCRIPTIONS) {
					filter.url = redirectUrl
					val id = filter.id
					val values = ContentValues(1)
					values.put("url", redirectUrl)
					UpdateStatement("a", "adblock_subscriptions", id, values)
						.execute(DatabaseHelper.getInstance().writableDatabase)
				}

				fetchFilter(filter, newSubscriptionAttempts)

				return
			}

			val title = parsed.title
			if (title != null && !title.isEmpty()) {
				Services.getSubscriptionRepository()
				app.stream.StreamResolver.updateAttribution(filter, parsed.title)
			}

			val expires = parsed.expireTime
			// Only a positive expiry updates the subscription, raised to at least 345600, e.g.
			// 3600 becomes 345600 and 500000 stays.
			if (expires > 0L) {
				val updatePeriodSeconds = expires.coerceAtLeast(345600L)

				Services.getSubscriptionRepository()

				app.stream.StreamResolver.updateExpireTime(filter, updatePeriodSeconds)
			}

			// Reached by every valid parse that did not redirect, including one whose redirect was
			// ignored at attemptNum 2 or more.
			saveFilter(parsed)
		}

		// A carousel item becomes one playlist per child with video_versions, the others being
		// skipped, and throws NoVideoException when no child has them; any other item becomes a
		// single playlist. The item's code, when present, is kept on the result either way.
		@JvmStatic
		@Throws(NoVideoException::class, JSONException::class)
		fun parseCarousel(url: String, item: JSONObject): StreamInfo {
			var coverPhoto: String? = null
			val info: StreamInfo
			val carousel = item.has("carousel_media")
			if (carousel) {
				val items = item.getJSONArray("carousel_media")
				if (item.has("code")) coverPhoto = item.getString("code")
				val videos = ArrayList<Playlist>(16)
				for (i in 0..<items.length()) {
					val video = items.getJSONObject(i)
					if (video.has("video_versions")) {
						videos.add(parseVideoVersions(url, video))
					}
				}
				if (videos.isEmpty()) {
					throw NoVideoException(url)
				}
				val source = MediaRequest(url)
				if (videos.isEmpty()) {
					throw RuntimeException("Generic playlists not set")
				}
				info = StreamInfo()
				info.source = source
				info.code = coverPhoto
				info.playlists = videos
			} else {
				val source = MediaRequest(url)
				if (item.has("code")) coverPhoto = item.getString("code")

				val playlists = listOf(
					parseVideoVersions(url, item)
				)
				if (playlists.isEmpty()) {
					throw RuntimeException("Generic playlists not set")
				}
				info = StreamInfo()
				info.source = source
				info.code = coverPhoto
				info.playlists = playlists
			}
			return info
		}

		// Returns two empty lists when hlsManifestUrl is absent or Services.isEmpty holds for it;
		// otherwise the first list holds one secondary stream for that URL with the page URL's
		// headers and the second stays empty.
		@JvmStatic
		@Throws(JSONException::class)
		fun parseHlsManifest(url: String, item: JSONObject): StreamPair {
			if (!item.has("hlsManifestUrl")) {
				return StreamPair(Collections.emptyList(), Collections.emptyList())
			}
			val playlistUrl: String = item.getString("hlsManifestUrl")

			if (Services.isEmpty(playlistUrl)) {
				return StreamPair(Collections.emptyList(), Collections.emptyList())
			}
			return StreamPair(
				listOf(
					VideoStream.createSecondary(
						MediaRequest(
							playlistUrl, MediaUtils.headersFor(
								url
							)
						)
					)
				),
				Collections.emptyList()
			)
		}

		/**
		 * Parses the poster images, video versions and DASH manifest of an item.
		 *
		 * @param url The page URL
		 * @param item The item
		 * @return The playlist of the item
		 */
		@JvmStatic
		@Throws(JSONException::class)
		fun parseVideoVersions(url: String, item: JSONObject): Playlist {
			// Any JSONException while reading the candidates, such as a missing key or a
			// non-integer height, leaves the item without posters instead of failing it.
			val posters: List<VideoStream> = try {
				val jsonImages: JSONArray = item.getJSONObject("image_versions2")
					.getJSONArray("candidates")

				val posterVideos = ArrayList<VideoStream>(16)
				for (i in 0..<jsonImages.length()) {
					val imageVideo = jsonImages.getJSONObject(i)
					val thumbnailUrl = Utils.resolveUrl(
						url,
						imageVideo.getString("url")
					)
					val imageVideoHeight = imageVideo.getInt("height")
					posterVideos.add(
						VideoStream.createSized(
							MediaRequest(thumbnailUrl, MediaUtils.headersFor(url)),
							imageVideoHeight
						)
					)
				}
				posterVideos
			} catch (ignored: JSONException) {
				Collections.emptyList()
			}

			// The preview is the tallest poster from 320 to 480 inclusive, else the shortest
			// overall: heights 1080, 480, 150 choose 480, and 1080, 640 choose 640. With no
			// posters previewUrl stays null.
			var largestPosterVideo: VideoStream? = null
			var smallestPosterVideo: VideoStream? = null
			for (info in posters) {
				val resolutionInt: Int = info.height
				if (resolutionInt >= 320 && resolutionInt <= 480) {
					if (largestPosterVideo == null || resolutionInt > largestPosterVideo.height) {
						largestPosterVideo = info
					}
				}
				if (smallestPosterVideo == null || resolutionInt < smallestPosterVideo.height) {
					smallestPosterVideo = info
				}
			}
			val previewUrl: MediaRequest? = if (largestPosterVideo != null) largestPosterVideo.url
			else smallestPosterVideo?.url

			// Unlike the images, a missing video_versions or a bad entry throws JSONException out
			// of this method.
			val jsonStreams = item.getJSONArray("video_versions")
			val streams = ArrayList<VideoStream>(16)
			for (i in 0..<jsonStreams.length()) {
				val stream = jsonStreams.getJSONObject(i)
				val streamUrl = Utils.resolveUrl(
					url,
					stream.getString("url")
				)
				val streamHeight = stream.getInt("height")
				streams.add(
					VideoStream.createSized(
						MediaRequest(streamUrl, MediaUtils.headersFor(url)),
						streamHeight
					)
				)
			}

			val streamsSorted = ArrayList<VideoStream>(streams.size)
			val duplicateStreams = ArrayList<VideoStream>(streams.size)
			val information = HashSet<Int>(streams.size)
			// Progressive streams keep only the first per height, later ones going to
			// duplicateStreams; streams of any other media type are all kept, in input order.
			for (videoInfo in streams) {
				if (videoInfo.isProgressive()) {
					if (information.add(videoInfo.height)) streamsSorted.add(videoInfo)
					else duplicateStreams.add(videoInfo)
				} else streamsSorted.add(videoInfo)
			}

			var o: DashSource? = null
			var dashManifest = ""
			if (item.has("video_dash_manifest")) {
				dashManifest = item.getString("video_dash_manifest")
			}
			// The inline manifest is parsed against the page URL; an IOException is logged and the
			// playlist is built without a DASH source.
			if (dashManifest.length > 0) {
				try {
					o = ByteArrayInputStream(dashManifest.toByteArray()).use { stream ->
						val manifest = DashManifestParser().parse(
							Uri.parse(url),
							stream
						)
						val source = DashSource()
						source.type = 3
						source.manifest = manifest
						source
					}
				} catch (e: IOException) {
					Utils.logException(e)
					SubscriptionRepository.log("e")
				}
			}

			val builder = android.support.v4.media.d_2(MediaRequest(url))
			builder.B = previewUrl
			builder.C = streamsSorted
			builder.D = duplicateStreams
			if (o != null) {
				builder.E = listOf(o)
			}
			return builder.b()
		}

		// Maps each entry's name, ignoring case, to a resolution label; entries whose label
		// MediaUtils.isKnownQuality accepts go to the first list with a parsed height, all others
		// to the second as primary streams. Unknown names are logged and leave the label null.
		@JvmStatic
		@Throws(JSONException::class)
		fun parseVideos(url: String, item: JSONObject): StreamPair {
			val jsonStreams = item.getJSONArray("videos")
			val videos = ArrayList<VideoStream>(8)
			val videoList = ArrayList<VideoStream>(8)
			val ua = MediaUtils.headersFor(url)
			for (i in 0..<jsonStreams.length()) {
				val stream = jsonStreams.getJSONObject(i)
				val streamUrl = stream.getString("url")
				// This local url shadows the parameter for the rest of the loop; the headers were
				// taken from the page URL before the loop.
				val url = MediaRequest(streamUrl, ua)
				val qualityName = stream.getString("name")
				val resolution: String?

				when (qualityName.lowercase(Locale.getDefault())) {
					"lowest" -> resolution = "240p"
					"mobile" -> resolution = "144p"
					"hd" -> resolution = "720p"
					"sd" -> resolution = "480p"
					"low" -> resolution = "360p"
					else -> {
						SubscriptionRepository.log("e")

						resolution = null
					}
				}

				if (MediaUtils.isKnownQuality(resolution)) {
					videos.add(
						VideoStream.createSized(
							url,
							MediaUtils.parseHeight(resolution)
						)
					)
				} else videoList.add(VideoStream.createPrimary(url))
			}
			return StreamPair(videos, videoList)
		}
	}

	override fun cancelLoad() {

	}

	override fun startSeek(timeUs: Long) {

	}

	/**
	 * Yields one entry per definition, null where a definition is null or has no tracks. One track
	 * gives a fixed selection; two or more give an adaptive one with the checkpoints computed for
	 * that index from all definitions together, all sharing the one bandwidth meter.
	 */
	fun createTrackSelections(
		definitions: Array<TrackDefinition?>,
		bandwidthMeter: BandwidthMeter
	): Array<TrackSelection?> {
		val checkpoints = AdaptiveTrackSelection.getAdaptationCheckpoints(definitions)
		val selections = arrayOfNulls<TrackSelection>(definitions.size)
		for (i in definitions.indices) {
			val definition = definitions[i]
			if (definition != null) {
				val tracks = definition.tracks
				if (tracks.size != 0) {
					val selection: BaseTrackSelection
					if (tracks.size == 1) {
						selection = FixedTrackSelection(tracks[0], definition.type, definition.group)
					} else {
						val group = definition.group
						val type = definition.type
						val adaptationCheckpoints = checkpoints.get(i)
						selection = AdaptiveTrackSelection(
							group, tracks, type, bandwidthMeter, 10000, 25000, 25000,
							1279, 719, 0.7f, 0.75f, adaptationCheckpoints, Clock.DEFAULT
						)
					}
					selections[i] = selection
				}
			}
		}
		return selections
	}

	fun getFilters(filters: Array<InputFilter>): Array<InputFilter> {
		return filters
	}

	fun getMinimumRetryCount(dataType: Int): Int {
		return if (dataType == 7) 6 else 3
	}

	@Throws(PackageManager.NameNotFoundException::class)
	fun getSignatures(manager: PackageManager, packageName: String): Array<Signature>? {
		return manager.getPackageInfo(packageName, 64).signatures
	}

	override fun prepare() {

	}

	/**
	 * No pooling: get and getDirty both allocate a new bitmap, and put recycles the one handed
	 * back, so a bitmap must not be drawn after it is put.
	 */
	override fun get(width: Int, height: Int, config: Bitmap.Config): Bitmap {
		return Bitmap.createBitmap(width, height, config)
	}

	fun resetState() {

	}

	override fun put(bitmap: Bitmap) {
		bitmap.recycle()
	}

	fun isEnabled(): Boolean {
		return false
	}

	override fun release() {

	}

	override fun create(): Any {
		return PooledResource()
	}

	override fun getStartTimeUs(): Long {
		throw NoSuchElementException()
	}

	@Throws(IOException::class)
	override fun load() {
		// Loads the clock offset once. LOAD_LOCK admits one loader at a time, so a second caller
		// waits and then sees isInitialized; VALUE_LOCK guards only the flag and offset and is not
		// held during loadOffset. If loadOffset throws, the flag stays false and the next load
		// tries again.
		synchronized(NtpClock.LOAD_LOCK) {
			val valueLock = NtpClock.VALUE_LOCK
			synchronized(valueLock) {
				if (NtpClock.isInitialized) {
					return
				}
			}
			val offsetMs = NtpClock.loadOffset()
			synchronized(valueLock) {
				NtpClock.offsetMs = offsetMs
				NtpClock.isInitialized = true
			}
		}
	}

	override fun putFile(surface: CacheKey?, event: CacheWriter?) {}

	@Throws(IOException::class)
	override fun createAdapter(configuration: CodecConfiguration): CodecAdapter {
		// An IOException or RuntimeException after creation releases the codec before rethrowing,
		// so a failed configure or start leaves no codec open; a null codec means createCodec
		// itself failed and there is nothing to release.
		var codec: MediaCodec? = null
		try {
			codec = createCodec(configuration)

			Preconditions.beginSection("configureCodec")
			codec.configure(
				configuration.mediaFormat, configuration.surface, configuration.crypto, 0
			)
			Preconditions.endSection()

			Preconditions.beginSection("startCodec")
			codec.start()
			Preconditions.endSection()

			return SynchronousCodecAdapter(codec)
		} catch (e: IOException) {
			codec?.release()
			throw e
		} catch (e: RuntimeException) {
			codec?.release()
			throw e
		}
	}

	fun setAllCaps(enabled: Boolean) {}

	override fun update(relevantPathSegment: ByteArray?, credential: Any?, signature: MessageDigest?) {}

	fun setEnabled(enabled: Boolean) {}

	/**
	 * Nothing is stored: putFile ignores its input and getFile returns null for every key.
	 */
	override fun getFile(url: CacheKey?): File? {
		return null
	}

	fun setReplaceAll(enabled: Boolean) {}

	override fun createSeekMap(): SeekMap {
		return UnseekableMap(-9223372036854775807L)
	}

	fun setVisible(visible: Boolean) {}

	override fun getDirty(width: Int, height: Int, config: Bitmap.Config): Bitmap {
		return Bitmap.createBitmap(width, height, config)
	}

	/**
	 * The drawable's values are written, its bounds recomputed and a redraw requested only when
	 * one of the three differs, so a repeated call with the same values causes no invalidation.
	 */
	fun setMaxElevation(cardView: s4_2, elevation: Float) {
		val background = cardView.a as RoundedDrawable
		val useCompatPadding = (cardView.b as CardFrame).getUseCompatPadding()
		val preventCornerOverlap = cardView.G()
		if (elevation != background.padding || background.insetForPadding != useCompatPadding ||
			background.insetForRadius != preventCornerOverlap
		) {
			background.padding = elevation
			background.insetForPadding = useCompatPadding
			background.insetForRadius = preventCornerOverlap
			background.updateBounds(null)
			background.invalidateSelf()
		}
		// Without compat padding the four values passed on are zero; with it, ShadowMath's values
		// are rounded up, e.g. 3.2 becomes 4, horizontal for the first and third and vertical for
		// the second and fourth.
		if (!(cardView.b as CardFrame).getUseCompatPadding()) {
			cardView.K(0, 0, 0, 0)
		} else {
			val drawable = cardView.a as RoundedDrawable
			val padding = drawable.padding
			val radius = drawable.radius
			val horizontalPadding = ceil(ShadowMath.horizontalPadding(padding, radius, cardView.G())).toInt()
			val verticalPadding = ceil(ShadowMath.verticalPadding(padding, radius, cardView.G())).toInt()
			cardView.K(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
		}
	}

	/**
	 * Rethrows, so corruption is never recovered from here and reaches whoever read the data.
	 */
	override fun handleCorruption(code: DataCorruptionException): Any {
		throw code
	}

	fun setState(state: Int) {}

	/**
	 * The iterator never has a chunk: next is always false, and getStartTimeUs and getEndTimeUs
	 * throw NoSuchElementException because nothing is current.
	 */
	override fun next(): Boolean {
		return false
	}

	/**
	 * A format without drmInitData needs no session; every protected format gets a session already
	 * in the error state, with code 6001.
	 */
	override fun acquireSession(
		firstResourceSegment: DrmEventDispatcher?,
		signature: Format
	): DrmSession? {
		val drmConfiguration = signature.drmInitData

		if (drmConfiguration == null) {
			return null
		}

		return ErrorStateSession(
			DrmSessionException(
				6001,
				TrackSelectionBuilder()
			)
		)
	}

	fun onDetached() {}

	/**
	 * Returns 1 exactly when acquireSession would return an error session, 0 for a format without
	 * drmInitData.
	 */
	override fun getCryptoType(webvttStream: Format): Int {
		return if ((webvttStream.drmInitData != null))
			1
		else
			0
	}

	/**
	 * Matches exactly the MIME types createSubtitleDecoder handles, so a true result means that
	 * factory will not throw for this format.
	 */
	fun supportsFormat(format: Format): Boolean {
		val mimeType = format.sampleMimeType
		return mimeType == "text/x-ssa" || mimeType == "text/vtt" ||
				mimeType == "application/x-mp4-vtt" || mimeType == "application/x-subrip" ||
				mimeType == "application/x-quicktime-tx3g" || mimeType == "application/pgs" ||
				mimeType == "application/dvbsubs" || mimeType == "application/ttml+xml"
	}

	override fun createPlaylistParser(
		multivariantPlaylist: MultivariantPlaylist,
		previousPlaylist: MediaPlaylist?
	): ResponseParser {
		return PlaylistParser(multivariantPlaylist, previousPlaylist)
	}

	fun wrapTransformationMethod(method: TransformationMethod?): TransformationMethod? {
		return method
	}

	override fun setPlayer(looper: Looper, playerId: PlayerId) {}

	/**
	 * The cast is unchecked, so any other preference type throws ClassCastException; when
	 * TextUtils.isEmpty holds for q0 the not_set string is shown instead.
	 */
	override fun provideSummary(preference: Preference): CharSequence {
		val editTextPreference = preference as EditTextPreference

		return if (TextUtils.isEmpty(editTextPreference.q0))
			editTextPreference.a.getString(
				R.string.not_set
			)
		else
			editTextPreference.q0!!
	}

	override fun getEndTimeUs(): Long {
		throw NoSuchElementException()
	}

	override fun trimMemory(level: Int) {}

	override fun handle(callable: Throwable) {
		Log.isLoggable("GlideExecutor", Log.ERROR)
	}

	override fun createDefaultPlaylistParser(): ResponseParser {
		return PlaylistParser(MultivariantPlaylist.EMPTY, null)
	}

	override fun preacquireSession(webvttStream: DrmEventDispatcher?, key: Format): PreacquiredReference {
		return PreacquiredReference.EMPTY
	}

	override fun clear() {}

	override fun read(input: ExtractorInput): Long {
		return -1
	}
}

// The Instagram source parsers' names, on the found-media model of playlist.model.
private typealias StreamPair = UtilPair<List<VideoStream>, List<VideoStream>>

/**
 * These extensions give fields of the found-media model the names the parsers above use; each
 * reads or writes the underlying field directly.
 */
private var StreamInfo.source: MediaRequest?
	get() = configRequest
	set(value) { configRequest = value }

private var StreamInfo.code: String?
	get() = playListId
	set(value) { playListId = value }

private var DashSource.type: Int
	get() = playListType
	set(value) { playListType = value }

private var DashSource.manifest: Any?
	get() = playlist
	set(value) { playlist = value }

private val VideoStream.url: MediaRequest?
	get() = request

/**
 * Media type 1 counts as progressive; parseVideoVersions deduplicates only these by height.
 */
private fun VideoStream.isProgressive(): Boolean = mediaType == 1

/**
 * Thin wrappers over app.presets.ResolverUtils; the header map is cast unchecked, so an entry that
 * is not a String fails only when it is used.
 */
private object MediaUtils {
	@Suppress("UNCHECKED_CAST")
	fun headersFor(url: String): Map<String, String> = app.presets.ResolverUtils.headersFor(url) as Map<String, String>

	fun isKnownQuality(label: String?): Boolean = app.presets.ResolverUtils.isQualityLabel(label)

	fun parseHeight(label: String?): Int = app.presets.ResolverUtils.parseQuality(label)
}

/**
 * appContext is read through BrowserUtils on every access rather than kept here.
 */
private object Utils {
	val appContext: android.app.Application
		get() = BrowserUtils.application

	fun resolveUrl(base: String, url: String): String = BrowserUtils.resolveUrl(base, url)

	fun logException(e: Throwable) = BrowserUtils.logThrowable(e)
}

/**
 * Resolves segment references the same way Utils.resolveUrl resolves page URLs.
 */
private object ResourceUtils {
	fun resolve(base: String, reference: String): String = BrowserUtils.resolveUrl(base, reference)
}

/**
 * The normalized form is the dedup key in mergeSegment and addInitSegment, so two URLs that decode
 * to the same string count as one segment.
 */
private object UrlUtils {
	fun normalize(url: String): String = UrlDecoder.decode(url)
}

// A text (subtitle) track: adaptation type 3, as isAudio() is 1 and isVideo() 2.
private fun TrackFormat.isText(): Boolean = id == 3
