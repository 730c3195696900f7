package com.cylelio.deeplink;

public final class R {
    private R() {
    }
}
