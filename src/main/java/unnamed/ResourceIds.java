/*
 * Holds named int identifiers as public static final fields; other code reads them by name, as in
 * ResourceIds.toolbar, and nothing here computes with them. The fields come in two kinds. Those
 * from BOTH through x_right get constant initializers and so are compile-time constants. Those
 * from badgeView through value_only_margin are blank finals that the static block assigns when the
 * class is initialized. Within each kind the fields are listed in code-point order of their names,
 * their values strictly rise in that order, and no two fields anywhere in the class share a value.
 */
package unnamed;

/**
 * Being final, the class cannot be extended. It declares no constructor, so Java supplies a public
 * no-argument one, and an instance can be created even though every member is static and an
 * instance carries no state of its own.
 */
public final class ResourceIds {
    /**
     * A field like this, with a constant initializer, is a constant variable. Its value is copied
     * into the bytecode of every class that reads it, so a changed literal reaches another class
     * only once that class is recompiled. Such fields are also allowed as case labels in a switch
     * over an int. Uppercase letters precede lowercase ones in code-point order, which is why BOTH
     * through TOP_START come first.
     */
    public static final int BOTH = 2131361793;

    public static final int BOTTOM_END = 2131361795;

    public static final int BOTTOM_START = 2131361798;

    /**
     * Java names are case-sensitive, so END here and end further down are separate fields with
     * separate values, 2131361805 and 2131362381. Using the wrong case still compiles and silently
     * yields the other identifier.
     */
    public static final int END = 2131361805;

    public static final int LHS = 2131361810;

    /**
     * NONE and none likewise differ only in case and hold 2131361813 and 2131362822; START and
     * start do the same with 2131361824 and 2131363165.
     */
    public static final int NONE = 2131361813;

    /**
     * NO_DEBUG follows NONE because at the third character 'N' (78) comes before '_' (95). Its
     * value, 2131361814, is exactly one above NONE's, in line with values rising along the name
     * order.
     */
    public static final int NO_DEBUG = 2131361814;

    public static final int RHS = 2131361817;

    public static final int SHOW_ALL = 2131361821;

    public static final int SHOW_PATH = 2131361822;

    public static final int SHOW_PROGRESS = 2131361823;

    public static final int START = 2131361824;

    public static final int TOP_END = 2131361828;

    public static final int TOP_START = 2131361831;

    /**
     * First lowercase name. Lowercase letters (97 and up) sort after every uppercase letter and
     * after '_', which places it right after TOP_START; its value, 2131361832, is one above
     * TOP_START's 2131361831.
     */
    public static final int accelerate = 2131361832;

    public static final int accessibility_action_clickable_span = 2131361833;

    /**
     * accessibility_custom_action_0 through _31 are 32 fields whose values run without a gap from
     * 2131361834 to 2131361865. The values follow the text order of the suffixes, not their
     * numeric order: _1 is 2131361835, _10 is 2131361836, and _2 only comes at 2131361846. Taking
     * 2131361834 plus the suffix number therefore gives the right field value only for _0 and _1.
     */
    public static final int accessibility_custom_action_0 = 2131361834;

    public static final int accessibility_custom_action_1 = 2131361835;

    public static final int accessibility_custom_action_10 = 2131361836;

    public static final int accessibility_custom_action_11 = 2131361837;

    public static final int accessibility_custom_action_12 = 2131361838;

    public static final int accessibility_custom_action_13 = 2131361839;

    public static final int accessibility_custom_action_14 = 2131361840;

    public static final int accessibility_custom_action_15 = 2131361841;

    public static final int accessibility_custom_action_16 = 2131361842;

    public static final int accessibility_custom_action_17 = 2131361843;

    public static final int accessibility_custom_action_18 = 2131361844;

    public static final int accessibility_custom_action_19 = 2131361845;

    public static final int accessibility_custom_action_2 = 2131361846;

    public static final int accessibility_custom_action_20 = 2131361847;

    public static final int accessibility_custom_action_21 = 2131361848;

    public static final int accessibility_custom_action_22 = 2131361849;

    public static final int accessibility_custom_action_23 = 2131361850;

    public static final int accessibility_custom_action_24 = 2131361851;

    public static final int accessibility_custom_action_25 = 2131361852;

    public static final int accessibility_custom_action_26 = 2131361853;

    public static final int accessibility_custom_action_27 = 2131361854;

    public static final int accessibility_custom_action_28 = 2131361855;

