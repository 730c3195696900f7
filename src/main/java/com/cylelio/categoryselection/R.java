package com.cylelio.categoryselection;

public final class R {
    private R() {
    }

    public static final class id {
        public static int btn_close = 0x7f0a00b1;
        public static int categories_recycler = 0x7f0a00e5;
        public static int img_category = 0x7f0a01fa;
        public static int loading = 0x7f0a023f;
        public static int tv_category_name = 0x7f0a042f;

        private id() {
        }
    }

    public static final class layout {
        public static int categories_slection_layout = 0x7f0d003e;
        public static int category_item_layout = 0x7f0d0040;

        private layout() {
        }
    }
}
