package com.cylelio.singlestorecategorydetailspresentation;

public final class R {
  private R() {}
}
