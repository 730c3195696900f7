package com.cylelio.registerpresentation;

public final class R {
    private R() {
    }
}
