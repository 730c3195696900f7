/*
 * Reports, each time it is called, whether the given map camera is currently moving.
 */
package com.cylelio.map

import com.google.maps.android.compose.CameraPositionState

private class IsMovingProvider(
	private val cameraPositionState: CameraPositionState,
) : () -> Boolean {
	override fun invoke(): Boolean = cameraPositionState.isMoving
}
