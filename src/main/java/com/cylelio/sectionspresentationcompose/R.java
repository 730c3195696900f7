package com.cylelio.sectionspresentationcompose;

public final class R {
    private R() {
    }
}
