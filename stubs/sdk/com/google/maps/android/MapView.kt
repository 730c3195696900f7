// Stand-in for MapView.awaitMap of Google's Maps Android utilities (com.google.maps.android, android-maps-utils-core),
// which Maven Central does not serve; the Maps Compose library (maps-compose) calls it when a GoogleMap composable is
// shown, and without it that composable throws NoClassDefFoundError on the main thread. Written from that call: it
// waits for the map that MapView.getMapAsync hands over.
package com.google.maps.android

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

suspend fun MapView.awaitMap(): GoogleMap = suspendCancellableCoroutine { continuation ->
    getMapAsync { continuation.resume(it) }
}
