package com.cylelio.addressesappservices;

public final class R {
  private R() {
  }
}
