package com.torrilix.digital_recorder.hanyu16k;

public final class R {
	public static final class attr {
		/** 对话框按钮聚焦背景颜色
		 */
		public static final int buttonBackgroundColorFocused = 2130837504;
		/** 对话框按钮不需要获取焦点时的背景颜色
		 */
		public static final int buttonBackgroundColorNormal = 2130837505;
		/** 对话框按钮压按时的背景颜色
		 */
		public static final int buttonBackgroundColorPressed = 2130837506;
		/** 对话框按钮的分割线颜色
		 */
		public static final int buttonSeparatorColor = 2130837507;
		/** 对话框按钮的文本颜色
		 */
		public static final int buttonTextColor = 2130837508;
		/** 对话框背景颜色
		 */
		public static final int dialogBackground = 2130837509;
		/** 信息文本颜色
		 */
		public static final int messageTextColor = 2130837510;
		/** 对话框样式
		 */
		public static final int sdlDialogStyle = 2130837511;
		/** 标题栏分割线颜色
		 */
		public static final int titleSeparatorColor = 2130837512;
		/** 标题文本颜色
		 */
		public static final int titleTextColor = 2130837513;
	}

    public static final class id {
        public static final int Spinner01 = 2131099648;
        public static final int action_settings = 2131099649;
        public static final int ad_image = 2131099650;
        public static final int alert = 2131099651;
        public static final int app_wlogo = 2131099652;
        public static final int attend = 2131099653;
        public static final int btnOperate = 2131099654;
        public static final int btn_recorderEnvironmentChoose = 2131099655;
        public static final int buttonLeft = 2131099656;
        public static final int buttonNext = 2131099657;
        public static final int buttonPlay = 2131099658;
        public static final int buttonPre = 2131099659;
        public static final int buttonRight = 2131099660;
        public static final int button_user_info = 2131099661;
        public static final int checkVersion = 2131099662;
        public static final int detail = 2131099663;
        public static final int dialog_button_panel = 2131099664;
        public static final int dialog_button_separator = 2131099665;
        public static final int dialog_horizontal_separator = 2131099666;
        public static final int first_button = 2131099667;
        public static final int input_account = 2131099668;
        public static final int input_center_line = 2131099669;
        public static final int input_edit_text = 2131099670;
        public static final int layout2 = 2131099671;
        public static final int lbl_recorderEnvironmentChooseValue = 2131099672;
        public static final int lbl_recorderEnvironmentName = 2131099673;
        public static final int lbl_recorderTaskName = 2131099674;
        public static final int lbl_recorderTaskValue = 2131099675;
        public static final int lineLayout1 = 2131099676;
        public static final int loading = 2131099677;
        public static final int login_btn_submit = 2131099678;
        public static final int login_txt_account = 2131099679;
        public static final int login_txt_password = 2131099680;
        public static final int ls_password_text = 2131099681;
        public static final int ls_text_above = 2131099682;
        public static final int main_btn_info = 2131099683;
        public static final int main_btn_introduction = 2131099684;
        public static final int main_btn_login = 2131099685;
        public static final int main_btn_record = 2131099686;
        public static final int main_btn_regist = 2131099687;
        public static final int main_btn_task = 2131099688;
        public static final int panel_recorderEnvironmentChoose = 2131099689;
        public static final int progress_frame = 2131099690;
        public static final int promoter_frame = 2131099691;
        public static final int radiogroup = 2131099692;
        public static final int recordProgress = 2131099693;
        public static final int recorderChoosePanel = 2131099694;
        public static final int recorderChoose_btn_Sure = 2131099695;
        public static final int recorderChoose_lbl_envi = 2131099696;
        public static final int recorderChoose_lbl_task = 2131099697;
        public static final int recorderChoose_spin_envi = 2131099698;
        public static final int recorderChoose_spin_task = 2131099699;
        public static final int recorder_btn_upload = 2131099700;
        public static final int recordpanel = 2131099701;
        public static final int reg_btn_sure = 2131099702;
        public static final int reg_lbl_account = 2131099703;
        public static final int reg_lbl_address = 2131099704;
        public static final int reg_lbl_age = 2131099705;
        public static final int reg_lbl_alipay = 2131099706;
        public static final int reg_lbl_cardAccount = 2131099707;
        public static final int reg_lbl_cardNo = 2131099708;
        public static final int reg_lbl_name = 2131099709;
        public static final int reg_lbl_nation = 2131099710;
        public static final int reg_lbl_password = 2131099711;
        public static final int reg_lbl_phone = 2131099712;
        public static final int reg_radio_female = 2131099713;
        public static final int reg_radio_male = 2131099714;
        public static final int reg_txt_account = 2131099715;
        public static final int reg_txt_address = 2131099716;
        public static final int reg_txt_age = 2131099717;
        public static final int reg_txt_alipay = 2131099718;
        public static final int reg_txt_cardAccount = 2131099719;
        public static final int reg_txt_cardNo = 2131099720;
        public static final int reg_txt_name = 2131099721;
        public static final int reg_txt_nation = 2131099722;
        public static final int reg_txt_password = 2131099723;
        public static final int reg_txt_phone = 2131099724;
        public static final int sdl__button_panel = 2131099725;
        public static final int sdl__content = 2131099726;
        public static final int sdl__contentPanel = 2131099727;
        public static final int sdl__custom = 2131099728;
        public static final int sdl__customPanel = 2131099729;
        public static final int sdl__datepicker = 2131099730;
        public static final int sdl__listview = 2131099731;
        public static final int sdl__message = 2131099732;
        public static final int sdl__negative_button = 2131099733;
        public static final int sdl__neutral_button = 2131099734;
        public static final int sdl__positive_button = 2131099735;
        public static final int sdl__progress = 2131099736;
        public static final int sdl__progressPanel = 2131099737;
        public static final int sdl__title = 2131099738;
        public static final int sdl__titleDivider = 2131099739;
        public static final int spin_recorderEnvironmentChoose = 2131099740;
        public static final int spinnerText = 2131099741;
        public static final int status_msg = 2131099742;
        public static final int task_id = 2131099743;
        public static final int task_name = 2131099744;
        public static final int title = 2131099745;
        public static final int topPanel = 2131099746;
        public static final int uinfo_btn_sure = 2131099747;
        public static final int uinfo_lbl_account = 2131099748;
        public static final int uinfo_lbl_age = 2131099749;
        public static final int uinfo_lbl_name = 2131099750;
        public static final int uinfo_lbl_nation = 2131099751;
        public static final int uinfo_lbl_sex = 2131099752;
        public static final int uinfo_txt_address = 2131099753;
        public static final int uinfo_txt_alipay = 2131099754;
        public static final int uinfo_txt_cardAccount = 2131099755;
        public static final int uinfo_txt_cardNo = 2131099756;
        public static final int uinfo_txt_phone = 2131099757;
        public static final int umeng_common_icon_view = 2131099758;
        public static final int umeng_common_notification = 2131099759;
        public static final int umeng_common_notification_controller = 2131099760;
        public static final int umeng_common_progress_bar = 2131099761;
        public static final int umeng_common_progress_text = 2131099762;
        public static final int umeng_common_rich_notification_cancel = 2131099763;
        public static final int umeng_common_rich_notification_continue = 2131099764;
        public static final int umeng_common_title = 2131099765;
        public static final int umeng_update_content = 2131099766;
        public static final int umeng_update_frame = 2131099767;
        public static final int umeng_update_id_cancel = 2131099768;
        public static final int umeng_update_id_check = 2131099769;
        public static final int umeng_update_id_close = 2131099770;
        public static final int umeng_update_id_ignore = 2131099771;
        public static final int umeng_update_id_ok = 2131099772;
        public static final int umeng_update_wifi_indicator = 2131099773;
        public static final int uploadProgress = 2131099774;
        public static final int user_id = 2131099775;
        public static final int version = 2131099776;
        public static final int visualizer = 2131099777;
    }

