package com.cylelio.productlistpresentation;

public final class R {
    private R() {
    }
}
