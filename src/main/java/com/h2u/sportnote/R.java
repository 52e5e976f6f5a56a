package com.h2u.sportnote;

public final class R {
    private R() {}
    public static final class anim {
        private anim() {}
        public static final int slide_down = 0x7f010024;
    }
    public static final class attr {
        private attr() {}
        public static final int fullscreenBackgroundColor = 0x7f0301b4;
        public static final int fullscreenTextColor = 0x7f0301b5;
    }
    public static final class color {
        private color() {}
        public static final int alert_text = 0x7f05001b;
        public static final int black = 0x7f050023;
        public static final int black_overlay = 0x7f050024;
        public static final int commen = 0x7f050046;
        public static final int dialog_mask = 0x7f050078;
        public static final int fast = 0x7f05007f;
        public static final int fifth_button = 0x7f050080;
        public static final int fourth_button = 0x7f050083;
        public static final int fourth_text = 0x7f050084;
        public static final int gray_bg = 0x7f050085;
        public static final int last_button = 0x7f05008a;
        public static final int last_text = 0x7f05008b;
        public static final int light_blue_600 = 0x7f05008c;
        public static final int light_blue_900 = 0x7f05008d;
        public static final int light_blue_A200 = 0x7f05008e;
        public static final int light_blue_A400 = 0x7f05008f;
        public static final int primary100 = 0x7f0500ec;
        public static final int primary200 = 0x7f0500ed;
        public static final int primary500 = 0x7f0500ee;
        public static final int primary700 = 0x7f0500ef;
        public static final int primary_background = 0x7f0500f0;
        public static final int primary_border = 0x7f0500f1;
        public static final int primary_button = 0x7f0500f2;
        public static final int primary_text = 0x7f0500f7;
        public static final int secondary_background = 0x7f0500ff;
        public static final int secondary_border = 0x7f050100;
        public static final int secondary_button = 0x7f050101;
        public static final int secondary_text = 0x7f050102;
        public static final int slow = 0x7f05010b;
        public static final int teal_200 = 0x7f05011a;
        public static final int teal_700 = 0x7f05011b;
        public static final int third_button = 0x7f050121;
        public static final int third_text = 0x7f050122;
        public static final int white = 0x7f050125;
    }
    public static final class dimen {
        private dimen() {}
        public static final int activity_horizontal_margin = 0x7f060052;
        public static final int activity_vertical_margin = 0x7f060053;
        public static final int dashboard_btn = 0x7f060072;
        public static final int dp_login_d = 0x7f0600a8;
        public static final int sms_title_padding = 0x7f0601af;
        public static final int view_select_tab = 0x7f0601c8;
    }
    public static final class drawable {
        private drawable() {}
        public static final int back_nav = 0x7f07005a;
        public static final int btnalready = 0x7f070067;
        public static final int btnrecord = 0x7f070068;
        public static final int fb = 0x7f070098;
        public static final int google = 0x7f07009a;
        public static final int ic_already_upload = 0x7f07009e;
        public static final int ic_avtarimg = 0x7f07009f;
        public static final int ic_back = 0x7f0700a0;
        public static final int ic_continue = 0x7f0700a2;
        public static final int ic_forward_nav = 0x7f0700a3;
        public static final int ic_group_1071 = 0x7f0700a4;
        public static final int ic_icon_bell = 0x7f0700a5;
        public static final int ic_icon_dashboard = 0x7f0700a6;
        public static final int ic_icon_dashboard_f = 0x7f0700a7;
        public static final int ic_icon_dashboard_s = 0x7f0700a8;
        public static final int ic_icon_home = 0x7f0700a9;
        public static final int ic_icon_home_f = 0x7f0700aa;
        public static final int ic_icon_home_s = 0x7f0700ab;
        public static final int ic_icon_info = 0x7f0700ac;
        public static final int ic_icon_member = 0x7f0700ad;
        public static final int ic_icon_member_f = 0x7f0700ae;
        public static final int ic_icon_member_s = 0x7f0700af;
        public static final int ic_icon_pencil = 0x7f0700b0;
        public static final int ic_icon_run = 0x7f0700b1;
        public static final int ic_icon_run_f = 0x7f0700b2;
        public static final int ic_icon_run_s = 0x7f0700b3;
        public static final int ic_icon_store = 0x7f0700b4;
        public static final int ic_icon_store_f = 0x7f0700b5;
        public static final int ic_icon_store_s = 0x7f0700b6;
        public static final int ic_icon_tip = 0x7f0700b7;
        public static final int ic_launcher_background = 0x7f0700b9;
        public static final int ic_launcher_foreground = 0x7f0700ba;
        public static final int ic_pause = 0x7f0700bf;
        public static final int ic_resume = 0x7f0700c0;
        public static final int ic_runbtn = 0x7f0700c1;
        public static final int ic_search = 0x7f0700c2;
        public static final int ic_setting = 0x7f0700c3;
        public static final int ic_share = 0x7f0700c4;
        public static final int ic_start = 0x7f0700c5;
        public static final int ic_tab_button = 0x7f0700c6;
        public static final int icon = 0x7f0700c7;
        public static final int ictest = 0x7f0700c8;
        public static final int landing = 0x7f0700ca;
        public static final int line = 0x7f0700cb;
        public static final int logo = 0x7f0700d0;
        public static final int race_record_night = 0x7f0700f2;
        public static final int runbtn = 0x7f0700f3;
        public static final int runbtn_active = 0x7f0700f4;
        public static final int style_border_black_bottom = 0x7f0700f8;
        public static final int style_border_bottom = 0x7f0700f9;
        public static final int style_border_right = 0x7f0700fa;
        public static final int style_border_top_line = 0x7f0700fb;
        public static final int style_button_blue_fill = 0x7f0700fc;
        public static final int style_button_blue_outline = 0x7f0700fd;
        public static final int style_button_blue_radius = 0x7f0700fe;
        public static final int style_button_gray_light_radius = 0x7f0700ff;
        public static final int style_button_gray_radius = 0x7f070100;
        public static final int style_button_outline = 0x7f070101;
        public static final int style_button_outline_radius = 0x7f070102;
        public static final int style_button_radius = 0x7f070103;
        public static final int style_button_radius_shadow = 0x7f070104;
        public static final int style_cal_radius = 0x7f070105;
        public static final int style_radius = 0x7f070106;
        public static final int style_tab_bottom = 0x7f070107;
        public static final int style_tab_bottom_active = 0x7f070108;
        public static final int style_text_tab = 0x7f070109;
        public static final int upload_record_night = 0x7f07010f;
    }
    public static final class id {
        private id() {}
        public static final int actionBar = 0x7f080031;
        public static final int btSetKM = 0x7f080067;
        public static final int btUpload = 0x7f080068;
        public static final int btUploadRun = 0x7f080069;
        public static final int btnAlready = 0x7f08006a;
        public static final int btnBack = 0x7f08006b;
        public static final int btnBell = 0x7f08006c;
        public static final int btnCancel = 0x7f08006d;
        public static final int btnControl = 0x7f08006e;
        public static final int btnFBLogin = 0x7f08006f;
        public static final int btnGoogleLogin = 0x7f080070;
        public static final int btnInfo = 0x7f080071;
        public static final int btnLineLogin = 0x7f080072;
        public static final int btnLogout = 0x7f080073;
        public static final int btnMemberEdit = 0x7f080074;
        public static final int btnMore = 0x7f080075;
        public static final int btnOK = 0x7f080076;
        public static final int btnOk = 0x7f080077;
        public static final int btnPicEdit = 0x7f080078;
        public static final int btnPrivacy = 0x7f080079;
        public static final int btnRecords = 0x7f08007a;
        public static final int btnSelectCancel = 0x7f08007b;
        public static final int btnSelectOK = 0x7f08007c;
        public static final int btnSendSMS = 0x7f08007d;
        public static final int btnSetting = 0x7f08007e;
        public static final int btnSign = 0x7f08007f;
        public static final int btnSubCancel = 0x7f080080;
        public static final int btnSubOK = 0x7f080081;
        public static final int btnSubmit = 0x7f080082;
        public static final int btnTemp = 0x7f080083;
        public static final int btnToSubmit = 0x7f080084;
        public static final int btnUnLock = 0x7f080085;
        public static final int button1 = 0x7f080087;
        public static final int button2 = 0x7f080088;
        public static final int button3 = 0x7f080089;
        public static final int cbAgree = 0x7f080093;
        public static final int circularProgressBar = 0x7f0800a3;
        public static final int clContent = 0x7f0800a4;
        public static final int clEditView = 0x7f0800a5;
        public static final int clResultView = 0x7f0800a6;
        public static final int constraintLayout = 0x7f0800b8;
        public static final int container = 0x7f0800b9;
        public static final int editSearch = 0x7f0800e9;
        public static final int etCheck = 0x7f0800f2;
        public static final int etEditDesc = 0x7f0800f3;
        public static final int etEditEmail = 0x7f0800f4;
        public static final int etEditName = 0x7f0800f5;
        public static final int etPhone = 0x7f0800f6;
        public static final int etSetkm = 0x7f0800f7;
        public static final int etTitle = 0x7f0800f8;
        public static final int frameLayout = 0x7f080107;
        public static final int guideline4 = 0x7f080111;
        public static final int guideline7 = 0x7f080112;
        public static final int guideline85 = 0x7f080113;
        public static final int ibPrivacy = 0x7f08011c;
        public static final int imageView = 0x7f080124;
        public static final int imageView2 = 0x7f080125;
        public static final int imageView3 = 0x7f080126;
        public static final int ivAlready = 0x7f08012e;
        public static final int ivEditAvtar = 0x7f08012f;
        public static final int ivIcon = 0x7f080130;
        public static final int ivMemberAvtar = 0x7f080131;
        public static final int linearLayout = 0x7f08013e;
        public static final int linearLayout2 = 0x7f08013f;
        public static final int linearLayout3 = 0x7f080140;
        public static final int linearLayout4 = 0x7f080141;
        public static final int linearLayout5 = 0x7f080142;
        public static final int llBell = 0x7f080146;
        public static final int llEditInfo = 0x7f080147;
        public static final int llForm = 0x7f080148;
        public static final int llInfo = 0x7f080149;
        public static final int llMain = 0x7f08014a;
        public static final int llResult = 0x7f08014b;
        public static final int llTag = 0x7f08014c;
        public static final int map = 0x7f08014d;
        public static final int mobile_navigation = 0x7f080168;
        public static final int nav_host_fragment_activity_main = 0x7f08018c;
        public static final int nav_view = 0x7f08018e;
        public static final int navigation_dashboard = 0x7f080193;
        public static final int navigation_home = 0x7f080195;
        public static final int navigation_member = 0x7f080196;
        public static final int navigation_run = 0x7f080197;
        public static final int navigation_store = 0x7f080198;
        public static final int rootView = 0x7f0801c5;
        public static final int rvGameList = 0x7f0801c8;
        public static final int rvRecordList = 0x7f0801c9;
        public static final int rvRunList = 0x7f0801ca;
        public static final int rvTempList = 0x7f0801cb;
        public static final int switch1 = 0x7f08020b;
        public static final int tabDomestic = 0x7f08020c;
        public static final int tabForeign = 0x7f08020d;
        public static final int tabIRunner = 0x7f08020e;
        public static final int tabRun = 0x7f080211;
        public static final int text2 = 0x7f080225;
        public static final int textView = 0x7f08022b;
        public static final int textView12 = 0x7f08022c;
        public static final int textView13 = 0x7f08022d;
        public static final int textView16 = 0x7f08022e;
        public static final int textView2 = 0x7f08022f;
        public static final int textView3 = 0x7f080230;
        public static final int textView4 = 0x7f080231;
        public static final int textView5 = 0x7f080232;
        public static final int textView6 = 0x7f080233;
        public static final int text_dashboard = 0x7f080236;
        public static final int tiptxt = 0x7f080241;
        public static final int tv10km = 0x7f080255;
        public static final int tv5km = 0x7f080256;
        public static final int tvAim = 0x7f080257;
        public static final int tvAlertDesc = 0x7f080258;
        public static final int tvAlertMsg = 0x7f080259;
        public static final int tvAlertTitle = 0x7f08025a;
        public static final int tvAllMa = 0x7f08025b;
        public static final int tvCity = 0x7f08025c;
        public static final int tvCname = 0x7f08025d;
        public static final int tvCustom = 0x7f08025e;
        public static final int tvDate = 0x7f08025f;
        public static final int tvDay = 0x7f080260;
        public static final int tvDesc = 0x7f080261;
        public static final int tvDigi = 0x7f080262;
        public static final int tvDistance = 0x7f080263;
        public static final int tvEmpty = 0x7f080264;
        public static final int tvF1 = 0x7f080265;
        public static final int tvF2 = 0x7f080266;
        public static final int tvFinishDate = 0x7f080267;
        public static final int tvFinishTime = 0x7f080268;
        public static final int tvHalfMa = 0x7f080269;
        public static final int tvKM = 0x7f08026a;
        public static final int tvMemberDesc = 0x7f08026b;
        public static final int tvMemberEmail = 0x7f08026c;
        public static final int tvMemberName = 0x7f08026d;
        public static final int tvMemberPhone = 0x7f08026e;
        public static final int tvMonth = 0x7f08026f;
        public static final int tvName = 0x7f080270;
        public static final int tvPeace = 0x7f080271;
        public static final int tvPreload = 0x7f080272;
        public static final int tvPrivacy = 0x7f080273;
        public static final int tvResultDigi = 0x7f080274;
        public static final int tvResultTen = 0x7f080275;
        public static final int tvStep = 0x7f080276;
        public static final int tvSubmitSub = 0x7f080277;
        public static final int tvSubmitTitle = 0x7f080278;
        public static final int tvTens = 0x7f080279;
        public static final int tvTime = 0x7f08027a;
        public static final int tvTip = 0x7f08027b;
        public static final int tvTitle = 0x7f08027c;
        public static final int tvUserPace = 0x7f08027d;
        public static final int tvUserStep = 0x7f08027e;
        public static final int tvUserTime = 0x7f08027f;
        public static final int tvWeekName = 0x7f080280;
        public static final int txtTitle = 0x7f080281;
        public static final int vButtonActive = 0x7f080288;
        public static final int vButtonBG = 0x7f080289;
        public static final int vLoading = 0x7f08028a;
        public static final int vUpload = 0x7f08028b;
        public static final int view3 = 0x7f08028c;
        public static final int view_select = 0x7f08028f;
        public static final int webView = 0x7f080295;
    }
    public static final class layout {
        private layout() {}
        public static final int activity_landing = 0x7f0b001d;
        public static final int activity_main = 0x7f0b001e;
        public static final int activity_map = 0x7f0b001f;
        public static final int activity_record = 0x7f0b0020;
        public static final int activity_record_run = 0x7f0b0021;
        public static final int activity_run = 0x7f0b0022;
        public static final int activity_setting = 0x7f0b0023;
        public static final int activity_sign = 0x7f0b0024;
        public static final int activity_sms = 0x7f0b0025;
        public static final int activity_submit = 0x7f0b0026;
        public static final int activity_web = 0x7f0b0027;
        public static final int fragment_dashboard = 0x7f0b0043;
        public static final int fragment_home = 0x7f0b0044;
        public static final int fragment_member = 0x7f0b0045;
        public static final int fragment_run = 0x7f0b0046;
        public static final int fragment_store = 0x7f0b0047;
        public static final int view_alert = 0x7f0b009b;
        public static final int view_game_list = 0x7f0b009c;
        public static final int view_irun = 0x7f0b009d;
        public static final int view_record_list = 0x7f0b009e;
        public static final int view_run_list = 0x7f0b009f;
        public static final int view_select = 0x7f0b00a0;
        public static final int view_sign_list = 0x7f0b00a1;
        public static final int view_submit_list = 0x7f0b00a2;
        public static final int view_title = 0x7f0b00a3;
        public static final int view_toast = 0x7f0b00a4;
    }
    public static final class menu {
        private menu() {}
        public static final int bottom_nav_menu = 0x7f0c0000;
    }
    public static final class mipmap {
        private mipmap() {}
        public static final int ic_launcher = 0x7f0d0000;
        public static final int ic_launcher_foreground = 0x7f0d0001;
        public static final int ic_launcher_round = 0x7f0d0002;
    }
    public static final class navigation {
        private navigation() {}
        public static final int mobile_navigation = 0x7f0e0000;
    }
    public static final class plurals {
        private plurals() {}
        public static final int num_locations_reported = 0x7f0f0001;
    }
    public static final class raw {
        private raw() {}
        public static final int style_json = 0x7f100001;
    }
    public static final class string {
        private string() {}
        public static final int Abnormal_network_connection_please_check_your_network_settings = 0x7f110000;
        public static final int Are_you_sure_you_want_to_delete_this_recording = 0x7f110001;
        public static final int Avg_Pace = 0x7f110002;
        public static final int Back_to_running_records = 0x7f110003;
        public static final int Cancel = 0x7f110004;
        public static final int Close = 0x7f110005;
        public static final int Confirm = 0x7f110006;
        public static final int Confirm_Delete = 0x7f110007;
        public static final int Confirm_Finish = 0x7f110008;
        public static final int Confirm_Upload = 0x7f110009;
        public static final int Continue = 0x7f11000a;
        public static final int Customize = 0x7f11000b;
        public static final int Date = 0x7f11000c;
        public static final int Delete = 0x7f11000d;
        public static final int Device_Support = 0x7f11000e;
        public static final int Distance = 0x7f11000f;
        public static final int Distance_Symbol = 0x7f110010;
        public static final int Domestic_Events = 0x7f110011;
        public static final int Edit_Profile = 0x7f110012;
        public static final int Edit_photo = 0x7f110013;
        public static final int Enter_Phone_Number = 0x7f110014;
        public static final int Event_List = 0x7f110015;
        public static final int Event_Symbol = 0x7f110016;
        public static final int Event_Time = 0x7f110017;
        public static final int Event_is_limited_to_the_completion_of_a_single_piece_of_data_but_not_to_number_of_uploads = 0x7f110018;
        public static final int Events_Registered = 0x7f110019;
        public static final int Finish = 0x7f11001a;
        public static final int Fri = 0x7f11001b;
        public static final int Full_Race = 0x7f11001c;
        public static final int Goal_Setting = 0x7f11001d;
        public static final int Half_Race = 0x7f11001e;
        public static final int Home = 0x7f11001f;
        public static final int I_agree_with = 0x7f110020;
        public static final int If_you_end_this_record_you_can_go_to_the_running_record_the_storage_area_select_the_record_to_upload = 0x7f110021;
        public static final int KM = 0x7f110022;
        public static final int Loading = 0x7f110023;
        public static final int Location_symbol = 0x7f110024;
        public static final int Log_In_with_Facebook = 0x7f110025;
        public static final int Log_In_with_Google = 0x7f110026;
        public static final int Log_In_with_LINE = 0x7f110027;
        public static final int Log_Out = 0x7f110028;
        public static final int Mon = 0x7f110029;
        public static final int Notice_Temporary_storage_upholds_data_for_3_days_with_10_slots_max_Please_remember_to_upload_to_Running_Biji = 0x7f11002a;
        public static final int Notification = 0x7f11002b;
        public static final int OK = 0x7f11002c;
        public static final int OTP_Verification = 0x7f11002d;
        public static final int Online_Events = 0x7f11002e;
        public static final int Overseas_Events = 0x7f11002f;
        public static final int Pause = 0x7f110030;
        public static final int Phone = 0x7f110031;
        public static final int Phone_Number = 0x7f110032;
        public static final int Please_Confirm_the_Following_Information = 0x7f110033;
        public static final int Please_Set_Up_Your_Target_Kilometer = 0x7f110034;
        public static final int Please_agree_with_Privacy_Policy = 0x7f110035;
        public static final int Privacy_Policy = 0x7f110036;
        public static final int Privacy_Policy_quote = 0x7f110037;
        public static final int Profile = 0x7f110038;
        public static final int Recording = 0x7f110039;
        public static final int Registered = 0x7f11003a;
        public static final int Registered_Events = 0x7f11003b;
        public static final int Reminder = 0x7f11003c;
        public static final int Reminder_For_Online_Events_you_can_upload_multiple_running_records = 0x7f11003d;
        public static final int Reminder_Record_will_be_unrecoverable_when_deleted = 0x7f11003e;
        public static final int Resubmit_Record = 0x7f11003f;
        public static final int Revision_Date = 0x7f110040;
        public static final int Run = 0x7f110041;
        public static final int Running_Notes_has_been_using_your_location = 0x7f110042;
        public static final int Running_Notes_need_using_your_location = 0x7f110043;
        public static final int Sat = 0x7f110044;
        public static final int Select_Running_Record = 0x7f110045;
        public static final int Select_the_Online_Events = 0x7f110046;
        public static final int Send_Resend = 0x7f110047;
        public static final int Set_Up = 0x7f110048;
        public static final int Shop = 0x7f110049;
        public static final int Slide_To_Stop = 0x7f11004a;
        public static final int Start = 0x7f11004b;
        public static final int Step = 0x7f11004c;
        public static final int Steps = 0x7f11004d;
        public static final int Sun = 0x7f11004e;
        public static final int Terms_of_Service = 0x7f11004f;
        public static final int There_is_no_domestic_events_now = 0x7f110050;
        public static final int There_is_no_online_events_now = 0x7f110051;
        public static final int There_is_no_overseas_events_now = 0x7f110052;
        public static final int There_is_no_related_events = 0x7f110053;
        public static final int This_App_can_always_access_your_location = 0x7f110054;
        public static final int Thr = 0x7f110055;
        public static final int Time = 0x7f110056;
        public static final int Time_symbol = 0x7f110057;
        public static final int Total_Steps = 0x7f110058;
        public static final int Tue = 0x7f110059;
        public static final int Unable_to_delete_Record_has_been_uploaded = 0x7f11005a;
        public static final int Upload = 0x7f11005b;
        public static final int Upload_Events = 0x7f11005c;
        public static final int Upload_record = 0x7f11005d;
        public static final int Upload_to_Online_Events = 0x7f11005e;
        public static final int Upload_to_Running_Biji = 0x7f11005f;
        public static final int Uploaded = 0x7f110060;
        public static final int Uploaded_Successfully = 0x7f110061;
        public static final int User_Name = 0x7f110062;
        public static final int User_Name_dash = 0x7f110063;
        public static final int User_profile = 0x7f110064;
        public static final int Verification_Code = 0x7f110065;
        public static final int Verification_Code_entered_incorrectly = 0x7f110066;
        public static final int Verify = 0x7f110067;
        public static final int Version = 0x7f110068;
        public static final int Version_Settings = 0x7f110069;
        public static final int We_have_sent_the_code_verification_to_Your_Mobile_Number = 0x7f11006a;
        public static final int Wed = 0x7f11006b;
        public static final int app_name = 0x7f110087;
        public static final int default_web_client_id = 0x7f1100be;
        public static final int done = 0x7f1100bf;
        public static final int facebook_app_id = 0x7f1100c4;
        public static final int facebook_client_token = 0x7f1100c5;
        public static final int fail = 0x7f1100c6;
        public static final int fail_upload = 0x7f1100c7;
        public static final int fb_login_protocol_scheme = 0x7f1100cb;
        public static final int gcm_defaultSenderId = 0x7f1100cd;
        public static final int google_api_key = 0x7f1100ce;
        public static final int google_app_id = 0x7f1100cf;
        public static final int google_crash_reporting_api_key = 0x7f1100d0;
        public static final int google_maps_key = 0x7f1100d1;
        public static final int google_storage_bucket = 0x7f1100d2;
        public static final int km_10 = 0x7f1100d6;
        public static final int km_5 = 0x7f1100d7;
        public static final int my_sport_note = 0x7f11010f;
        public static final int permission_reveal_location = 0x7f110125;
        public static final int permission_reveal_notice = 0x7f110126;
        public static final int permission_reveal_storage = 0x7f110127;
        public static final int permission_reveal_title = 0x7f110128;
        public static final int position_check = 0x7f110129;
        public static final int project_id = 0x7f11012a;
        public static final int temporary_storage = 0x7f110164;
        public static final int title_dashboard = 0x7f110165;
        public static final int title_home = 0x7f110166;
        public static final int title_notifications = 0x7f110167;
        public static final int to = 0x7f110169;
    }
    public static final class style {
        private style() {}
        public static final int BottomNavigationView = 0x7f1200e8;
        public static final int BottomNavigationView_Active = 0x7f1200e9;
        public static final int ThemeOverlay_Sportnote_FullscreenContainer = 0x7f120217;
        public static final int Theme_Sportnote = 0x7f1201e5;
        public static final int Theme_Sportnote_Fullscreen = 0x7f1201e6;
        public static final int Widget_Theme_Sportnote_ActionBar_Fullscreen = 0x7f1202e7;
        public static final int Widget_Theme_Sportnote_ButtonBar_Fullscreen = 0x7f1202e8;
    }
    public static final class styleable {
        private styleable() {}
        public static final int[] FullscreenAttrs = { 0x7f0301b4, 0x7f0301b5 };
        public static final int FullscreenAttrs_fullscreenBackgroundColor = 0;
        public static final int FullscreenAttrs_fullscreenTextColor = 1;
    }
    public static final class xml {
        private xml() {}
        public static final int backup_rules = 0x7f140000;
        public static final int data_extraction_rules = 0x7f140001;
    }
}
