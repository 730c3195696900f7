package com.cylelio.servererrorpresentation;

public final class R {

    public static final class id {
        public static int btnClose = 2131361952;
        public static int errorIcon = 2131362175;
        public static int tvErrorTitle = 2131362812;
        public static int tvMessage = 2131362818;

        private id() {
        }
    }

    private R() {
    }

    public static final class layout {
        public static int activity_server_error = 2131558446;

        private layout() {
        }
    }
}
