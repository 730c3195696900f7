package com.velrivex.savedcardspresentation;

public final class R {
  private R() {}
}
