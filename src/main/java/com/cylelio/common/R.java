package com.cylelio.common;

public final class R {
    private R() {
    }
}
