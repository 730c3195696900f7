package com.cylelio.couponcomponents;

public final class R {
    private R() {
    }

    public static final class id {
        public static int btnApplyCoupon = 0x7f0a009b;
        public static int btnRemoveCoupon = 0x7f0a00aa;
        public static int couponEdit = 0x7f0a011f;
        public static int couponLayout = 0x7f0a0120;
        public static int couponParentView = 0x7f0a0121;
        public static int tvCouponError = 0x7f0a03f4;
        public static int tv_badge_text = 0x7f0a042e;

        private id() {
        }
    }

    public static final class layout {
        public static int coupon_view_layout = 0x7f0d004f;
        public static int product_badge_layout = 0x7f0d00fc;

        private layout() {
        }
    }

    public static final class string {
        public static int badge_label = 0x7f13006e;

        private string() {
        }
    }

    public static final class styleable {
        public static int[] CouponView = new int[]{};

        private styleable() {
        }
    }
}
