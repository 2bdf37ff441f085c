/*
 * Bundles many unrelated single-method callbacks into one class: each instance holds one target
 * object and an integer kind, and each interface method casts the target to the type it expects
 * and delegates to it. Methods such as execute, invoke and then switch on kind to choose among
 * several behaviours. The kind and the target's type must therefore match the method the caller
 * will invoke, or the cast throws ClassCastException. The largest path, sendRequest, gzips a
 * JSON-encoded log batch, POSTs it over HttpURLConnection and maps the status and body to a
 * BackendResponse, while execute runs SQLite maintenance inside transactions.
 */
package transport

import app.analytics.MediaPeriodHolder
import analytics.MetricsListener
import analytics.TransactionFunction
import android.content.Context
import android.util.Log
import callables.TaskCallable
import callbacks.SuccessCallback
import cct.BackendResponse
import cct.CctBackend
import collect.ImmutableList
import collect.ImmutableListBuilder
import collect.RegularImmutableList
import com.applovin.impl.y9_2
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.inmobi.media.B1
import common.Format
import common.MediaMetadata
import common.Metadata
import common.PlaybackException
import common.PlayerListener
import common.TrackGroup
import common.TrackSelectionParameters
import concurrent.Completer
import concurrent.Resolver
import continuation.ContinuationInput
import continuation.ContinuationResult
import coroutines.Deferred
import database.OpenHelperCallback
import encoders.EncodingException
import player.DecoderCounters
import exoplayer.PlayerComponent
import framework.FrameworkOpenHelper
import function.Consumer
import futures.CompletionHandler
import items.ListItem
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.HashMap
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import json.JsonEncoderConfig
import json.JsonValueWriter
import logging.XmlLog
import mediacodec.CodecInfo
import mediacodec.CodecUtil
import mediacodec.ScoreProvider
import metrics.ClientMetrics
import metrics.DropReason
import model.BatchedLogRequest
import model.LogResponse
import okhttp3.EventListener
import operation.CancellableOperation
import persistence.SqliteEventStore
import request.CallContext
import runtime.SettingsItem
import scheduling.MetricsUploadTask
import selection.TrackInfoFactory
import sqlite.Configuration
import sqlite.OpenHelper
import sqlite.OpenHelperFactory
import dispatch.CommentSubmitHolder
import synchronization.CriticalSection
import text.CueGroup
import trackselection.Parameters
import trackselection.SelectorCallback
import trackselection.TrackInfo
import upload.Uploader
import util.Callback
import util.ListenerEvent

/**
 * Implements several callback interfaces at once; [kind] picks the behaviour of the methods
 * that serve more than one purpose, and [target] is the object they act on.
 */
