package com.cylelio.orderhistoryservices;

public final class R {
    private R() {
    }
}
