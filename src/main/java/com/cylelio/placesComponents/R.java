package com.cylelio.placesComponents;

public final class R {
    private R() {
    }
}
