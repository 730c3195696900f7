package com.velrivex.debug;

public final class R {
  private R() {}
}
