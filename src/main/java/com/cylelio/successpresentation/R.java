package com.cylelio.successpresentation;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static int rounded_button = 2131231372;
        private drawable() {
        }
    }

    public static final class id {
        public static int btnBack = 2131361950;
        public static int btnGoToHome = 2131361958;
        public static int icon = 2131362274;
        public static int sucessConstraint = 2131362723;
        public static int tvSuccessCongratulation = 2131362852;
        public static int tvSuccessMessage = 2131362853;
        private id() {
        }
    }

    public static final class layout {
        public static int activity_order_success = 2131558441;
        public static int activity_order_success_second = 2131558442;
        private layout() {
        }
    }
}
