package com.weldanor.libsendnoitem;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131755071;

        private string() {
        }
    }

    public static final class layout {
        public static final int add_new_item = 2131492900;

        private layout() {
        }
    }

    public static final class id {
        public static final int goToAppText = 2131296404;
        public static final int goToOtherAppButton = 2131296406;
        public static final int goToOtherAppLayout = 2131296407;
        public static final int goToSecondOtherAppButton = 2131296408;
        public static final int newDrugButton = 2131296474;
        public static final int newDrugEmail = 2131296475;
        public static final int newDrugName = 2131296476;

        private id() {
        }
    }

    public static final class drawable {
        public static final int no_drug_edit_text_background = 2131230868;
        public static final int normy_icon = 2131230869;

        private drawable() {
        }
    }
}
