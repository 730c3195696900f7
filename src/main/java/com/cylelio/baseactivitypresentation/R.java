package com.cylelio.baseactivitypresentation;

public final class R {

  private R() {
    // no instances
  }
}
