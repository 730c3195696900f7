package com.cylelio.categoriesUiComponents;

public final class R {

  private R() {
    // no instances
  }

  public static final class id {
    public static int card_item_image = 2131362013;

    public static int cats_recycler = 2131362022;

    public static int imgCat = 2131362290;

    public static int imgCatIcon = 2131362291;

    public static int subCatLayout = 2131362720;

    public static int tvCatName = 2131362800;

    public static int tvSubCatName = 2131362849;

    private id() {
    }
  }

  public static final class layout {
    public static int categories_parent_item_layout = 2131558461;

    public static int category_grid_item_layout = 2131558463;

    public static int home_cat_item_layout = 2131558540;

    public static int level_4_subcategory_item_layout = 2131558564;

    public static int subcategory_item_layout = 2131558662;

    private layout() {
    }
  }
}
