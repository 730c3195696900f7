package com.cylelio.countriescomponents;

public final class R {
    private R() {
    }

    public static final class id {
        public static int imgCountryFlag = 0x7f0a01f4;
        public static int tvCountryCode = 0x7f0a03f1;

        private id() {
        }
    }

    public static final class layout {
        public static int country_code_item_layout = 0x7f0d004e;

        private layout() {
        }
    }
}
