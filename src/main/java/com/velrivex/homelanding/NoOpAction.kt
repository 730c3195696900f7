/*
 * File-private callback that does nothing when invoked and returns Unit.
 */
package com.velrivex.homelanding

private object NoOpAction : Function0<Unit> {
	override operator fun invoke() = Unit
}