    public static final int accessibility_custom_action_29 = 2131361856;

    public static final int accessibility_custom_action_3 = 2131361857;

    public static final int accessibility_custom_action_30 = 2131361858;

    public static final int accessibility_custom_action_31 = 2131361859;

    public static final int accessibility_custom_action_4 = 2131361860;

    public static final int accessibility_custom_action_5 = 2131361861;

    public static final int accessibility_custom_action_6 = 2131361862;

    public static final int accessibility_custom_action_7 = 2131361863;

    public static final int accessibility_custom_action_8 = 2131361864;

    public static final int accessibility_custom_action_9 = 2131361865;

    /**
     * actionDown, actionDownUp and actionUp hold 2131361873 to 2131361875. actionDown sorts before
     * action_bar because 'D' (68) comes before '_' (95). The jump of 8 from
     * accessibility_custom_action_9 at 2131361865 shows that neighbouring fields need not have
     * consecutive values.
     */
    public static final int actionDown = 2131361873;

    public static final int actionDownUp = 2131361874;

    public static final int actionUp = 2131361875;

    /**
     * action_bar through action_context_bar are nine fields with consecutive values, 2131361892 to
     * 2131361900, so each sits exactly one above the field before it.
     */
    public static final int action_bar = 2131361892;

    public static final int action_bar_activity_content = 2131361893;

    public static final int action_bar_container = 2131361894;

    public static final int action_bar_root = 2131361895;

    public static final int action_bar_spinner = 2131361896;

    public static final int action_bar_subtitle = 2131361897;

    public static final int action_bar_title = 2131361898;

    public static final int action_container = 2131361899;

    public static final int action_context_bar = 2131361900;

    /**
     * action_divider at 2131361908 and action_image at 2131361920 jump by 8 and 12 from their
     * predecessors. Several values in this stretch belong to no field in the class.
     */
    public static final int action_divider = 2131361908;

    public static final int action_image = 2131361920;

    public static final int action_menu_divider = 2131361923;

    public static final int action_menu_presenter = 2131361924;

    public static final int action_mode_bar = 2131361925;

    public static final int action_mode_bar_stub = 2131361926;

    public static final int action_mode_close_button = 2131361927;

    public static final int action_text = 2131361956;

    public static final int actions = 2131361959;

    /**
     * activity_chooser_view_content (2131361966) and add (2131361967) are adjacent both in name
     * order and in value.
     */
    public static final int activity_chooser_view_content = 2131361966;

    public static final int add = 2131361967;

    public static final int alertTitle = 2131361979;

    public static final int aligned = 2131361980;

    public static final int allStates = 2131361982;

    public static final int animateToEnd = 2131361988;

    public static final int animateToStart = 2131361989;

    /**
     * antiClockwise precedes anticipate because 'C' (67) sorts before 'c' (99). Their values,
     * 2131362000 and 2131362001, keep the same order.
     */
    public static final int antiClockwise = 2131362000;

    public static final int anticipate = 2131362001;

    public static final int arc = 2131362005;

    public static final int arrowImageView = 2131362006;

    public static final int asConfigured = 2131362008;

    public static final int async = 2131362009;

    public static final int auto = 2131362011;

    public static final int autoComplete = 2131362012;

    public static final int autoCompleteToEnd = 2131362014;

    public static final int autoCompleteToStart = 2131362015;

    /**
     * baseline, at 2131362042, follows autoCompleteToStart's 2131362015 with a jump of 27. The
     * blank finals badgeView (2131362023) and barrier (2131362039) fall inside that gap, so
     * merging both kinds by name keeps the values ascending here too.
     */
    public static final int baseline = 2131362042;

    public static final int bestChoice = 2131362046;

    /**
     * blocking holds 2131362061, just after birthdate_year_wrapper's 2131362060 from the static
     * block and before borderView's 2131362064 there. The two kinds interleave value by value as
     * well as name by name.
     */
    public static final int blocking = 2131362061;

    public static final int bottom = 2131362065;

    public static final int bounce = 2131362088;

    public static final int buttonPanel = 2131362121;

    public static final int callMeasure = 2131362132;

    public static final int cancel_button = 2131362135;

    public static final int carryVelocity = 2131362145;

    public static final int center = 2131362147;

    public static final int centerCrop = 2131362148;

    public static final int centerInside = 2131362149;

    public static final int chain = 2131362152;

    public static final int chain2 = 2131362153;

    public static final int checkbox = 2131362172;

