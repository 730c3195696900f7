package com.cylelio.filterpresentationcompose;

public final class R {
    private R() {
    }
}
