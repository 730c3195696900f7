// Stand-in for the CleverTap geofence SDK (com.clevertap.android.geofence), which no registry serves. Written from
// the app's calls (MarketingModule).
package com.clevertap.android.geofence;

public final class CTGeofenceSettings {
    private final int locationFetchMode;
    private final boolean backgroundLocationUpdates;
    private final int locationAccuracy;

    private CTGeofenceSettings(int locationFetchMode, boolean backgroundLocationUpdates, int locationAccuracy) {
        this.locationFetchMode = locationFetchMode;
        this.backgroundLocationUpdates = backgroundLocationUpdates;
        this.locationAccuracy = locationAccuracy;
    }

    public static final class Builder {
        private int locationFetchMode;
        private boolean backgroundLocationUpdates;
        private int locationAccuracy;

        public Builder setLocationFetchMode(int locationFetchMode) {
            this.locationFetchMode = locationFetchMode;
            return this;
        }

        public Builder enableBackgroundLocationUpdates(boolean backgroundLocationUpdates) {
            this.backgroundLocationUpdates = backgroundLocationUpdates;
            return this;
        }

        public Builder setLocationAccuracy(int locationAccuracy) {
            this.locationAccuracy = locationAccuracy;
            return this;
        }

        public CTGeofenceSettings build() {
            return new CTGeofenceSettings(locationFetchMode, backgroundLocationUpdates, locationAccuracy);
        }
    }
}
