package com.pulltorefresh;

public final class R {
    private R() {
    }

    public static final class drawable {
        public static final int ic_launcher = 0x7f0700e1;
        public static final int ptr_pulltorefresh_arrow = 0x7f07032f;

        private drawable() {
        }
    }

    public static final class id {
        public static final int ptr_id_header = 0x7f090266;
        public static final int ptr_id_image = 0x7f090267;
        public static final int ptr_id_last_updated = 0x7f090268;
        public static final int ptr_id_spinner = 0x7f090269;
        public static final int ptr_id_text = 0x7f09026a;
        public static final int action_settings = 0x7f090043;
        public static final int ptr_id_textwrapper = 0x7f09026b;

        private id() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 0x7f060348;
        public static final int activity_vertical_margin = 0x7f060349;

        private dimen() {
        }
    }

    public static final class layout {
        public static final int ptr_header = 0x7f0c00be;
        private layout() {
        }
    }

    public static final class menu {
        public static final int main = 0x7f0d0001;
        private menu() {
        }
    }

    public static final class string {
        public static final int ptr_last_updated = 0x7f1001f2;
        public static final int ptr_pull_to_refresh = 0x7f1001f3;
        public static final int ptr_refreshing = 0x7f1001f4;
        public static final int ptr_release_to_refresh = 0x7f1001f5;
        private string() {
        }
    }

    public static final class style {
        public static final int AppBaseTheme = 0x7f110008;
        public static final int AppTheme = 0x7f110009;
        public static final int ptr_arrow = 0x7f1102da;
        public static final int ptr_header = 0x7f1102db;
        public static final int ptr_headerContainer = 0x7f1102dc;
        public static final int ptr_last_updated = 0x7f1102dd;
        public static final int ptr_spinner = 0x7f1102de;
        public static final int ptr_text = 0x7f1102df;
        public static final int ptr_textwrapper = 0x7f1102e0;
        private style() {
        }
    }
}