    public static final int checked = 2131362173;

    public static final int chronometer = 2131362179;

    public static final int circle_center = 2131362181;

    public static final int clear_text = 2131362191;

    public static final int clockwise = 2131362196;

    public static final int closeTextView = 2131362199;

    public static final int closest = 2131362200;

    public static final int companyNameTextView = 2131362212;

    public static final int compress = 2131362216;

    public static final int confirm_button = 2131362221;

    public static final int constraint = 2131362232;

    public static final int constraintLayout = 2131362233;

    public static final int container = 2131362237;

    public static final int content = 2131362239;

    public static final int contentPanel = 2131362240;

    public static final int contiguous = 2131362242;

    public static final int continuousVelocity = 2131362244;

    public static final int coordinator = 2131362245;

    public static final int cos = 2131362246;

    public static final int counterclockwise = 2131362250;

    public static final int cradle = 2131362262;

    public static final int currentState = 2131362277;

    public static final int custom = 2131362284;

    public static final int customPanel = 2131362286;

    public static final int cut = 2131362288;

    public static final int date_picker_actions = 2131362294;

    public static final int decelerate = 2131362299;

    public static final int decelerateAndComplete = 2131362300;

    public static final int decor_content_parent = 2131362301;

    public static final int default_activity_button = 2131362302;

    public static final int deltaRelative = 2131362305;

    /**
     * design_bottom_sheet through design_navigation_view run from 2131362311 to 2131362315.
     * dialog_button then skips to 2131362317, because 2131362316 belongs to the blank final
     * destination.
     */
    public static final int design_bottom_sheet = 2131362311;

    public static final int design_menu_item_action_area = 2131362312;

    public static final int design_menu_item_action_area_stub = 2131362313;

    public static final int design_menu_item_text = 2131362314;

    public static final int design_navigation_view = 2131362315;

    public static final int dialog_button = 2131362317;

    public static final int disjoint = 2131362324;

    /**
     * dragAnticlockwise through edge form 14 consecutive values, 2131362333 to 2131362346. The run
     * includes dropdown_menu and the ease and east names that sort between them.
     */
    public static final int dragAnticlockwise = 2131362333;

    public static final int dragClockwise = 2131362334;

    public static final int dragDown = 2131362335;

    public static final int dragEnd = 2131362336;

    public static final int dragLeft = 2131362337;

    public static final int dragRight = 2131362338;

    public static final int dragStart = 2131362339;

    public static final int dragUp = 2131362340;

    public static final int dropdown_menu = 2131362341;

    public static final int easeIn = 2131362342;

    public static final int easeInOut = 2131362343;

    public static final int easeOut = 2131362344;

    public static final int east = 2131362345;

    public static final int edge = 2131362346;

    public static final int edit_query = 2131362353;

    public static final int edit_text_id = 2131362354;

    public static final int elastic = 2131362355;

    public static final int embed = 2131362363;

    /**
     * end holds 2131362381, endToStart 2131362385 and end_ring (static block) 2131362387.
     * endChevronImageView and endImageView from the static block take 2131362383 and 2131362384,
     * in between.
     */
    public static final int end = 2131362381;

    public static final int endToStart = 2131362385;

    public static final int expand_activities_button = 2131362400;

    public static final int expanded_menu = 2131362401;

    public static final int fade = 2131362405;

    public static final int fill = 2131362418;

    public static final int filled = 2131362421;

    public static final int fitCenter = 2131362431;

    public static final int fitEnd = 2131362432;

    public static final int fitStart = 2131362433;

    public static final int fitXY = 2131362435;

    public static final int fixed = 2131362436;

    public static final int flip = 2131362439;

    public static final int floating = 2131362440;

    public static final int forever = 2131362443;

    public static final int fragment_container_view_tag = 2131362447;

    public static final int frost = 2131362449;

    public static final int fullscreen_header = 2131362450;

    public static final int ghost_view = 2131362468;

    public static final int ghost_view_holder = 2131362469;

    public static final int gone = 2131362471;

    public static final int group_divider = 2131362474;

    public static final int guideline = 2131362478;

    public static final int header_title = 2131362495;

    public static final int hide_ime_id = 2131362498;

    public static final int highlight_to_blue_animation = 2131362501;

    public static final int home = 2131362511;

    public static final int honorRequest = 2131362513;

    public static final int horizontal_only = 2131362515;

    public static final int icon = 2131362518;

