package com.cylelio.coupon;

public final class R {
    private R() {
    }
}
