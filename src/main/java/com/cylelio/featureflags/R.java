package com.cylelio.featureflags;

public final class R {
    private R() {
    }
}