    public static final int icon_group = 2131362525;

    public static final int ignore = 2131362530;

    public static final int ignoreRequest = 2131362531;

    public static final int image = 2131362532;

    public static final int immediateStop = 2131362544;

    public static final int included = 2131362550;

    public static final int indeterminate = 2131362551;

    public static final int info = 2131362552;

    public static final int invisible = 2131362557;

    public static final int inward = 2131362561;

    public static final int italic = 2131362564;

    /**
     * item_touch_helper_previous_elevation (2131362567) and jumpToEnd (2131362600) bracket the
     * static-block values of iv_arrow (2131362570) and iv_icon (2131362584).
     */
    public static final int item_touch_helper_previous_elevation = 2131362567;

    public static final int jumpToEnd = 2131362600;

    public static final int jumpToStart = 2131362601;

    public static final int labeled = 2131362609;

    public static final int layout = 2131362619;

    public static final int left = 2131362620;

    public static final int leftToRight = 2131362621;

    public static final int legacy = 2131362623;

    public static final int line1 = 2131362645;

    public static final int line3 = 2131362646;

    public static final int linear = 2131362648;

    public static final int listMode = 2131362652;

    public static final int list_item = 2131362654;

    public static final int m3_side_sheet = 2131362678;

    /**
     * marquee through matrix are 25 fields with consecutive values, 2131362688 to 2131362712. The
     * run covers the two match_ names and the twenty material_ names that sort between them.
     */
    public static final int marquee = 2131362688;

    public static final int masked = 2131362689;

    public static final int match_constraint = 2131362690;

    public static final int match_parent = 2131362691;

    public static final int material_clock_display = 2131362692;

    public static final int material_clock_display_and_toggle = 2131362693;

    public static final int material_clock_face = 2131362694;

    public static final int material_clock_hand = 2131362695;

    public static final int material_clock_level = 2131362696;

    public static final int material_clock_period_am_button = 2131362697;

    public static final int material_clock_period_pm_button = 2131362698;

    public static final int material_clock_period_toggle = 2131362699;

    public static final int material_hour_text_input = 2131362700;

    public static final int material_hour_tv = 2131362701;

    public static final int material_label = 2131362702;

    public static final int material_minute_text_input = 2131362703;

    public static final int material_minute_tv = 2131362704;

    public static final int material_textinput_timepicker = 2131362705;

    public static final int material_timepicker_cancel_button = 2131362706;

    public static final int material_timepicker_container = 2131362707;

    public static final int material_timepicker_mode_button = 2131362708;

    public static final int material_timepicker_ok_button = 2131362709;

    public static final int material_timepicker_view = 2131362710;

    public static final int material_value_index = 2131362711;

    public static final int matrix = 2131362712;

    public static final int message = 2131362746;

    public static final int middle = 2131362749;

    public static final int mini = 2131362750;

    public static final int month_grid = 2131362753;

    public static final int month_navigation_bar = 2131362754;

    public static final int month_navigation_fragment_toggle = 2131362755;

    public static final int month_navigation_next = 2131362756;

    public static final int month_navigation_previous = 2131362757;

    public static final int month_title = 2131362758;

    public static final int motion_base = 2131362760;

    /**
     * mtrl_anchor_parent through mtrl_view_tag_bottom_padding, plus multiply, run without gaps
     * from 2131362763 to 2131362786.
     */
    public static final int mtrl_anchor_parent = 2131362763;

    public static final int mtrl_calendar_day_selector_frame = 2131362764;

    public static final int mtrl_calendar_days_of_week = 2131362765;

    public static final int mtrl_calendar_frame = 2131362766;

    public static final int mtrl_calendar_main_pane = 2131362767;

    public static final int mtrl_calendar_months = 2131362768;

    public static final int mtrl_calendar_selection_frame = 2131362769;

    public static final int mtrl_calendar_text_input_frame = 2131362770;

    public static final int mtrl_calendar_year_selector_frame = 2131362771;

    public static final int mtrl_card_checked_layer_id = 2131362772;

    public static final int mtrl_child_content_container = 2131362773;

    public static final int mtrl_internal_children_alpha_tag = 2131362774;

    public static final int mtrl_motion_snapshot_view = 2131362775;

    public static final int mtrl_picker_fullscreen = 2131362776;

    public static final int mtrl_picker_header = 2131362777;

    public static final int mtrl_picker_header_selection_text = 2131362778;

    public static final int mtrl_picker_header_title_and_selection = 2131362779;

