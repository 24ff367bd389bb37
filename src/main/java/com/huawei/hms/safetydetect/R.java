package com.huawei.hms.safetydetect;

public final class R {
    private R() {
    }

    public static final class layout {
        public static int activity_endisable_service = 2131492892;
        private layout() {
        }
    }

    public static final class id {
        public static int enable_service_text = 2131296485;
        private id() {
        }
    }

    public static final class string {
        public static int hms_apk_not_installed_hints = 2131886386;
        public static int hms_bindfaildlg_message = 2131886387;
        public static int hms_bindfaildlg_title = 2131886388;
        public static int hms_confirm = 2131886389;
        public static int hms_is_spoof = 2131886390;
        public static int hms_spoof_hints = 2131886392;
        private string() {
        }
    }

    public static final class color {
        public static int emui_color_gray_1 = 2131099774;
        public static int emui_color_gray_10 = 2131099775;
        public static int emui_color_gray_7 = 2131099776;
        private color() {
        }
    }

    public static final class style {
        public static int Base_Translucent = 2131951906;
        private style() {
        }
    }
}
