package com.cylelio.landingpagespresentation;

public final class R {
    private R() {}

    public static final class id {
        public static int sections_layout = 2131362642;
        public static int toolbar_header = 2131362777;

        private id() {}
    }

    public static final class layout {
        public static int activity_landing_page = 2131558434;

        private layout() {}
    }
}
