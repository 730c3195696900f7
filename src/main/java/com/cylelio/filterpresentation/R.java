package com.cylelio.filterpresentation;

public final class R {
    private R() {
    }

    public static final class id {
        public static int background = 2131361914;
        public static int btnApplyFilter = 2131361948;
        public static int btnResetFilter = 2131361964;
        public static int card_item_image = 2131362013;
        public static int filterIcon = 2131362190;
        public static int filterTitle = 2131362191;
        public static int filter_by_label = 2131362192;
        public static int filter_parent_layout = 2131362193;
        public static int imgSelected = 2131362295;
        public static int price_recycler = 2131362577;
        public static int sep = 2131362648;
        public static int sep_header = 2131362651;
        public static int sortByLabel = 2131362678;
        public static int standardFiltersRecycler = 2131362699;
        public static int tvOptionName = 2131362820;

        private id() {
        }
    }

    public static final class layout {
        public static int filter_layout = 2131558498;
        public static int filter_standard_item_layout = 2131558499;
        public static int option_item_view_holder = 2131558639;

        private layout() {
        }
    }
}
