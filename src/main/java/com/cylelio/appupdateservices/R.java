package com.cylelio.appupdateservices;

public final class R {

  private R() {
    // no instances
  }
}
