/*
 * Holds one optional CountingIdlingResource shared app-wide so Espresso tests can wait for
 * background work. increment and decrement do nothing until setIdlingResource installs a counter.
 */
package com.cylelio.idlingresourceservices

import androidx.test.espresso.IdlingResource
import androidx.test.espresso.idling.CountingIdlingResource

object GlobalIdlingResource {
    private var idlingResource: CountingIdlingResource? = null

    fun increment() {
        idlingResource?.increment()
    }

    fun decrement() {
        // An idle counter is never decremented, so the count cannot go below zero, which
        // CountingIdlingResource rejects.
        if (idlingResource != null && !idlingResource!!.isIdleNow) {
            idlingResource?.decrement()
        }
    }

    fun setIdlingResource(countingIdlingResource: CountingIdlingResource) {
        idlingResource = countingIdlingResource
    }

    fun getIdlingResource(): IdlingResource {
        // requireNotNull throws if setIdlingResource was never called.
        return requireNotNull(idlingResource)
    }
}
