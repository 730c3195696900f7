package com.cylelio.checkoutpresentation;

public final class R {
    private R() {
    }
}
