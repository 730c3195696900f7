package com.cylelio.deeplinkservices;

public final class R {
    private R() {
    }
}
