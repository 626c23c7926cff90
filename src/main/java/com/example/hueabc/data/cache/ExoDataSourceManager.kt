package com.example.hueabc.data.cache

import android.content.Context
import android.net.Uri
import com.example.hueabc.data.dto.model.VideoTrending
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.database.StandaloneDatabaseProvider
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DataSpec
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.CacheWriter
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/**
 * One disk cache for the trending videos: players read through it, and the next videos are
 * written into it ahead of time (cache, preload) so that swiping to them starts at once.
 */
class ExoDataSourceManager private constructor(context: Context) {

    /**
     * SimpleCache locks its folder, so a second instance on exo_video_cache would throw;
     * getInstance keeps one per process.
     */
    private val cache = SimpleCache(
        File(context.cacheDir, CACHE_FOLDER),
        LeastRecentlyUsedCacheEvictor(MAX_CACHE_BYTES),
        StandaloneDatabaseProvider(context)
    )

    private val cacheDataSourceFactory: CacheDataSource.Factory = CacheDataSource.Factory()
        .setCache(cache)
        .setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true))
        .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)

    /** The writers running now, by video address. */
    private val writers = ConcurrentHashMap<String, CacheWriter>()

    /**
     * Reads through the cache, so bytes already cached play without a download.
     */
    fun toMediaSource(video: VideoTrending): MediaSource {
        return ProgressiveMediaSource.Factory(cacheDataSourceFactory)
            .createMediaSource(MediaItem.fromUri(video.video ?: ""))
    }

    /** Caches the first [PRELOAD_PERCENT] per cent of each video, one after another; blocks. */
    fun preload(videos: List<VideoTrending>) {
        videos.forEach { cache(it, PRELOAD_PERCENT) }
    }

    /**
     * Writes the first [percent] per cent of the video into the cache; blocks until done,
     * cancelled or failed. A video already being cached is left to its writer.
     */
    fun cache(video: VideoTrending, percent: Int) {
        // Only http and https addresses are cached; a missing or local address does nothing.
        val url = video.video?.takeIf { it.startsWith("http") } ?: return
        if (writers.containsKey(url)) return
        try {
            val uri = Uri.parse(url)
            val dataSource = cacheDataSourceFactory.createDataSource()
            // The source is opened only to learn the length. An unknown length (C.LENGTH_UNSET,
            // -1) and an empty body (0) both return at the check below.
            val length = dataSource.open(DataSpec(uri))
            dataSource.close()
            if (length <= 0) return
            // E.g. 10,000,000 bytes at 30 % writes bytes 0 to 2,999,999. Percent is held to
            // 1..100, so 0 still caches 1 %.
            val dataSpec = DataSpec.Builder().setUri(uri).setPosition(0)
                .setLength(length * percent.coerceIn(1, 100) / 100).build()
            val writer = CacheWriter(cacheDataSourceFactory.createDataSource(), dataSpec, null, null)
            // The check above can race, so putIfAbsent lets only one writer per address run.
            if (writers.putIfAbsent(url, writer) != null) return
            try {
                writer.cache()
            } finally {
                // Removed even on failure or cancel, so the address can be cached again later.
                writers.remove(url)
            }
        } catch (e: Exception) {
            // An interrupted or failed write leaves what was cached so far.
        }
    }

    fun cancelCaching(video: VideoTrending) {
        // cancel() makes writer.cache() throw InterruptedIOException on the caching thread, and
        // cache() swallows it.
        video.video?.let { writers.remove(it)?.cancel() }
    }

    companion object {
        private const val CACHE_FOLDER = "exo_video_cache"
        /**
         * 200 MiB (209,715,200 bytes); past this, the least recently used spans are evicted.
         */
        private const val MAX_CACHE_BYTES = 200L * 1024 * 1024
        private const val PRELOAD_PERCENT = 30

        @Volatile
        private var instance: ExoDataSourceManager? = null
        /**
         * Holds the application context, so no activity is kept alive.
         */
        private var appContext: Context? = null

        /** Called once by the App with its context, before any screen plays a video. */
        fun init(context: Context) {
            appContext = context.applicationContext
        }

        fun getInstance(): ExoDataSourceManager {
            // Double-checked: the volatile read skips the lock once the cache is built, and the
            // second check stops two threads from both building a SimpleCache.
            return instance ?: synchronized(this) {
                instance ?: ExoDataSourceManager(
                    appContext ?: throw IllegalStateException("ExoDataSourceManager.init was not called")
                ).also { instance = it }
            }
        }
    }
}
