package com.cylelio.idlingresourceservices;

public final class R {
    private R() {}
}
