package com.cylelio.changelanguagepresentation;

public final class R {
    private R() {
    }

    public static final class id {
        public static int btnArabic = 0x7f0a009d;
        public static int btnEnglish = 0x7f0a00a4;
        public static int sep = 0x7f0a0358;
        public static int toolbarCollapsing = 0x7f0a03d8;
        public static int toolbar_header = 0x7f0a03d9;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_change_language = 0x7f0d001f;

        private layout() {
        }
    }
}