    public static final class drawable {
        public static final int green_btn_selector = 2131034112;
        public static final int ic_launcher = 2131034113;
        public static final int launcher_bg = 2131034114;
        public static final int lockscreen_dlg_wave0 = 2131034115;
        public static final int lockscreen_dlg_wave1 = 2131034116;
        public static final int lockscreen_dlg_wave2 = 2131034117;
        public static final int lockscreen_dlg_wave3 = 2131034118;
        public static final int login_default = 2131034119;
        public static final int login_input = 2131034120;
        public static final int logo = 2131034121;
        public static final int ls_btn_nor_green = 2131034122;
        public static final int ls_btn_nor_white = 2131034123;
        public static final int ls_btn_press_green = 2131034124;
        public static final int ls_btn_press_white = 2131034125;
        public static final int microphone = 2131034126;
        public static final int qb_tenpay_trans_records_open = 2131034127;
        public static final int tb_munion_icon = 2131034128;
        public static final int tb_munion_item_selector = 2131034129;
        public static final int umeng_common_gradient_green = 2131034130;
        public static final int umeng_common_gradient_orange = 2131034131;
        public static final int umeng_common_gradient_red = 2131034132;
        public static final int umeng_update_btn_check_off_focused_holo_light = 2131034133;
        public static final int umeng_update_btn_check_off_holo_light = 2131034134;
        public static final int umeng_update_btn_check_off_pressed_holo_light = 2131034135;
        public static final int umeng_update_btn_check_on_focused_holo_light = 2131034136;
        public static final int umeng_update_btn_check_on_holo_light = 2131034137;
        public static final int umeng_update_btn_check_on_pressed_holo_light = 2131034138;
        public static final int umeng_update_button_cancel_bg_focused = 2131034139;
        public static final int umeng_update_button_cancel_bg_normal = 2131034140;
        public static final int umeng_update_button_cancel_bg_selector = 2131034141;
        public static final int umeng_update_button_cancel_bg_tap = 2131034142;
        public static final int umeng_update_button_check_selector = 2131034143;
        public static final int umeng_update_button_close_bg_selector = 2131034144;
        public static final int umeng_update_button_ok_bg_focused = 2131034145;
        public static final int umeng_update_button_ok_bg_normal = 2131034146;
        public static final int umeng_update_button_ok_bg_selector = 2131034147;
        public static final int umeng_update_button_ok_bg_tap = 2131034148;
        public static final int umeng_update_close_bg_normal = 2131034149;
        public static final int umeng_update_close_bg_tap = 2131034150;
        public static final int umeng_update_dialog_bg = 2131034151;
        public static final int umeng_update_title_bg = 2131034152;
        public static final int umeng_update_wifi_disable = 2131034153;
        public static final int welcome = 2131034154;
        public static final int white_btn_selector = 2131034155;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2130968576;
        public static final int activity_vertical_margin = 2130968577;
        public static final int button_height = 2130968578;
        public static final int first_activity_magin1 = 2130968579;
        public static final int grid_1 = 2130968580;
        public static final int grid_10 = 2130968581;
        public static final int grid_11 = 2130968582;
        public static final int grid_12 = 2130968583;
        public static final int grid_13 = 2130968584;
        public static final int grid_14 = 2130968585;
        public static final int grid_15 = 2130968586;
        public static final int grid_16 = 2130968587;
        public static final int grid_17 = 2130968588;
        public static final int grid_18 = 2130968589;
        public static final int grid_2 = 2130968590;
        public static final int grid_20 = 2130968591;
        public static final int grid_26 = 2130968592;
        public static final int grid_27 = 2130968593;
        public static final int grid_28 = 2130968594;
        public static final int grid_3 = 2130968595;
        public static final int grid_4 = 2130968596;
        public static final int grid_43 = 2130968597;
        public static final int grid_44 = 2130968598;
        public static final int grid_45 = 2130968599;
        public static final int grid_46 = 2130968600;
        public static final int grid_5 = 2130968601;
        public static final int grid_55 = 2130968602;
        public static final int grid_57 = 2130968603;
        public static final int grid_58 = 2130968604;
        public static final int grid_6 = 2130968605;
        public static final int grid_7 = 2130968606;
        public static final int grid_8 = 2130968607;
        public static final int grid_9 = 2130968608;
        public static final int grid_90 = 2130968609;
        public static final int second_activity_bottom2 = 2130968610;
        public static final int second_activity_magin1 = 2130968611;
        public static final int second_activity_magin2 = 2130968612;
        public static final int textSize1 = 2130968613;
        public static final int textSize2 = 2130968614;
        public static final int textSize3 = 2130968615;
        public static final int textSize4 = 2130968616;
        public static final int tipTextSize = 2130968617;
    }

