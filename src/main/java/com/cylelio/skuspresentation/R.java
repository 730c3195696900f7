package com.cylelio.skuspresentation;

public final class R {
  private R() {}

  public static final class id {
    public static int add_to_cart_layout = 0x7f0a0051;

    public static int btnAddToCart = 0x7f0a009a;

    public static int btn_back = 0x7f0a00af;

    public static int btn_minus = 0x7f0a00bb;

    public static int btn_plus = 0x7f0a00bc;

    public static int btn_wish = 0x7f0a00c1;

    public static int card_item_image = 0x7f0a00dd;

    public static int img_product = 0x7f0a01fd;

    public static int loading = 0x7f0a023f;

    public static int optionsLabel = 0x7f0a02bd;

    public static int optionsRecycler = 0x7f0a02be;

    public static int price = 0x7f0a030f;

    public static int skusParentLayout = 0x7f0a036b;

    public static int tv_count = 0x7f0a0433;

    public static int tv_product_desc = 0x7f0a0441;

    public static int tv_product_title = 0x7f0a0442;

    private id() {}
  }

  public static final class layout {
    public static int skulist_fragment_layout = 0x7f0d0102;

    private layout() {}
  }
}