    public static final int mtrl_picker_header_toggle = 2131362780;

    public static final int mtrl_picker_text_input_date = 2131362781;

    public static final int mtrl_picker_text_input_range_end = 2131362782;

    public static final int mtrl_picker_text_input_range_start = 2131362783;

    public static final int mtrl_picker_title_text = 2131362784;

    public static final int mtrl_view_tag_bottom_padding = 2131362785;

    public static final int multiply = 2131362786;

    /**
     * The seven navigation_ names occupy 2131362793 to 2131362799 in name order.
     * navigation_bar_item_ entries come before navigation_header_container because 'b' precedes
     * 'h'.
     */
    public static final int navigation_bar_item_active_indicator_view = 2131362793;

    public static final int navigation_bar_item_icon_container = 2131362794;

    public static final int navigation_bar_item_icon_view = 2131362795;

    public static final int navigation_bar_item_labels_group = 2131362796;

    public static final int navigation_bar_item_large_label_view = 2131362797;

    public static final int navigation_bar_item_small_label_view = 2131362798;

    public static final int navigation_header_container = 2131362799;

    public static final int neverCompleteToEnd = 2131362802;

    public static final int neverCompleteToStart = 2131362803;

    public static final int noState = 2131362816;

    public static final int none = 2131362822;

    public static final int normal = 2131362823;

    public static final int north = 2131362824;

    public static final int notification_background = 2131362826;

    public static final int notification_main_column = 2131362827;

    public static final int notification_main_column_container = 2131362828;

    public static final int off = 2131362838;

    public static final int on = 2131362843;

    /**
     * open_search_bar_text_view and the thirteen open_search_view_ names fill 2131362848 to
     * 2131362861 one value apart. The static block's option_a through origin continue at
     * 2131362864.
     */
    public static final int open_search_bar_text_view = 2131362848;

    public static final int open_search_view_background = 2131362849;

    public static final int open_search_view_clear_button = 2131362850;

    public static final int open_search_view_content_container = 2131362851;

    public static final int open_search_view_divider = 2131362852;

    public static final int open_search_view_dummy_toolbar = 2131362853;

    public static final int open_search_view_edit_text = 2131362854;

    public static final int open_search_view_header_container = 2131362855;

    public static final int open_search_view_root = 2131362856;

    public static final int open_search_view_scrim = 2131362857;

    public static final int open_search_view_search_prefix = 2131362858;

    public static final int open_search_view_status_bar_spacer = 2131362859;

    public static final int open_search_view_toolbar = 2131362860;

    public static final int open_search_view_toolbar_container = 2131362861;

    /**
     * outline at 2131362869 is one above origin's 2131362868 from the static block. It shows again
     * that a value missing from this first group usually belongs to a blank final.
     */
    public static final int outline = 2131362869;

    public static final int outward = 2131362870;

    public static final int overshoot = 2131362872;

    public static final int packed = 2131362874;

    public static final int parallax = 2131362877;

    public static final int parent = 2131362878;

    public static final int parentPanel = 2131362879;

    public static final int parentRelative = 2131362880;

    public static final int parent_matrix = 2131362881;

    public static final int password_toggle = 2131362897;

    public static final int path = 2131362899;

    public static final int pathRelative = 2131362900;

    public static final int percent = 2131362909;

    public static final int pin = 2131362926;

    public static final int position = 2131362941;

    public static final int postLayout = 2131362942;

    public static final int pressed = 2131362947;

    public static final int progress_circular = 2131362969;

    public static final int progress_horizontal = 2131362970;

    public static final int radio = 2131362984;

    public static final int rectangles = 2131362990;

    public static final int report_drawn = 2131363006;

    public static final int reverseSawtooth = 2131363012;

    public static final int right = 2131363014;

    public static final int rightToLeft = 2131363015;

    public static final int right_icon = 2131363016;

    public static final int right_side = 2131363017;

    public static final int rootLayout = 2131363022;

    public static final int rounded = 2131363026;

    public static final int row_index_key = 2131363029;

    public static final int save_non_transition_alpha = 2131363038;

    public static final int save_overlay_view = 2131363039;

    public static final int sawtooth = 2131363041;

    public static final int scale = 2131363042;

    public static final int screen = 2131363043;

    public static final int scrollIndicatorDown = 2131363045;

    public static final int scrollIndicatorUp = 2131363046;

    public static final int scrollView = 2131363047;

