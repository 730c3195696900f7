/*
 * Callback contract for clearing or applying the current filter selection.
 */
package com.cylelio.filterpresentation.interfaces

interface FiltersInterface {

    fun reset()

    fun apply()
}