class MultiTaskAdapter(
    val target: Any,
    val kind: Int,
) : TrackInfoFactory, Continuation<Any?, Any?>, ListenerEvent, OnSuccessListener<Any?>, Resolver,
    EventListener.Factory, ScoreProvider, CriticalSection, Consumer, SelectorCallback, OpenHelperFactory,
    SuccessContinuation<Any?, Any?>, Callback {

    /**
     * The holder argument is not stored; only target and kind reach the primary constructor.
     */
    constructor(holder: MediaPeriodHolder, target: Any, kind: Int) : this(target, kind)

    override fun create(
        rendererIndex: Int,
        trackGroups: TrackGroup,
        trackSelections: IntArray,
    ): RegularImmutableList {
        // The target must be a Parameters instance, and every TrackInfo is built with these same
        // parameters and the same renderer index.
        val trackInfo = target as Parameters
        val builder = ImmutableList.builder()
        // Walks every group index in trackGroups and reads trackSelections at that same index, so
        // trackSelections needs at least trackGroups.length entries or indexing throws. For
        // example, 3 groups yield a list of 3 TrackInfo objects for indices 0, 1 and 2.
        for (i in 0 until trackGroups.length) {
            builder.add(
                TrackInfo(
                    rendererIndex, trackGroups, i, trackInfo,
                    trackSelections[i],
                )
            )
        }
        return builder.build()
    }

    override fun accept(p0: Any?) {
        // Appends p0 to the target builder; p0 must be a ListItem, and any other value fails the
        // cast.
        val fut = target as ImmutableListBuilder
        fut.add(p0 as ListItem)
    }

    override fun attachCompleter(completer: Completer): Any {
        val fut = target as Deferred
        // Registers a handler built from the completer and the deferred, so the completer is told
        // when the deferred finishes. The method returns a fixed label string rather than a
        // computed value.
        fut.invokeOnCompletion(
            CompletionHandler(
                2,
                completer,
                fut
            )
        )
        return "Deferred.asListenableFuture"
    }

    override fun getScore(factory: Any?): Int {
        val renderer = target as Format
        val elem = factory as CodecInfo
        val trackType = elem.mimeType
        // Returns 1 only when the codec's MIME type equals either the format's sample MIME type or
        // the alternative MIME type from CodecUtil, and the codec also passes both
        // isFormatSupported (with false) and isFormatCompatible. Every other case returns 0; for
        // instance, a codec whose MIME type matches but fails isFormatCompatible scores 0.
        if (trackType != renderer.sampleMimeType && trackType != CodecUtil.alternativeMimeType(renderer)) {
            return 0
        }
        if (elem.isFormatSupported(renderer, false) && elem.isFormatCompatible(renderer)) {
            return 1
        }
        return 0
    }

    /**
     * Posts data to the CCT backend, returning a [BackendResponse] describing HTTP status
     * or error, plus an optional redirect or next-request hint.
     *
     * @throws IOException if reading the response fails
     */
    @Throws(IOException::class)
    fun sendRequest(input: CallContext): BackendResponse {
        val strategy = target as CctBackend
        var url = input.url as URL

        if (Log.isLoggable(XmlLog.getTag("CctTransportBackend"), 4)) {
            String.format("Making request to: %s", url)
        }

        var connection = url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30 seconds, while the read timeout comes from the
        // backend.
        connection.connectTimeout = 30_000
        connection.readTimeout = strategy.readTimeout
        connection.doOutput = true
        // Redirects are not followed automatically, so a 301, 302 or 307 reaches the status check
        // below and is returned to the caller with its Location URL.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.3.0"))
        // These headers declare a gzip-compressed JSON body and accept a gzip response; the body
        // written below is gzipped to match Content-Encoding.
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")

        val apiKey = input.apiKey as String?
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }

        try {
            // The nested use blocks close the GZIP stream before the connection stream. The writer
            // is flushed inside the inner block, so all buffered JSON reaches the compressor
            // before its trailer is written.
            connection.outputStream.use { output ->
                GZIPOutputStream(output).use { gzipStream ->
                    val dataEncoder = strategy.dataEncoder
                    val logBatch = input.payload as BatchedLogRequest
                    val writer = BufferedWriter(OutputStreamWriter(gzipStream))
                    val cctRequest = dataEncoder.config as JsonEncoderConfig
                    // The JSON writer takes its object encoders, value encoders, fallback encoder
                    // and null-skipping flag from the backend encoder's config.
                    val jsonWriter = JsonValueWriter(
                        writer,
                        cctRequest.objectEncoders,
                        cctRequest.valueEncoders,
                        cctRequest.fallbackEncoder,
                        cctRequest.ignoreNullValues,
                    )
                    jsonWriter.write(logBatch)
                    // finish completes the JSON document, and the flush then pushes the writer's
                    // buffer into the gzip stream.
                    jsonWriter.finish()
                    jsonWriter.writer.flush()
                }
            }
        } catch (e: ConnectException) {
            XmlLog.getTag("CctTransportBackend")
            // ConnectException and UnknownHostException are subclasses of IOException, so they
            // must be caught before the general IOException branch. These two connection failures
            // map to 500, while encoding and other IO failures map to 400. Every failure returns
            // no redirect and a zero wait.
            return BackendResponse(500, null, 0L)
        } catch (e: UnknownHostException) {
            XmlLog.getTag("CctTransportBackend")
            return BackendResponse(500, null, 0L)
        } catch (e: EncodingException) {
            XmlLog.getTag("CctTransportBackend")
            return BackendResponse(400, null, 0L)
        } catch (e: IOException) {
            XmlLog.getTag("CctTransportBackend")
            return BackendResponse(400, null, 0L)
        }

        // The response code is read only after the request body has been fully written and its
        // streams closed.
        val statusCode = connection.responseCode
        if (Log.isLoggable(XmlLog.getTag("CctTransportBackend"), 4)) {
            String.format("Status Code: %d", statusCode)
        }

        XmlLog.debug(
            connection.getHeaderField("Content-Type"),
            "CctTransportBackend", "Content-Type: %s"
        )
        XmlLog.debug(
            connection.getHeaderField("Content-Encoding"),
            "CctTransportBackend",
            "Content-Encoding: %s",
        )

        // Only 301, 302 and 307 count as redirects here; any other 3xx code falls through to the
        // non-200 branch. If the Location header is missing or malformed, the URL constructor
        // throws instead of returning.
        if (statusCode == 302 || statusCode == 301 || statusCode == 307) {
            val location = connection.getHeaderField("Location")
            val redirectUrl = URL(location)
            return BackendResponse(statusCode, redirectUrl, 0L)
        }
        // Any other non-200 status, such as 404 or 503, returns that code with no redirect and
        // zero wait, and the body is never read.
        if (statusCode != 200) {
            return BackendResponse(statusCode, null, 0L)
        }

        return connection.inputStream.use { raw ->
            val decoded: InputStream =
                if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                    GZIPInputStream(raw)
                } else {
                    raw
                }

            decoded.use { src ->
                BufferedReader(InputStreamReader(src)).use { reader ->
                    val jsonReader = LogResponse.fromJson(reader)
                    // Only nextRequestWaitMillis from the parsed response is carried into the
                    // result.
                    val nextReq = jsonReader.nextRequestWaitMillis
                    BackendResponse(statusCode, null, nextReq)
                }
            }
        }
    }

    override fun execute(): Any? {
        // Kinds 20, 21 and 22 each run their statements between beginTransaction and an
        // endTransaction in finally. They call setTransactionSuccessful only after every statement
        // succeeds, so an exception rolls back all changes made in that branch.
        when (kind) {
            20 -> {
                val adapter = target as SqliteEventStore
                val defaultTimeWindow = ClientMetrics.defaultTimeWindow
                // The holder starts with an empty list and an empty string and is passed, together
                // with metricsMap, to the y9_2 row callback.
                val metricsBuilder = CommentSubmitHolder(25, false)
                metricsBuilder.first = null
                metricsBuilder.second = ArrayList<Any?>()
                metricsBuilder.third = null
                metricsBuilder.fourth = ""
                val metricsMap = HashMap<Any?, Any?>()
                // Reads the log source, reason and dropped-count columns from every row of
                // log_event_dropped; whatever tryWithCursor returns is then cast to ClientMetrics.
                val queryString =
                    "SELECT " + java.lang.String.join(
                        ", ",
                        "log_source",
                        "reason",
                        "events_dropped_count"
                    ) + " FROM log_event_dropped"
                val db = adapter.getDb()
                db.beginTransaction()
                try {
                    val dropCounts = SqliteEventStore.tryWithCursor(
                        db.rawQuery(queryString, arrayOf()),
                        y9_2(
                            15,
                            adapter,
                            metricsMap,
                            metricsBuilder
                        )
                    ) as ClientMetrics
                    db.setTransactionSuccessful()
                    return dropCounts
                } finally {
                    db.endTransaction()
                }
            }

            21 -> {
                val deleter = target as SqliteEventStore
                // The cutoff is the current clock time minus the configured clean-up age. For
                // example, a time of 1,000,000 ms and an age of 600,000 ms give 400,000, and
                // events with timestamp_ms below that cutoff expire.
                val maxAge = deleter.clock.getTime() - deleter.config.eventCleanUpAge
                val db = deleter.getDb()
                db.beginTransaction()
                try {
                    val whereClause = arrayOf(maxAge.toString())
                    // Before deleting, expired events are counted per transport_name and each
                    // count is recorded as dropped with MESSAGE_TOO_OLD. This keeps the drop
                    // metrics and the deletion inside the same transaction.
                    db.rawQuery(
                        "SELECT COUNT(*), transport_name FROM events WHERE timestamp_ms < ? GROUP BY transport_name",
                        whereClause
                    ).use { cursor ->
                        while (cursor.moveToNext()) {
                            val count = cursor.getInt(0)
                            val transport = cursor.getString(1)
                            deleter.recordDroppedEvents(count, DropReason.MESSAGE_TOO_OLD, transport)
                        }
                    }
                    // The delete uses the same cutoff argument array as the count query, so the
                    // rows counted are the rows removed; the number of deleted rows is returned.
                    val deleted = db.delete("events", "timestamp_ms < ?", whereClause)
                    db.setTransactionSuccessful()
                    return deleted
                } finally {
                    db.endTransaction()
                }
            }

            22 -> {
                val adapter = (target as MetricsUploadTask).metricsStore as SqliteEventStore
                val db = adapter.getDb()
                db.beginTransaction()
                try {
                    // Clearing every dropped-event counter and stamping the upload time happen in
                    // one transaction, so a failure in either leaves both unchanged.
                    db.compileStatement("DELETE FROM log_event_dropped").execute()
                    // The current clock time is concatenated into the statement text rather than
                    // bound as an argument.
                    db.compileStatement(
                        "UPDATE global_log_event_state SET last_metrics_upload_ms=" +
                                adapter.clock.getTime()
                    ).execute()
                    db.setTransactionSuccessful()
                    return null
                } finally {
                    db.endTransaction()
                }
            }

            else -> {
                // The target holder must carry the event store in second and an Uploader in third.
                // Every SettingsItem returned by the store's transaction is uploaded with
                // arguments 1 and false.
                val holder = target as CommentSubmitHolder
                val adapter = holder.second as SqliteEventStore
                for (setting in adapter.inTransaction(TransactionFunction(28)) as Iterable<SettingsItem>) {
                    (holder.third as Uploader).upload(setting, 1, false)
                }
                return null
            }
        }
    }

    override fun create(configuration: Configuration): OpenHelper {
        val context = target as Context
        val dbName = configuration.name
        val callback = configuration.callback as OpenHelperCallback
        // A null or empty name throws IllegalArgumentException before any helper is built. A valid
        // name yields a FrameworkOpenHelper with both boolean flags set to true.
        if (dbName == null || dbName.length == 0) {
            throw IllegalArgumentException(
                "Must set a non-null database name to a configuration that uses the no backup directory."
            )
        }
        return FrameworkOpenHelper(
            context,
            dbName,
            callback,
            true,
            true,
        )
    }

    override fun invoke(p0: Any?) {
        // Kinds 5 through 9 fire a PlayerListener callback with the target, and kind 12 stores an
        // error on a MetricsListener. Any other kind adds decoder counters to a MetricsListener.
        when (kind) {
            5 -> {
                val meta = target as MediaMetadata
                (p0 as PlayerListener).onMediaMetadataChanged(meta)
            }

            6 -> {
                val params = target as TrackSelectionParameters
                (p0 as PlayerListener).onTrackSelectionParametersChanged(params)
            }

            7 -> {
                val cuesObj = target as CueGroup
                (p0 as PlayerListener).onCues(cuesObj)
            }

            8 -> {
                // The metadata is read from the component's player at dispatch time, so listeners
                // see whatever the player holds when the event fires.
                val src = target as PlayerComponent
                (p0 as PlayerListener).onMediaMetadataChanged(src.player.mediaMetadata)
            }

            9 -> {
                val holder = target as Metadata
                (p0 as PlayerListener).onMetadata(holder)
            }

            12 -> {
                val initHolder = target as PlaybackException
                (p0 as MetricsListener).pendingPlayerError = initHolder
            }

            else -> {
                val stats = target as DecoderCounters
                val playing = p0 as MetricsListener
                // The counts accumulate across calls: droppedBufferCount is added to droppedFrames
                // and renderedOutputBufferCount to playedFrames. For example, 2 newly dropped
                // buffers on top of 5 already counted give 7.
                playing.droppedFrames += stats.droppedBufferCount
                playing.playedFrames += stats.renderedOutputBufferCount
            }
        }
    }

    override fun onCancel() {
        val adapter = target as CancellableOperation
        adapter.cancel()
    }

    override fun onSuccess(p0: Any?) {
        // Hands the target, cast to SuccessCallback, and the success value to B1.a.
        B1.a(target as SuccessCallback, p0)
    }

    override fun then(p0: Task<Any?>): Any? {
        // Kind 1 runs the TaskCallable and returns its Task, so the chain continues on that task.
        // Any other kind runs the target Runnable and returns an already-completed Task whose
        // result is null. The incoming task p0 is not inspected.
        when (kind) {
            1 -> {
                val call = target as TaskCallable
                return call.call() as Task<*>
            }
            else -> {
                val r = target as Runnable
                r.run()
                return Tasks.forResult(null)
            }
        }
    }

    override fun then(p0: Any?): Task<Any?> {
        val source = target as ContinuationResult
        val context = p0 as ContinuationInput
        // Returns an already-completed Task holding the target result. p0 must still be a
        // ContinuationInput, or the cast throws before the Task is built.
        return Tasks.forResult<Any?>(source)
    }
}
