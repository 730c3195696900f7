package com.cylelio.splashpresentation;

public final class R {
    private R() {
    }
}
