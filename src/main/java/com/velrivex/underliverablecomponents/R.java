package com.velrivex.underliverablecomponents;

public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}

    public static int rounded_border_button_black = 0x7f08028b;
    public static int rounded_button_black = 0x7f08028d;
  }

  public static final class id {
    private id() {}

    public static int btn_delete_stores = 0x7f0a00b3;
    public static int btn_keep_stores = 0x7f0a00b8;
    public static int cardStoreImage = 0x7f0a00d9;
    public static int imgStoreLogo = 0x7f0a01f8;
    public static int tvStoreName = 0x7f0a0420;
    public static int tv_title = 0x7f0a0445;
    public static int undeliverable_stores_recycler = 0x7f0a0447;
  }

  public static final class layout {
    private layout() {}

    public static int undeliverable_sotre_order_layout_bottom_sheet = 0x7f0d0112;
    public static int undeliverable_store_order_view_item_layout = 0x7f0d0113;
  }
}
