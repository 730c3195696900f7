package com.cylelio.android;

public final class R {
  private R() {
  }

  public static final class string {
    public static int app_name_circle = 2131951699;

    public static int com_google_firebase_crashlytics_mapping_file_id = 2131951822;

    public static int default_web_client_id = 2131951929;

    public static int firebase_database_url = 2131952067;

    public static int gcm_defaultSenderId = 2131952079;

    public static int google_api_key = 2131952095;

    public static int google_app_id = 2131952096;

    public static int google_crash_reporting_api_key = 2131952097;

    public static int google_storage_bucket = 2131952101;

    public static int project_id = 2131952496;

    private string() {
    }
  }

  public static final class xml {
    public static int data_extraction_rules = 2132148224;

    private xml() {
    }
  }
}
