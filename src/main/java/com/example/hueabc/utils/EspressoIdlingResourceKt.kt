@file:JvmName("EspressoIdlingResourceKt")

package com.example.hueabc.utils

/**
 * The finally block runs decrement even when function throws, so the busy count stays balanced.
 */
inline fun <T> wrapEspressoIdlingResource(function: () -> T): T {
    EspressoIdlingResource.increment() // Set app as busy.
    return try {
        function()
    } finally {
        EspressoIdlingResource.decrement() // Set app as idle.
    }
}
