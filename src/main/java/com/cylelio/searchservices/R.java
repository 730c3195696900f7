package com.cylelio.searchservices;

public final class R {
    private R() {
    }
}
