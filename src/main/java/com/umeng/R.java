package com.umeng;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int umeng_socialize_back_icon = 2131232002;
        public static final int umeng_socialize_btn_bg = 2131232003;
        public static final int umeng_socialize_copy = 2131232004;
        public static final int umeng_socialize_copyurl = 2131232005;
        public static final int umeng_socialize_delete = 2131232006;
        public static final int umeng_socialize_edit_bg = 2131232007;
        public static final int umeng_socialize_menu_default = 2131232009;
        public static final int umeng_socialize_more = 2131232010;
        public static final int umeng_socialize_share_music = 2131232013;
        public static final int umeng_socialize_share_video = 2131232014;
        public static final int umeng_socialize_share_web = 2131232015;

        private drawable() {
        }
    }

    public static final class id {
        public static final int progress_bar_parent = 2131297016;
        public static final int root = 2131297086;
        public static final int socialize_image_view = 2131297190;
        public static final int socialize_text_view = 2131297191;
        public static final int umeng_back = 2131297382;
        public static final int umeng_del = 2131297383;
        public static final int umeng_image_edge = 2131297384;
        public static final int umeng_share_btn = 2131297385;
        public static final int umeng_share_icon = 2131297386;
        public static final int umeng_socialize_follow = 2131297387;
        public static final int umeng_socialize_follow_check = 2131297388;
        public static final int umeng_socialize_share_bottom_area = 2131297389;
        public static final int umeng_socialize_share_edittext = 2131297390;
        public static final int umeng_socialize_share_titlebar = 2131297391;
        public static final int umeng_socialize_share_word_num = 2131297392;
        public static final int umeng_socialize_titlebar = 2131297393;
        public static final int umeng_title = 2131297394;
        public static final int umeng_web_title = 2131297395;
        public static final int webView = 2131297482;

        private id() {
        }
    }

    public static final class layout {
        public static final int socialize_share_menu_item = 2131493128;
        public static final int umeng_socialize_oauth_dialog = 2131493145;
        public static final int umeng_socialize_share = 2131493146;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131820606;
        public static final int umeng_socialize_sharetodouban = 2131821052;
        public static final int umeng_socialize_sharetolinkin = 2131821053;
        public static final int umeng_socialize_sharetorenren = 2131821054;
        public static final int umeng_socialize_sharetosina = 2131821055;
        public static final int umeng_socialize_sharetotencent = 2131821056;
        public static final int umeng_socialize_sharetotwitter = 2131821057;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_UMDefault = 2131886512;
        public static final int umeng_socialize_popup_dialog = 2131886694;

        private style() {
        }
    }
}
