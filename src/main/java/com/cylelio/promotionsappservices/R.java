package com.cylelio.promotionsappservices;

public final class R {
    private R() {
    }
}
