package com.cylelio.changepassword;

public final class R {
    private R() {
    }
}
