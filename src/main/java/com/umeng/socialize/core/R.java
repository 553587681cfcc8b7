package com.umeng.socialize.core;

public final class R {

    private R() {
    }

    public static final class string {
        public static final  int umeng_socialize_sharetosina = 2131689876;

        public static final  int umeng_socialize_sharetotencent = 2131689877;

        public static final  int umeng_socialize_sharetorenren = 2131689875;

        public static final  int umeng_socialize_sharetodouban = 2131689873;

        public static final  int umeng_socialize_sharetotwitter = 2131689878;

        public static final  int umeng_socialize_sharetolinkin = 2131689874;


        private string() {
        }
    }

    public static final class id {
        public static final  int umeng_socialize_share_bottom_area = 2131297069;
        public static final  int socialize_image_view = 2131296900;
        public static final  int umeng_share_icon = 2131297066;
        public static final  int umeng_back = 2131297062;
        public static final  int umeng_title = 2131297074;
        public static final  int umeng_image_edge = 2131297064;

        public static final  int socialize_text_view = 2131296901;
        public static final  int root = 2131296834;
        public static final  int umeng_share_btn = 2131297065;
        public static final  int umeng_socialize_share_titlebar = 2131297071;
        public static final  int progress_bar_parent = 2131296780;
        public static final  int umeng_del = 2131297063;
        public static final  int umeng_socialize_follow_check = 2131297068;
        public static final  int umeng_socialize_titlebar = 2131297073;
        public static final  int webView = 2131297097;
        public static final  int umeng_web_title = 2131297075;
        public static final  int umeng_socialize_share_edittext = 2131297070;
        public static final  int umeng_socialize_follow = 2131297067;
        public static final  int umeng_socialize_share_word_num = 2131297072;


        private id() {
        }
    }

    public static final class drawable {

        public static final  int umeng_socialize_more = 2131231151;
        public static final  int umeng_socialize_edit_bg = 2131231148;
        public static final  int umeng_socialize_back_icon = 2131231143;
        public static final  int umeng_socialize_share_music = 2131231154;
        public static final  int umeng_socialize_share_video = 2131231155;
        public static final  int umeng_socialize_share_web = 2131231156;
        public static final  int umeng_socialize_menu_default = 2131231150;
        public static final  int umeng_socialize_delete = 2131231147;
        public static final  int umeng_socialize_btn_bg = 2131231144;

        public static final  int umeng_socialize_copy = 2131231145;

        public static final  int umeng_socialize_copyurl = 2131231146;


        private drawable() {
        }
    }

    public static final class style {

        public static final  int umeng_socialize_popup_dialog = 2131755556;

        public static final  int Theme_UMDefault = 2131755384;

        private style() {
        }
    }

    public static final class layout {

        public static final  int socialize_share_menu_item = 2131493081;

        public static final  int umeng_socialize_share = 2131493089;
        public static final  int umeng_socialize_oauth_dialog = 2131493088;
        private layout() {
        }
    }

}