    /**
     * scrollable (2131363048) and search_badge (2131363056) leave room for the static block's
     * search (2131363051), searchIcon (2131363054) and searchView (2131363055). search itself
     * sorts before search_badge because a name sorts before any longer name it prefixes.
     */
    public static final int scrollable = 2131363048;

    public static final int search_badge = 2131363056;

    public static final int search_bar = 2131363057;

    public static final int search_button = 2131363058;

    public static final int search_close_btn = 2131363059;

    public static final int search_edit_frame = 2131363060;

    public static final int search_go_btn = 2131363061;

    public static final int search_mag_icon = 2131363062;

    public static final int search_plate = 2131363063;

    public static final int search_src_text = 2131363064;

    public static final int search_voice_btn = 2131363066;

    public static final int select_dialog_listview = 2131363072;

    public static final int selected = 2131363073;

    public static final int selection_type = 2131363074;

    public static final int sharedValueSet = 2131363108;

    public static final int sharedValueUnset = 2131363109;

    public static final int shortcut = 2131363110;

    public static final int sin = 2131363120;

    public static final int skipped = 2131363124;

    public static final int slide = 2131363125;

    public static final int snackbar_action = 2131363132;

    public static final int snackbar_text = 2131363133;

    public static final int south = 2131363137;

    public static final int spacer = 2131363144;

    public static final int special_effects_controller_view_tag = 2131363145;

    public static final int spline = 2131363150;

    public static final int split_action_bar = 2131363151;

    public static final int spread = 2131363152;

    public static final int spread_inside = 2131363153;

    public static final int spring = 2131363154;

    public static final int square = 2131363160;

    public static final int src_atop = 2131363161;

    public static final int src_in = 2131363162;

    public static final int src_over = 2131363163;

    public static final int standard = 2131363164;

    public static final int start = 2131363165;

    public static final int startHorizontal = 2131363167;

    public static final int startToEnd = 2131363168;

    public static final int startVertical = 2131363170;

    public static final int staticLayout = 2131363175;

    public static final int staticPostLayout = 2131363176;

    public static final int stop = 2131363184;

    public static final int stretch = 2131363188;

    public static final int submenuarrow = 2131363190;

    public static final int submit_area = 2131363191;

    public static final int tabMode = 2131363213;

    /**
     * The thirteen tag_ names hold consecutive values from 2131363217 to 2131363229, following the
     * order of their suffixes.
     */
    public static final int tag_accessibility_actions = 2131363217;

    public static final int tag_accessibility_clickable_spans = 2131363218;

    public static final int tag_accessibility_heading = 2131363219;

    public static final int tag_accessibility_pane_title = 2131363220;

    public static final int tag_on_apply_window_listener = 2131363221;

    public static final int tag_on_receive_content_listener = 2131363222;

    public static final int tag_on_receive_content_mime_types = 2131363223;

    public static final int tag_screen_reader_focusable = 2131363224;

    public static final int tag_state_description = 2131363225;

    public static final int tag_transition_group = 2131363226;

    public static final int tag_unhandled_key_event_manager = 2131363227;

    public static final int tag_unhandled_key_listeners = 2131363228;

    public static final int tag_window_insets_animation_callback = 2131363229;

    /**
     * text and text2 hold 2131363258 and 2131363259. text2 sorts before textSpacerNoButtons
     * because '2' (50) comes before 'S' (83), which itself comes before '_' in
     * text_input_end_icon.
     */
    public static final int text = 2131363258;

    public static final int text2 = 2131363259;

    public static final int textSpacerNoButtons = 2131363263;

    public static final int textSpacerNoTitle = 2131363264;

    /**
     * text_input_end_icon through textinput_suffix_text form nine consecutive values, 2131363274
     * to 2131363282. text_ names precede textinput_ names because '_' (95) sorts before 'i' (105).
     */
    public static final int text_input_end_icon = 2131363274;

    public static final int text_input_error_icon = 2131363275;

    public static final int text_input_start_icon = 2131363276;

    public static final int textinput_counter = 2131363277;

    public static final int textinput_error = 2131363278;

    public static final int textinput_helper_text = 2131363279;

    public static final int textinput_placeholder = 2131363280;

    public static final int textinput_prefix_text = 2131363281;

    public static final int textinput_suffix_text = 2131363282;

    public static final int time = 2131363302;

    public static final int tipTextView = 2131363306;

    public static final int title = 2131363307;

