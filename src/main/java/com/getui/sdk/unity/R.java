package com.getui.sdk.unity;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int emui_color_gray_1 = 2131034163;
        public static final int emui_color_gray_10 = 2131034164;
        public static final int emui_color_gray_7 = 2131034165;

        private color() {
        }
    }

    public static final class drawable {
        public static final int push_pure_close = 2131165297;
        public static final int stat_sys_third_app_notify = 2131165300;

        private drawable() {
        }
    }

    public static final class id {
        public static final int enable_service_text = 2131230834;
        public static final int push_big_bigtext_defaultView = 2131230941;
        public static final int push_big_bigview_defaultView = 2131230942;
        public static final int push_big_defaultView = 2131230943;
        public static final int push_big_notification = 2131230944;
        public static final int push_big_notification_content = 2131230945;
        public static final int push_big_notification_date = 2131230946;
        public static final int push_big_notification_icon = 2131230947;
        public static final int push_big_notification_icon2 = 2131230948;
        public static final int push_big_notification_title = 2131230949;
        public static final int push_big_pic_default_Content = 2131230950;
        public static final int push_big_text_notification_area = 2131230951;
        public static final int push_pure_bigview_banner = 2131230952;
        public static final int push_pure_bigview_expanded = 2131230953;
        public static final int push_pure_close = 2131230954;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_endisable_service = 2131427356;
        public static final int hwpush_trans_activity = 2131427368;
        public static final int push_expandable_big_image_notification = 2131427384;
        public static final int push_expandable_big_text_notification = 2131427385;
        public static final int push_pure_pic_notification_f6 = 2131427386;
        public static final int push_pure_pic_notification_f7 = 2131427387;
        public static final int push_pure_pic_notification_f8 = 2131427388;
        public static final int push_pure_pic_notification_f9 = 2131427389;
        public static final int push_pure_pic_notification_f9_275 = 2131427390;
        public static final int push_pure_pic_notification_f9_337 = 2131427391;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131623970;
        public static final int hms_apk_not_installed_hints = 2131623990;
        public static final int hms_bindfaildlg_message = 2131623991;
        public static final int hms_bindfaildlg_title = 2131623992;
        public static final int hms_confirm = 2131623993;
        public static final int hms_is_spoof = 2131623994;
        public static final int hms_push_channel = 2131623995;
        public static final int hms_push_google = 2131623996;
        public static final int hms_push_vmall = 2131623997;
        public static final int hms_spoof_hints = 2131623998;
        public static final int push_cat_body = 2131624061;
        public static final int push_cat_head = 2131624062;
        public static final int system_default_channel = 2131624078;

        private string() {
        }
    }

    public static final class style {
        public static final int Base_Translucent = 2131689634;

        private style() {
        }
    }
}
