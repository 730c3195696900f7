package com.velrivex.homelanding;

public final class R {
  private R() {}
}
