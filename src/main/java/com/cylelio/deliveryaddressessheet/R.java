package com.cylelio.deliveryaddressessheet;

public final class R {
    private R() {
    }
}
