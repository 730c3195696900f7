package com.cylelio.productspromotionspresentation;

public final class R {
    private R() {
    }
}
