package com.weldanor.libprescription;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131755071;

        private string() {
        }
    }

    public static final class drawable {

        public static final int ic_biala_wystaw_recepte_117_88 = 2131230839;

        private drawable() {
        }
    }
}
