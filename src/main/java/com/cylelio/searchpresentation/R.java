package com.cylelio.searchpresentation;

public final class R {
    private R() {
    }

    public static final class string {
        public static int in_keyword = 2131952136;
        public static int more_categories = 2131952254;
        public static int more_items = 2131952257;
        public static int more_stores = 2131952258;
        public static int suggest_categories_title = 2131952641;
        public static int suggest_keywords_title = 2131952642;

        private string() {
        }
    }
}
