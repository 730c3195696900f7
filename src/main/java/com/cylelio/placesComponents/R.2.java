package com.cylelio.placescomponents;

public final class R {
    private R() {
    }
}
