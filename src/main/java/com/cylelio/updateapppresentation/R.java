package com.cylelio.updateapppresentation;

public final class R {
    private R() {
    }

    public static final class raw {
        public static int force_update_lottie = 2131886088;

        private raw() {
        }
    }
}
