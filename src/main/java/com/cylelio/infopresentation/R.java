package com.cylelio.infopresentation;

public final class R {
    private R() {}

    public static final class id {
        public static int btnAboutCircle = 2131361944;
        public static int btnAboutCircleMoreArrow = 2131361945;
        public static int btnPrivacy = 2131361959;
        public static int btnPrivacyMoreArrow = 2131361960;
        public static int btnTerms = 2131361965;
        public static int btnTermsMoreArrow = 2131361966;
        public static int profileMenuCard = 2131362581;
        public static int sep1 = 2131362649;
        public static int sep2 = 2131362650;
        public static int toolbarCollapsing = 2131362776;
        public static int toolbar_header = 2131362777;

        private id() {}
    }

    public static final class layout {
        public static int activity_info = 2131558433;

        private layout() {}
    }
}
