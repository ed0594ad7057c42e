package com.daldavel.DaldaVelAndroid;

public final class R {

    public static final class drawable {
        public static final int alert_dialog_icon = 2130837504;
        public static final int webview_close_button = 2130837588;
    }

    public static final class string {
        public static final int Cancel = 2131099659;
        public static final int Enter = 2131099658;
        public static final int InfoElse = 2131099661;
        public static final int InfoTel = 2131099660;
        public static final int device_is_rooted_context = 2131099665;
        public static final int progress_text = 2131099657;
        public static final int region_spinner_str = 2131099662;
        public static final int superuser_context = 2131099664;
        public static final int util_context = 2131099663;
        public static final int wrapper_userinput_cancel = 2131099649;
        public static final int wrapper_userinput_confirm = 2131099648;
        public static final int wrapper_userinput_textview = 2131099650;
        public static final int wrapper_utility_exit_type_hacked_message = 2131099652;
        public static final int wrapper_utility_exit_type_hacked_title = 2131099651;
        public static final int wrapper_utility_exit_type_rooted_message = 2131099654;
        public static final int wrapper_utility_exit_type_rooted_title = 2131099653;
        public static final int wrapper_utility_exit_type_version_invalid_message = 2131099656;
        public static final int wrapper_utility_exit_type_version_invalid_title = 2131099655;
    }
}
