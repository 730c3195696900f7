package com.cylelio.nointernetpresentation;

public final class R {
    private R() {
    }

    public static final class id {
        public static int btnClose = 2131361952;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_no_internet_connection = 2131558677;

        private layout() {
        }
    }
}