    public static final class string {
        public static final int Alipay = 2131296256;
        public static final int AlipayOrBankCard = 2131296257;
        public static final int Alipay_hint = 2131296258;
        public static final int Alipayaccount_info = 2131296259;
        public static final int Cardholder = 2131296260;
        public static final int Cardholder_info = 2131296261;
        public static final int UMAppUpdate = 2131296262;
        public static final int UMBreak_Network = 2131296263;
        public static final int UMDialog_InstallAPK = 2131296264;
        public static final int UMGprsCondition = 2131296265;
        public static final int UMIgnore = 2131296266;
        public static final int UMNewVersion = 2131296267;
        public static final int UMNotNow = 2131296268;
        public static final int UMTargetSize = 2131296269;
        public static final int UMToast_IsUpdating = 2131296270;
        public static final int UMUpdateCheck = 2131296271;
        public static final int UMUpdateContent = 2131296272;
        public static final int UMUpdateNow = 2131296273;
        public static final int UMUpdateSize = 2131296274;
        public static final int UMUpdateTitle = 2131296275;
        public static final int account = 2131296276;
        public static final int account_info = 2131296277;
        public static final int account_register = 2131296278;
        public static final int accounttip = 2131296279;
        public static final int action_settings = 2131296280;
        public static final int age_range = 2131296281;
        public static final int agerange_info = 2131296282;
        public static final int agetip = 2131296283;
        public static final int agetip2 = 2131296284;
        public static final int alert = 2131296285;
        public static final int alipay_info_hint = 2131296286;
        public static final int app_name = 2131296287;
        public static final int app_no_new_update = 2131296288;
        public static final int askifsure = 2131296289;
        public static final int askinternet = 2131296290;
        public static final int bankaccount = 2131296291;
        public static final int bankcard = 2131296292;
        public static final int bankcard_hint = 2131296293;
        public static final int bankcard_info = 2131296294;
        public static final int bankcardtip2 = 2131296295;
        public static final int bigdes = 2131296296;
        public static final int button_boot = 2131296297;
        public static final int cancel = 2131296298;
        public static final int cardholder_hint = 2131296299;
        public static final int cellphone = 2131296300;
        public static final int check = 2131296301;
        public static final int checkpending = 2131296302;
        public static final int checkupdate = 2131296303;
        public static final int clickagain = 2131296304;
        public static final int clickstop = 2131296305;
        public static final int confirm = 2131296306;
        public static final int confirmin = 2131296307;
        public static final int connectNetwork = 2131296308;
        public static final int continuerecord = 2131296309;
        public static final int correctphone = 2131296310;
        public static final int current = 2131296311;
        public static final int current_hint = 2131296312;
        public static final int current_residence = 2131296313;
        public static final int currentplace = 2131296314;
        public static final int currentplacetip = 2131296315;
        public static final int dialogNegativeButton = 2131296316;
        public static final int dialogPositiveButton = 2131296317;
        public static final int dialog_close = 2131296318;
        public static final int directory = 2131296319;
        public static final int download_progress = 2131296320;
        public static final int download_success = 2131296321;
        public static final int enter_recording = 2131296322;
        public static final int env = 2131296323;
        public static final int example = 2131296324;
        public static final int exit = 2131296325;
        public static final int exitsuccess = 2131296326;
        public static final int failedtip1 = 2131296327;
        public static final int female = 2131296328;
        public static final int finished = 2131296329;
        public static final int finishrecord = 2131296330;
        public static final int firstone = 2131296331;
        public static final int gender = 2131296332;
        public static final int gender_info = 2131296333;
        public static final int hello_world = 2131296334;
        public static final int hint_account = 2131296335;
        public static final int infoupdated = 2131296336;
        public static final int item = 2131296337;
        public static final int language = 2131296338;
        public static final int lastone = 2131296339;
        public static final int listenyourvoice = 2131296340;
        public static final int loadfailed = 2131296341;
        public static final int login = 2131296342;
        public static final int loginfirst = 2131296343;
        public static final int loginsuccess = 2131296344;
        public static final int male = 2131296345;
        public static final int manuallyexport = 2131296346;
        public static final int name = 2131296347;
        public static final int name_hint = 2131296348;
        public static final int name_info = 2131296349;
        public static final int nametip = 2131296350;
        public static final int nativeplace = 2131296351;
        public static final int nativeplacetip = 2131296352;
        public static final int networkneeded = 2131296353;
        public static final int newUpdateAvailable = 2131296354;
        public static final int nextText = 2131296355;
        public static final int nofiletip = 2131296356;
        public static final int ongoing = 2131296357;
        public static final int partake = 2131296358;
        public static final int participatefirst = 2131296359;
        public static final int password = 2131296360;
        public static final int phone_hint = 2131296361;
        public static final int phone_info = 2131296362;
        public static final int phonetip = 2131296363;
        public static final int place_hint = 2131296364;
        public static final int place_info = 2131296365;
        public static final int playButton = 2131296366;
        public static final int pleaseclick = 2131296367;
        public static final int pleaselogin = 2131296368;
        public static final int preText = 2131296369;
        public static final int precautions = 2131296370;
        public static final int prompt_spinner = 2131296371;
        public static final int pwd_hint = 2131296372;
        public static final int pwd_register = 2131296373;
        public static final int pwdtip = 2131296374;
        public static final int record = 2131296375;
        public static final int record_ = 2131296376;
        public static final int recording = 2131296377;
        public static final int recording_schedule = 2131296378;
        public static final int register = 2131296379;
        public static final int registersuccess = 2131296380;
        public static final int registertip = 2131296381;
        public static final int rejected = 2131296382;
        public static final int save = 2131296383;
        public static final int smalldes = 2131296384;
        public static final int startRecord = 2131296385;
        public static final int stop = 2131296386;
        public static final int stopRecord = 2131296387;
        public static final int task_description = 2131296388;
        public static final int task_name = 2131296389;
        public static final int taskfinish = 2131296390;
        public static final int tasklist = 2131296391;
        public static final int tb_munion_tip_download_prefix = 2131296392;
        public static final int textContent1 = 2131296393;
        public static final int textContent2 = 2131296394;
        public static final int textContent4 = 2131296395;
        public static final int textContent5 = 2131296396;
        public static final int textContent6 = 2131296397;
        public static final int textContent7 = 2131296398;
        public static final int textTitle1 = 2131296399;
        public static final int textTitle2 = 2131296400;
        public static final int textTitle3 = 2131296401;
        public static final int textTitle4 = 2131296402;
        public static final int textTitle5 = 2131296403;
        public static final int textTitle6 = 2131296404;
        public static final int textTitle7 = 2131296405;
        public static final int thanks = 2131296406;
        public static final int thanks2 = 2131296407;
        public static final int thanksforabove = 2131296408;
        public static final int tipMessage = 2131296409;
        public static final int title_activity_directory_chooser_activity = 2131296410;
        public static final int title_activity_file_browser = 2131296411;
        public static final int title_activity_login = 2131296412;
        public static final int title_activity_main = 2131296413;
        public static final int title_activity_main_activity1 = 2131296414;
        public static final int title_activity_main_user_task = 2131296415;
        public static final int title_activity_recorder = 2131296416;
        public static final int title_activity_recorder_choose = 2131296417;
        public static final int title_activity_regist = 2131296418;
        public static final int title_activity_task = 2131296419;
        public static final int title_activity_user_info = 2131296420;
        public static final int title_activity_user_setting = 2131296421;
        public static final int title_activity_welcome = 2131296422;
        public static final int title_boot = 2131296423;
        public static final int umeng_common_action_cancel = 2131296424;
        public static final int umeng_common_action_continue = 2131296425;
        public static final int umeng_common_action_info_exist = 2131296426;
        public static final int umeng_common_action_pause = 2131296427;
        public static final int umeng_common_download_failed = 2131296428;
        public static final int umeng_common_download_finish = 2131296429;
        public static final int umeng_common_download_notification_prefix = 2131296430;
        public static final int umeng_common_icon = 2131296431;
        public static final int umeng_common_info_interrupt = 2131296432;
        public static final int umeng_common_network_break_alert = 2131296433;
        public static final int umeng_common_patch_finish = 2131296434;
        public static final int umeng_common_pause_notification_prefix = 2131296435;
        public static final int umeng_common_silent_download_finish = 2131296436;
        public static final int umeng_common_start_download_notification = 2131296437;
        public static final int umeng_common_start_patch_notification = 2131296438;
        public static final int uploadButton = 2131296439;
        public static final int upload_schedule = 2131296440;
        public static final int uploadagain = 2131296441;
        public static final int uploadeddes = 2131296442;
        public static final int uploadednum = 2131296443;
        public static final int uploadfailed = 2131296444;
        public static final int uploadingdes = 2131296445;
        public static final int userinfo = 2131296446;
        public static final int usernametip = 2131296447;
        public static final int version = 2131296448;
        public static final int voiceInfo = 2131296449;
        public static final int wordsnoexist = 2131296450;
    }

