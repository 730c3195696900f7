package com.cylelio.splashdealspresentation;

public final class R {
  private R() {}

  public static final class id {
    public static int actions_layout = 0x7f0a004c;

    public static int bannersPagerLayout = 0x7f0a007c;

    public static int btn_enter = 0x7f0a00b6;

    public static int btn_skip = 0x7f0a00c0;

    public static int img_banner = 0x7f0a01f9;

    public static int recycler_banners = 0x7f0a0321;

    private id() {}
  }

  public static final class layout {
    public static int activity_splash_deals = 0x7f0d002f;

    public static int splash_deals_item_layout = 0x7f0d0104;

    private layout() {}
  }
}
