package com.cylelio.paymentpresentation;

public final class R {

    public static final class id {
        public static int paymentWebView = 2131362542;
        public static int swipeToRefresh = 2131362725;
        public static int toolbar_header = 2131362777;
        public static int toolbar_layout = 2131362778;

        private id() {
        }
    }

    private R() {
    }

    public static final class layout {
        public static int activity_payment_web_view = 2131558444;

        private layout() {
        }
    }
}
