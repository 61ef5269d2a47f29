package com.weldanor.libnumberpicker;

public final class R {
    private R() {}

    public static final class string {
        public static final int accept = 2131755048;
        public static final int app_name = 2131755071;
        public static final int cancel = 2131755090;

        private string() {}
    }
}
