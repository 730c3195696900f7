package com.cylelio.identityservices;

public final class R {
    private R() {}
}
