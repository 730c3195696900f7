package com.cylelio.addresses;

public final class R {
  private R() {
  }
}