    public static final class menu {
        public static final int boot = 2131230720;
        public static final int login = 2131230721;
        public static final int main = 2131230722;
        public static final int main_user_task = 2131230723;
        public static final int recorder = 2131230724;
        public static final int recorder_choose = 2131230725;
        public static final int regist = 2131230726;
        public static final int task = 2131230727;
        public static final int user_info = 2131230728;
        public static final int welcome = 2131230729;
    }

    public static final class array {
        public static final int language = 2130771968;
        public static final int spin_prvi = 2130771969;
    }

    public static final class layout {
        public static final int activity_boot = 2131165184;
        public static final int activity_login = 2131165185;
        public static final int activity_main = 2131165186;
        public static final int activity_record_environment = 2131165187;
        public static final int activity_recorder = 2131165188;
        public static final int activity_recorder_choose = 2131165189;
        public static final int activity_regist = 2131165190;
        public static final int activity_task = 2131165191;
        public static final int activity_user_info = 2131165192;
        public static final int activity_user_setting = 2131165193;
        public static final int activity_usertask_listview = 2131165194;
        public static final int activity_usertask_main = 2131165195;
        public static final int activity_welcome = 2131165196;
        public static final int dialog_part_button = 2131165197;
        public static final int dialog_part_button_panel = 2131165198;
        public static final int dialog_part_button_separator = 2131165199;
        public static final int dialog_part_custom = 2131165200;
        public static final int dialog_part_datepicker = 2131165201;
        public static final int dialog_part_list = 2131165202;
        public static final int dialog_part_message = 2131165203;
        public static final int dialog_part_progress = 2131165204;
        public static final int dialog_part_title = 2131165205;
        public static final int item_spinner = 2131165206;
        public static final int tb_munion_aditem = 2131165207;
        public static final int tb_munion_adview = 2131165208;
        public static final int umeng_common_download_notification = 2131165209;
        public static final int umeng_update_dialog = 2131165210;
    }

