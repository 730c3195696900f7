package com.cylelio.composetheme;

public final class R {
    private R() {
    }
}
