package com.cylelio.livechatuicomponents;

public final class R {

  private R() {}

  public static final class drawable {
    public static int rounded_button_black = 2131231373;

    private drawable() {}
  }

  public static final class id {
    public static int addressCard = 2131361874;
    public static int btn_back = 2131361967;
    public static int btn_close = 2131361969;
    public static int btn_minimize = 2131361978;
    public static int btn_send_offline_form = 2131361983;
    public static int close_btn = 2131362045;
    public static int edit_email = 2131362152;
    public static int edit_mobile = 2131362155;
    public static int edit_name = 2131362156;
    public static int email_layout = 2131362165;
    public static int img_chat = 2131362299;
    public static int img_place_holder = 2131362300;
    public static int loading = 2131362367;
    public static int main_layout = 2131362374;
    public static int mobile_layout = 2131362416;
    public static int name_layout = 2131362451;
    public static int root_container = 2131362604;
    public static int tool_bar = 2131362774;
    public static int tv_agent_name = 2131362860;
    public static int tv_chat_message = 2131362864;
    public static int tv_live_chat = 2131362874;
    public static int tv_message = 2131362876;
    public static int tv_message_place_holder = 2131362877;

    private id() {}
  }

  public static final class layout {
    public static int activity_live_chat_queue_position = 2131558435;
    public static int chat_count_layout = 2131558467;
    public static int live_chat_offline_fragment_layout = 2131558565;

    private layout() {}
  }
}
