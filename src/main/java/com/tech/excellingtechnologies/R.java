package com.tech.excellingtechnologies;

/**
 * Class containing resource IDs used by the application/package.
 * <p>
 * This class associates unique integer IDs to application resources
 * defined in the application's resources XML files. These IDs are
 * automatically generated during the resource compilation process and
 * are used throughout the application to reference specific resources.
 */
public final class R {
    private R() {}
    public static final class array {
        private array() {}
        public static int com_google_android_gms_fonts_certs = 2130903040;
        public static int com_google_android_gms_fonts_certs_dev = 2130903041;
        public static int com_google_android_gms_fonts_certs_prod = 2130903042;
        public static int preloaded_fonts = 2130903043;
    }
    public static final class color {
        private color() {}
        public static int DarkGray = 2131099648;
        public static int LightGray = 2131099649;
        public static int black = 2131099683;
        public static int blue = 2131099684;
        public static int white = 2131100255;
    }
    /**
     * Class to hold resource IDs for drawables.
     */
    public static final class drawable {
        private drawable() {}
        public static int account = 2131230806;
        public static int account_holo = 2131230807;
        public static int back = 2131230810;
        public static int back_black = 2131230811;
        public static int back_white = 2131230812;
        public static int baseline_add_ic_call_24 = 2131230813;
        public static int baseline_email_24 = 2131230814;
        public static int baseline_password_24 = 2131230815;
        public static int baseline_person_24 = 2131230816;
        public static int blue_back = 2131230817;
        public static int btn_back = 2131230818;
        public static int c_cover = 2131230827;
        public static int category = 2131230828;
        public static int category_holo = 2131230829;
        public static int clean_white = 2131230830;
        public static int copy = 2131230850;
        public static int cpp_cover = 2131230851;
        public static int csharp_cover = 2131230852;
        public static int css_cover = 2131230853;
        public static int custom_progress_bar = 2131230854;
        public static int edt_back = 2131230860;
        public static int exercise = 2131230861;
        public static int exercise_holo = 2131230862;
        public static int head1 = 2131230865;
        public static int home = 2131230866;
        public static int home_holo = 2131230867;
        public static int html_cover = 2131230868;
        public static int ic_launcher_background = 2131230871;
        public static int ic_launcher_foreground = 2131230872;
        public static int ic_launcher_main_cap_background = 2131230873;
        public static int iconweb = 2131230881;
        public static int img = 2131230882;
        public static int img_1 = 2131230883;
        public static int infinite = 2131230884;
        public static int java_cover = 2131230885;
        public static int javasript_cover = 2131230886;
        public static int kotlin_cover = 2131230887;
        public static int notification = 2131230917;
        public static int profile = 2131230930;
        public static int python_cover = 2131230931;
        public static int rating = 2131230932;
        public static int result = 2131230933;
        public static int revit = 2131230934;
        public static int right_bg = 2131230935;
        public static int ring_shape = 2131230936;
        public static int search = 2131230937;
        public static int sign = 2131230938;
        public static int swift_cover = 2131230939;
        public static int whatsapp = 2131230944;
        public static int wrong_bg = 2131230945;
    }
    /**
     * Class to hold resource IDs for fonts.
     */
    public static final class font {
        private font() {}
        public static int khula = 2131296256;
        public static int khula_bold = 2131296257;
        public static int khula_semibold = 2131296258;
    }
    public static final class id {
        private id() {}
        public static int EmailEdt = 2131361796;
        public static int Image = 2131361798;
        public static int LogInBtn = 2131361799;
        public static int Name = 2131361802;
        public static int NameEdt = 2131361803;
        public static int NumberEdt = 2131361804;
        public static int PasswordEdt = 2131361805;
        public static int ResetBtn = 2131361806;
        public static int SignUpBtn = 2131361812;
        public static int Skip = 2131361813;
        public static int Update_profile = 2131361816;
        public static int about = 2131361817;
        public static int accountFragment = 2131361852;
        public static int accounttext = 2131361853;
        public static int back = 2131361896;
        public static int bottomNavigationView = 2131361904;
        public static int categoryFragment = 2131361919;
        public static int con = 2131361942;
        public static int copy = 2131361951;
        public static int copy_link = 2131361952;
        public static int courses = 2131361955;
        public static int customSearchView = 2131361959;
        public static int des = 2131361969;
        public static int description = 2131361970;
        public static int exerciseFragment = 2131362003;
        public static int fir = 2131362012;
        public static int forgot = 2131362018;
        public static int fragment = 2131362019;
        public static int homeFragment = 2131362040;
        public static int homebtn = 2131362041;
        public static int imageView = 2131362051;
        public static int img = 2131362052;
        public static int language = 2131362063;
        public static int letsplay = 2131362068;
        public static int lettxt = 2131362069;
        public static int linear = 2131362073;
        public static int logIntxt = 2131362077;
        public static int main_nav = 2131362079;
        public static int option1 = 2131362159;
        public static int option2 = 2131362160;
        public static int option3 = 2131362161;
        public static int option4 = 2131362162;
        public static int outof = 2131362164;
        public static int programming_lang = 2131362181;
        public static int progressBar = 2131362182;
        public static int purchase = 2131362185;
        public static int recyclerView = 2131362189;
        public static int recyclerViewtwo = 2131362190;
        public static int scoreTextView = 2131362203;
        public static int searchEditText = 2131362210;
        public static int searchIcon = 2131362211;
        public static int share = 2131362225;
        public static int signOut = 2131362232;
        public static int signuptxt = 2131362233;
        public static int sol = 2131362244;
        public static int swipeRefreshLayout = 2131362269;
        public static int tabLayout = 2131362270;
        public static int text = 2131362289;
        public static int text1 = 2131362290;
        public static int text10 = 2131362291;
        public static int text2 = 2131362292;
        public static int text3 = 2131362293;
        public static int text4 = 2131362294;
        public static int text5 = 2131362295;
        public static int text6 = 2131362296;
        public static int text7 = 2131362297;
        public static int text8 = 2131362298;
        public static int text9 = 2131362299;
        public static int textView = 2131362305;
        public static int textViewMessage = 2131362306;
        public static int textViewQuestion = 2131362307;
        public static int texthelp = 2131362311;
        public static int title = 2131362319;
        public static int tutorial = 2131362334;
        public static int tutorialRecyclerView = 2131362335;
        public static int tutorial_description = 2131362336;
        public static int tutorial_image = 2131362337;
        public static int tutorial_title = 2131362338;
        public static int txt1 = 2131362339;
        public static int txt2 = 2131362340;
        public static int txt3 = 2131362341;
        public static int txt4 = 2131362342;
        public static int user_email = 2131362348;
        public static int user_img = 2131362349;
        public static int user_name = 2131362350;
        public static int username = 2131362351;
        public static int viewPager = 2131362353;
        public static int whatsapp = 2131362363;
        public static int wy = 2131362370;
    }
    public static final class layout {
        private layout() {}
        public static int activity_about = 2131558428;
        public static int activity_chosse = 2131558429;
        public static int activity_course = 2131558430;
        public static int activity_forgot_password = 2131558431;
        public static int activity_log_in = 2131558432;
        public static int activity_main = 2131558433;
        public static int activity_quiz = 2131558434;
        public static int activity_result = 2131558435;
        public static int activity_sign_up = 2131558436;
        public static int activity_splash = 2131558437;
        public static int activity_tutorial = 2131558438;
        public static int course_item = 2131558441;
        public static int course_item_two = 2131558442;
        public static int custom_search_view = 2131558444;
        public static int fragment_account = 2131558461;
        public static int fragment_category = 2131558462;
        public static int fragment_civil = 2131558463;
        public static int fragment_computer = 2131558464;
        public static int fragment_exercise = 2131558465;
        public static int fragment_home = 2131558466;
        public static int fragment_language = 2131558467;
        public static int fragment_mechanical = 2131558468;
        public static int quiz_item = 2131558521;
        public static int quizchooselayout = 2131558522;
        public static int share_app_dialog = 2131558527;
        public static int toast_layout = 2131558546;
        public static int tutorial_item = 2131558547;
    }
    /**
     * Class to hold resource IDs for menus.
     */
    public static final class menu {
        private menu() {}
        public static int bottom_menu = 2131623936;
    }
    public static final class mipmap {
        private mipmap() {}
        public static int ic_launcher = 2131689472;
        public static int ic_launcher_main_cap = 2131689473;
        public static int ic_launcher_main_cap_foreground = 2131689474;
        public static int ic_launcher_main_cap_round = 2131689475;
        public static int ic_launcher_round = 2131689476;
    }
    /**
     * Class to hold resource IDs for navigation.
     */
    public static final class navigation {
        private navigation() {}
        public static int main_nav = 2131755008;
    }
    public static final class string {
        private string() {}
        public static int app_name = 2131951644;
        public static int close = 2131951653;
        public static int default_web_client_id = 2131951673;
        public static int gcm_defaultSenderId = 2131951682;
        public static int google_api_key = 2131951683;
        public static int google_app_id = 2131951684;
        public static int google_crash_reporting_api_key = 2131951685;
        public static int google_storage_bucket = 2131951686;
        public static int hello_blank_fragment = 2131951687;
        public static int open = 2131951774;
        public static int out_of_format = 2131951775;
        public static int project_id = 2131951781;
    }
    public static final class style {
        private style() {}
        public static int Base_Theme_Excellingtechnologies = 2132017242;
        public static int BottomNavigationView_TextAppearance_Active = 2132017426;
        public static int BottomNavigationView_TextAppearance_Inactive = 2132017427;
        public static int CustomProgressBar = 2132017431;
        public static int MyTabTextAppearance = 2132017452;
        public static int NoUnderlineEditText = 2132017453;
        public static int Theme_Excellingtechnologies = 2132017658;
    }
    public static final class xml {
        private xml() {}
        public static int backup_rules = 2132148224;
        public static int data_extraction_rules = 2132148225;
    }
}
