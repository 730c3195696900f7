package com.cylelio.storescomponents;

public final class R {
    private R() {
    }
}
