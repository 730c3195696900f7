package com.cylelio.system_events;

public final class R {
    private R() {
    }
}
