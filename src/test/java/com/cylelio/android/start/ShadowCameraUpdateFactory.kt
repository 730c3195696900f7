package com.cylelio.android.start

import com.google.android.gms.dynamic.IObjectWrapper
import com.google.android.gms.dynamic.ObjectWrapper
import com.google.android.gms.maps.CameraUpdate
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Maps' camera updates without Play services: Robolectric has no Play services app, so Maps never initialises its
 * CameraUpdateFactory, and a screen that moves a map's camera (the checkout's map preview) throws on the main thread,
 * which stops its composition. The update is kept as a value; only a map stand-in (com.cylelio.map.ShadowGoogleMap)
 * applies it.
 */
@Implements(className = "com.google.android.gms.maps.CameraUpdateFactory", isInAndroidSdk = false)
class ShadowCameraUpdateFactory {
    companion object {
        @JvmStatic
        @Implementation
        fun newLatLng(latLng: LatLng): CameraUpdate =
            CameraUpdate::class.java.getDeclaredConstructor(IObjectWrapper::class.java)
                .apply { isAccessible = true }
                .newInstance(ObjectWrapper.wrap(latLng))

        @JvmStatic
        @Implementation
        fun newCameraPosition(position: CameraPosition): CameraUpdate =
            CameraUpdate::class.java.getDeclaredConstructor(IObjectWrapper::class.java)
                .apply { isAccessible = true }
                .newInstance(ObjectWrapper.wrap(position))
    }
}