    public static final class color {
        public static final int aliceblue = 2130903040;
        public static final int antiquewhite = 2130903041;
        public static final int aqua = 2130903042;
        public static final int aquamarine = 2130903043;
        public static final int azure = 2130903044;
        public static final int beige = 2130903045;
        public static final int bisque = 2130903046;
        public static final int black = 2130903047;
        public static final int blanchedalmond = 2130903048;
        public static final int blue = 2130903049;
        public static final int blueviolet = 2130903050;
        public static final int brown = 2130903051;
        public static final int burlywood = 2130903052;
        public static final int cadetblue = 2130903053;
        public static final int chartreuse = 2130903054;
        public static final int chocolate = 2130903055;
        public static final int coral = 2130903056;
        public static final int cornflowerblue = 2130903057;
        public static final int cornsilk = 2130903058;
        public static final int crimson = 2130903059;
        public static final int cyan = 2130903060;
        public static final int darkblue = 2130903061;
        public static final int darkcyan = 2130903062;
        public static final int darkgoldenrod = 2130903063;
        public static final int darkgray = 2130903064;
        public static final int darkgreen = 2130903065;
        public static final int darkgrey = 2130903066;
        public static final int darkkhaki = 2130903067;
        public static final int darkmagenta = 2130903068;
        public static final int darkolivegreen = 2130903069;
        public static final int darkorange = 2130903070;
        public static final int darkorchid = 2130903071;
        public static final int darkred = 2130903072;
        public static final int darksalmon = 2130903073;
        public static final int darkseagreen = 2130903074;
        public static final int darkslateblue = 2130903075;
        public static final int darkslategray = 2130903076;
        public static final int darkslategrey = 2130903077;
        public static final int darkturquoise = 2130903078;
        public static final int darkviolet = 2130903079;
        public static final int deeppink = 2130903080;
        public static final int deepskyblue = 2130903081;
        public static final int dimgray = 2130903082;
        public static final int dimgrey = 2130903083;
        public static final int dodgerblue = 2130903084;
        public static final int firebrick = 2130903085;
        public static final int floralwhite = 2130903086;
        public static final int forestgreen = 2130903087;
        public static final int fuchsia = 2130903088;
        public static final int gainsboro = 2130903089;
        public static final int ghostwhite = 2130903090;
        public static final int gold = 2130903091;
        public static final int goldenrod = 2130903092;
        public static final int gray = 2130903093;
        public static final int green = 2130903094;
        public static final int greenyellow = 2130903095;
        public static final int grey = 2130903096;
        public static final int honeydew = 2130903097;
        public static final int hotpink = 2130903098;
        public static final int indianred = 2130903099;
        public static final int indigo = 2130903100;
        public static final int ivory = 2130903101;
        public static final int khaki = 2130903102;
        public static final int lavender = 2130903103;
        public static final int lavenderblush = 2130903104;
        public static final int lawngreen = 2130903105;
        public static final int lemonchiffon = 2130903106;
        public static final int lightblue = 2130903107;
        public static final int lightcoral = 2130903108;
        public static final int lightcyan = 2130903109;
        public static final int lightgoldenrodyellow = 2130903110;
        public static final int lightgray = 2130903111;
        public static final int lightgreen = 2130903112;
        public static final int lightgrey = 2130903113;
        public static final int lightpink = 2130903114;
        public static final int lightsalmon = 2130903115;
        public static final int lightseagreen = 2130903116;
        public static final int lightskyblue = 2130903117;
        public static final int lightslategray = 2130903118;
        public static final int lightslategrey = 2130903119;
        public static final int lightsteelblue = 2130903120;
        public static final int lightyellow = 2130903121;
        public static final int lime = 2130903122;
        public static final int limegreen = 2130903123;
        public static final int linen = 2130903124;
        public static final int magenta = 2130903125;
        public static final int maroon = 2130903126;
        public static final int mediumaquamarine = 2130903127;
        public static final int mediumblue = 2130903128;
        public static final int mediumorchid = 2130903129;
        public static final int mediumpurple = 2130903130;
        public static final int mediumseagreen = 2130903131;
        public static final int mediumslateblue = 2130903132;
        public static final int mediumspringgreen = 2130903133;
        public static final int mediumturquoise = 2130903134;
        public static final int mediumvioletred = 2130903135;
        public static final int midnightblue = 2130903136;
        public static final int mintcream = 2130903137;
        public static final int mistyrose = 2130903138;
        public static final int moccasin = 2130903139;
        public static final int navajowhite = 2130903140;
        public static final int navy = 2130903141;
        public static final int oldlace = 2130903142;
        public static final int olive = 2130903143;
        public static final int olivedrab = 2130903144;
        public static final int orange = 2130903145;
        public static final int orangered = 2130903146;
        public static final int orchid = 2130903147;
        public static final int palegoldenrod = 2130903148;
        public static final int palegreen = 2130903149;
        public static final int paleturquoise = 2130903150;
        public static final int palevioletred = 2130903151;
        public static final int papayawhip = 2130903152;
        public static final int peachpuff = 2130903153;
        public static final int peru = 2130903154;
        public static final int pink = 2130903155;
        public static final int plum = 2130903156;
        public static final int powderblue = 2130903157;
        public static final int purple = 2130903158;
        public static final int red = 2130903159;
        public static final int rosybrown = 2130903160;
        public static final int royalblue = 2130903161;
        public static final int saddlebrown = 2130903162;
        public static final int salmon = 2130903163;
        public static final int sandybrown = 2130903164;
        public static final int sdl_bright_foreground_disabled_holo_dark = 2130903165;
        public static final int sdl_bright_foreground_disabled_holo_light = 2130903166;
        public static final int sdl_bright_foreground_holo_dark = 2130903167;
        public static final int sdl_bright_foreground_holo_light = 2130903168;
        public static final int sdl_button_focused_dark = 2130903169;
        public static final int sdl_button_focused_light = 2130903170;
        public static final int sdl_button_normal_dark = 2130903171;
        public static final int sdl_button_normal_light = 2130903172;
        public static final int sdl_button_pressed_dark = 2130903173;
        public static final int sdl_button_pressed_light = 2130903174;
        public static final int sdl_button_separator_dark = 2130903175;
        public static final int sdl_button_separator_light = 2130903176;
        public static final int sdl_button_text_dark = 2130903177;
        public static final int sdl_button_text_light = 2130903178;
        public static final int sdl_message_text_dark = 2130903179;
        public static final int sdl_message_text_light = 2130903180;
        public static final int sdl_primary_text_holo_dark = 2130903181;
        public static final int sdl_primary_text_holo_light = 2130903182;
        public static final int sdl_title_separator_dark = 2130903183;
        public static final int sdl_title_separator_light = 2130903184;
        public static final int sdl_title_text_dark = 2130903185;
        public static final int sdl_title_text_light = 2130903186;
        public static final int seagreen = 2130903187;
        public static final int seashell = 2130903188;
        public static final int sienna = 2130903189;
        public static final int silver = 2130903190;
        public static final int skyblue = 2130903191;
        public static final int slateblue = 2130903192;
        public static final int slategray = 2130903193;
        public static final int slategrey = 2130903194;
        public static final int snow = 2130903195;
        public static final int springgreen = 2130903196;
        public static final int steelblue = 2130903197;
        public static final int tan = 2130903198;
        public static final int tb_munion_item_force = 2130903199;
        public static final int teal = 2130903200;
        public static final int thistle = 2130903201;
        public static final int tomato = 2130903202;
        public static final int turquoise = 2130903203;
        public static final int violet = 2130903204;
        public static final int wheat = 2130903205;
        public static final int white = 2130903206;
        public static final int whitesmoke = 2130903207;
        public static final int yellow = 2130903208;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131361792;
        public static final int AppTheme = 2131361793;
        public static final int DialogStyleDark = 2131361794;
        public static final int DialogStyleLight = 2131361795;
        public static final int SDL = 2131361796;
        public static final int SDL_Button = 2131361797;
        public static final int SDL_ButtonSeparator = 2131361798;
        public static final int SDL_DatePicker = 2131361799;
        public static final int SDL_Dialog = 2131361800;
        public static final int SDL_Group = 2131361801;
        public static final int SDL_Group_ButtonPanel = 2131361802;
        public static final int SDL_Group_Content = 2131361803;
        public static final int SDL_Group_Horizontal = 2131361804;
        public static final int SDL_Group_Horizontal_ButtonPanel = 2131361805;
        public static final int SDL_Group_Wrap = 2131361806;
        public static final int SDL_HorizontalSeparator = 2131361807;
        public static final int SDL_ListView = 2131361808;
        public static final int SDL_Progress = 2131361809;
        public static final int SDL_TextView = 2131361810;
        public static final int SDL_TextView_Message = 2131361811;
        public static final int SDL_TextView_Title = 2131361812;
        public static final int SDL_TitleSeparator = 2131361813;
        public static final int TextStyle = 2131361814;
        public static final int activitys = 2131361815;
    }

