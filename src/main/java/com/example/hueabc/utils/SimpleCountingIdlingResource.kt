package com.example.hueabc.utils

import java.util.concurrent.atomic.AtomicInteger

/**
 * Counts work in flight under a name; idle when the count is zero.
 */
class SimpleCountingIdlingResource(private val resourceName: String) {
    private val counter = AtomicInteger(0)

    val isIdleNow: Boolean
        get() = counter.get() == 0

    fun getName(): String = resourceName

    fun increment() {
        counter.getAndIncrement()
    }

    fun decrement() {
        val count = counter.decrementAndGet()
        // A decrement without a matching increment drops the count below zero and throws
        // IllegalStateException here.
        check(count >= 0) { "Counter has been corrupted!" }
    }
}