    public static final int titleDividerNoCustom = 2131363310;

    public static final int title_template = 2131363313;

    public static final int top = 2131363323;

    public static final int topPanel = 2131363325;

    public static final int touch_outside = 2131363333;

    /**
     * The five transition_ names run from 2131363349 to 2131363353. The static block's traject_
     * names fill part of the gap below, at 2131363340 to 2131363342.
     */
    public static final int transition_current_scene = 2131363349;

    public static final int transition_layout_save = 2131363350;

    public static final int transition_position = 2131363351;

    public static final int transition_scene_layoutid_cache = 2131363352;

    public static final int transition_transform = 2131363353;

    public static final int triangle = 2131363363;

    /**
     * unchecked starts at 2131363471, one above tv_value's 2131363470 from the static block.
     * value_only_margin's 2131363478 falls between up (2131363474) and vertical_only (2131363489).
     */
    public static final int unchecked = 2131363471;

    public static final int uniform = 2131363472;

    public static final int unlabeled = 2131363473;

    public static final int up = 2131363474;

    public static final int vertical_only = 2131363489;

    public static final int view = 2131363490;

    public static final int viewAccountButton = 2131363504;

    public static final int view_offset_helper = 2131363515;

    public static final int view_transition = 2131363516;

    /**
     * The four view_tree_ names take 2131363517 to 2131363520, directly after view_offset_helper
     * and view_transition at 2131363515 and 2131363516.
     */
    public static final int view_tree_lifecycle_owner = 2131363517;

    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131363518;

    public static final int view_tree_saved_state_registry_owner = 2131363519;

    public static final int view_tree_view_model_store_owner = 2131363520;

    public static final int visible = 2131363522;

    public static final int visible_removing_fragment_view_tag = 2131363523;

    public static final int west = 2131363529;

    public static final int with_icon = 2131363538;

    /**
     * withinBounds follows with_icon because '_' (95) sorts before 'i' (105); their values,
     * 2131363538 and 2131363539, keep that order.
     */
    public static final int withinBounds = 2131363539;

    public static final int wrap = 2131363541;

    public static final int wrap_content = 2131363542;

    public static final int wrap_content_constrained = 2131363543;

    public static final int x_left = 2131363546;

    /**
     * x_right is the highest value in the class, 2131363547, which leaves 16120100 below
     * Integer.MAX_VALUE. BOTH is the lowest, 2131361793. The 507 fields thus lie in a span of 1755
     * possible values, most of which belong to no field here.
     */
    public static final int x_right = 2131363547;

    /**
     * From here each field is declared without an initializer, making it a blank final, and the
     * static block below must assign it exactly once: a missing or doubled assignment is a compile
     * error. These fields are not constant variables, so readers in other classes load the value
     * at run time rather than a copied literal. Reading one from another class triggers
     * initialization of this class, and such fields cannot be used as switch case labels.
     */
    public static final int badgeView;

    public static final int barrier;

    public static final int birthdate_day;

    public static final int birthdate_day_wrapper;

    public static final int birthdate_month;

    public static final int birthdate_month_wrapper;

    public static final int birthdate_year;

    public static final int birthdate_year_wrapper;

    public static final int borderView;

    public static final int btn_toolbar_action;

    public static final int btn_toolbar_back;

    public static final int clickable_container;

    public static final int connector;

    public static final int destination;

    public static final int endChevronImageView;

    public static final int endImageView;

    public static final int end_ring;

    public static final int end_selection;

    public static final int et_value;

    public static final int iconImageView;

    public static final int icon_divider;

    public static final int icon_view;

    public static final int imageView;

    public static final int iv_arrow;

    public static final int iv_icon;

    public static final int labelSecondTextView;

    public static final int labelTextView;

    public static final int licensePlateCountryCodeTextView;

    public static final int licensePlateTextView;

    /**
     * license_plate sorts after licensePlateCountryCodeTextView and licensePlateTextView because
     * 'P' (80) comes before '_' (95) at the eighth character.
     */
    public static final int license_plate;

    public static final int linearlayout;

    public static final int option_a;

    public static final int option_a_wrapper;

    public static final int option_b;

    public static final int option_b_wrapper;

    public static final int origin;

    public static final int search;

    public static final int searchIcon;

    public static final int searchView;

    public static final int secret_menu_button;

    public static final int start_ring;

    public static final int start_selection;

