package com.cylelio.notavailable;

public final class R {
    private R() {
    }

    public static final class id {
        public static int btnClose = 2131361952;
        public static int btnGoBack = 2131362900;
        public static int tvErrorTitle = 2131362812;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_not_available_screen = 2131558678;

        private layout() {
        }
    }
}
