package com.cylelio.appsettingsservices;

public final class R {

  private R() {
    // no instances
  }
}
