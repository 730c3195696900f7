package com.cylelio.languageservices;

public final class R {

  private R() {}
}
