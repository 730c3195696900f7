// Stand-in for the CleverTap geofence SDK (com.clevertap.android.geofence), which no registry serves. Written from
// the app's calls (MarketingModule): it keeps the settings and the CleverTap instance it is started with; no
// geofences are fetched or watched.
package com.clevertap.android.geofence;

import android.content.Context;

import com.clevertap.android.sdk.CleverTapAPI;

public final class CTGeofenceAPI {
    private static CTGeofenceAPI instance;

    private CTGeofenceSettings settings;
    private CleverTapAPI cleverTapAPI;

    private CTGeofenceAPI() {
    }

    public static synchronized CTGeofenceAPI getInstance(Context context) {
        if (instance == null) {
            instance = new CTGeofenceAPI();
        }
        return instance;
    }

    public void init(CTGeofenceSettings settings, CleverTapAPI cleverTapAPI) {
        this.settings = settings;
        this.cleverTapAPI = cleverTapAPI;
    }
}
