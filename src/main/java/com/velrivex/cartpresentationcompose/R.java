package com.velrivex.cartpresentationcompose;

public final class R {
  private R() {}

  public static final class id {
    private id() {}

    public static int btn_close = 0x7f0a00b1;
    public static int btn_consent = 0x7f0a00b2;
    public static int btn_do_not_consent = 0x7f0a00b4;
    public static int tv_text = 0x7f0a0444;
    public static int tv_title = 0x7f0a0445;
  }

  public static final class layout {
    private layout() {}

    public static int age_restriction_consent_layout = 0x7f0d0033;
  }
}
