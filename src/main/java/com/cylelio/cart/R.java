package com.cylelio.cart;

public final class R {

  private R() {
    // no instances
  }
}
