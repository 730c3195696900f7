package com.cylelio.favoritespresentation;

public final class R {
    private R() {
    }
}
