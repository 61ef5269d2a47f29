package com.weldanor.interakcje;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int slide_in_left = 2130771993;
        public static final int slide_in_right = 2130771994;
        public static final int slide_out_left = 2130771995;
        public static final int slide_out_right = 2130771996;

        private anim() {
        }
    }

    public static final class array {
        public static final int updateActions = 2130903050;
        public static final int updateFrequencyArray = 2130903051;
        public static final int updateFrequencyValues = 2130903053;
        public static final int userTypeArray = 2130903055;
        public static final int userTypeValues = 2130903056;

        private array() {
        }
    }

    public static final class bool {
        public static final int has_db = 2131034115;
        public static final int html_adverts = 2131034116;
        public static final int quiet_update = 2131034117;
        public static final int refund_check = 2131034118;

        private bool() {
        }
    }

    public static final class color {
        public static final int about_l2_background = 2131099684;
        public static final int about_l2_foreground = 2131099685;
        public static final int android_blue = 2131099690;
        public static final int android_blue_dark = 2131099691;
        public static final int android_green = 2131099692;
        public static final int android_green_dark = 2131099693;
        public static final int android_orange = 2131099694;
        public static final int android_orange_dark = 2131099695;
        public static final int android_red = 2131099696;
        public static final int android_red_dark = 2131099697;
        public static final int black = 2131099706;
        public static final int blue_label = 2131099713;
        public static final int blue_label_text = 2131099714;
        public static final int button_grey = 2131099727;
        public static final int dark_gray = 2131099737;
        public static final int dark_grey = 2131099738;
        public static final int divider_gray = 2131099746;
        public static final int drug_gray = 2131099747;
        public static final int gray = 2131099758;
        public static final int gray_oval = 2131099761;
        public static final int icon_color = 2131099765;
        public static final int inn_gray = 2131099784;
        public static final int interact_blue = 2131099785;
        public static final int interaction_1 = 2131099786;
        public static final int interaction_2 = 2131099787;
        public static final int interaction_3 = 2131099788;
        public static final int interaction_4 = 2131099789;
        public static final int interaction_5 = 2131099790;
        public static final int light_gray = 2131099793;
        public static final int row_bg_pressed_blue = 2131099833;
        public static final int section_padding_color = 2131099838;
        public static final int splash_back = 2131099842;
        public static final int text_edit_gray = 2131099849;
        public static final int white = 2131099853;

        private color() {
        }
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131165265;
        public static final int activity_vertical_margin = 2131165267;
        public static final int interaction_element_margin = 2131165294;
        public static final int interaction_element_size = 2131165295;
        public static final int layout_margin = 2131165299;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int add = 2131230800;
        public static final int add_blue = 2131230801;
        public static final int aktualizuj_icon = 2131230802;
        public static final int arrow_right = 2131230804;
        public static final int blue_button = 2131230806;
        public static final int blue_button_gradient = 2131230807;
        public static final int brak_leku = 2131230811;
        public static final int choose_group = 2131230823;
        public static final int choose_group_clicked = 2131230824;
        public static final int dr_widget = 2131230828;
        public static final int drug_icon = 2131230830;
        public static final int food_icon = 2131230832;
        public static final int i = 2131230835;
        public static final int ic_food = 2131230842;
        public static final int ic_launcher = 2131230844;
        public static final int ic_launcher_splash = 2131230845;
        public static final int ic_quit = 2131230846;
        public static final int ic_search_new = 2131230848;
        public static final int ic_settings = 2131230849;
        public static final int inn = 2131230853;
        public static final int inn_icon = 2131230854;
        public static final int interact_1 = 2131230855;
        public static final int interact_2 = 2131230856;
        public static final int interact_3 = 2131230857;
        public static final int interact_4 = 2131230858;
        public static final int interact_5 = 2131230859;
        public static final int interact_none = 2131230860;
        public static final int interaction_icon = 2131230861;
        public static final int menu_download = 2131230864;
        public static final int number_bg = 2131230882;
        public static final int probability_1 = 2131230887;
        public static final int probability_2 = 2131230888;
        public static final int probability_3 = 2131230889;
        public static final int probability_4 = 2131230890;
        public static final int probability_5 = 2131230891;
        public static final int probability_none = 2131230892;
        public static final int remove_bg = 2131230909;
        public static final int row_bg_normal = 2131230910;
        public static final int row_bg_normal_special = 2131230911;
        public static final int row_bg_oldunused = 2131230912;
        public static final int row_bg_pressed = 2131230913;
        public static final int row_bg_selector = 2131230914;
        public static final int row_bg_selector_special = 2131230915;
        public static final int rr = 2131230916;
        public static final int splash = 2131230920;
        public static final int update_icon = 2131230927;
        public static final int warn_14478698 = 2131230928;
        public static final int warn_23343069 = 2131230929;
        public static final int warn_23343102 = 2131230930;
        public static final int warn_23343400 = 2131230931;
        public static final int warn_23343907 = 2131230932;
        public static final int warn_23344510 = 2131230933;
        public static final int warn_23410560 = 2131230934;
        public static final int warn_23413387 = 2131230935;
        public static final int warn_23417685 = 2131230936;
        public static final int warn_23418306 = 2131230937;
        public static final int warn_23420967 = 2131230938;
        public static final int warn_23422106 = 2131230939;
        public static final int warn_23422581 = 2131230940;
        public static final int warn_23426655 = 2131230941;
        public static final int warn_23462405 = 2131230942;
        public static final int warn_23464167 = 2131230943;
        public static final int warn_23470513 = 2131230944;
        public static final int warn_23502515 = 2131230945;
        public static final int warn_23503130 = 2131230946;
        public static final int warn_23503545 = 2131230947;
        public static final int warn_23503785 = 2131230948;
        public static final int warn_23504382 = 2131230949;
        public static final int warn_23504598 = 2131230950;
        public static final int warn_23505104 = 2131230951;
        public static final int warn_4000003 = 2131230952;
        public static final int warn_4000004 = 2131230953;
        public static final int warn_4000005 = 2131230954;
        public static final int warn_4000007 = 2131230955;
        public static final int warn_4000008 = 2131230956;
        public static final int warn_6000001 = 2131230957;
        public static final int warn_6000002 = 2131230958;
        public static final int warn_6000006 = 2131230959;
        public static final int warn_6000007 = 2131230960;
        public static final int warn_6000008 = 2131230961;
        public static final int warn_6000009 = 2131230962;
        public static final int warn_6000010 = 2131230963;
        public static final int warn_6000015 = 2131230964;
        public static final int warn_6000020 = 2131230965;
        public static final int warn_a = 2131230966;
        public static final int warn_b = 2131230967;
        public static final int warn_c = 2131230968;
        public static final int warn_d = 2131230969;
        public static final int warn_not_pregnant = 2131230970;
        public static final int warn_pielegniarki = 2131230971;
        public static final int warn_podlega = 2131230972;
        public static final int warn_prekursor = 2131230973;
        public static final int warning_bg = 2131230974;
        public static final int wystaw_recepte_wp2 = 2131230975;

        private drawable() {
        }
    }

    public static final class id {
        public static final int FoodListView = 2131296259;
        public static final int bAbout = 2131296327;
        public static final int bAddDrug = 2131296328;
        public static final int bFoodInteract = 2131296333;
        public static final int bMore = 2131296337;
        public static final int bNewSearch = 2131296338;
        public static final int bQuit = 2131296339;
        public static final int bSettings = 2131296342;
        public static final int caption = 2131296352;
        public static final int company = 2131296365;
        public static final int content = 2131296366;
        public static final int counter = 2131296371;
        public static final int drugBaseArrow = 2131296382;
        public static final int drugBaseIcon = 2131296383;
        public static final int drugBaseLayout = 2131296384;
        public static final int drugHeader = 2131296385;
        public static final int duplicatedDrug = 2131296386;
        public static final int elvDetailsContent = 2131296388;
        public static final int elvDrugs = 2131296389;
        public static final int first_groupSelected = 2131296397;
        public static final int fl = 2131296398;
        public static final int goToInteractLayout = 2131296405;
        public static final int group = 2131296409;
        public static final int groupINN = 2131296410;
        public static final int groupList = 2131296411;
        public static final int groupName = 2131296412;
        public static final int group_name = 2131296414;
        public static final int ia_descr = 2131296417;
        public static final int ia_level = 2131296418;
        public static final int ifFilter = 2131296423;
        public static final int info_warn = 2131296430;
        public static final int inn = 2131296431;
        public static final int innImage = 2131296432;
        public static final int inn_label = 2131296433;
        public static final int inn_name = 2131296434;
        public static final int interactArrow = 2131296435;
        public static final int interactIcon = 2131296436;
        public static final int interactionsNumber = 2131296437;
        public static final int ivIcon = 2131296440;
        public static final int ivLevel = 2131296441;
        public static final int ivMore = 2131296442;
        public static final int ivProb = 2131296443;
        public static final int lcCaption = 2131296445;
        public static final int levelAndProbLayout = 2131296447;
        public static final int ll = 2131296452;
        public static final int llCaution = 2131296454;
        public static final int llComments = 2131296456;
        public static final int llDescr = 2131296458;
        public static final int llDrugContent = 2131296459;
        public static final int llMechanism = 2131296460;
        public static final int lvDrugs = 2131296465;
        public static final int mDetails = 2131296466;
        public static final int mInteractDrugs = 2131296467;
        public static final int noDrugButt = 2131296477;
        public static final int npFrom = 2131296483;
        public static final int npTill = 2131296484;
        public static final int pbWaiting = 2131296492;
        public static final int prescriptionButton = 2131296496;
        public static final int probabilityImage = 2131296497;
        public static final int probabilityText = 2131296498;
        public static final int probabilityTitle = 2131296499;
        public static final int rcvLevel = 2131296504;
        public static final int rcvProb = 2131296505;
        public static final int removeMe = 2131296509;
        public static final int search = 2131296521;
        public static final int section_header = 2131296532;
        public static final int seeFullInteract = 2131296533;
        public static final int strengthImage = 2131296552;
        public static final int strengthText = 2131296553;
        public static final int strengthTitle = 2131296554;
        public static final int substanceText = 2131296557;
        public static final int substanceTitle = 2131296558;
        public static final int textView3 = 2131296580;
        public static final int title = 2131296582;
        public static final int titleSection = 2131296584;
        public static final int tvCaution = 2131296598;
        public static final int tvComments = 2131296600;
        public static final int tvDescr = 2131296601;
        public static final int tvDrugName = 2131296602;
        public static final int tvFoodName = 2131296603;
        public static final int tvInns = 2131296604;
        public static final int tvInteractCount = 2131296605;
        public static final int tvLit = 2131296606;
        public static final int tvMechanism = 2131296607;
        public static final int tvText = 2131296609;
        public static final int warn_descr = 2131296620;
        public static final int warn_img = 2131296621;
        public static final int warning = 2131296622;
        public static final int wv1 = 2131296626;
        public static final int wv2 = 2131296627;

        private id() {
        }
    }

    public static final class integer {
        public static final int drug_send_id = 2131361798;

        private integer() {
        }
    }

    public static final class layout {
        public static final int activity_details = 2131492893;
        public static final int activity_food = 2131492894;
        public static final int activity_main = 2131492895;
        public static final int activity_select_drug = 2131492897;
        public static final int activity_settings = 2131492898;
        public static final int activity_update = 2131492899;
        public static final int details_header = 2131492904;
        public static final int details_list_header = 2131492905;
        public static final int details_view = 2131492906;
        public static final int drug_details_row = 2131492907;
        public static final int interact_filter_view = 2131492918;
        public static final int interact_with_drugs = 2131492919;
        public static final int interact_with_food = 2131492920;
        public static final int interaction_element = 2131492921;
        public static final int menu_layout = 2131492925;
        public static final int row_food_v2 = 2131492950;
        public static final int row_group = 2131492951;
        public static final int row_inn = 2131492952;
        public static final int row_interact_drug = 2131492953;
        public static final int row_interact_group = 2131492954;
        public static final int row_interact_group_child = 2131492955;
        public static final int row_interaction = 2131492956;
        public static final int row_warning = 2131492957;
        public static final int view_range_chooser = 2131492967;

        private layout() {
        }
    }

    public static final class menu {
        public static final int menu_more = 2131558401;
        public static final int search = 2131558402;

        private menu() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131623936;
        public static final int ic_launcher_background = 2131623937;
        public static final int ic_launcher_foreground = 2131623938;
        public static final int ic_launcher_round = 2131623939;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int about = 2131755041;
        public static final int aboutCaption = 2131755043;
        public static final int action_settings = 2131755050;
        public static final int activeIngredients = 2131755051;
        public static final int app = 2131755059;
        public static final int app_firebase = 2131755066;
        public static final int app_name = 2131755071;
        public static final int arrowRight = 2131755075;
        public static final int atc = 2131755076;
        public static final int badArgs = 2131755080;
        public static final int base_url = 2131755084;
        public static final int change_group = 2131755101;
        public static final int chart = 2131755102;
        public static final int comments = 2131755117;
        public static final int company = 2131755119;
        public static final int companyNameInt = 2131755120;
        public static final int default_web_client_id = 2131755137;
        public static final int drug = 2131755163;
        public static final int drugInteractions = 2131755170;
        public static final int drugs = 2131755172;
        public static final int drugsDuplicatedMessage = 2131755173;
        public static final int empty = 2131755178;
        public static final int exampleProbability = 2131755205;
        public static final int exampleStrength = 2131755207;
        public static final int findInteractions = 2131755216;
        public static final int firebase_database_url = 2131755217;
        public static final int founded = 2131755218;
        public static final int gcm_defaultSenderId = 2131755223;
        public static final int goToApp = 2131755229;
        public static final int google_api_key = 2131755231;
        public static final int google_app_id = 2131755232;
        public static final int google_crash_reporting_api_key = 2131755233;
        public static final int google_storage_bucket = 2131755234;
        public static final int groupNameInt = 2131755239;
        public static final int inn = 2131755265;
        public static final int innHeader = 2131755266;
        public static final int innInt = 2131755267;
        public static final int interaction = 2131755274;
        public static final int interactionDescription = 2131755278;
        public static final int interactionMechanism = 2131755279;
        public static final int interactionName = 2131755280;
        public static final int interactionStrength = 2131755281;
        public static final int interactions = 2131755282;
        public static final int interactionsWithFood = 2131755284;
        public static final int literature = 2131755298;
        public static final int makePrescription = 2131755304;
        public static final int maxDrugsWarning = 2131755306;
        public static final int more = 2131755307;
        public static final int moreInfo = 2131755308;
        public static final int name = 2131755310;
        public static final int newSearch = 2131755314;
        public static final int new_searh = 2131755315;
        public static final int no = 2131755318;
        public static final int noDataInteract = 2131755323;
        public static final int noDrugTitle = 2131755325;
        public static final int no_interactions = 2131755336;
        public static final int no_warnings = 2131755338;
        public static final int notRightDrug = 2131755340;
        public static final int one = 2131755349;
        public static final int one_drug = 2131755351;
        public static final int one_result = 2131755352;
        public static final int other_drugs = 2131755354;
        public static final int other_results = 2131755355;
        public static final int others = 2131755356;
        public static final int plus = 2131755365;
        public static final int precautions = 2131755366;
        public static final int probability = 2131755368;
        public static final int producer = 2131755370;
        public static final int project_id = 2131755371;
        public static final int rate = 2131755373;
        public static final int recomended = 2131755383;
        public static final int results = 2131755396;
        public static final int search_hint = 2131755402;
        public static final int sectionHeader = 2131755404;
        public static final int seeFullInteractDescr = 2131755405;
        public static final int selected_drugs_label = 2131755406;
        public static final int send_no_drug_text = 2131755409;
        public static final int settings = 2131755411;
        public static final int showDescriptionInDrugBase = 2131755416;
        public static final int strength = 2131755422;
        public static final int substanceOneAndTwo = 2131755423;
        public static final int substances = 2131755424;
        public static final int substantionsWithPluses = 2131755425;
        public static final int title_activity_select_drug = 2131755436;
        public static final int title_activity_warnings = 2131755437;
        public static final int update = 2131755446;
        public static final int update_action = 2131755454;
        public static final int update_management = 2131755455;
        public static final int update_message = 2131755456;
        public static final int waitingForData = 2131755468;
        public static final int waiting_for_data = 2131755469;
        public static final int warning = 2131755470;
        public static final int warnings_label = 2131755471;
        public static final int yes = 2131755482;
        public static final int youHaveToSetName = 2131755483;

        private string() {
        }
    }

    public static final class style {
        public static final int ActionButtonStyle = 2131820544;
        public static final int AppBaseTheme = 2131820551;
        public static final int AppBigFontTheme = 2131820552;
        public static final int AppLargeFontTheme = 2131820553;
        public static final int AppSplash = 2131820554;
        public static final int AppTheme = 2131820555;
        public static final int CountLabel = 2131820735;
        public static final int CustActionBar = 2131820736;
        public static final int DrugRowLabel = 2131820742;
        public static final int GrayHeader = 2131820743;
        public static final int Header = 2131820744;
        public static final int InteractionDetailsTextView = 2131820749;
        public static final int NoTitleTrans = 2131820755;
        public static final int Splash = 2131820821;
        public static final int TableSeparator = 2131820822;

        private style() {
        }
    }

    public static final class xml {
        public static final int btn_choose_group = 2131951616;
        public static final int btn_reset_group = 2131951617;
        public static final int inn_checked_text_color = 2131951618;
        public static final int inn_text_color = 2131951619;
        public static final int preferences = 2131951621;
        public static final int shape_gray_oval = 2131951622;
        public static final int shortcuts = 2131951623;
        public static final int text_color = 2131951624;

        private xml() {
        }
    }
}
