package com.cylelio.reset;

public final class R {

    public static final class id {
        public static int btnBack = 2131361950;
        public static int btnRegister = 2131361961;
        public static int btnReset = 2131361963;
        public static int resetEmailEdit = 2131362595;
        public static int resetEmailLayout = 2131362596;
        public static int tvEnterEmailToResetPassword = 2131362811;
        public static int tvNoAccount = 2131362819;
        public static int tvResetPassword = 2131362841;

        private id() {
        }
    }

    private R() {
    }

    public static final class layout {
        public static int activity_reset_password = 2131558445;

        private layout() {
        }
    }
}
