package com.example.mygps_rtk2;

/** Resource identifiers of the application */
public final class R {

    private R() { /* prevent instantiation */ }
    public static final class color {
        private color() { /* prevent instantiation */ }
        public static int black = 2131034145;
        public static int white = 2131035057;
    }

    public static final class drawable {
        private drawable() { /* prevent instantiation */ }
        public static int ic_launcher_background = 2131165331;
        public static int ic_launcher_foreground = 2131165332;
    }

    public static final class id {
        private id() { /* prevent instantiation */ }
        public static int btnBackMain = 2131230825;
        public static int btnConnectBt = 2131230826;
        public static int btnExitApp = 2131230827;
        public static int btnGoSettings = 2131230828;
        public static int btnScanBluetooth = 2131230829;
        public static int btnScreenshot = 2131230830;
        public static int btnShowBtData = 2131230831;
        public static int btnStep3 = 2131230832;
        public static int btnStep4 = 2131230833;
        public static int btnStep5 = 2131230834;
        public static int etNgiiId = 2131230918;
        public static int layoutMain = 2131230974;
        public static int layoutSettings = 2131230975;
        public static int scrollLog = 2131231124;
        public static int scrollNmea = 2131231125;
        public static int spinnerDevices = 2131231158;
        public static int tvCompanyLink = 2131231233;
        public static int tvDiagHoriz = 2131231234;
        public static int tvDiagQuality = 2131231235;
        public static int tvDiagVert = 2131231236;
        public static int tvLog = 2131231237;
        public static int tvNmea = 2131231238;
        public static int tvStatusMain = 2131231239;
        public static int tvStep1Status = 2131231240;
        public static int tvStep2Status = 2131231241;
        public static int tvStep3Status = 2131231242;
        public static int tvStep4Status = 2131231243;
        public static int tvStep5Status = 2131231244;
    }

    public static final class layout {
        private layout() { /* prevent instantiation */ }
        public static int activity_main = 2131427356;
    }

    public static final class mipmap {
        private mipmap() { /* prevent instantiation */ }
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_foreground = 2131558401;
        public static int ic_launcher_round = 2131558402;
    }

    public static final class string {
        private string() { /* prevent instantiation */ }
        public static int app_name = 2131689500;
    }

    public static final class style {

        private style() { /* prevent instantiation */ }
        public static int Base_Theme_MYGPS_RTK2 = 2131755096;
        public static int Theme_MYGPS_RTK2 = 2131755628;
    }

    public static final class xml {

        private xml() { /* prevent instantiation */ }
        public static int backup_rules = 2131886080;
        public static int data_extraction_rules = 2131886081;
        public static int file_paths = 2131886082;
    }
}
