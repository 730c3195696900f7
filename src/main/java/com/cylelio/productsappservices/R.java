package com.cylelio.productsappservices;

public final class R {
    private R() {
    }
}
