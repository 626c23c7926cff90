/*
 * LiveData observing helpers tied to the owner's lifecycle; observe drops null values before
 * calling action, while observeEvent passes each non-null SingleEvent wrapper through unopened.
 */
package com.example.hueabc.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

fun <T> LifecycleOwner.observe(liveData: LiveData<T>, action: (t: T) -> Unit) {
    liveData.observe(this, Observer { it?.let { t -> action(t) } })
}

fun <T> LifecycleOwner.observeEvent(
    liveData: LiveData<SingleEvent<T>>,
    action: (event: SingleEvent<T>) -> Unit
) {
    liveData.observe(this, Observer { event ->
        event?.let { action(it) }
    })
}
