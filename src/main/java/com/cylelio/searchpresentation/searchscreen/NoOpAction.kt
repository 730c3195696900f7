/*
 * Returns an empty callback for parameters that require an action.
 */
package com.cylelio.searchpresentation.searchscreen

internal fun NoOpAction(): () -> Unit = {}
