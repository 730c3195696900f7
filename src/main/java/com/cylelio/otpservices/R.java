package com.cylelio.otpservices;

public final class R {
    private R() {
    }
}
