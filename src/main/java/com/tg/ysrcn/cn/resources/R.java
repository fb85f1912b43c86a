package com.tg.ysrcn.cn.resources;

public final class R {
    private R(){}

    public static final class drawable {
        private drawable(){}
        
        public static final int notify = 2131165293;
        public static final int notify_icon_big = 2131165294;
        public static final int notify_icon_small = 2131165295;
    }

    public static final class dimen {
        private dimen(){}
        
        public static final int params_text_width = 2131099780;
        public static final int activity_horizontal_margin = 2131099729;
        public static final int activity_vertical_margin = 2131099730;
    }

    public static final class color {
        private color(){}
        
        public static final int text_color_pressed = 2131034217;
        public static final int demo_gray_color = 2131034156;
        public static final int demo_orange_color = 2131034157;
        public static final int demo_theme_color = 2131034158;
        public static final int text_color = 2131034216;
        public static final int colorPrimary = 2131034154;
        public static final int colorPrimaryDark = 2131034155;
        public static final int colorAccent = 2131034153;
    }

    public static final class xml {
        private xml(){}
        
        public static final int network_security_config = 2131820545;
        public static final int provider_paths = 2131820547;
    }

    public static final class string {
        private string(){}
        
        public static final int google_api_key = 2131623988;
        public static final int google_app_id = 2131623989;
        public static final int project_id = 2131624060;
        public static final int facebook_client_token = 2131623984;
        public static final int app_name = 2131623970;
        public static final int facebook_app_id = 2131623983;
        public static final int game_services_project_id = 2131623986;
        public static final int fb_login_protocol_scheme = 2131623985;
    }

    public static final class raw {
        private raw(){}
        
        public static final int notify_back = 2131558401;
        public static final int boing = 2131558400;
        public static final int notify_battle = 2131558402;
        public static final int notify_info = 2131558403;
    }
}
