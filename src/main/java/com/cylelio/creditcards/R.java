package com.cylelio.creditcards;

public final class R {
  private R() {
  }
}
