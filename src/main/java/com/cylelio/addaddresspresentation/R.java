package com.cylelio.addaddresspresentation;

public final class R {
    private R() {
    }

    public static final class id {
        public static int addressLayout = 2131362895;
        public static int apartment_layout = 2131362896;
        public static int area_layout = 2131362897;
        public static int blockLayout = 2131362898;
        public static int btnDefault = 2131362899;
        public static int btn_edit_map = 2131362901;
        public static int btn_save_address = 2131362902;
        public static int countries_code = 2131362903;
        public static int edit_address = 2131362904;
        public static int edit_apart = 2131362905;
        public static int edit_block = 2131362906;
        public static int edit_house = 2131362907;
        public static int edit_jada = 2131362908;
        public static int edit_phone = 2131362909;
        public static int edit_recipient = 2131362910;
        public static int edit_special = 2131362911;
        public static int edit_street = 2131362912;
        public static int house_layout = 2131362913;
        public static int jada_layout = 2131362914;
        public static int map_layout = 2131362915;
        public static int phone_layout = 2131362916;
        public static int recipient_layout = 2131362917;
        public static int scroll_view = 2131362918;
        public static int special_layout = 2131362919;
        public static int street_layout = 2131362920;
        public static int toolbar_header = 2131362777;
        public static int toolbar_layout = 2131362778;
        public static int tv_area = 2131362921;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_add_address = 2131558676;

        private layout() {
        }
    }
}
