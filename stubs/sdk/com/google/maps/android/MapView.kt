// Stand-in for the MapView extension of android-maps-utils-core (com.google.maps.android), which no registry serves in
// the version maps-compose asks for. Written from its one caller, maps-compose's GoogleMap: awaitMap waits for the
// map that MapView.getMapAsync hands over (without Google Play services it never comes, and the map stays blank).
@file:JvmName("MapViewKt")

package com.google.maps.android

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun MapView.awaitMap(): GoogleMap = suspendCoroutine { continuation ->
    getMapAsync { continuation.resume(it) }
}
