package com.cylelio.skusuicomponents;

public final class R {
  private R() {}

  public static final class id {
    public static int optionLayout = 0x7f0a02bc;

    public static int productOptionTitle = 0x7f0a0313;

    public static int tvOptionsQty = 0x7f0a0405;

    private id() {}
  }

  public static final class layout {
    public static int product_options_item_layout = 0x7f0d00fd;

    private layout() {}
  }
}
