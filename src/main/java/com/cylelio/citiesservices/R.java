package com.cylelio.citiesservices;

public final class R {
    private R() {
    }
}
