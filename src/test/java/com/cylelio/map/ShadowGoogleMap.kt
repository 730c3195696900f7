package com.cylelio.map

import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.internal.IGoogleMapDelegate
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import java.lang.reflect.Proxy
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Test-side stand-in for the map engine of Google Maps, which needs Google Play services (absent under Robolectric). A
 * MapView hands over a map at once; the map keeps its camera and answers a camera move as the engine does, through the
 * camera listeners (move started, move, then idle a moment later). [drag] moves it as the user's finger does. Its other
 * members (markers, shapes, settings) draw nothing and answer defaults.
 */
@Implements(className = "com.google.android.gms.maps.GoogleMap", isInAndroidSdk = false)
class ShadowGoogleMap {

    companion object {
        /** The map the last MapView handed over. */
        var last: GoogleMap? = null

        /** A map engine that takes every call and answers the defaults. */
        @Suppress("UNCHECKED_CAST")
        fun <T> nothing(type: Class<T>): T = Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { proxy, method, args ->
            val returns = method.returnType
            when {
                method.name == "equals" -> proxy === args?.get(0)
                method.name == "hashCode" -> System.identityHashCode(proxy)
                method.name == "toString" -> "map engine ${type.simpleName}"
                returns == Boolean::class.javaPrimitiveType -> false
                returns == Int::class.javaPrimitiveType -> 0
                returns == Float::class.javaPrimitiveType -> 0f
                returns == Double::class.javaPrimitiveType -> 0.0
                returns == Long::class.javaPrimitiveType -> 0L
                returns.isInterface -> nothing(returns)
                else -> null
            }
        } as T

        /** Moves [map]'s camera to [target] as a drag of the user's finger does. */
        fun drag(map: GoogleMap, target: LatLng) {
            val shadow = org.robolectric.shadow.api.Shadow.extract<ShadowGoogleMap>(map)
            shadow.move(CameraPosition(target, shadow.position.zoom, 0f, 0f), GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE)
        }
    }

    private var position = CameraPosition(LatLng(0.0, 0.0), 2f, 0f, 0f)
    private var started: GoogleMap.OnCameraMoveStartedListener? = null
    private var moving: GoogleMap.OnCameraMoveListener? = null
    private var idle: GoogleMap.OnCameraIdleListener? = null

    private fun move(to: CameraPosition, reason: Int) {
        position = to
        started?.onCameraMoveStarted(reason)
        moving?.onCameraMove()
        Handler(Looper.getMainLooper()).postDelayed({ idle?.onCameraIdle() }, 300)
    }

    @Implementation
    fun getCameraPosition(): CameraPosition = position

    @Implementation
    fun moveCamera(update: CameraUpdate) {
        val value = ObjectWrapper.unwrap<Any>(
            CameraUpdate::class.java.getDeclaredField("zza").apply { isAccessible = true }.get(update) as IObjectWrapper
        )
        val to = value as? CameraPosition ?: CameraPosition(value as LatLng, position.zoom, 0f, 0f)
        move(to, GoogleMap.OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION)
    }

    @Implementation
    fun setOnCameraMoveStartedListener(listener: GoogleMap.OnCameraMoveStartedListener?) {
        started = listener
    }

    @Implementation
    fun setOnCameraMoveListener(listener: GoogleMap.OnCameraMoveListener?) {
        moving = listener
    }

    @Implementation
    fun setOnCameraIdleListener(listener: GoogleMap.OnCameraIdleListener?) {
        idle = listener
    }
}

/** The MapView of [ShadowGoogleMap]: its map is ready at once. */
@Implements(className = "com.google.android.gms.maps.MapView", isInAndroidSdk = false)
class ShadowMapView : org.robolectric.shadows.ShadowViewGroup() {
    @Implementation
    fun getMapAsync(callback: OnMapReadyCallback) {
        val map = GoogleMap(ShadowGoogleMap.nothing(IGoogleMapDelegate::class.java))
        ShadowGoogleMap.last = map
        callback.onMapReady(map)
    }
}

/** The pin images of [ShadowGoogleMap]'s markers, kept as values (nothing draws them). */
@Implements(className = "com.google.android.gms.maps.model.BitmapDescriptorFactory", isInAndroidSdk = false)
class ShadowBitmapDescriptorFactory {
    companion object {
        @JvmStatic
        @Implementation
        fun fromBitmap(image: Bitmap): BitmapDescriptor = BitmapDescriptor(ObjectWrapper.wrap(image))
    }
}
