package com.zennelin.libwrappedview;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int longText = 2130968813;
        public static final int textColor = 2130968929;
        public static final int titleText = 2130968951;
        public static final int wrapped = 2130968983;

        private attr() {
        }
    }

    public static final class drawable {
        public static final int cb_expand = 2131230820;
        public static final int cb_expand_checked = 2131230821;
        public static final int cb_expand_unchecked = 2131230822;

        private drawable() {
        }
    }

    public static final class id {
        public static final int cbCaption = 2131296353;

        public static final int llCheckable = 2131296455;
        public static final int llTitle = 2131296461;
        public static final int llWrapped = 2131296462;

        public static final int svCaption = 2131296559;

        public static final int tvCaption = 2131296597;
        public static final int tvCbText = 2131296599;

        public static final int vSeparator = 2131296614;
        public static final int wrapped_view = 2131296625;
        public static final int wvContent = 2131296628;

        private id() {
        }
    }

    public static final class integer {
        public static final int advert_size = 2131361794;

        private integer() {
        }
    }

    public static final class layout {
        public static final int long_caption = 2131492924;
        public static final int wrapped_view = 2131492968;
        public static final int wrapped_view_custom = 2131492969;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755071;

        private string() {
        }
    }

    public static final class styleable {
        public static final int LongCaption_longText = 0;
        public static final int LongCaption_textColor = 1;
        public static final int LongCaption_titleText = 2;
        public static final int LongCaption_wrapped = 3;
        public static final int[] LongCaption;
        public static final int WrappedViewCustomWrap_wrapped = 0;
        public static final int[] WrappedViewCustomWrap;
        public static final int WrappedView_textColor = 0;
        public static final int WrappedView_titleText = 1;
        public static final int WrappedView_wrapped = 2;
        public static final int[] WrappedView;

        private styleable() {
        }

        static {
            LongCaption = new int[]{2130968813, 2130968929, 2130968951, 2130968983};
            WrappedView = new int[]{2130968929, 2130968951, 2130968983};
            WrappedViewCustomWrap = new int[]{2130968983};
        }
    }
}
