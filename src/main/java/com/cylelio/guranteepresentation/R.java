package com.cylelio.guranteepresentation;

public final class R {
    private R() {
    }

    public static final class id {
        public static int addressCard = 2131361874;
        public static int btnBack = 2131361950;
        public static int guaranteeIcon = 2131362238;
        public static int tvDesc = 2131362809;
        public static int tvLabel = 2131362817;

        private id() {
        }
    }

    public static final class layout {
        public static int guarantee_popup_layout = 2131558539;

        private layout() {
        }
    }
}
