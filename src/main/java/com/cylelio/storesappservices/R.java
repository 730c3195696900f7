package com.cylelio.storesappservices;

public final class R {
    private R() {
    }
}
