package com.cylelio.couponpresentation;

public final class R {
  private R() {
  }
}
