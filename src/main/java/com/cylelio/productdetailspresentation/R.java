package com.cylelio.productdetailspresentation;

public final class R {
    private R() {
    }
}
