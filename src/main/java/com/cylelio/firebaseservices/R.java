package com.cylelio.firebaseservices;

public final class R {
    private R() {
    }
}
