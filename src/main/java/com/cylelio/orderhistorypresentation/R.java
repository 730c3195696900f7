package com.cylelio.orderhistorypresentation;

public final class R {
    private R() {
    }
}
