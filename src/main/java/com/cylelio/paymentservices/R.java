package com.cylelio.paymentservices;

public final class R {
    private R() {
    }
}
