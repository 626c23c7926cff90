/*
 * Declares the one-entity Room database and hands out one shared instance, built lazily on first
 * request from the application context so no Activity is held.
 */
package com.example.hueabc.data.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import com.example.hueabc.data.dto.model.VideoLocal

@Database(entities = [VideoLocal::class], version = 1, exportSchema = false)
abstract class VideoLocalDatabase : RoomDatabase() {
    abstract fun videoLocalDao(): VideoLocalDao
    companion object {
        /**
         * Makes a write from one thread visible to the unlocked read in getDatabase on other
         * threads.
         */
        @Volatile
        private var INSTANCE: VideoLocalDatabase? = null
        fun getDatabase(context: Context): VideoLocalDatabase {
            return INSTANCE ?: synchronized(this) {
                // Another thread may have built an instance while this one waited for the lock.
                INSTANCE?.let { return it }
                val instance = Room.databaseBuilder(
                    context.applicationContext,
                    VideoLocalDatabase::class.java,
                    "video_local_database"
                ).build()
                INSTANCE = instance
                instance
            }
        }
    }
}
