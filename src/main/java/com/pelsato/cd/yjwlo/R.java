package com.pelsato.cd.yjwlo;

public final class R {
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f010000;
    }
    public static final class drawable {
        public static final int icon=0x7f020000;
    }
    public static final class id {
        public static final int activity_main=0x7f030000;
        public static final int rootLayout=0x7f030001;
    }
    public static final class layout {
        public static final int activity_main=0x7f040000;
    }
    public static final class string {
        public static final int app_name=0x7f050000;
    }
    public static final class style {
        public static final int AppTheme=0x7f060000;
    }
}
