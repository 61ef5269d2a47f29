package com.weldanor.libdrwidgetseries;

public final class R {
    private R() {
    }

    public static final class string {
        public static final int app_name = 2131755071;

        private string() {
        }
    }

    public static final class layout {
        public static final int f_about_drwidget_section_new = 2131492910;
        public static final int recommended_item = 2131492949;


        private layout() {
        }
    }

    public static final class id {
        public static final int appNameAndVersion = 2131296324;

        public static final int bAbout = 2131296327;
        public static final int bDescr = 2131296330;
        public static final int bDoUpdate = 2131296331;
        public static final int bExplains = 2131296332;
        public static final int bHelp = 2131296334;
        public static final int bInfo = 2131296335;
        public static final int bLicense = 2131296336;
        public static final int bRate = 2131296340;
        public static final int bRecommended = 2131296341;
        public static final int dbText = 2131296374;
        public static final int dbTitle = 2131296375;
        public static final int extraText = 2131296393;

        public static final int ivIcon = 2131296440;

        public static final int refText = 2131296507;
        public static final int refTitle = 2131296508;
        public static final int tvCaption = 2131296597;
        public static final int tvNameApp = 2131296608;

        private id() {
        }
    }

    public static final class drawable {
        public static final int r_drwidget_icd10_icon = 2131230899;
        public static final int r_icd9_icon = 2131230902;
        public static final int r_interakcje_icon = 2131230903;
        public static final int r_lep_icon = 2131230904;
        public static final int r_nis_icon = 2131230905;
        public static final int r_pes_icon = 2131230907;

        public static final int objasnienia = 2131230883;
        public static final int pobierz_opisy = 2131230884;
        public static final int polecane = 2131230885;
        public static final int rr = 2131230916;


        public static final int tlo_ustawien = 2131230923;
        public static final int ic_aktualizuj = 2131230836;


        private drawable() {
        }
    }
}
