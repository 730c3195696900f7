package com.cylelio.imagesgallerypresentation;

public final class R {
    private R() {}

    public static final class id {
        public static int imagesPager = 2131362289;
        public static int pageIndicatorView = 2131362519;
        public static int productImage = 2131362578;

        private id() {}
    }

    public static final class layout {
        public static int activity_full_screen = 2131558432;
        public static int fullscreen_image_fragment_layout = 2131558500;

        private layout() {}
    }
}
