package com.cylelio.sectionsAppservices;

public final class R {
    private R() {
    }
}
