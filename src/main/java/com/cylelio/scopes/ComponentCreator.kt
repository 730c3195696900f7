package com.cylelio.scopes

/**
 * The [Application] class should implement this and provide a way to make a dependency-injection component.
 */
interface ComponentCreator {

    /**
     * Creates the actual component
     */
    fun <T> createComponent(): T

}
