// Stands in for Firebase Realtime Database (com.google.firebase:firebase-database), which Maven
// Central does not serve: values are kept in this process's memory, by path, and sent nowhere.
package com.google.firebase.database

import com.google.android.gms.tasks.Task
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

class FirebaseDatabase private constructor() {
    internal val values = ConcurrentHashMap<String, Any>()
    private val pushCount = AtomicLong()

    fun getReference(path: String) = DatabaseReference(this, path.trim('/'))

    /** A new child key for push(); keys sort in the order they were made, like the real ones. */
    internal fun nextKey(): String = "-%013d%06d".format(System.currentTimeMillis(), pushCount.incrementAndGet())

    companion object {
        private val instance = FirebaseDatabase()

        @JvmStatic
        fun getInstance(): FirebaseDatabase = instance
    }
}

class DatabaseReference internal constructor(private val database: FirebaseDatabase, private val path: String) {
    fun push(): DatabaseReference = DatabaseReference(database, "$path/${database.nextKey()}")

    /** Stores [value] at this path; null removes it. */
    fun setValue(value: Any?): Task<Void?> {
        // Removes this exact path only; unlike Firebase, values under child paths stay.
        if (value == null) database.values.remove(path) else database.values[path] = value
        return Task.forResult(null)
    }
}
