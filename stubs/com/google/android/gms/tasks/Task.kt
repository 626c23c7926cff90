// Stands in for Google Play services Tasks (com.google.android.gms:play-services-tasks), which
// Maven Central does not serve; only the Firebase stand-ins in stubs/ create tasks. A task here is
// complete when made; its listeners run on the main thread, as the real ones do.
package com.google.android.gms.tasks

import android.os.Handler
import android.os.Looper

class Task<T> internal constructor(private val value: T?, val exception: Exception?) {
    val isComplete: Boolean get() = true
    val isSuccessful: Boolean get() = exception == null

    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> =
        post { listener.onComplete(this) }

    private fun post(action: () -> Unit): Task<T> {
        Handler(Looper.getMainLooper()).post(action)
        return this
    }

    internal companion object {
        fun <T> forResult(value: T): Task<T> = Task(value, null)
        fun <T> forException(e: Exception): Task<T> = Task(null, e)
    }
}

fun interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}
