package com.cylelio.scopes

/**
 * Helper to retrieve Application's component.
 */
object ComponentHolder {

    val components = mutableSetOf<Any>()

    inline fun <reified T> component(): T {
        // Throws unless exactly one registered component is a T: zero matches and two matches both
        // fail.
        return components.filterIsInstance<T>().single()
    }
}
