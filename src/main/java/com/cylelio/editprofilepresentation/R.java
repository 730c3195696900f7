package com.cylelio.editprofilepresentation;

public final class R {
    private R() {
    }
}
