package com.cylelio.categoriesappservices;

public final class R {
    private R() {
    }
}
