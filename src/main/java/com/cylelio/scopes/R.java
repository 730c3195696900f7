package com.cylelio.scopes;

public final class R {
    private R() {
    }
}