    public static final class styleable {
    	/** 对话框样式包含的属性
    	 */
    	public final static int[] DialogStyle=new int[]{
    		R.attr.buttonBackgroundColorFocused,
    		R.attr.buttonBackgroundColorNormal,
    		R.attr.buttonBackgroundColorPressed,
    		R.attr.buttonSeparatorColor,
    		R.attr.buttonTextColor,
    		R.attr.dialogBackground,
    		R.attr.messageTextColor,
    		R.attr.titleSeparatorColor,
    		R.attr.titleTextColor
    	};
    	public final static int[] StyledDialogs=new int[]{
    		R.attr.sdlDialogStyle
    	};
    	/**按钮获取焦点时的背景*/
    	public final static int DialogStyle_buttonBackgroundColorFocused=0x00000000;
    	/**按钮不获取焦点的背景*/
    	public final static int DialogStyle_buttonBackgroundColorNormal=0x00000001;
    	/**按钮压按时的背景*/
    	public final static int DialogStyle_buttonBackgroundColorPressed=0x00000002;
    	/**按钮间的分割线*/
    	public final static int DialogStyle_buttonSeparatorColor=0x00000003;
    	/**按钮上文字的颜色*/
    	public final static int DialogStyle_buttonTextColor=0x00000004;
    	/**对话框的背景*/
    	public final static int DialogStyle_dialogBackground=0x00000005;
    	/**对话框信息文本的颜色*/
    	public final static int DialogStyle_messageTextColor=0x00000006;
    	/**对话框标题栏的分割线*/
    	public final static int DialogStyle_titleSeparatorColor=0x00000007;
    	/**对话框标题文本的颜色*/
    	public final static int DialogStyle_titleTextColor=0x00000008;
    	
    	public final static int StyledDialogs_sdlDialogStyle=0x00000000;
    }
}
