package com.cylelio.bannersappservices;

public final class R {

  private R() {
    // no instances
  }
}