    /**
     * switch_4411_label sorts before switch_4411_labels because a name sorts before any longer
     * name it prefixes, and both come before switch_4411_status_label.
     */
    public static final int switch_4411_label;

    public static final int switch_4411_labels;

    public static final int switch_4411_status_label;

    public static final int switch_4411_switch;

    public static final int testBunny;

    public static final int toolbar;

    public static final int traject_bullet_destination;

    public static final int traject_bullet_origin;

    public static final int traject_road;

    public static final int tv_error;

    public static final int tv_hint;

    public static final int tv_label;

    public static final int tv_toolbar_title;

    public static final int tv_value;

    public static final int value_only_margin;

    static {
        // The static block runs once, while the class is initialized, and executes these
        // assignments top to bottom in declaration order. No assignment reads another field, so
        // their order affects nothing. Each value is a plain literal, so the block triggers no
        // other class's initialization, and readers elsewhere receive the assigned values rather
        // than the default 0.
        badgeView = 2131362023;
        barrier = 2131362039;
        // birthdate_day through birthdate_year_wrapper take six consecutive values, 2131362055 to
        // 2131362060. Each _wrapper name sits one above its base name, since it sorts directly
        // after it.
        birthdate_day = 2131362055;
        birthdate_day_wrapper = 2131362056;
        birthdate_month = 2131362057;
        birthdate_month_wrapper = 2131362058;
        birthdate_year = 2131362059;
        birthdate_year_wrapper = 2131362060;
        borderView = 2131362064;
        btn_toolbar_action = 2131362109;
        btn_toolbar_back = 2131362110;
        clickable_container = 2131362192;
        // connector, at 2131362222, lies between confirm_button (2131362221) and constraint
        // (2131362232) of the constant group, matching its name position between them.
        connector = 2131362222;
        // destination fills 2131362316, the one value the constant group skips between
        // design_navigation_view and dialog_button.
        destination = 2131362316;
        endChevronImageView = 2131362383;
        endImageView = 2131362384;
        end_ring = 2131362387;
        end_selection = 2131362388;
        et_value = 2131362395;
        iconImageView = 2131362520;
        icon_divider = 2131362523;
        icon_view = 2131362528;
        imageView = 2131362533;
        iv_arrow = 2131362570;
        iv_icon = 2131362584;
        labelSecondTextView = 2131362605;
        labelTextView = 2131362606;
        // licensePlateCountryCodeTextView (2131362626), licensePlateTextView (2131362633) and
        // license_plate (2131362637) rise in name order. legacy's 2131362623 and line1's
        // 2131362645 from the constant group bracket them.
        licensePlateCountryCodeTextView = 2131362626;
        licensePlateTextView = 2131362633;
        license_plate = 2131362637;
        linearlayout = 2131362650;
        // option_a through option_b_wrapper and origin occupy five consecutive values, 2131362864
        // to 2131362868. Each _wrapper again sits one above its base name.
        option_a = 2131362864;
        option_a_wrapper = 2131362865;
        option_b = 2131362866;
        option_b_wrapper = 2131362867;
        origin = 2131362868;
        search = 2131363051;
        searchIcon = 2131363054;
        searchView = 2131363055;
        secret_menu_button = 2131363069;
        start_ring = 2131363171;
        start_selection = 2131363172;
        // The four switch_4411_ names hold consecutive values 2131363207 to 2131363210, between
        // submit_area (2131363191) and tabMode (2131363213) of the constant group.
        switch_4411_label = 2131363207;
        switch_4411_labels = 2131363208;
        switch_4411_status_label = 2131363209;
        switch_4411_switch = 2131363210;
        testBunny = 2131363244;
        toolbar = 2131363318;
        // traject_bullet_destination, traject_bullet_origin and traject_road run from 2131363340
        // to 2131363342; destination precedes origin because 'd' sorts before 'o'.
        traject_bullet_destination = 2131363340;
        traject_bullet_origin = 2131363341;
        traject_road = 2131363342;
        // The five tv_ names rise from 2131363426 to 2131363470. tv_toolbar_title and tv_value, at
        // 2131363467 and 2131363470, stay below unchecked's 2131363471 in the constant group.
        tv_error = 2131363426;
        tv_hint = 2131363431;
        tv_label = 2131363432;
        tv_toolbar_title = 2131363467;
        tv_value = 2131363470;
        // value_only_margin, 2131363478, is the highest value assigned here, and the last
        // assignment completes the set of 57 blank finals declared above.
        value_only_margin = 2131363478;
    }
}
