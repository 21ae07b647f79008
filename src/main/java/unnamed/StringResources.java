/*
 * Holds 1789 named int constants and nothing else, so every use elsewhere is a read of a fixed
 * number; there is no method, no loop and no state that changes. Values rise strictly from
 * 2132017152 to 2132019077 down the file, and names rise in character-code order: capitals first,
 * then the underscore, then lower-case letters. A field's place by name therefore matches its
 * place by value. The span holds 1926 numbers but only 1789 fields, so 137 values belong to no
 * field, and an ID has to be taken from its field rather than computed from a neighbour. Each
 * field is public static final with a literal initializer, which makes it a compile-time constant
 * that the Java compiler copies into every class reading it, so a changed value reaches those
 * classes only after they are recompiled.
 */
package unnamed;

/**
 * Being final, the class cannot be subclassed. With no constructor written, the compiler still
 * supplies a public no-argument one. An instance carries no state, so reads go through the class
 * name, as in StringResources.Done, which yields 2132017154.
 */
public final class StringResources {

    /**
     * Autostop and autostop_ (2132017347) differ only in case and a trailing underscore, and Java
     * treats them as two fields with two values, so matching names without regard to case would
     * merge them. The twelve capitalised names come first and hold the consecutive values
     * 2132017152 through 2132017163.
     */
    public static final int Autostop = 2132017152;

    public static final int Choose_a_payment_method = 2132017153;

    public static final int Done = 2132017154;

    public static final int Edit = 2132017155;

    /**
     * The four NS-prefixed names hold consecutive values 2132017156 to 2132017159 and sort among
     * themselves by the word after NS, so the Camera name leads and the WhenInUse name closes the
     * run.
     */
    public static final int NSCameraUsageDescription = 2132017156;

    public static final int NSLocationAlwaysAndWhenInUseUsageDescription = 2132017157;

    public static final int NSLocationAlwaysUsageDescription = 2132017158;

    public static final int NSLocationWhenInUseUsageDescription = 2132017159;

    /**
     * Parking_garage_ticket (2132017160) and parking_garage_ticket (2132018348) are distinct
     * constants 1188 apart, and passing one where the other is meant still compiles because both
     * are plain int.
     */
    public static final int Parking_garage_ticket = 2132017160;

    /**
     * Select_city holds 2132017161 while select_city further down holds 2132018778, a difference
     * of 1617; only letter case tells the two names apart.
     */
    public static final int Select_city = 2132017161;

    public static final int Total = 2132017162;

    public static final int Transaction_fee = 2132017163;

    /**
     * The thirteen names that begin with an underscore hold 2132017164 through 2132017176 and sit
     * between the capitalised names and the lower-case ones, since the underscore's character code
     * falls between the two letter ranges.
     */
    public static final int _before = 2132017164;

    public static final int _charging = 2132017165;

    public static final int _euro_for_every_transaction = 2132017166;

    public static final int _hours = 2132017167;

    /**
     * _hours_full directly follows _hours (2132017167 then 2132017168) because a name that extends
     * another sorts right after it; _minutes, _minutes_before and _minutes_full likewise run
     * 2132017172 to 2132017174.
     */
    public static final int _hours_full = 2132017168;

    /**
     * _kilometers and _meters (2132017169, 2132017171) are separate from
     * anpr_garages_list_label_kilometers and anpr_garages_list_label_meters (2132017278,
     * 2132017279), so moving a call site from one pair to the other changes both IDs it passes.
     */
    public static final int _kilometers = 2132017169;

    public static final int _left = 2132017170;

    public static final int _meters = 2132017171;

    public static final int _minutes = 2132017172;

    public static final int _minutes_before = 2132017173;

    public static final int _minutes_full = 2132017174;

    public static final int _new = 2132017175;

    public static final int _parking = 2132017176;

    /**
     * The abc_ run covers 27 fields, 2132017177 through 2132017203, with no value skipped. Inside
     * this run each field is exactly one above the one before, but that holds only within the run,
     * not across the class.
     */
    public static final int abc_action_bar_home_description = 2132017177;

    public static final int abc_action_bar_up_description = 2132017178;

    public static final int abc_action_menu_overflow_description = 2132017179;

    public static final int abc_action_mode_done = 2132017180;

    public static final int abc_activity_chooser_view_see_all = 2132017181;

    public static final int abc_activitychooserview_choose_application = 2132017182;

    public static final int abc_capital_off = 2132017183;

    public static final int abc_capital_on = 2132017184;

    /**
     * The nine abc_menu_*_shortcut_label fields sit side by side from 2132017185 to 2132017193,
     * ordered by the middle word from alt to sym. abc_prepend_shortcut_label follows at 2132017194
     * because prepend sorts after menu.
     */
    public static final int abc_menu_alt_shortcut_label = 2132017185;

    public static final int abc_menu_ctrl_shortcut_label = 2132017186;

    public static final int abc_menu_delete_shortcut_label = 2132017187;

    public static final int abc_menu_enter_shortcut_label = 2132017188;

    public static final int abc_menu_function_shortcut_label = 2132017189;

    public static final int abc_menu_meta_shortcut_label = 2132017190;

    public static final int abc_menu_shift_shortcut_label = 2132017191;

    public static final int abc_menu_space_shortcut_label = 2132017192;

    public static final int abc_menu_sym_shortcut_label = 2132017193;

    public static final int abc_prepend_shortcut_label = 2132017194;

    /**
     * The five abc_searchview_description_ fields take 2132017196 through 2132017200 in spelling
     * order of their last word: clear, query, search, submit, voice.
     */
    public static final int abc_search_hint = 2132017195;

    public static final int abc_searchview_description_clear = 2132017196;

    public static final int abc_searchview_description_query = 2132017197;

    public static final int abc_searchview_description_search = 2132017198;

    public static final int abc_searchview_description_submit = 2132017199;

    public static final int abc_searchview_description_voice = 2132017200;

    public static final int abc_shareactionprovider_share_with = 2132017201;

    public static final int abc_shareactionprovider_share_with_application = 2132017202;

    public static final int abc_toolbar_collapse_description = 2132017203;

    /**
     * accept (2132017204) and not_accept (2132018219) are unrelated values 1015 apart; a negated
     * name gets its own constant, not an offset from the positive one.
     */
    public static final int accept = 2132017204;

    public static final int account = 2132017205;

    /**
     * account_cell_ fields come before account_menu_ and account_payment_ because c, m and p
     * compare in that order at their first letter, which gives the cell fields 2132017206 to
     * 2132017209.
     */
    public static final int account_cell_close_account = 2132017206;

    public static final int account_cell_gift_to_give = 2132017207;

    public static final int account_cell_handi2park = 2132017208;

    public static final int account_cell_mijn_4411 = 2132017209;

    public static final int account_menu_item_notifications = 2132017210;

    public static final int account_menu_location_services = 2132017211;

    public static final int account_menu_support = 2132017212;

    /**
     * The three account_payment_details_3dsecure_redirect_ fields (2132017213 to 2132017215) share
     * their endings with three registration_payment_details_3dsecure_redirect_ fields. Each is
     * 1539 below its partner (2132018752 − 2132017213 = 1539), so the two sets cannot be swapped
     * without changing the ID passed.
     */
    public static final int account_payment_details_3dsecure_redirect_info_message = 2132017213;

    public static final int account_payment_details_3dsecure_redirect_info_title = 2132017214;

    public static final int account_payment_details_3dsecure_redirect_webview_title = 2132017215;

    public static final int action_manage_licenseplate_recognition = 2132017216;

    /**
     * activate_anpr_no_country_dialog_description sorts before active_anpr_sessions because activa
     * precedes active at the sixth letter, and both come before the anpr_ run, which starts at
     * anpr_barrier_code_screen_qr_label.
     */
    public static final int activate_anpr_no_country_dialog_description = 2132017217;

    public static final int active_anpr_sessions = 2132017218;

    public static final int active_your_gps = 2132017219;

    public static final int active_your_gps_desc = 2132017220;

    public static final int add_new_vehicle = 2132017221;

    public static final int add_payment_method = 2132017222;

    public static final int add_vehicle = 2132017223;

    public static final int add_vehicle_car_name_placeholder = 2132017224;

    public static final int add_vehicle_custom_number_plate_warning = 2132017225;

    public static final int add_vehicle_license_plate_placeholder = 2132017226;

    public static final int alert = 2132017227;

    public static final int alert_before_session_ends = 2132017228;

    public static final int alert_recurrent = 2132017229;

    public static final int all = 2132017230;

    public static final int all_current_sessions_will_be_available_here = 2132017231;

    public static final int androidx_startup = 2132017232;

    public static final int anonymous = 2132017233;

    /**
     * The anpr_ run spans 101 fields, 2132017234 through 2132017334, with no value skipped.
     * anpr_vehicle_overview_description closes it, and app_launch_customers_label takes the next
     * value, 2132017335.
     */
    public static final int anpr_barrier_code_screen_qr_label = 2132017234;

    public static final int anpr_divider_anpr_title = 2132017235;

    public static final int anpr_divider_garage_title = 2132017236;

    public static final int anpr_entrance_code_screen_detail_entrance_cell = 2132017237;

    public static final int anpr_entrance_code_screen_detail_entrance_cell_view = 2132017238;

    public static final int anpr_entrance_code_screen_qr_id_title = 2132017239;

    public static final int anpr_entrance_code_screen_qr_label = 2132017240;

    public static final int anpr_entrance_code_screen_title = 2132017241;

    /**
     * The toggle field and its three _label_ variants run 2132017242 to 2132017245, with disabled,
     * enabled and partially_disabled in spelling order. Code that picks a label from a state has
     * to map each state to its field by name rather than add an offset to the toggle's value.
     */
    public static final int anpr_garage_info_garage_toggle = 2132017242;

    public static final int anpr_garage_info_garage_toggle_label_disabled = 2132017243;

    public static final int anpr_garage_info_garage_toggle_label_enabled = 2132017244;

    public static final int anpr_garage_info_garage_toggle_label_partially_disabled = 2132017245;

    public static final int anpr_garage_settings_onboarding_button_title = 2132017246;

    public static final int anpr_garage_settings_onboarding_description = 2132017247;

    public static final int anpr_garage_settings_onboarding_subtitle = 2132017248;

    public static final int anpr_garage_settings_onboarding_title = 2132017249;

    public static final int anpr_garage_settings_toggle_view_close_button = 2132017250;

    public static final int anpr_garage_settings_toggle_view_confirm_button = 2132017251;

    public static final int anpr_garage_settings_toggle_view_description = 2132017252;

    public static final int anpr_garage_settings_toggle_view_subtitle = 2132017253;

    public static final int anpr_garage_settings_toggle_view_title = 2132017254;

    /**
     * The numbered anpr_garage_settings_tooltip_2_ fields (2132017255 to 2132017257) precede the
     * un-numbered anpr_garage_settings_tooltip_ fields (2132017258, 2132017259) because the digit
     * 2 sorts before the letters d and t.
     */
    public static final int anpr_garage_settings_tooltip_2_button_text = 2132017255;

    public static final int anpr_garage_settings_tooltip_2_description = 2132017256;

    public static final int anpr_garage_settings_tooltip_2_title = 2132017257;

    public static final int anpr_garage_settings_tooltip_description = 2132017258;

    public static final int anpr_garage_settings_tooltip_title = 2132017259;

    public static final int anpr_garage_settings_whats_new_close_button = 2132017260;

    public static final int anpr_garage_settings_whats_new_confirm_button = 2132017261;

    public static final int anpr_garage_settings_whats_new_description = 2132017262;

    public static final int anpr_garage_settings_whats_new_description_title = 2132017263;

    public static final int anpr_garage_settings_whats_new_subtitle = 2132017264;

    public static final int anpr_garage_settings_whats_new_title = 2132017265;

    public static final int anpr_garage_setup_all_button = 2132017266;

    public static final int anpr_garage_setup_single_button = 2132017267;

    /**
     * anpr_garages_be, anpr_garages_en and anpr_garages_fr hold 2132017268, 2132017270 and
     * 2132017271. anpr_garages_detail_opening_hour_always sorts between be and en and takes
     * 2132017269, so the three language-suffixed fields do not form a block that can be indexed
     * from the first.
     */
    public static final int anpr_garages_be = 2132017268;

    public static final int anpr_garages_detail_opening_hour_always = 2132017269;

    public static final int anpr_garages_en = 2132017270;

    public static final int anpr_garages_fr = 2132017271;

    public static final int anpr_garages_list_divider_alphabetically = 2132017272;

    public static final int anpr_garages_list_divider_nearby = 2132017273;

    public static final int anpr_garages_list_empty_search_description = 2132017274;

    public static final int anpr_garages_list_empty_search_title = 2132017275;

    public static final int anpr_garages_list_empty_state_description = 2132017276;

    public static final int anpr_garages_list_empty_state_title = 2132017277;

    public static final int anpr_garages_list_label_kilometers = 2132017278;

    public static final int anpr_garages_list_label_meters = 2132017279;

    public static final int anpr_garages_list_request_failed_description = 2132017280;

    public static final int anpr_garages_list_request_failed_title = 2132017281;

    /**
     * The five anpr_garages_navigation_picker_ fields run 2132017282 through 2132017286. The
     * _title field sorts fourth, between two option fields, so it is neither the first nor the
     * last value of the set.
     */
    public static final int anpr_garages_navigation_picker_fm = 2132017282;

    public static final int anpr_garages_navigation_picker_google = 2132017283;

    public static final int anpr_garages_navigation_picker_maps = 2132017284;

    public static final int anpr_garages_navigation_picker_title = 2132017285;

    public static final int anpr_garages_navigation_picker_waze = 2132017286;

    public static final int anpr_garages_onboarding_button = 2132017287;

    public static final int anpr_garages_onboarding_description = 2132017288;

    public static final int anpr_garages_onboarding_title = 2132017289;

    public static final int anpr_garages_opening_hour_entire_week = 2132017290;

    public static final int anpr_garages_opening_hour_section_label = 2132017291;

    public static final int anpr_garages_search_placeholder = 2132017292;

    public static final int anpr_garages_settings_onboarding_hint_text = 2132017293;

    public static final int anpr_garages_settings_providers_header = 2132017294;

    public static final int anpr_garages_temporary_description = 2132017295;

    public static final int anpr_garages_temporary_redirect_button = 2132017296;

    public static final int anpr_garages_temporary_title = 2132017297;

    public static final int anpr_header_main_title = 2132017298;

    /**
     * anpr_info_url holds only the number 2132017299, not any text, as do get_help_faq_url,
     * privacy_url, terms_url and every other name ending in _url; the field's type is int like all
     * the rest.
     */
    public static final int anpr_info_url = 2132017299;

    /**
     * anpr_license_plates_ fields (2132017300 to 2132017313) and anpr_licenseplates_ fields
     * (2132017314, 2132017315) differ by one underscore. The underscore sorts before p, so every
     * field of the first kind is lower than both fields of the second.
     */
    public static final int anpr_license_plates_activate_button = 2132017300;

    public static final int anpr_license_plates_active_label = 2132017301;

    public static final int anpr_license_plates_bottom_sheet_info_section_garages_description = 2132017302;

    public static final int anpr_license_plates_bottom_sheet_info_section_garages_title = 2132017303;

    public static final int anpr_license_plates_bottom_sheet_info_section_plates_description = 2132017304;

    public static final int anpr_license_plates_bottom_sheet_info_section_plates_title = 2132017305;

    public static final int anpr_license_plates_bottom_sheet_info_section_sessions_description = 2132017306;

    public static final int anpr_license_plates_bottom_sheet_info_section_sessions_title = 2132017307;

    public static final int anpr_license_plates_bottom_sheet_title = 2132017308;

    public static final int anpr_license_plates_bottom_sheet_title_collapsed = 2132017309;

    public static final int anpr_license_plates_create_button = 2132017310;

    /**
     * anpr_license_plates_empty_state_title (2132017311) and anpr_licenseplates_empty_state_title
     * (2132017315) end in the same words and are four apart, so a search by that ending finds
     * both.
     */
    public static final int anpr_license_plates_empty_state_title = 2132017311;

    public static final int anpr_license_plates_pending_label = 2132017312;

    public static final int anpr_license_plates_title = 2132017313;

    public static final int anpr_licenseplates_empty_state_action = 2132017314;

    public static final int anpr_licenseplates_empty_state_title = 2132017315;

    public static final int anpr_menu_item_new_tag = 2132017316;

    /**
     * Each anpr_pro_toggles_ topic pairs a _description with a _title exactly one higher, as
     * 2132017317 and 2132017318 for the decouple topic. Throughout the class a _description or
     * _message sorts before a _title that shares its stem.
     */
    public static final int anpr_pro_toggles_decouple_license_plate_description = 2132017317;

    public static final int anpr_pro_toggles_decouple_license_plate_title = 2132017318;

    public static final int anpr_pro_toggles_delete_coupled_license_plate_description = 2132017319;

    public static final int anpr_pro_toggles_delete_coupled_license_plate_title = 2132017320;

    public static final int anpr_pro_toggles_pro_license_exists_description = 2132017321;

    public static final int anpr_pro_toggles_pro_license_exists_title = 2132017322;

    public static final int anpr_push_notification_toggle_description = 2132017323;

    public static final int anpr_push_notification_toggle_title = 2132017324;

    public static final int anpr_reminder_whats_new_description = 2132017325;

    public static final int anpr_reminder_whats_new_subtitle = 2132017326;

    public static final int anpr_reminder_whats_new_title = 2132017327;

    public static final int anpr_service_disabled_description = 2132017328;

    public static final int anpr_service_disabled_title = 2132017329;

    public static final int anpr_session_overview = 2132017330;

    public static final int anpr_subscribtion_not_allowed_because_of_payment_method_description = 2132017331;

    public static final int anpr_subscribtion_not_allowed_because_of_payment_method_title = 2132017332;

    public static final int anpr_vehicle_overview_convert_pro_to_easy_warning_description = 2132017333;

    public static final int anpr_vehicle_overview_description = 2132017334;

    public static final int app_launch_customers_label = 2132017335;

    public static final int app_launch_sessions_label = 2132017336;

    public static final int app_launch_t_and_c_label = 2132017337;

    public static final int app_name = 2132017338;

    public static final int app_settings = 2132017339;

    public static final int app_settings_desc = 2132017340;

    public static final int app_version_ = 2132017341;

    /**
     * appbar_scrolling_view_behavior (2132017342) follows app_version_ because the underscore
     * after app sorts before b. A name that runs words together sorts after every name that splits
     * the same letters with an underscore, as bottomsheet_ does after bottom_sheet_ further down.
     */
    public static final int appbar_scrolling_view_behavior = 2132017342;

    public static final int are_you_sure_general = 2132017343;

    public static final int at = 2132017344;

    public static final int autofill_location_info_message = 2132017345;

    public static final int autoselect_confirm_location = 2132017346;

    public static final int autostop_ = 2132017347;

    public static final int back = 2132017348;

    public static final int billing = 2132017349;

    public static final int billing_choice_title = 2132017350;

    /**
     * The blacklisted_account_admin_ pair (2132017351, 2132017352) comes before the plain
     * blacklisted_account_ pair (2132017353, 2132017354) because admin sorts before description
     * and title. Within each pair the description is one below the title.
     */
    public static final int blacklisted_account_admin_description = 2132017351;

    public static final int blacklisted_account_admin_title = 2132017352;

    public static final int blacklisted_account_description = 2132017353;

    public static final int blacklisted_account_title = 2132017354;

    /**
     * The four blacklisted_screen_anpr_not_available_ fields run debt_button, debt_message,
     * other_message, title at 2132017355 to 2132017358, in spelling order of their endings.
     */
    public static final int blacklisted_screen_anpr_not_available_debt_button = 2132017355;

    public static final int blacklisted_screen_anpr_not_available_debt_message = 2132017356;

    public static final int blacklisted_screen_anpr_not_available_other_message = 2132017357;

    public static final int blacklisted_screen_anpr_not_available_title = 2132017358;

    /**
     * bottom_sheet_behavior holds 2132017359 and bottomsheet_action_expand_halfway holds
     * 2132017362. No field here holds 2132017360 or 2132017361, so stepping from one ID to the
     * next by adding 1 lands on a number this class does not name.
     */
    public static final int bottom_sheet_behavior = 2132017359;

    public static final int bottomsheet_action_expand_halfway = 2132017362;

    /**
     * btn_return is 2132017365, three above the field before it, so 2132017363 and 2132017364 are
     * skipped.
     */
    public static final int btn_return = 2132017365;

    public static final int bus_ticket = 2132017366;

    public static final int bus_ticket_purchase_loader_label = 2132017367;

    public static final int bus_tickets = 2132017368;

    public static final int buy_one_more_ticket = 2132017369;

    public static final int buy_ticket = 2132017370;

    /**
     * The seven call_notification_ fields take 2132017371 through 2132017377. card_number then
     * holds 2132017379, so 2132017378 belongs to no field.
     */
    public static final int call_notification_answer_action = 2132017371;

    public static final int call_notification_answer_video_action = 2132017372;

    public static final int call_notification_decline_action = 2132017373;

    public static final int call_notification_hang_up_action = 2132017374;

    public static final int call_notification_incoming_text = 2132017375;

    public static final int call_notification_ongoing_text = 2132017376;

    public static final int call_notification_screening_text = 2132017377;

    public static final int card_number = 2132017379;

    public static final int cardholder_name = 2132017380;

    public static final int change = 2132017381;

    public static final int change_language = 2132017382;

    public static final int change_password = 2132017383;

    public static final int change_payment = 2132017384;

    public static final int character_counter_content_description = 2132017385;

    public static final int character_counter_overflowed_content_description = 2132017386;

    public static final int character_counter_pattern = 2132017387;

    /**
     * charge_bay and charge_vehicle (2132017388, 2132017389) come before charging because e
     * precedes i at the sixth letter.
     */
    public static final int charge_bay = 2132017388;

    public static final int charge_vehicle = 2132017389;

    /**
     * The charging run, from charging at 2132017390 to charging_vehicle_toggle_title at
     * 2132017456, holds 67 fields with no value skipped.
     */
    public static final int charging = 2132017390;

    public static final int charging_availability_free = 2132017391;

    public static final int charging_availability_full = 2132017392;

    public static final int charging_charger = 2132017393;

    /**
     * The three charging_checkout_connector_state_ fields run free, occupied, off at 2132017394 to
     * 2132017396. charging_checkout_connectors_title follows at 2132017397 because connector_
     * sorts before connectors.
     */
    public static final int charging_checkout_connector_state_free = 2132017394;

    public static final int charging_checkout_connector_state_occupied = 2132017395;

    public static final int charging_checkout_connector_state_off = 2132017396;

    public static final int charging_checkout_connectors_title = 2132017397;

    public static final int charging_checkout_faq_button_title = 2132017398;

    public static final int charging_checkout_operator_title = 2132017399;

    public static final int charging_checkout_serial_number_title = 2132017400;

    public static final int charging_checkout_show_fewer_connectors = 2132017401;

    public static final int charging_checkout_show_more_connectors = 2132017402;

    /**
     * The five charging_connector_ fields hold 2132017403 through 2132017407 in spelling order:
     * ccs, chademo, domestic, type1, type2. type2 is type1 plus 1 only because no other name sorts
     * between them.
     */
    public static final int charging_connector_ccs = 2132017403;

    public static final int charging_connector_chademo = 2132017404;

    public static final int charging_connector_domestic = 2132017405;

    public static final int charging_connector_type1 = 2132017406;

    public static final int charging_connector_type2 = 2132017407;

    public static final int charging_current_session_details_cpo_title = 2132017408;

    public static final int charging_current_session_details_navbar_title = 2132017409;

    public static final int charging_filters_sheet_connectors_title = 2132017410;

    /**
     * Each charging speed has a plain field and a _range field one above it: fast at 2132017411
     * and 2132017412, normal at 2132017413 and 2132017414, ultrafast at 2132017416 and 2132017417.
     * charging_filters_sheet_speed_title takes 2132017415, between normal and ultrafast.
     */
    public static final int charging_filters_sheet_speed_fast = 2132017411;

    public static final int charging_filters_sheet_speed_fast_range = 2132017412;

    public static final int charging_filters_sheet_speed_normal = 2132017413;

    public static final int charging_filters_sheet_speed_normal_range = 2132017414;

    public static final int charging_filters_sheet_speed_title = 2132017415;

    public static final int charging_filters_sheet_speed_ultrafast = 2132017416;

    public static final int charging_filters_sheet_speed_ultrafast_range = 2132017417;

    public static final int charging_filters_sheet_title = 2132017418;

    public static final int charging_history_header_title = 2132017419;

    public static final int charging_history_navbar_title = 2132017420;

    public static final int charging_history_pending_cost_tooltip_description = 2132017421;

    public static final int charging_history_pending_cost_tooltip_title = 2132017422;

    public static final int charging_history_price_per_kwh_charged = 2132017423;

    public static final int charging_history_price_per_min_charged = 2132017424;

    public static final int charging_kw = 2132017425;

    public static final int charging_map_message_view_loading = 2132017426;

    public static final int charging_map_message_view_nothing_nearby = 2132017427;

    public static final int charging_map_message_view_zoom_level = 2132017428;

    public static final int charging_navigate_to = 2132017429;

    /**
     * Only slide 2 has a _description field (2132017430). The _subtitle_slide fields hold
     * 2132017431 to 2132017433 and the _title_slide fields hold 2132017434 to 2132017436, so for
     * each slide n from 1 to 3 the title is its subtitle plus 3; for slide 2, 2132017432 + 3 =
     * 2132017435.
     */
    public static final int charging_onboarding_description_slide2 = 2132017430;

    public static final int charging_onboarding_subtitle_slide1 = 2132017431;

    public static final int charging_onboarding_subtitle_slide2 = 2132017432;

    public static final int charging_onboarding_subtitle_slide3 = 2132017433;

    public static final int charging_onboarding_title_slide1 = 2132017434;

    public static final int charging_onboarding_title_slide2 = 2132017435;

    public static final int charging_onboarding_title_slide3 = 2132017436;

    public static final int charging_point_unavailable = 2132017437;

    public static final int charging_points_available = 2132017438;

    /**
     * charging_price_kwh (2132017439) and charging_price_per_kWh (2132017440) are separate
     * constants whose names differ by the word per and the case of one letter.
     */
    public static final int charging_price_kwh = 2132017439;

    public static final int charging_price_per_kWh = 2132017440;

    public static final int charging_price_per_kWh_description = 2132017441;

    public static final int charging_price_per_minute = 2132017442;

    public static final int charging_price_per_minute_description = 2132017443;

    public static final int charging_select_charging_bay = 2132017444;

    /**
     * The five charging_session_status_ fields run charging, issue, starting, stopped, stopping at
     * 2132017445 to 2132017449, in spelling order, so stopped has a lower value than stopping.
     */
    public static final int charging_session_status_charging = 2132017445;

    public static final int charging_session_status_issue = 2132017446;

    public static final int charging_session_status_starting = 2132017447;

    public static final int charging_session_status_stopped = 2132017448;

    public static final int charging_session_status_stopping = 2132017449;

    public static final int charging_show_all = 2132017450;

    public static final int charging_show_less = 2132017451;

    public static final int charging_temporary_description = 2132017452;

    public static final int charging_temporary_title = 2132017453;

    public static final int charging_transaction_fee_title = 2132017454;

    public static final int charging_vehicle_toggle_description = 2132017455;

    public static final int charging_vehicle_toggle_title = 2132017456;

    public static final int checkout_bottomsheet_session_notifications_reminder_title = 2132017457;

    public static final int choose_a_different_payment_method = 2132017458;

    public static final int choose_a_password = 2132017459;

    public static final int choose_new_password = 2132017460;

    public static final int choose_payment_method = 2132017461;

    public static final int city = 2132017462;

    public static final int clear_text_end_icon_content_description = 2132017463;

    public static final int close = 2132017464;

    public static final int close_account_dialog_description = 2132017465;

    public static final int close_account_dialog_title = 2132017466;

    public static final int close_drawer = 2132017467;

    public static final int close_sheet = 2132017468;

    /**
     * code holds 2132017469 and complete holds 2132017489. The nineteen values 2132017470 to
     * 2132017488 belong to no field in this class.
     */
    public static final int code = 2132017469;

    public static final int complete = 2132017489;

    public static final int complete_profile = 2132017490;

    public static final int complete_registration = 2132017491;

    public static final int confirm_payment_method = 2132017492;

    public static final int confirm_purchase = 2132017493;

    public static final int confirm_sign_out_msg = 2132017494;

    public static final int confirm_sign_out_title = 2132017495;

    public static final int confirm_stop_session = 2132017496;

    public static final int confirm_ticket_purchase_message = 2132017497;

    public static final int contact_helpdesk = 2132017498;

    public static final int contact_support_general = 2132017499;

    /**
     * country (2132017501) is two above contact_support_general (2132017499), so 2132017500 is
     * skipped.
     */
    public static final int country = 2132017501;

    public static final int country_request_dialog_description = 2132017502;

    public static final int country_request_dialog_title = 2132017503;

    public static final int create_vehicle_anpr_toggle = 2132017504;

    public static final int create_vehicle_ev_toggle = 2132017505;

    public static final int create_vehicle_temporary_toggle = 2132017506;

    public static final int credit_card_almost_expired = 2132017507;

    public static final int credit_card_expired = 2132017508;

    public static final int current = 2132017509;

    public static final int current_price = 2132017510;

    public static final int current_session_active_voucher = 2132017511;

    public static final int current_session_detail_active_voucher = 2132017512;

    /**
     * The twelve fields from here hold 2132017513 through 2132017524 with no skip. Their
     * class_first and class_second pair and their journey_return and journey_single pair each sit
     * side by side, in spelling order.
     */
    public static final int current_session_nmbs_detail_c_one_control_label = 2132017513;

    public static final int current_session_nmbs_detail_c_two_control_label = 2132017514;

    public static final int current_session_nmbs_detail_card_title = 2132017515;

    public static final int current_session_nmbs_detail_class_first = 2132017516;

    public static final int current_session_nmbs_detail_class_second = 2132017517;

    public static final int current_session_nmbs_detail_journey_return = 2132017518;

    public static final int current_session_nmbs_detail_journey_single = 2132017519;

    public static final int current_session_nmbs_detail_product_number = 2132017520;

    public static final int current_session_nmbs_detail_purchase_label = 2132017521;

    public static final int current_session_nmbs_detail_rebuy = 2132017522;

    public static final int current_session_nmbs_detail_ticket_number = 2132017523;

    public static final int current_session_nmbs_detail_title = 2132017524;

    public static final int current_session_voucher_detail_title = 2132017525;

    public static final int current_session_voucher_divider_label = 2132017526;

    /**
     * current_sessions (2132017527) follows every current_session_ field because the underscore
     * sorts before s. The three current_sessions_ fields take the next three values.
     */
    public static final int current_sessions = 2132017527;

    public static final int current_sessions_days_remaining = 2132017528;

    public static final int current_sessions_offstreet_detail_price_description = 2132017529;

    public static final int current_sessions_offstreet_divider_label = 2132017530;

    public static final int cvv_code = 2132017531;

    public static final int d = 2132017532;

    public static final int daily_ticket = 2132017533;

    public static final int date = 2132017534;

    public static final int day = 2132017535;

    public static final int days = 2132017536;

    /**
     * dayticket_already_running_description and _title (2132017537, 2132017538) are separate
     * values from error_dayticket_already_running_message and _title (2132017628, 2132017629)
     * despite the shared words.
     */
    public static final int dayticket_already_running_description = 2132017537;

    public static final int dayticket_already_running_title = 2132017538;

    public static final int dayticket_session_no_quit_description = 2132017539;

    public static final int dayticket_session_no_quit_title = 2132017540;

    public static final int de_lijn = 2132017541;

    public static final int de_lijn_m_card10_ticket_bundle = 2132017542;

    public static final int de_lijn_mlt60_ticket = 2132017543;

    public static final int de_lijn_mt60_ticket = 2132017544;

    public static final int de_lijn_ticket = 2132017545;

    public static final int de_lijn_ticket_message = 2132017546;

    public static final int de_singel_anpr_whats_new_description = 2132017547;

    public static final int de_singel_anpr_whats_new_subtitle = 2132017548;

    public static final int de_singel_anpr_whats_new_title = 2132017549;

    public static final int de_singel_no_anpr_whats_new_description = 2132017550;

    public static final int de_singel_no_anpr_whats_new_subtitle = 2132017551;

    public static final int de_singel_no_anpr_whats_new_title = 2132017552;

    /**
     * default_error_message and default_popup_window_title hold 2132017553 and 2132017554.
     * delete_this_vehicle then holds 2132017556, so 2132017555 is skipped.
     */
    public static final int default_error_message = 2132017553;

    public static final int default_popup_window_title = 2132017554;

    public static final int delete_this_vehicle = 2132017556;

    public static final int deny = 2132017557;

    public static final int depart = 2132017558;

    public static final int dest_title = 2132017559;

    /**
     * The dialog_active_pm_ fields form two description-then-title pairs, 2132017560 with
     * 2132017561 and 2132017562 with 2132017563, ordered by the word after pm_.
     */
    public static final int dialog_active_pm_cc_description = 2132017560;

    public static final int dialog_active_pm_cc_title = 2132017561;

    public static final int dialog_active_pm_twikey_description = 2132017562;

    public static final int dialog_active_pm_twikey_title = 2132017563;

    public static final int dialog_antwerp_garage_zone_checkbox = 2132017564;

    public static final int dialog_antwerp_garage_zone_description = 2132017565;

    public static final int dialog_antwerp_garage_zone_proceed = 2132017566;

    public static final int dialog_antwerp_garage_zone_title = 2132017567;

    public static final int dialog_bank_transfer_check_email_text = 2132017568;

    public static final int dialog_cc_expired_description = 2132017569;

    public static final int dialog_cc_expired_title = 2132017570;

    public static final int dialog_nmbs_onboarding_email_description = 2132017571;

    public static final int dialog_nmbs_onboarding_email_title = 2132017572;

    public static final int dialog_nmbs_restart_session_different_traveller_description = 2132017573;

    public static final int dialog_nmbs_restart_session_different_traveller_title = 2132017574;

    public static final int dialog_sepa_check_email_text = 2132017575;

    public static final int didnt_get_a_code_ = 2132017576;

    public static final int different_device = 2132017577;

    public static final int different_device_details = 2132017578;

    /**
     * disallowed_company_car_description and _title (2132017579, 2132017580) are distinct from
     * error_disallowed_company_car_message and _title (2132017630, 2132017631), fifty-one higher.
     */
    public static final int disallowed_company_car_description = 2132017579;

    public static final int disallowed_company_car_title = 2132017580;

    public static final int dismiss = 2132017581;

    public static final int dont_remind_me_again = 2132017582;

    public static final int dont_show_again = 2132017583;

    public static final int driving_notification_active_session_message = 2132017584;

    public static final int driving_notification_active_session_title = 2132017585;

    public static final int dropdown_menu = 2132017586;

    public static final int duration = 2132017587;

    /**
     * e_fuel and e_fuel_places (2132017588, 2132017589) sort before easy because the underscore
     * after e precedes the letter a.
     */
    public static final int e_fuel = 2132017588;

    public static final int e_fuel_places = 2132017589;

    public static final int easy = 2132017590;

    public static final int easy_account = 2132017591;

    public static final int edit_vehicle = 2132017592;

    public static final int electric_charging_points = 2132017593;

    public static final int email = 2132017594;

    public static final int employees_empty_state_description = 2132017595;

    public static final int employees_empty_state_title = 2132017596;

    public static final int empty_state_city_not_found_button = 2132017597;

    public static final int empty_state_city_not_found_title = 2132017598;

    public static final int empty_state_zone_code_not_found_description = 2132017599;

    public static final int empty_state_zone_code_not_found_title = 2132017600;

    public static final int enable = 2132017601;

    public static final int enter_e_fuel_code = 2132017602;

    public static final int enter_name_of_your_vehicle = 2132017603;

    public static final int enter_parking_code = 2132017604;

    public static final int enter_password = 2132017605;

    public static final int enter_ticket_number = 2132017606;

    public static final int enter_your_license_plate = 2132017607;

    public static final int enter_your_password = 2132017608;

    public static final int enter_zone_code = 2132017609;

    /**
     * error_bay_status_busy_message holds 2132017611, two above enter_zone_code, so 2132017610 is
     * skipped. From here the error_ run holds 96 fields up to error_zip_too_short at 2132017706
     * with no further skip.
     */
    public static final int error_bay_status_busy_message = 2132017611;

    public static final int error_bay_status_busy_title = 2132017612;

    public static final int error_bay_status_lostconnection_message = 2132017613;

    public static final int error_bay_status_lostconnection_title = 2132017614;

    public static final int error_bay_status_unavailable_message = 2132017615;

    public static final int error_bay_status_unavailable_title = 2132017616;

    public static final int error_cant_be_empty = 2132017617;

    /**
     * Validation errors group by the field word, not by the kind of error. error_card_number_empty
     * and error_card_number_incorrect_format sit side by side at 2132017618 and 2132017619, while
     * error_cvv_code_empty falls at 2132017626.
     */
    public static final int error_card_number_empty = 2132017618;

    public static final int error_card_number_incorrect_format = 2132017619;

    public static final int error_cardholder_name_empty = 2132017620;

    public static final int error_charging_point_not_found = 2132017621;

    public static final int error_city_empty = 2132017622;

    public static final int error_claimed_park_and_ride_description = 2132017623;

    public static final int error_claimed_park_and_ride_title = 2132017624;

    public static final int error_code_is_wrong = 2132017625;

    public static final int error_cvv_code_empty = 2132017626;

    public static final int error_cvv_code_incorrect_format = 2132017627;

    public static final int error_dayticket_already_running_message = 2132017628;

    public static final int error_dayticket_already_running_title = 2132017629;

    public static final int error_disallowed_company_car_message = 2132017630;

    public static final int error_disallowed_company_car_title = 2132017631;

    public static final int error_email_empty = 2132017632;

    public static final int error_email_incorrect_format = 2132017633;

    public static final int error_expiration_date_empty = 2132017634;

    public static final int error_expiration_date_incorrect_format = 2132017635;

    public static final int error_expiration_date_unreal_values = 2132017636;

    public static final int error_first_name_empty = 2132017637;

    public static final int error_format_field = 2132017638;

    public static final int error_iban_empty = 2132017639;

    public static final int error_icon_content_description = 2132017640;

    public static final int error_info_could_not_be_saved = 2132017641;

    public static final int error_invalid_activation_code_message = 2132017642;

    public static final int error_invalid_activation_code_title = 2132017643;

    public static final int error_invalid_card = 2132017644;

    /**
     * Each error_ topic with a _message and a _title keeps the message one below the title, as
     * error_invalid_credentials_message at 2132017645 and error_invalid_credentials_title at
     * 2132017646.
     */
    public static final int error_invalid_credentials_message = 2132017645;

    public static final int error_invalid_credentials_title = 2132017646;

    public static final int error_invalid_old_password = 2132017647;

    public static final int error_invalid_parameter_format = 2132017648;

    public static final int error_invalid_phone_number = 2132017649;

    public static final int error_last_name_empty = 2132017650;

    public static final int error_no_connection_invoices_message = 2132017651;

    public static final int error_no_connection_invoices_title = 2132017652;

    public static final int error_no_easy_payment_method_set_message = 2132017653;

    public static final int error_no_easy_payment_method_set_title = 2132017654;

    public static final int error_no_internet_connection = 2132017655;

    public static final int error_no_internet_connection_desc = 2132017656;

    public static final int error_no_invoices_message = 2132017657;

    public static final int error_no_invoices_title = 2132017658;

    public static final int error_no_money_available_message = 2132017659;

    public static final int error_no_money_available_title = 2132017660;

    public static final int error_no_open_invoices_message = 2132017661;

    public static final int error_no_open_invoices_title = 2132017662;

    public static final int error_no_paid_invoices_message = 2132017663;

    public static final int error_no_paid_invoices_title = 2132017664;

    public static final int error_no_payment_method_created_message = 2132017665;

    public static final int error_no_payment_method_created_title = 2132017666;

    public static final int error_no_payment_method_set_message = 2132017667;

    public static final int error_no_payment_method_set_title = 2132017668;

    public static final int error_nr_empty = 2132017669;

    public static final int error_offstreet_payment_failure_message = 2132017670;

    public static final int error_offstreet_payment_failure_title = 2132017671;

    public static final int error_offstreet_payment_unknown_ticket_message = 2132017672;

    public static final int error_offstreet_payment_unknown_ticket_title = 2132017673;

    public static final int error_park_and_ride_already_claimed_today_message = 2132017674;

    public static final int error_park_and_ride_already_claimed_today_title = 2132017675;

    public static final int error_park_and_ride_parking_session_is_not_running_description = 2132017676;

    public static final int error_park_and_ride_parking_session_is_not_running_title = 2132017677;

    public static final int error_parking_customer_not_allowed_within_timeslots_message = 2132017678;

    public static final int error_parking_customer_not_allowed_within_timeslots_title = 2132017679;

    public static final int error_parkingright_break_active_message = 2132017680;

    public static final int error_parkingright_break_active_title = 2132017681;

    public static final int error_parkingright_creation_failed_message = 2132017682;

    public static final int error_parkingright_creation_failed_title = 2132017683;

    public static final int error_passwords_are_not_equal = 2132017684;

    public static final int error_pending_payment_gateway_payment_message = 2132017685;

    public static final int error_pending_payment_gateway_payment_title = 2132017686;

    public static final int error_please_try_again = 2132017687;

    public static final int error_registration_required_message = 2132017688;

    public static final int error_registration_required_title = 2132017689;

    public static final int error_retrieving_location = 2132017690;

    public static final int error_retrieving_location_hint = 2132017691;

    public static final int error_s_not_found = 2132017692;

    public static final int error_some_fields_have_errors = 2132017693;

    public static final int error_something_went_wrong = 2132017694;

    public static final int error_street_empty = 2132017695;

    public static final int error_telco_already_default = 2132017696;

    public static final int error_too_many_unused_tickets_message = 2132017697;

    public static final int error_too_many_unused_tickets_title = 2132017698;

    public static final int error_unknown_location_message = 2132017699;

    public static final int error_unknown_location_title = 2132017700;

    public static final int error_unknown_zone_message = 2132017701;

    public static final int error_unknown_zone_title = 2132017702;

    public static final int error_voucher_code_claimed = 2132017703;

    public static final int error_voucher_code_not_found = 2132017704;

    public static final int error_zip_empty = 2132017705;

    public static final int error_zip_too_short = 2132017706;

    /**
     * every_ at 2132017707 and exposed_dropdown_menu_content_description at 2132017709 skip
     * 2132017708. The next few fields skip 2132017712, 2132017714 and 2132017717 as well, so this
     * stretch is not contiguous.
     */
    public static final int every_ = 2132017707;

    public static final int exposed_dropdown_menu_content_description = 2132017709;

    public static final int fab_transformation_scrim_behavior = 2132017710;

    public static final int fab_transformation_sheet_behavior = 2132017711;

    /**
     * female (2132017713) and male (2132018006) are 293 apart. traveller_details_gender_female and
     * _gender_male (2132018991, 2132018993) are another, separate pair with a field between them.
     */
    public static final int female = 2132017713;

    public static final int filter_map = 2132017715;

    public static final int find_a_4242_charging_point = 2132017716;

    public static final int first_name = 2132017718;

    public static final int foreground_notification_text = 2132017719;

    public static final int foreground_notification_title = 2132017720;

    public static final int forgot_password = 2132017721;

    /**
     * forgot_password (2132017721) and forgot_password_ (2132017722) differ only by the trailing
     * underscore and are adjacent because the shorter name sorts first.
     * login_screen_action_forgot_password (2132017923) is a third, unrelated value.
     */
    public static final int forgot_password_ = 2132017722;

    public static final int free = 2132017723;

    public static final int free_places = 2132017724;

    public static final int free_ticket_claimed_description = 2132017725;

    public static final int free_ticket_claimed_title = 2132017726;

    public static final int free_ticket_included = 2132017727;

    /**
     * Weekday fields are spread by spelling, not by the calendar: friday 2132017728, monday
     * 2132018077, saturday 2132018766, sunday 2132018869, thursday 2132018935, tuesday 2132019006,
     * wednesday 2132019064. A day index must therefore be mapped to its field one by one. Each
     * day's _abbreviation field is the day field plus 1, as 2132017729 for friday.
     */
    public static final int friday = 2132017728;

    public static final int friday_abbreviation = 2132017729;

    public static final int from_till = 2132017730;

    /**
     * garage (2132017731) opens the garage_ fields. garages_navigate_button follows
     * garage_settings_license_plate_active_pro because garage_ sorts before garages.
     */
    public static final int garage = 2132017731;

    public static final int garage_places = 2132017732;

    public static final int garage_settings_button = 2132017733;

    public static final int garage_settings_button_bottomsheet_success_title = 2132017734;

    public static final int garage_settings_license_plate_active_pro = 2132017735;

    public static final int garages_navigate_button = 2132017736;

    public static final int garages_settings_provider_status_active = 2132017737;

    public static final int garages_settings_provider_status_inactive = 2132017738;

    public static final int garages_settings_provider_toggle_all = 2132017739;

    /**
     * general_cancel holds 2132017741, two above garages_settings_provider_toggle_all, so
     * 2132017740 is skipped. The general_ run then holds 23 fields up to general_voucher at
     * 2132017763 without a skip.
     */
    public static final int general_cancel = 2132017741;

    public static final int general_close = 2132017742;

    public static final int general_contact_us = 2132017743;

    public static final int general_delete = 2132017744;

    public static final int general_discover = 2132017745;

    public static final int general_discover_now = 2132017746;

    public static final int general_dont_save = 2132017747;

    public static final int general_edit = 2132017748;

    public static final int general_error_connection_description = 2132017749;

    public static final int general_error_connection_title = 2132017750;

    public static final int general_favourites = 2132017751;

    public static final int general_more_info = 2132017752;

    public static final int general_new = 2132017753;

    public static final int general_next = 2132017754;

    public static final int general_ok = 2132017755;

    public static final int general_proceed = 2132017756;

    public static final int general_save_info = 2132017757;

    public static final int general_saved_message = 2132017758;

    public static final int general_select_payment_method = 2132017759;

    public static final int general_select_vehicle = 2132017760;

    public static final int general_settings = 2132017761;

    public static final int general_soon = 2132017762;

    public static final int general_voucher = 2132017763;

    public static final int generic_error_dataload_retry_action = 2132017764;

    public static final int generic_start_session = 2132017765;

    /**
     * geofence_ fields (2132017766 to 2132017769) precede geofenced_ fields (2132017770 to
     * 2132017778) because the underscore sorts before d.
     */
    public static final int geofence_existing_partner_notification_description = 2132017766;

    public static final int geofence_existing_partner_notification_title = 2132017767;

    public static final int geofence_new_partner_notification_description = 2132017768;

    public static final int geofence_new_partner_notification_title = 2132017769;

    public static final int geofenced_notifications_notification_toggle_description = 2132017770;

    public static final int geofenced_notifications_notification_toggle_title = 2132017771;

    /**
     * ..._slide_description and ..._slide_description_variable take 2132017772 and 2132017773
     * because the longer name extends the shorter. The slide's _subtitle and _title follow at
     * 2132017774 and 2132017775, so here the title is the description plus 3, not plus 1.
     */
    public static final int geofenced_notifications_onboarding_background_location_permission_slide_description = 2132017772;

    public static final int geofenced_notifications_onboarding_background_location_permission_slide_description_variable = 2132017773;

    public static final int geofenced_notifications_onboarding_background_location_permission_slide_subtitle = 2132017774;

    public static final int geofenced_notifications_onboarding_background_location_permission_slide_title = 2132017775;

    public static final int geofenced_notifications_onboarding_location_permission_slide_description = 2132017776;

    public static final int geofenced_notifications_onboarding_location_permission_slide_subtitle = 2132017777;

    public static final int geofenced_notifications_onboarding_location_permission_slide_title = 2132017778;

    public static final int get_a_4411_parking_ticket = 2132017779;

    public static final int get_a_de_lijn_ticket = 2132017780;

    public static final int get_a_nmbs_ticket = 2132017781;

    public static final int get_help = 2132017782;

    public static final int get_help_desc = 2132017783;

    public static final int get_help_faq_url = 2132017784;

    public static final int gift_to_give_denied_camera_permission_description = 2132017785;

    public static final int gift_to_give_denied_camera_permission_title = 2132017786;

    public static final int gift_to_give_expired_error_description = 2132017787;

    public static final int gift_to_give_expired_error_title = 2132017788;

    public static final int gift_to_give_invalid_used_error_description = 2132017789;

    public static final int gift_to_give_invalid_used_error_title = 2132017790;

    public static final int gift_to_give_scanner_hint = 2132017791;

    public static final int gift_to_give_scanner_not_available_error_description = 2132017792;

    public static final int gift_to_give_value_label = 2132017793;

    /**
     * got_a_new_vehicle holds 2132017799, six above gift_to_give_value_label at 2132017793, so the
     * five values 2132017794 to 2132017798 are skipped.
     */
    public static final int got_a_new_vehicle = 2132017799;

    public static final int h = 2132017800;

    public static final int handi2park_account_main_title = 2132017801;

    public static final int handi2park_account_save_button = 2132017802;

    public static final int handi2park_active_card_title = 2132017803;

    public static final int handi2park_active_main_title = 2132017804;

    public static final int handi2park_card_input_label = 2132017805;

    public static final int handi2park_card_input_placeholder = 2132017806;

    public static final int handi2park_consent_label = 2132017807;

    public static final int handi2park_delete_dialog_description = 2132017808;

    public static final int handi2park_delete_dialog_title = 2132017809;

    public static final int handi2park_invalid_card_code_description = 2132017810;

    public static final int handi2park_invalid_card_code_title = 2132017811;

    public static final int handi2park_invalid_zone_code_description = 2132017812;

    public static final int handi2park_invalid_zone_code_title = 2132017813;

    public static final int handi2park_main_title = 2132017814;

    public static final int handi2park_no_customer_available = 2132017815;

    public static final int handi2park_parking_checkout_checkbox_label = 2132017816;

    public static final int handi2park_parking_checkout_warning = 2132017817;

    public static final int handi2park_parking_checkout_warning_description = 2132017818;

    public static final int handi2park_parking_checkout_warning_title = 2132017819;

    public static final int handi2park_pro_unavailable_dialog_description = 2132017820;

    public static final int handi2park_pro_unavailable_dialog_title = 2132017821;

    public static final int handi2park_session_label = 2132017822;

    public static final int handi2park_unlink_button = 2132017823;

    public static final int handi2park_validate_card_button = 2132017824;

    /**
     * hide_bottom_view_on_scroll_behavior holds 2132017826, so 2132017825 is skipped.
     */
    public static final int hide_bottom_view_on_scroll_behavior = 2132017826;

    public static final int highlight_label_hide = 2132017827;

    public static final int history = 2132017828;

    public static final int history_date_time = 2132017829;

    /**
     * The history_details_ fields run anpr, bus, parking, session_duration, session_start,
     * session_stopped, tolling, train from 2132017830 to 2132017837. The three session_ fields sit
     * between parking and tolling by spelling.
     */
    public static final int history_details_anpr_title = 2132017830;

    public static final int history_details_bus_title = 2132017831;

    public static final int history_details_parking_title = 2132017832;

    public static final int history_details_session_duration = 2132017833;

    public static final int history_details_session_start = 2132017834;

    public static final int history_details_session_stopped = 2132017835;

    public static final int history_details_tolling_title = 2132017836;

    public static final int history_details_train_title = 2132017837;

    public static final int history_gift_to_give_title = 2132017838;

    public static final int history_session_detail_stopped_voucher = 2132017839;

    public static final int history_session_stopped_voucher = 2132017840;

    public static final int history_sessions_empty_state_description = 2132017841;

    public static final int history_sessions_empty_state_title = 2132017842;

    public static final int history_voucher_detail_title = 2132017843;

    /**
     * hour (2132017844), minute (2132018073) and second (2132018775) lie far apart because each
     * sorts by its own first letter, and _hours, _minutes and the other underscore-led units form
     * yet another set near the top.
     */
    public static final int hour = 2132017844;

    public static final int i_accept_the = 2132017845;

    public static final int i_agree_to_the = 2132017846;

    public static final int i_didnt_get_a_code = 2132017847;

    public static final int iban_number = 2132017848;

    public static final int icon_content_description = 2132017849;

    public static final int in_app_message_holland_button = 2132017850;

    public static final int in_app_message_holland_description = 2132017851;

    public static final int in_app_message_holland_subtitle = 2132017852;

    public static final int in_app_message_holland_title = 2132017853;

    public static final int in_app_message_notifications_button = 2132017854;

    public static final int in_app_message_notifications_description = 2132017855;

    public static final int in_app_message_notifications_sub_title = 2132017856;

    public static final int in_app_message_notifications_title = 2132017857;

    public static final int in_app_message_saint_gilles_button = 2132017858;

    public static final int in_app_message_saint_gilles_city = 2132017859;

    public static final int in_app_message_saint_gilles_description = 2132017860;

    public static final int in_app_message_saint_gilles_title = 2132017861;

    public static final int in_app_message_spw_button = 2132017862;

    public static final int in_app_message_spw_description = 2132017863;

    public static final int in_app_message_spw_sub_title = 2132017864;

    public static final int in_app_message_spw_title = 2132017865;

    public static final int in_progress = 2132017866;

    public static final int included_m_ticket = 2132017867;

    public static final int indeterminate = 2132017868;

    public static final int invalid_notification_interval = 2132017869;

    /**
     * The four invoice_download_notification_ fields run error, running, success, title at
     * 2132017870 to 2132017873. invoices (2132017877) sorts after every invoice_ field because the
     * underscore precedes s.
     */
    public static final int invoice_download_notification_error = 2132017870;

    public static final int invoice_download_notification_running = 2132017871;

    public static final int invoice_download_notification_success = 2132017872;

    public static final int invoice_download_notification_title = 2132017873;

    public static final int invoice_file_open_chooser_dialog_title = 2132017874;

    public static final int invoice_show_error_ios_11_message = 2132017875;

    public static final int invoice_show_error_ios_11_title = 2132017876;

    public static final int invoices = 2132017877;

    public static final int item_view_role_description = 2132017878;

    public static final int journey = 2132017879;

    public static final int labels_company_labels_title = 2132017880;

    public static final int labels_create_label_button_title = 2132017881;

    public static final int labels_create_label_dialog_add_button_title = 2132017882;

    public static final int labels_create_label_dialog_favourites_checkbox_description = 2132017883;

    public static final int labels_create_label_dialog_inputfield_placeholder = 2132017884;

    public static final int labels_create_label_dialog_title = 2132017885;

    public static final int labels_my_labels_title = 2132017886;

    public static final int labels_select_labels_button_title_plural = 2132017887;

    public static final int labels_select_labels_button_title_single = 2132017888;

    public static final int language = 2132017889;

    public static final int language_options = 2132017890;

    public static final int last_name = 2132017891;

    /**
     * license_plate (2132017892), the licenseplate_ fields (2132017897 to 2132017899) and
     * licenses_and_data (2132017900) are ordered by the character after license: underscore, then
     * p, then s.
     */
    public static final int license_plate = 2132017892;

    public static final int license_plate_blacklisted_error_description = 2132017893;

    public static final int license_plate_blacklisted_error_title = 2132017894;

    public static final int license_plates_delete_confirmation_delete = 2132017895;

    public static final int license_plates_delete_confirmation_title = 2132017896;

    public static final int licenseplate_detail_screen_anpr_action_title = 2132017897;

    public static final int licenseplate_detail_screen_offstreet_action_title = 2132017898;

    public static final int licenseplate_detail_screen_tolling_action_title = 2132017899;

    public static final int licenses_and_data = 2132017900;

    public static final int list = 2132017901;

    public static final int loading = 2132017902;

    public static final int location = 2132017903;

    /**
     * Here the description and description_with_placeholder take 2132017904 and 2132017905, so the
     * matching title at 2132017906 is the description plus 2.
     */
    public static final int location_background_permission_second_request_description = 2132017904;

    public static final int location_background_permission_second_request_description_with_placeholder = 2132017905;

    public static final int location_background_permission_second_request_title = 2132017906;

    public static final int location_permission_second_request_description = 2132017907;

    public static final int location_permission_second_request_title = 2132017908;

    public static final int location_services = 2132017909;

    public static final int location_services_disabled = 2132017910;

    public static final int location_services_hint = 2132017911;

    public static final int location_services_onboarding_button = 2132017912;

    public static final int location_services_onboarding_description = 2132017913;

    public static final int location_services_onboarding_title = 2132017914;

    public static final int location_services_screen_all_locations_label = 2132017915;

    public static final int location_services_screen_info = 2132017916;

    public static final int location_services_screen_running_session_description = 2132017917;

    public static final int location_services_screen_running_session_title = 2132017918;

    public static final int location_services_screen_title = 2132017919;

    public static final int location_validation_error = 2132017920;

    public static final int logged_out = 2132017921;

    public static final int login = 2132017922;

    public static final int login_screen_action_forgot_password = 2132017923;

    public static final int login_screen_action_login = 2132017924;

    public static final int login_screen_action_register = 2132017925;

    public static final int login_screen_label_no_account = 2132017926;

    public static final int login_screen_label_password = 2132017927;

    public static final int login_screen_label_phonenumber = 2132017928;

    public static final int looking_for_parking_meters_near_you = 2132017929;

    public static final int m = 2132017930;

    /**
     * m3c_bottom_sheet_collapse_description holds 2132017947, seventeen above the previous field
     * at 2132017930, so the sixteen values 2132017931 to 2132017946 are skipped. The m3c_ run then
     * holds 57 fields up to 2132018003 with no skip.
     */
    public static final int m3c_bottom_sheet_collapse_description = 2132017947;

    public static final int m3c_bottom_sheet_dismiss_description = 2132017948;

    public static final int m3c_bottom_sheet_drag_handle_description = 2132017949;

    public static final int m3c_bottom_sheet_expand_description = 2132017950;

    public static final int m3c_bottom_sheet_pane_title = 2132017951;

    public static final int m3c_date_input_headline = 2132017952;

    public static final int m3c_date_input_headline_description = 2132017953;

    public static final int m3c_date_input_invalid_for_pattern = 2132017954;

    public static final int m3c_date_input_invalid_not_allowed = 2132017955;

    public static final int m3c_date_input_invalid_year_range = 2132017956;

    public static final int m3c_date_input_label = 2132017957;

    public static final int m3c_date_input_no_input_description = 2132017958;

    public static final int m3c_date_input_title = 2132017959;

    public static final int m3c_date_picker_headline = 2132017960;

    public static final int m3c_date_picker_headline_description = 2132017961;

    public static final int m3c_date_picker_navigate_to_year_description = 2132017962;

    public static final int m3c_date_picker_no_selection_description = 2132017963;

    public static final int m3c_date_picker_scroll_to_earlier_years = 2132017964;

    public static final int m3c_date_picker_scroll_to_later_years = 2132017965;

    public static final int m3c_date_picker_switch_to_calendar_mode = 2132017966;

    public static final int m3c_date_picker_switch_to_day_selection = 2132017967;

    public static final int m3c_date_picker_switch_to_input_mode = 2132017968;

    public static final int m3c_date_picker_switch_to_next_month = 2132017969;

    public static final int m3c_date_picker_switch_to_previous_month = 2132017970;

    public static final int m3c_date_picker_switch_to_year_selection = 2132017971;

    public static final int m3c_date_picker_title = 2132017972;

    public static final int m3c_date_picker_today_description = 2132017973;

    public static final int m3c_date_picker_year_picker_pane_title = 2132017974;

    public static final int m3c_date_range_input_invalid_range_input = 2132017975;

    public static final int m3c_date_range_input_title = 2132017976;

    public static final int m3c_date_range_picker_day_in_range = 2132017977;

    public static final int m3c_date_range_picker_end_headline = 2132017978;

    public static final int m3c_date_range_picker_scroll_to_next_month = 2132017979;

    public static final int m3c_date_range_picker_scroll_to_previous_month = 2132017980;

    public static final int m3c_date_range_picker_start_headline = 2132017981;

    public static final int m3c_date_range_picker_title = 2132017982;

    public static final int m3c_dialog = 2132017983;

    public static final int m3c_dropdown_menu_collapsed = 2132017984;

    public static final int m3c_dropdown_menu_expanded = 2132017985;

    public static final int m3c_dropdown_menu_toggle = 2132017986;

    public static final int m3c_search_bar_search = 2132017987;

    public static final int m3c_snackbar_dismiss = 2132017988;

    public static final int m3c_suggestions_available = 2132017989;

    /**
     * m3c_time_picker_am and _pm (2132017990, 2132018001) are separate from material_timepicker_am
     * and _pm (2132018023, 2132018027), and within each set the two sit several values apart.
     */
    public static final int m3c_time_picker_am = 2132017990;

    public static final int m3c_time_picker_hour = 2132017991;

    /**
     * m3c_time_picker_hour_24h_suffix sorts before m3c_time_picker_hour_selection because the
     * digit 2 precedes every letter, which gives 2132017992 against 2132017993.
     */
    public static final int m3c_time_picker_hour_24h_suffix = 2132017992;

    public static final int m3c_time_picker_hour_selection = 2132017993;

    public static final int m3c_time_picker_hour_suffix = 2132017994;

    public static final int m3c_time_picker_hour_text_field = 2132017995;

    public static final int m3c_time_picker_minute = 2132017996;

    public static final int m3c_time_picker_minute_selection = 2132017997;

    public static final int m3c_time_picker_minute_suffix = 2132017998;

    public static final int m3c_time_picker_minute_text_field = 2132017999;

    public static final int m3c_time_picker_period_toggle_description = 2132018000;

    public static final int m3c_time_picker_pm = 2132018001;

    public static final int m3c_tooltip_long_press_label = 2132018002;

    public static final int m3c_tooltip_pane_description = 2132018003;

    /**
     * m_ticket (2132018004) follows the whole m3c_ run because the digit 3 sorts before the
     * underscore.
     */
    public static final int m_ticket = 2132018004;

    public static final int make_this_my_default_car = 2132018005;

    public static final int male = 2132018006;

    public static final int map = 2132018007;

    /**
     * material_clock_display_divider and material_clock_toggle_content_description take 2132018008
     * and 2132018009. material_hour_selection then takes 2132018011, skipping 2132018010, and
     * material_timepicker_am at 2132018023 skips 2132018022 in the same way.
     */
    public static final int material_clock_display_divider = 2132018008;

    public static final int material_clock_toggle_content_description = 2132018009;

    public static final int material_hour_selection = 2132018011;

    public static final int material_hour_suffix = 2132018012;

    public static final int material_minute_selection = 2132018013;

    public static final int material_minute_suffix = 2132018014;

    /**
     * The five material_motion_easing_ fields take 2132018015 to 2132018019 in spelling order:
     * accelerated, decelerated, emphasized, linear, standard.
     */
    public static final int material_motion_easing_accelerated = 2132018015;

    public static final int material_motion_easing_decelerated = 2132018016;

    public static final int material_motion_easing_emphasized = 2132018017;

    public static final int material_motion_easing_linear = 2132018018;

    public static final int material_motion_easing_standard = 2132018019;

    public static final int material_slider_range_end = 2132018020;

    public static final int material_slider_range_start = 2132018021;

    public static final int material_timepicker_am = 2132018023;

    public static final int material_timepicker_clock_mode_description = 2132018024;

    public static final int material_timepicker_hour = 2132018025;

    public static final int material_timepicker_minute = 2132018026;

    public static final int material_timepicker_pm = 2132018027;

    public static final int material_timepicker_select_time = 2132018028;

    public static final int material_timepicker_text_input_mode_description = 2132018029;

    /**
     * maximum_stay_in_ holds 2132018030 and menu_old_vouchers_subtitle holds 2132018071. The forty
     * values 2132018031 to 2132018070 are skipped, the largest skip in the class.
     */
    public static final int maximum_stay_in_ = 2132018030;

    public static final int menu_old_vouchers_subtitle = 2132018071;

    public static final int min = 2132018072;

    public static final int minute = 2132018073;

    public static final int mm_yy = 2132018074;

    /**
     * monday holds 2132018077, three above mm_yy at 2132018074, so 2132018075 and 2132018076 are
     * skipped.
     */
    public static final int monday = 2132018077;

    public static final int monday_abbreviation = 2132018078;

    public static final int movement_notification = 2132018079;

    public static final int movement_permission_description = 2132018080;

    public static final int movement_permission_title = 2132018081;

    public static final int movement_services_onboarding_description = 2132018082;

    public static final int movement_services_onboarding_title = 2132018083;

    public static final int movmeent_services_onboarding_button = 2132018084;

    /**
     * mtrl_badge_numberless_content_description holds 2132018085 and the next field holds
     * 2132018097, so the eleven values 2132018086 to 2132018096 are skipped. The mtrl_picker_
     * fields that follow skip single values at 2132018102, 2132018104, 2132018111, 2132018116,
     * 2132018125 and 2132018132.
     */
    public static final int mtrl_badge_numberless_content_description = 2132018085;

    public static final int mtrl_chip_close_icon_content_description = 2132018097;

    public static final int mtrl_exceed_max_badge_number_content_description = 2132018098;

    public static final int mtrl_exceed_max_badge_number_suffix = 2132018099;

    public static final int mtrl_picker_a11y_next_month = 2132018100;

    public static final int mtrl_picker_a11y_prev_month = 2132018101;

    public static final int mtrl_picker_announce_current_selection = 2132018103;

    public static final int mtrl_picker_cancel = 2132018105;

    public static final int mtrl_picker_confirm = 2132018106;

    public static final int mtrl_picker_date_header_selected = 2132018107;

    public static final int mtrl_picker_date_header_title = 2132018108;

    public static final int mtrl_picker_date_header_unselected = 2132018109;

    public static final int mtrl_picker_day_of_week_column_header = 2132018110;

    public static final int mtrl_picker_invalid_format = 2132018112;

    public static final int mtrl_picker_invalid_format_example = 2132018113;

    public static final int mtrl_picker_invalid_format_use = 2132018114;

    public static final int mtrl_picker_invalid_range = 2132018115;

    public static final int mtrl_picker_navigate_to_year_description = 2132018117;

    public static final int mtrl_picker_out_of_range = 2132018118;

    /**
     * The five mtrl_picker_range_header_ fields run only_end_selected, only_start_selected,
     * selected, title, unselected at 2132018119 to 2132018123; selected and unselected are not
     * adjacent.
     */
    public static final int mtrl_picker_range_header_only_end_selected = 2132018119;

    public static final int mtrl_picker_range_header_only_start_selected = 2132018120;

    public static final int mtrl_picker_range_header_selected = 2132018121;

    public static final int mtrl_picker_range_header_title = 2132018122;

    public static final int mtrl_picker_range_header_unselected = 2132018123;

    public static final int mtrl_picker_save = 2132018124;

    public static final int mtrl_picker_text_input_date_hint = 2132018126;

    public static final int mtrl_picker_text_input_date_range_end_hint = 2132018127;

    public static final int mtrl_picker_text_input_date_range_start_hint = 2132018128;

    public static final int mtrl_picker_text_input_day_abbr = 2132018129;

    public static final int mtrl_picker_text_input_month_abbr = 2132018130;

    public static final int mtrl_picker_text_input_year_abbr = 2132018131;

    public static final int mtrl_picker_toggle_to_calendar_input_mode = 2132018133;

    public static final int mtrl_picker_toggle_to_day_selection = 2132018134;

    public static final int mtrl_picker_toggle_to_text_input_mode = 2132018135;

    public static final int mtrl_picker_toggle_to_year_selection = 2132018136;

    /**
     * name_of_vehicle holds 2132018147, eleven above mtrl_picker_toggle_to_year_selection at
     * 2132018136, so the ten values 2132018137 to 2132018146 are skipped. From here to
     * not_selected at 2132018223 no value is skipped.
     */
    public static final int name_of_vehicle = 2132018147;

    public static final int nav_app_bar_navigate_up_description = 2132018148;

    public static final int nav_app_bar_open_drawer_description = 2132018149;

    public static final int navigation_menu = 2132018150;

    public static final int nearby = 2132018151;

    public static final int new_invoice_notification_message = 2132018152;

    public static final int new_invoice_notification_title = 2132018153;

    public static final int new_password = 2132018154;

    public static final int new_session = 2132018155;

    public static final int nmbs_current_date_label_today = 2132018156;

    public static final int nmbs_current_date_label_tomorrow = 2132018157;

    public static final int nmbs_dialog_alert_dialog = 2132018158;

    public static final int nmbs_dialog_alert_title = 2132018159;

    public static final int nmbs_intro_label_hide = 2132018160;

    public static final int nmbs_intro_title = 2132018161;

    public static final int nmbs_overview_buy = 2132018162;

    public static final int nmbs_overview_journey_edit = 2132018163;

    public static final int nmbs_overview_tac_agree = 2132018164;

    public static final int nmbs_overview_tac_link = 2132018165;

    public static final int nmbs_overview_ticket_class_first = 2132018166;

    public static final int nmbs_overview_ticket_class_second = 2132018167;

    public static final int nmbs_overview_ticket_edit = 2132018168;

    public static final int nmbs_overview_ticket_info = 2132018169;

    public static final int nmbs_overview_total = 2132018170;

    public static final int nmbs_overview_transaction_fee = 2132018171;

    public static final int nmbs_overview_traveller_edit = 2132018172;

    public static final int nmbs_session_ticket_cost = 2132018173;

    public static final int nmbs_session_total_cost = 2132018174;

    public static final int nmbs_session_transaction_cost = 2132018175;

    public static final int nmbs_sncb_ticket = 2132018176;

    public static final int nmbs_stations_empty_state_description = 2132018177;

    public static final int nmbs_stations_empty_state_title = 2132018178;

    public static final int nmbs_stations_search_no_result_message = 2132018179;

    public static final int nmbs_stations_search_no_result_title = 2132018180;

    public static final int nmbs_stations_search_title_departure = 2132018181;

    public static final int nmbs_stations_search_title_destination = 2132018182;

    public static final int nmbs_terms_url = 2132018183;

    public static final int nmbs_tickets_edit_journey = 2132018184;

    public static final int nmbs_tickets_journey_class_first = 2132018185;

    public static final int nmbs_tickets_journey_class_second = 2132018186;

    public static final int nmbs_tickets_journey_trip_departure_date_today = 2132018187;

    public static final int nmbs_tickets_journey_trip_departure_date_tomorrow = 2132018188;

    public static final int nmbs_tickets_journey_trip_return = 2132018189;

    public static final int nmbs_tickets_journey_trip_single = 2132018190;

    public static final int nmbs_tickets_list_empty_message = 2132018191;

    public static final int nmbs_tickets_list_empty_title = 2132018192;

    public static final int nmbs_tickets_list_title = 2132018193;

    public static final int nmbs_tickets_loading_message = 2132018194;

    public static final int nmbs_tickets_loading_title = 2132018195;

    public static final int nmbs_tickets_overview = 2132018196;

    /**
     * The no_ fields, from no_account_yet_ (2132018197) to no_vehicles_yet_msg (2132018218), all
     * precede the not_ fields because the underscore after no sorts before t.
     */
    public static final int no_account_yet_ = 2132018197;

    public static final int no_active_session_currently = 2132018198;

    public static final int no_charge = 2132018199;

    public static final int no_current_business = 2132018200;

    public static final int no_current_sessions = 2132018201;

    public static final int no_dayticket_rate_description = 2132018202;

    public static final int no_dayticket_rate_title = 2132018203;

    public static final int no_free_session_description = 2132018204;

    public static final int no_free_session_title = 2132018205;

    public static final int no_gps_signal = 2132018206;

    public static final int no_gps_signal_desc = 2132018207;

    public static final int no_limit_on_diration = 2132018208;

    public static final int no_longer_near_park_and_ride = 2132018209;

    public static final int no_money_available_description = 2132018210;

    public static final int no_money_available_title = 2132018211;

    public static final int no_parking_location_found = 2132018212;

    public static final int no_parking_services_in_your_city_yet = 2132018213;

    public static final int no_selection = 2132018214;

    public static final int no_selections_yet = 2132018215;

    public static final int no_selections_yet_desc = 2132018216;

    public static final int no_vehicles_yet = 2132018217;

    public static final int no_vehicles_yet_msg = 2132018218;

    public static final int not_accept = 2132018219;

    public static final int not_allowed_too_close_since_last_session_description = 2132018220;

    public static final int not_allowed_too_close_since_last_session_title = 2132018221;

    public static final int not_available = 2132018222;

    public static final int not_selected = 2132018223;

    /**
     * notification_channel_alerts_android holds 2132018225, skipping 2132018224. The six
     * notification_channel_ names take 2132018225 to 2132018230 in the order alerts, geofence,
     * invoices, movement, parking, parking_service.
     */
    public static final int notification_channel_alerts_android = 2132018225;

    public static final int notification_channel_geofence_android = 2132018226;

    public static final int notification_channel_invoices_android = 2132018227;

    public static final int notification_channel_movement_android = 2132018228;

    public static final int notification_channel_parking_android = 2132018229;

    public static final int notification_channel_parking_service_android = 2132018230;

    public static final int notification_obstruction_completion_bottomsheet_message = 2132018231;

    public static final int notification_obstruction_info_message = 2132018232;

    public static final int notification_obstruction_screen_body_title = 2132018233;

    public static final int notification_obstruction_screen_disable_background_restriction_action = 2132018234;

    public static final int notification_obstruction_screen_disable_battery_mode_action = 2132018235;

    public static final int notification_obstruction_screen_support_hint = 2132018236;

    public static final int notification_obstruction_screen_title = 2132018237;

    public static final int notification_obstruction_solution_screen_disable_background_restrictions_card_description = 2132018238;

    public static final int notification_obstruction_solution_screen_disable_background_restrictions_card_title = 2132018239;

    public static final int notification_obstruction_solution_screen_disable_battery_mode_card_description = 2132018240;

    public static final int notification_obstruction_solution_screen_disable_battery_mode_card_title = 2132018241;

    public static final int notification_obstruction_solution_screen_settings_action = 2132018242;

    public static final int notification_permissions_second_request_description = 2132018243;

    public static final int notification_permissions_second_request_title = 2132018244;

    public static final int notification_reminder_title = 2132018245;

    public static final int notification_session_reminder_title = 2132018246;

    public static final int notification_session_stopped_title = 2132018247;

    public static final int notification_session_stops_within_title = 2132018248;

    public static final int notification_setting_backend_toggle_error_dialog_description = 2132018249;

    public static final int notification_setting_backend_toggle_error_dialog_title = 2132018250;

    /**
     * notification_settings_ANPR_setting_description and _title (2132018251, 2132018252) sort
     * before notification_settings_during_setting_title because capital A precedes lower-case d.
     * Every notification_setting_ field sorts before every notification_settings_ field because
     * the underscore precedes s.
     */
    public static final int notification_settings_ANPR_setting_description = 2132018251;

    public static final int notification_settings_ANPR_setting_title = 2132018252;

    public static final int notification_settings_during_setting_title = 2132018253;

    public static final int notification_settings_ended_setting_title = 2132018254;

    public static final int notification_settings_near_end_setting_title = 2132018255;

    public static final int notification_settings_screen_enable_channel_action = 2132018256;

    public static final int notification_settings_screen_enable_channel_description = 2132018257;

    public static final int notification_settings_screen_enable_channel_title = 2132018258;

    /**
     * notifications (2132018259) follows every notification_ field because the underscore sorts
     * before s.
     */
    public static final int notifications = 2132018259;

    public static final int notifications_locations_hint_description = 2132018260;

    public static final int notifications_locations_hint_title = 2132018261;

    public static final int notifications_preferences_save_button_title = 2132018262;

    public static final int notifications_preferences_save_success = 2132018263;

    public static final int notifications_settings_session_reminders_header = 2132018264;

    public static final int notifications_settings_special_notifications_header = 2132018265;

    public static final int nr_ = 2132018266;

    public static final int number = 2132018267;

    public static final int observing_current_parking_sessions = 2132018268;

    /**
     * The offstreet_ run holds 44 fields, 2132018269 through 2132018312, with no value skipped.
     */
    public static final int offstreet_antpr_phase_out_description = 2132018269;

    public static final int offstreet_antpr_phase_out_title = 2132018270;

    public static final int offstreet_blacklisted_admin_subscription_not_allowed_description = 2132018271;

    public static final int offstreet_blacklisted_admin_subscription_not_allowed_title = 2132018272;

    public static final int offstreet_blacklisted_customer_subscription_not_allowed_description = 2132018273;

    public static final int offstreet_blacklisted_customer_subscription_not_allowed_title = 2132018274;

    public static final int offstreet_current_detail_entrance = 2132018275;

    public static final int offstreet_current_open_barrier_code = 2132018276;

    public static final int offstreet_current_open_entrance_door = 2132018277;

    public static final int offstreet_current_show_access_code = 2132018278;

    public static final int offstreet_current_title = 2132018279;

    public static final int offstreet_enable_toggle_title = 2132018280;

    public static final int offstreet_history_title = 2132018281;

    public static final int offstreet_information_box_description = 2132018282;

    public static final int offstreet_information_box_title = 2132018283;

    public static final int offstreet_instructions_create_title = 2132018284;

    public static final int offstreet_instructions_edit_title = 2132018285;

    public static final int offstreet_instructions_hide_label = 2132018286;

    public static final int offstreet_instructions_toggle_title = 2132018287;

    public static final int offstreet_license_plate_country_detail_nosearch = 2132018288;

    public static final int offstreet_license_plate_country_detail_search = 2132018289;

    public static final int offstreet_license_plate_country_detail_title = 2132018290;

    public static final int offstreet_license_plate_country_selector = 2132018291;

    /**
     * offstreet_license_plate_enabled_confirmation_dialog, _dialog_pro and _title take 2132018292
     * to 2132018294. The _pro variant extends the dialog name and so sits between it and the
     * title.
     */
    public static final int offstreet_license_plate_enabled_confirmation_dialog = 2132018292;

    public static final int offstreet_license_plate_enabled_confirmation_dialog_pro = 2132018293;

    public static final int offstreet_license_plate_enabled_confirmation_title = 2132018294;

    public static final int offstreet_license_plate_restricted_description = 2132018295;

    public static final int offstreet_license_plate_restricted_title = 2132018296;

    public static final int offstreet_license_plate_taken_error_description = 2132018297;

    public static final int offstreet_license_plate_taken_error_title = 2132018298;

    public static final int offstreet_license_plate_telco_error_dialog = 2132018299;

    public static final int offstreet_license_plate_telco_error_title = 2132018300;

    public static final int offstreet_onboarding_button_end = 2132018301;

    public static final int offstreet_onboarding_button_start = 2132018302;

    public static final int offstreet_onboarding_disable_indication_active = 2132018303;

    public static final int offstreet_onboarding_disable_indication_inactive = 2132018304;

    public static final int offstreet_onboarding_step2 = 2132018305;

    public static final int offstreet_onboarding_step3 = 2132018306;

    public static final int offstreet_onboarding_step4 = 2132018307;

    public static final int offstreet_onboarding_title = 2132018308;

    public static final int offstreet_session_type_provider = 2132018309;

    public static final int offstreet_toggle_label_description_disabled = 2132018310;

    public static final int offstreet_unknown_licenseplate_description = 2132018311;

    public static final int offstreet_unknown_licenseplate_title = 2132018312;

    public static final int old_password = 2132018313;

    public static final int onboarding_app_intro_button = 2132018314;

    public static final int onboarding_app_intro_description = 2132018315;

    public static final int onboarding_app_intro_title = 2132018316;

    public static final int onboarding_app_notification_button = 2132018317;

    public static final int onboarding_app_notification_description = 2132018318;

    public static final int onboarding_app_notification_sub_title = 2132018319;

    public static final int onboarding_app_notification_title = 2132018320;

    public static final int open = 2132018321;

    public static final int open_cards = 2132018322;

    public static final int order_compulsory = 2132018323;

    public static final int other_general = 2132018324;

    public static final int overview = 2132018325;

    public static final int paid = 2132018326;

    public static final int park_and_free_delijn_ticket = 2132018327;

    /**
     * The park_and_ride_ fields take 2132018328 through 2132018339, then park_n_ride_nearby takes
     * 2132018340 and parked_time 2132018341. All come before parking at 2132018342 because the
     * underscore after park sorts before e and i.
     */
    public static final int park_and_ride_checkout_description = 2132018328;

    public static final int park_and_ride_checkout_header = 2132018329;

    public static final int park_and_ride_checkout_title = 2132018330;

    public static final int park_and_ride_current_confirmation_description = 2132018331;

    public static final int park_and_ride_current_confirmation_title = 2132018332;

    public static final int park_and_ride_info = 2132018333;

    public static final int park_and_ride_info_current = 2132018334;

    public static final int park_and_ride_info_dialog_description = 2132018335;

    public static final int park_and_ride_info_dialog_title = 2132018336;

    public static final int park_and_ride_nearby_header = 2132018337;

    public static final int park_and_ride_widget_description = 2132018338;

    public static final int park_and_ride_widget_title = 2132018339;

    public static final int park_n_ride_nearby = 2132018340;

    public static final int parked_time = 2132018341;

    /**
     * parking (2132018342) opens a long run of parking_ names. The parkingright_ fields come only
     * after every parking_ field, starting at 2132018436, because the underscore sorts before r.
     */
    public static final int parking = 2132018342;

    public static final int parking_customer_not_allowed_on_location_description = 2132018343;

    public static final int parking_customer_not_allowed_on_location_title = 2132018344;

    public static final int parking_customer_not_allowed_within_timeslots_description = 2132018345;

    public static final int parking_customer_not_allowed_within_timeslots_title = 2132018346;

    public static final int parking_garage = 2132018347;

    public static final int parking_garage_ticket = 2132018348;

    public static final int parking_limit = 2132018349;

    public static final int parking_meter = 2132018350;

    public static final int parking_meter_ticket = 2132018351;

    public static final int parking_meters_nearby = 2132018352;

    public static final int parking_no_transaction_cost = 2132018353;

    public static final int parking_place = 2132018354;

    public static final int parking_places = 2132018355;

    public static final int parking_rate = 2132018356;

    public static final int parking_reminder_in_vehicle_title = 2132018357;

    /**
     * The parking_revamp_ run holds 42 fields, 2132018358 to 2132018399.
     * parking_revamp_noLocations_ fields (2132018372 to 2132018374) sort before
     * parking_revamp_no_city_found_ because capital L precedes the underscore, and
     * parking_revamp_parkingLocationSelector_title precedes parking_revamp_parking_title for the
     * same reason.
     */
    public static final int parking_revamp_anpr_title = 2132018358;

    public static final int parking_revamp_area_unsupported_label = 2132018359;

    public static final int parking_revamp_bus_title = 2132018360;

    public static final int parking_revamp_charging_title = 2132018361;

    public static final int parking_revamp_checkout_sheet_title = 2132018362;

    public static final int parking_revamp_cities_latest = 2132018363;

    public static final int parking_revamp_cities_title = 2132018364;

    public static final int parking_revamp_day_ticket_label = 2132018365;

    public static final int parking_revamp_free_session_label = 2132018366;

    public static final int parking_revamp_home_title = 2132018367;

    public static final int parking_revamp_license_plate_override = 2132018368;

    public static final int parking_revamp_license_plate_override_title = 2132018369;

    public static final int parking_revamp_loading_label = 2132018370;

    public static final int parking_revamp_menu_bus_ticket_price_badge = 2132018371;

    public static final int parking_revamp_noLocations_button = 2132018372;

    public static final int parking_revamp_noLocations_description = 2132018373;

    public static final int parking_revamp_noLocations_title = 2132018374;

    public static final int parking_revamp_no_city_found_button = 2132018375;

    public static final int parking_revamp_no_city_found_label = 2132018376;

    public static final int parking_revamp_no_city_mailto_body = 2132018377;

    public static final int parking_revamp_no_city_mailto_subject = 2132018378;

    public static final int parking_revamp_no_easy_pm = 2132018379;

    public static final int parking_revamp_offstreet_title = 2132018380;

    public static final int parking_revamp_onboarding_button = 2132018381;

    public static final int parking_revamp_onboarding_description = 2132018382;

    public static final int parking_revamp_onboarding_title = 2132018383;

    public static final int parking_revamp_one_zone_button = 2132018384;

    public static final int parking_revamp_parkingLocationSelector_title = 2132018385;

    public static final int parking_revamp_parking_title = 2132018386;

    public static final int parking_revamp_place_free_text_placeholder = 2132018387;

    public static final int parking_revamp_polygon_not_selectable_hint = 2132018388;

    public static final int parking_revamp_search_city = 2132018389;

    public static final int parking_revamp_select_vehicle = 2132018390;

    public static final int parking_revamp_sheet_title = 2132018391;

    public static final int parking_revamp_train_title = 2132018392;

    public static final int parking_revamp_transaction_cost = 2132018393;

    public static final int parking_revamp_transaction_label = 2132018394;

    public static final int parking_revamp_unsupported_country_description = 2132018395;

    public static final int parking_revamp_unsupported_country_title = 2132018396;

    public static final int parking_revamp_vouchers_title = 2132018397;

    public static final int parking_revamp_zones_title = 2132018398;

    public static final int parking_revamp_zoom_level_indicator = 2132018399;

    public static final int parking_session_not_allowed_no_remaining_credits_description = 2132018400;

    public static final int parking_session_not_allowed_no_remaining_credits_title = 2132018401;

    /**
     * The six parking_stopped_session_bottom_sheet_ fields run header, license_plate, parked_time,
     * session_cost, total_cost, transaction_cost at 2132018402 to 2132018407.
     */
    public static final int parking_stopped_session_bottom_sheet_header = 2132018402;

    public static final int parking_stopped_session_bottom_sheet_license_plate = 2132018403;

    public static final int parking_stopped_session_bottom_sheet_parked_time = 2132018404;

    public static final int parking_stopped_session_bottom_sheet_session_cost = 2132018405;

    public static final int parking_stopped_session_bottom_sheet_total_cost = 2132018406;

    public static final int parking_stopped_session_bottom_sheet_transaction_cost = 2132018407;

    public static final int parking_tariffs_checkout_empty_tariff = 2132018408;

    public static final int parking_tariffs_checkout_empty_tariff_description = 2132018409;

    /**
     * parking_tariffs_checkout_end_of_day (2132018410) and parking_tariffs_checkout_start_of_day
     * (2132018421) are eleven apart because every checkout field spelled between e and s falls
     * between them.
     */
    public static final int parking_tariffs_checkout_end_of_day = 2132018410;

    public static final int parking_tariffs_checkout_end_start_of_day_description = 2132018411;

    public static final int parking_tariffs_checkout_error_state = 2132018412;

    public static final int parking_tariffs_checkout_error_state_description = 2132018413;

    public static final int parking_tariffs_checkout_max_parking_duration = 2132018414;

    public static final int parking_tariffs_checkout_multiple_fares_per_hour = 2132018415;

    public static final int parking_tariffs_checkout_multiple_time_frames_hint = 2132018416;

    public static final int parking_tariffs_checkout_paid_parking = 2132018417;

    public static final int parking_tariffs_checkout_paid_parking_entire_day = 2132018418;

    public static final int parking_tariffs_checkout_scroll_hint = 2132018419;

    public static final int parking_tariffs_checkout_single_fare_hour = 2132018420;

    public static final int parking_tariffs_checkout_start_of_day = 2132018421;

    /**
     * The tooltip_info_ and tooltip_intro_ sets each hold button, description and title. Info
     * takes 2132018422 to 2132018424 and intro 2132018425 to 2132018427, so each intro field is
     * its info partner plus 3.
     */
    public static final int parking_tariffs_checkout_tooltip_info_button = 2132018422;

    public static final int parking_tariffs_checkout_tooltip_info_description = 2132018423;

    public static final int parking_tariffs_checkout_tooltip_info_title = 2132018424;

    public static final int parking_tariffs_checkout_tooltip_intro_button = 2132018425;

    public static final int parking_tariffs_checkout_tooltip_intro_description = 2132018426;

    public static final int parking_tariffs_checkout_tooltip_intro_title = 2132018427;

    public static final int parking_tariffs_detail_city = 2132018428;

    public static final int parking_tariffs_detail_faq = 2132018429;

    public static final int parking_tariffs_detail_indicator = 2132018430;

    public static final int parking_tariffs_detail_report_problem = 2132018431;

    public static final int parking_tariffs_detail_title = 2132018432;

    public static final int parking_ticket = 2132018433;

    public static final int parking_tickets = 2132018434;

    public static final int parking_zone = 2132018435;

    public static final int parkingright_break_active_description = 2132018436;

    public static final int parkingright_break_active_title = 2132018437;

    public static final int parkingright_creation_failed_description = 2132018438;

    public static final int parkingright_creation_failed_title = 2132018439;

    /**
     * The three parkingright_free_session_ topics, already_claimed_today, already_used and
     * cooldown_active, each give a description and a title one higher, from 2132018440 to
     * 2132018445.
     */
    public static final int parkingright_free_session_already_claimed_today_description = 2132018440;

    public static final int parkingright_free_session_already_claimed_today_title = 2132018441;

    public static final int parkingright_free_session_already_used_description = 2132018442;

    public static final int parkingright_free_session_already_used_title = 2132018443;

    public static final int parkingright_free_session_cooldown_active_description = 2132018444;

    public static final int parkingright_free_session_cooldown_active_title = 2132018445;

    public static final int password = 2132018446;

    public static final int password_change = 2132018447;

    public static final int password_hint = 2132018448;

    public static final int password_set_new_password_button = 2132018449;

    public static final int password_successfully_changed = 2132018450;

    public static final int password_toggle_content_description = 2132018451;

    /**
     * The path_password_ fields (2132018452 to 2132018455) follow every password_ field because
     * pas precedes pat.
     */
    public static final int path_password_eye = 2132018452;

    public static final int path_password_eye_mask_strike_through = 2132018453;

    public static final int path_password_eye_mask_visible = 2132018454;

    public static final int path_password_strike_through = 2132018455;

    /**
     * pay_now, pay_parking_ticket and pay_ticket (2132018456 to 2132018458) sort before payment
     * because the underscore after pay precedes m.
     */
    public static final int pay_now = 2132018456;

    public static final int pay_parking_ticket = 2132018457;

    public static final int pay_ticket = 2132018458;

    public static final int payment = 2132018459;

    public static final int payment_desc = 2132018460;

    public static final int payment_method_not_eligible_description = 2132018461;

    public static final int payment_method_not_eligible_title = 2132018462;

    public static final int payment_not_allowed = 2132018463;

    public static final int payment_option = 2132018464;

    public static final int personal_info = 2132018465;

    public static final int personal_info_desc = 2132018466;

    public static final int personal_information = 2132018467;

    public static final int phone_country_search_empty_state_cta = 2132018468;

    public static final int phone_country_search_empty_state_description = 2132018469;

    public static final int phone_country_search_empty_state_mail_subject = 2132018470;

    public static final int phone_country_search_empty_state_mail_text = 2132018471;

    public static final int phone_number = 2132018472;

    public static final int phone_number_hint = 2132018473;

    public static final int please_select_your_current_city = 2132018474;

    public static final int please_select_your_parking_meter = 2132018475;

    public static final int please_update_your_payment_information = 2132018476;

    public static final int please_wait_a_moment = 2132018477;

    public static final int plus_ = 2132018478;

    public static final int plus_add_vehicle = 2132018479;

    public static final int pm_bank_transfer_desc = 2132018480;

    public static final int pm_bank_transfer_title = 2132018481;

    public static final int pm_credit_card_desc = 2132018482;

    public static final int pm_credit_card_title = 2132018483;

    public static final int pm_general_info_label_pending = 2132018484;

    public static final int pm_general_info_label_success = 2132018485;

    public static final int pm_phase_out_dialog_button_proceed = 2132018486;

    public static final int pm_phase_out_dialog_decription = 2132018487;

    public static final int pm_phase_out_dialog_title = 2132018488;

    public static final int pm_sepa_billing = 2132018489;

    public static final int pm_telco_billing_desc = 2132018490;

    public static final int pm_telco_billing_title = 2132018491;

    public static final int pm_twikey_description = 2132018492;

    public static final int pm_twikey_email_error_description = 2132018493;

    public static final int pm_twikey_email_error_title = 2132018494;

    public static final int pm_twikey_error_dialog_description = 2132018495;

    public static final int pm_twikey_error_dialog_retry = 2132018496;

    public static final int pm_twikey_error_dialog_title = 2132018497;

    public static final int pm_twikey_form_button_placeholder = 2132018498;

    public static final int pm_twikey_form_button_update_placeholder = 2132018499;

    public static final int pm_twikey_form_country_placeholder = 2132018500;

    public static final int pm_twikey_form_label_address = 2132018501;

    public static final int pm_twikey_form_label_city = 2132018502;

    public static final int pm_twikey_form_label_country = 2132018503;

    public static final int pm_twikey_form_label_email = 2132018504;

    public static final int pm_twikey_form_label_firstName = 2132018505;

    public static final int pm_twikey_form_label_lastName = 2132018506;

    public static final int pm_twikey_form_label_nr = 2132018507;

    public static final int pm_twikey_form_label_street = 2132018508;

    public static final int pm_twikey_form_label_zipcode = 2132018509;

    public static final int pm_twikey_succes_dialog_description = 2132018510;

    public static final int pm_twikey_succes_dialog_title = 2132018511;

    public static final int pm_twikey_title = 2132018512;

    /**
     * premium holds 2132018514, so 2132018513 is skipped.
     */
    public static final int premium = 2132018514;

    public static final int price = 2132018515;

    public static final int price_s_euro = 2132018516;

    public static final int price_session = 2132018517;

    public static final int pricing_and_duration = 2132018518;

    public static final int privacy_policy = 2132018519;

    public static final int privacy_url = 2132018520;

    /**
     * pro (2132018521) precedes every pro_ field, and the pro_ fields precede profile at
     * 2132018681 because the underscore sorts before f. The pro_ fields fill 2132018522 to
     * 2132018680, 159 values, with no skip.
     */
    public static final int pro = 2132018521;

    public static final int pro_account_banner_title_admin = 2132018522;

    public static final int pro_account_banner_title_not_admin = 2132018523;

    public static final int pro_account_credit_amount_budget = 2132018524;

    public static final int pro_account_credit_amount_left = 2132018525;

    public static final int pro_account_credit_amount_used = 2132018526;

    public static final int pro_account_credit_title = 2132018527;

    /**
     * The _android and _ios endings of pro_account_large_account_placeholder_description give two
     * adjacent constants, 2132018528 and 2132018529, ordered by the letter a before i.
     */
    public static final int pro_account_large_account_placeholder_description_android = 2132018528;

    public static final int pro_account_large_account_placeholder_description_ios = 2132018529;

    public static final int pro_account_large_account_placeholder_title = 2132018530;

    public static final int pro_account_menu_item_phones = 2132018531;

    public static final int pro_account_menu_manage_section_title = 2132018532;

    public static final int pro_account_menu_promo_pro = 2132018533;

    public static final int pro_account_menu_title_account = 2132018534;

    public static final int pro_account_menu_title_admin = 2132018535;

    public static final int pro_account_phones_confirmation_dialog_description = 2132018536;

    public static final int pro_account_phones_confirmation_dialog_title = 2132018537;

    public static final int pro_account_phones_delete_phone_confirmation_ok = 2132018538;

    public static final int pro_account_phones_delete_phone_confirmation_title = 2132018539;

    public static final int pro_account_phones_edit_phone_button = 2132018540;

    public static final int pro_account_phones_edit_phone_changing_title = 2132018541;

    public static final int pro_account_phones_edit_phone_title = 2132018542;

    public static final int pro_account_phones_empty_search_description = 2132018543;

    public static final int pro_account_phones_empty_search_title = 2132018544;

    public static final int pro_account_phones_list_search_placeholder = 2132018545;

    public static final int pro_account_phones_list_title = 2132018546;

    public static final int pro_account_phones_new_phone_add_phone_button = 2132018547;

    public static final int pro_account_phones_new_phone_add_phone_confirmation_description = 2132018548;

    public static final int pro_account_phones_new_phone_add_phone_confirmation_title = 2132018549;

    public static final int pro_account_phones_new_phone_changing_title = 2132018550;

    public static final int pro_account_phones_new_phone_phone = 2132018551;

    public static final int pro_account_phones_new_phone_section_edit_admin = 2132018552;

    public static final int pro_account_phones_new_phone_section_edit_credit = 2132018553;

    public static final int pro_account_phones_new_phone_section_edit_credit_error = 2132018554;

    public static final int pro_account_phones_new_phone_section_edit_credit_placeholder = 2132018555;

    public static final int pro_account_phones_new_phone_section_edit_label = 2132018556;

    public static final int pro_account_phones_new_phone_section_edit_name = 2132018557;

    public static final int pro_account_phones_new_phone_section_edit_texts = 2132018558;

    public static final int pro_account_phones_new_phone_services_all = 2132018559;

    public static final int pro_account_phones_new_phone_services_anpr = 2132018560;

    public static final int pro_account_phones_new_phone_services_anpr_dialog = 2132018561;

    public static final int pro_account_phones_new_phone_services_anpr_info_description = 2132018562;

    public static final int pro_account_phones_new_phone_services_anpr_info_title = 2132018563;

    public static final int pro_account_phones_new_phone_services_charging = 2132018564;

    public static final int pro_account_phones_new_phone_services_parking = 2132018565;

    public static final int pro_account_phones_new_phone_services_section_label = 2132018566;

    public static final int pro_account_phones_new_phone_services_ticketing = 2132018567;

    public static final int pro_account_phones_new_phone_services_ticketing_nmbs = 2132018568;

    public static final int pro_account_phones_new_phone_title = 2132018569;

    public static final int pro_account_phones_phone_detail_admin_label = 2132018570;

    public static final int pro_account_phones_phone_detail_credit_label = 2132018571;

    public static final int pro_account_phones_phone_detail_delete_button = 2132018572;

    public static final int pro_account_phones_phone_detail_edit_button = 2132018573;

    public static final int pro_account_phones_phone_detail_no_credit_label = 2132018574;

    public static final int pro_account_phones_phone_detail_services_charging = 2132018575;

    public static final int pro_account_phones_phone_detail_services_label = 2132018576;

    public static final int pro_account_phones_phone_detail_services_parking = 2132018577;

    public static final int pro_account_phones_phone_detail_services_ticketing = 2132018578;

    public static final int pro_account_phones_phone_detail_services_ticketing_nmbs = 2132018579;

    public static final int pro_account_phones_phone_detail_texts_label = 2132018580;

    public static final int pro_account_phones_phone_detail_title = 2132018581;

    public static final int pro_account_phones_section_admin = 2132018582;

    public static final int pro_account_phones_section_members = 2132018583;

    public static final int pro_account_plates_create_vehicle_add_phone = 2132018584;

    public static final int pro_account_plates_create_vehicle_add_phone_placeholder = 2132018585;

    public static final int pro_account_plates_create_vehicle_country = 2132018586;

    public static final int pro_account_plates_create_vehicle_country_placeholder = 2132018587;

    public static final int pro_account_plates_create_vehicle_offstreet_confirmation_description = 2132018588;

    public static final int pro_account_plates_create_vehicle_offstreet_confirmation_title = 2132018589;

    public static final int pro_account_plates_create_vehicle_offstreet_info_description = 2132018590;

    public static final int pro_account_plates_create_vehicle_offstreet_info_label = 2132018591;

    public static final int pro_account_plates_create_vehicle_offstreet_toggle = 2132018592;

    public static final int pro_account_plates_create_vehicle_offstreet_toggle_label = 2132018593;

    public static final int pro_account_plates_create_vehicle_offstreet_update_description = 2132018594;

    public static final int pro_account_plates_create_vehicle_plate = 2132018595;

    public static final int pro_account_plates_create_vehicle_title = 2132018596;

    public static final int pro_account_plates_create_vehicle_vehicle_name = 2132018597;

    public static final int pro_account_plates_delete_vehicle_offstreet_confirmation_description = 2132018598;

    public static final int pro_account_plates_delete_vehicle_offstreet_confirmation_title = 2132018599;

    public static final int pro_account_plates_overview_add_vehicle = 2132018600;

    public static final int pro_account_plates_overview_placeholder_description = 2132018601;

    public static final int pro_account_plates_overview_placeholder_empty_search_description = 2132018602;

    public static final int pro_account_plates_overview_placeholder_empty_search_title = 2132018603;

    public static final int pro_account_plates_overview_placeholder_title = 2132018604;

    public static final int pro_account_plates_overview_search_placeholder = 2132018605;

    public static final int pro_account_plates_overview_title = 2132018606;

    public static final int pro_account_promo_cell = 2132018607;

    public static final int pro_account_promo_screen_button = 2132018608;

    public static final int pro_account_promo_screen_description = 2132018609;

    public static final int pro_account_promo_screen_title = 2132018610;

    public static final int pro_account_section_account_services = 2132018611;

    public static final int pro_account_section_app_settings = 2132018612;

    public static final int pro_account_section_extra_services = 2132018613;

    public static final int pro_account_section_support = 2132018614;

    public static final int pro_admin_unauthorized_error_description = 2132018615;

    public static final int pro_admin_unauthorized_error_title = 2132018616;

    public static final int pro_checkout_add_label_button = 2132018617;

    public static final int pro_easy_promo_button = 2132018618;

    public static final int pro_easy_promo_description = 2132018619;

    public static final int pro_easy_promo_onboarding_control_description = 2132018620;

    public static final int pro_easy_promo_onboarding_control_title = 2132018621;

    public static final int pro_easy_promo_onboarding_costs_description = 2132018622;

    public static final int pro_easy_promo_onboarding_costs_title = 2132018623;

    public static final int pro_easy_promo_onboarding_discover_button = 2132018624;

    public static final int pro_easy_promo_onboarding_initial_description = 2132018625;

    public static final int pro_easy_promo_onboarding_initial_title = 2132018626;

    public static final int pro_easy_promo_onboarding_management_description = 2132018627;

    public static final int pro_easy_promo_onboarding_management_title = 2132018628;

    public static final int pro_easy_promo_onboarding_next_button = 2132018629;

    public static final int pro_easy_promo_onboarding_overview_description = 2132018630;

    public static final int pro_easy_promo_onboarding_overview_title = 2132018631;

    public static final int pro_easy_promo_onboarding_services_description = 2132018632;

    public static final int pro_easy_promo_onboarding_services_title = 2132018633;

    public static final int pro_easy_promo_title = 2132018634;

    public static final int pro_highlight_credit_dismiss = 2132018635;

    public static final int pro_highlight_credit_title = 2132018636;

    public static final int pro_labels_active_label = 2132018637;

    public static final int pro_labels_add_placeholder_label = 2132018638;

    public static final int pro_labels_create_label = 2132018639;

    public static final int pro_labels_delete_confirmation_delete = 2132018640;

    public static final int pro_labels_delete_confirmation_title = 2132018641;

    public static final int pro_labels_done_button = 2132018642;

    public static final int pro_labels_empty_search_title = 2132018643;

    public static final int pro_labels_empty_state_description = 2132018644;

    public static final int pro_labels_empty_state_title = 2132018645;

    public static final int pro_labels_title = 2132018646;

    public static final int pro_onboarding_admin_credit_button = 2132018647;

    public static final int pro_onboarding_admin_credit_description = 2132018648;

    public static final int pro_onboarding_admin_credit_title = 2132018649;

    public static final int pro_onboarding_admin_employees_button = 2132018650;

    public static final int pro_onboarding_admin_employees_description = 2132018651;

    public static final int pro_onboarding_admin_employees_title = 2132018652;

    public static final int pro_onboarding_admin_intro_button = 2132018653;

    public static final int pro_onboarding_admin_intro_description = 2132018654;

    public static final int pro_onboarding_admin_intro_title = 2132018655;

    public static final int pro_onboarding_admin_labels_button = 2132018656;

    public static final int pro_onboarding_admin_labels_description = 2132018657;

    public static final int pro_onboarding_admin_labels_title = 2132018658;

    public static final int pro_onboarding_admin_license_plates_button = 2132018659;

    public static final int pro_onboarding_admin_license_plates_description = 2132018660;

    public static final int pro_onboarding_admin_license_plates_title = 2132018661;

    public static final int pro_onboarding_credit_button = 2132018662;

    public static final int pro_onboarding_credit_description = 2132018663;

    public static final int pro_onboarding_credit_title = 2132018664;

    public static final int pro_onboarding_labels_highlight = 2132018665;

    public static final int pro_phones_add_phones_title = 2132018666;

    public static final int pro_promo_button = 2132018667;

    /**
     * The pro_promo_carroussel_ fields cover the same six topics as pro_easy_promo_onboarding_,
     * but the gap between partners is not fixed. control_description is 2132018620 against
     * 2132018668, 48 apart, while initial_description is 2132018625 against 2132018672, 47 apart,
     * because the onboarding set also holds discover and next button fields.
     */
    public static final int pro_promo_carroussel_control_description = 2132018668;

    public static final int pro_promo_carroussel_control_title = 2132018669;

    public static final int pro_promo_carroussel_costs_description = 2132018670;

    public static final int pro_promo_carroussel_costs_title = 2132018671;

    public static final int pro_promo_carroussel_initial_description = 2132018672;

    public static final int pro_promo_carroussel_initial_title = 2132018673;

    public static final int pro_promo_carroussel_management_description = 2132018674;

    public static final int pro_promo_carroussel_management_title = 2132018675;

    public static final int pro_promo_carroussel_overview_description = 2132018676;

    public static final int pro_promo_carroussel_overview_title = 2132018677;

    public static final int pro_promo_carroussel_services_description = 2132018678;

    public static final int pro_promo_carroussel_services_title = 2132018679;

    public static final int pro_promo_header_title = 2132018680;

    /**
     * profile_FAQ_cell (2132018682) precedes profile_edit_button because capital F sorts before
     * lower-case e. The profile run holds 51 fields, 2132018681 to 2132018731.
     */
    public static final int profile = 2132018681;

    public static final int profile_FAQ_cell = 2132018682;

    public static final int profile_edit_button = 2132018683;

    public static final int profile_edit_city = 2132018684;

    public static final int profile_edit_city_placeholder = 2132018685;

    public static final int profile_edit_email = 2132018686;

    public static final int profile_edit_email_description = 2132018687;

    public static final int profile_edit_email_placeholder = 2132018688;

    public static final int profile_edit_empty_button = 2132018689;

    public static final int profile_edit_first_name = 2132018690;

    public static final int profile_edit_first_name_placeholder = 2132018691;

    public static final int profile_edit_header = 2132018692;

    public static final int profile_edit_last_name = 2132018693;

    public static final int profile_edit_last_name_placeholder = 2132018694;

    public static final int profile_edit_payment_title = 2132018695;

    public static final int profile_edit_save_alert_cancel = 2132018696;

    public static final int profile_edit_save_alert_description = 2132018697;

    public static final int profile_edit_save_alert_save = 2132018698;

    public static final int profile_edit_save_alert_title = 2132018699;

    public static final int profile_edit_save_success = 2132018700;

    public static final int profile_edit_street = 2132018701;

    public static final int profile_edit_street_placeholder = 2132018702;

    public static final int profile_edit_zipcode = 2132018703;

    public static final int profile_edit_zipcode_placeholder = 2132018704;

    public static final int profile_language_cell = 2132018705;

    public static final int profile_language_cell_label = 2132018706;

    public static final int profile_language_description = 2132018707;

    public static final int profile_language_header = 2132018708;

    public static final int profile_language_ios_alert_description = 2132018709;

    public static final int profile_language_ios_alert_title = 2132018710;

    public static final int profile_language_save = 2132018711;

    public static final int profile_language_save_alert_description = 2132018712;

    public static final int profile_language_save_alert_title = 2132018713;

    public static final int profile_language_title = 2132018714;

    public static final int profile_report_cell = 2132018715;

    public static final int profile_sms_settings_alert_description = 2132018716;

    public static final int profile_sms_settings_alert_title = 2132018717;

    public static final int profile_sms_settings_cell = 2132018718;

    public static final int profile_sms_settings_header = 2132018719;

    public static final int profile_sms_settings_invoice_description = 2132018720;

    public static final int profile_sms_settings_invoice_title = 2132018721;

    public static final int profile_sms_settings_save = 2132018722;

    public static final int profile_sms_settings_sessions_description = 2132018723;

    public static final int profile_sms_settings_sessions_title = 2132018724;

    public static final int profile_sms_settings_success = 2132018725;

    public static final int profile_theme_visual_effects = 2132018726;

    public static final int profile_theme_visual_effects_off = 2132018727;

    public static final int profile_theme_visual_effects_on = 2132018728;

    public static final int profile_tooltip_edit = 2132018729;

    public static final int profile_tooltip_language = 2132018730;

    public static final int profile_tooltip_notifications = 2132018731;

    /**
     * provider holds 2132018733, so 2132018732 is skipped.
     */
    public static final int provider = 2132018733;

    public static final int public_transport = 2132018734;

    public static final int public_transport_company_bus_belgium = 2132018735;

    public static final int public_transport_company_train_belgium = 2132018736;

    public static final int range_end = 2132018737;

    public static final int range_start = 2132018738;

    /**
     * rating_ios_dialog_, which ends in the underscore, takes 2132018739 ahead of
     * rating_ios_dialog_description and rating_ios_dialog_title because a name that is a prefix of
     * another sorts first.
     */
    public static final int rating_ios_dialog_ = 2132018739;

    public static final int rating_ios_dialog_description = 2132018740;

    public static final int rating_ios_dialog_title = 2132018741;

    public static final int rating_no_thanks = 2132018742;

    public static final int rating_remind_later = 2132018743;

    public static final int rating_title = 2132018744;

    public static final int register = 2132018745;

    public static final int register_here = 2132018746;

    public static final int registration_email_button = 2132018747;

    public static final int registration_email_description = 2132018748;

    public static final int registration_email_input_label = 2132018749;

    public static final int registration_email_skip = 2132018750;

    public static final int registration_email_title = 2132018751;

    public static final int registration_payment_details_3dsecure_redirect_info_message = 2132018752;

    public static final int registration_payment_details_3dsecure_redirect_info_title = 2132018753;

    public static final int registration_payment_details_3dsecure_redirect_webview_title = 2132018754;

    public static final int registration_phone_to_many_attempts_error = 2132018755;

    public static final int repeat_new_password = 2132018756;

    public static final int repeat_password = 2132018757;

    public static final int repeat_your_password = 2132018758;

    public static final int report_a_problem_url = 2132018759;

    public static final int reset_password = 2132018760;

    public static final int residential_area_message = 2132018761;

    public static final int residential_area_title = 2132018762;

    public static final int restart_this_session = 2132018763;

    public static final int reuse_this_charging_point = 2132018764;

    public static final int s = 2132018765;

    public static final int saturday = 2132018766;

    public static final int saturday_abbreviation = 2132018767;

    public static final int save = 2132018768;

    public static final int search = 2132018769;

    public static final int search_menu_title = 2132018770;

    /**
     * sec holds 2132018774, four above search_menu_title at 2132018770, so 2132018771 to
     * 2132018773 are skipped.
     */
    public static final int sec = 2132018774;

    public static final int second = 2132018775;

    public static final int seconds = 2132018776;

    public static final int select = 2132018777;

    public static final int select_city = 2132018778;

    public static final int select_country = 2132018779;

    public static final int select_country_of_your_phone_number = 2132018780;

    public static final int select_destination = 2132018781;

    public static final int select_garage = 2132018782;

    public static final int select_garage_to_park = 2132018783;

    public static final int select_origin = 2132018784;

    public static final int select_personal_payment_method = 2132018785;

    public static final int select_ticket_type = 2132018786;

    public static final int selected = 2132018787;

    public static final int send_again = 2132018788;

    public static final int server_connection_error = 2132018789;

    public static final int server_switch_dialog_description = 2132018790;

    public static final int server_switch_dialog_title = 2132018791;

    public static final int service_disabled_description = 2132018792;

    public static final int service_disabled_title = 2132018793;

    public static final int session_already_stopped_error_description = 2132018794;

    public static final int session_already_stopped_error_title = 2132018795;

    /**
     * The session_detail_ class fields run first_class_long, first_class_short, second_class_long,
     * second_class_short at 2132018796 to 2132018799, so each short field is its long partner plus
     * 1.
     */
    public static final int session_detail_first_class_long = 2132018796;

    public static final int session_detail_first_class_short = 2132018797;

    public static final int session_detail_second_class_long = 2132018798;

    public static final int session_detail_second_class_short = 2132018799;

    public static final int session_detail_trip_roundtrip = 2132018800;

    public static final int session_detail_trip_single = 2132018801;

    public static final int session_ended = 2132018802;

    public static final int session_home_screen_widget_active = 2132018803;

    public static final int session_home_screen_widget_no_active_sessions = 2132018804;

    public static final int session_home_screen_widget_view_session_button = 2132018805;

    public static final int session_nmbs_current_class_first = 2132018806;

    public static final int session_nmbs_current_class_second = 2132018807;

    public static final int session_nmbs_current_show_ticket = 2132018808;

    public static final int session_nmbs_current_trip_departure_date_today = 2132018809;

    public static final int session_nmbs_current_trip_departure_date_tomorrow = 2132018810;

    public static final int session_nmbs_current_trip_return = 2132018811;

    public static final int session_nmbs_current_trip_single = 2132018812;

    public static final int session_nmbs_future_qr_title = 2132018813;

    public static final int session_notification_limit_reached_notification_description = 2132018814;

    public static final int session_override_dialog_description = 2132018815;

    public static final int session_override_dialog_title = 2132018816;

    public static final int session_stopped = 2132018817;

    public static final int session_tolling_ticket_actual_cost_title = 2132018818;

    public static final int set_as_payment_method = 2132018819;

    public static final int set_new_password = 2132018820;

    public static final int set_payment_method = 2132018821;

    public static final int short_term_parking = 2132018822;

    public static final int show_ticket = 2132018823;

    public static final int show_tickets = 2132018824;

    /**
     * sign_currency_euro holds 2132018827, three above show_tickets at 2132018824, so 2132018825
     * and 2132018826 are skipped.
     */
    public static final int sign_currency_euro = 2132018827;

    public static final int sign_in = 2132018828;

    public static final int sign_out = 2132018829;

    public static final int single_trip = 2132018830;

    public static final int skip_this_step = 2132018831;

    /**
     * smart_notification_registration_interrupted_2_ fields (2132018832, 2132018833) precede the
     * un-numbered smart_notification_registration_interrupted_ fields (2132018834, 2132018835)
     * because the digit 2 sorts before d and t. smart_notification_user_no_pm_2_reminder_ precedes
     * smart_notification_user_no_pm_reminder_ for the same reason.
     */
    public static final int smart_notification_registration_interrupted_2_description = 2132018832;

    public static final int smart_notification_registration_interrupted_2_title = 2132018833;

    public static final int smart_notification_registration_interrupted_description = 2132018834;

    public static final int smart_notification_registration_interrupted_title = 2132018835;

    /**
     * The four inactivity message topics run 1 to 4, each a description followed by a title one
     * higher. Message n's description is therefore 2132018836 + 2 × (n − 1), which gives
     * 2132018842 for message 4.
     */
    public static final int smart_notification_user_inactivity_message_1_description = 2132018836;

    public static final int smart_notification_user_inactivity_message_1_title = 2132018837;

    public static final int smart_notification_user_inactivity_message_2_description = 2132018838;

    public static final int smart_notification_user_inactivity_message_2_title = 2132018839;

    public static final int smart_notification_user_inactivity_message_3_description = 2132018840;

    public static final int smart_notification_user_inactivity_message_3_title = 2132018841;

    public static final int smart_notification_user_inactivity_message_4_description = 2132018842;

    public static final int smart_notification_user_inactivity_message_4_title = 2132018843;

    public static final int smart_notification_user_no_pm_2_reminder_description = 2132018844;

    public static final int smart_notification_user_no_pm_2_reminder_title = 2132018845;

    public static final int smart_notification_user_no_pm_reminder_description = 2132018846;

    public static final int smart_notification_user_no_pm_reminder_title = 2132018847;

    public static final int splash_screen_loading_label = 2132018848;

    public static final int start_an_action = 2132018849;

    /**
     * start_session (2132018854) and start_session_to_claim_ticket (2132018855) are adjacent.
     * started_on_at follows at 2132018856 because start_ sorts before started.
     */
    public static final int start_charging = 2132018850;

    public static final int start_free_session = 2132018851;

    public static final int start_new_session = 2132018852;

    public static final int start_ride = 2132018853;

    public static final int start_session = 2132018854;

    public static final int start_session_to_claim_ticket = 2132018855;

    public static final int started_on_at = 2132018856;

    public static final int state_empty = 2132018857;

    public static final int state_off = 2132018858;

    public static final int state_on = 2132018859;

    public static final int status_bar_notification_info_overflow = 2132018860;

    /**
     * stop_session_message (2132018863) and stop_session_msg (2132018864) are two separate
     * constants; message sorts before msg because e precedes s.
     */
    public static final int stop = 2132018861;

    public static final int stop_session = 2132018862;

    public static final int stop_session_message = 2132018863;

    public static final int stop_session_msg = 2132018864;

    public static final int street = 2132018865;

    public static final int success_correct_voucher_code_label = 2132018866;

    public static final int suggestive_search_placeholder = 2132018867;

    /**
     * sunday holds 2132018869, so 2132018868 is skipped.
     */
    public static final int sunday = 2132018869;

    public static final int sunday_abbreviation = 2132018870;

    public static final int support = 2132018871;

    public static final int support_url = 2132018872;

    public static final int switch_role = 2132018873;

    public static final int tab = 2132018874;

    public static final int tab_title_account = 2132018875;

    /**
     * tariff_faq_url (2132018876) comes before every tariffs_ field because the underscore after
     * tariff precedes s.
     */
    public static final int tariff_faq_url = 2132018876;

    public static final int tariffs_error_loading_mail_body = 2132018877;

    public static final int tariffs_error_loading_mail_subject = 2132018878;

    public static final int tariffs_exceptional_tariff_info_title = 2132018879;

    public static final int tariffs_parkinglocation_sheet_beta_description = 2132018880;

    public static final int tariffs_parkinglocation_sheet_beta_title = 2132018881;

    public static final int tariffs_parkinglocation_sheet_disclaimer = 2132018882;

    public static final int tariffs_parkinglocation_sheet_error_action_title = 2132018883;

    public static final int tariffs_parkinglocation_sheet_error_description = 2132018884;

    public static final int tariffs_parkinglocation_sheet_error_title = 2132018885;

    public static final int tariffs_parkinglocation_sheet_header_info_exceptional = 2132018886;

    public static final int tariffs_parkinglocation_sheet_header_info_free = 2132018887;

    public static final int tariffs_parkinglocation_sheet_hint_free_minutes = 2132018888;

    public static final int tariffs_parkinglocation_sheet_link_report = 2132018889;

    public static final int tariffs_parkinglocation_sheet_link_tariffs = 2132018890;

    public static final int tariffs_parkinglocation_sheet_title = 2132018891;

    public static final int tariffs_parkinglocation_sheet_tooltip_description = 2132018892;

    public static final int tariffs_parkinglocation_sheet_tooltip_title = 2132018893;

    public static final int tariffs_whats_new_description = 2132018894;

    public static final int tariffs_whats_new_subtitle = 2132018895;

    public static final int tariffs_whats_new_title = 2132018896;

    /**
     * The telco_ fields run 2132018897 to 2132018906, ahead of names starting tele and temp,
     * because telc sorts before tele, which sorts before temp.
     */
    public static final int telco_dcb_disabled_dialog_description = 2132018897;

    public static final int telco_dcb_disabled_dialog_subtitle = 2132018898;

    public static final int telco_dcb_disabled_dialog_title = 2132018899;

    public static final int telco_fake_payment_method_description = 2132018900;

    public static final int telco_fake_payment_method_title = 2132018901;

    public static final int telco_outstanding_balance_dialog_description = 2132018902;

    public static final int telco_outstanding_balance_dialog_subtitle = 2132018903;

    public static final int telco_outstanding_balance_dialog_title = 2132018904;

    public static final int telco_payment_method_dialog_description = 2132018905;

    public static final int telco_payment_method_dialog_title = 2132018906;

    public static final int tele_sign_limited_payment_methods_description = 2132018907;

    public static final int tele_sign_limited_payment_methods_title = 2132018908;

    public static final int tele_sign_no_payment_methods_description = 2132018909;

    public static final int tele_sign_no_payment_methods_title = 2132018910;

    public static final int template_percent = 2132018911;

    public static final int temporary_license_plate_enabled_confirmation_dialog = 2132018912;

    public static final int temporary_license_plate_enabled_confirmation_title = 2132018913;

    public static final int temporary_license_plate_info_view = 2132018914;

    /**
     * temporary_vehicle_indication_delete and _on_date (2132018915, 2132018916) are separate from
     * vehicle_expiry_indication_delete and _on_date (2132019022, 2132019023), which carry the same
     * endings.
     */
    public static final int temporary_vehicle_indication_delete = 2132018915;

    public static final int temporary_vehicle_indication_on_date = 2132018916;

    public static final int temporary_vehicle_push_notification_toggle_description = 2132018917;

    public static final int temporary_vehicle_push_notification_toggle_title = 2132018918;

    public static final int terms_accept_hint = 2132018919;

    public static final int terms_alert_text = 2132018920;

    public static final int terms_alert_title = 2132018921;

    /**
     * terms_and_conditions (2132018922) and terms_n_conditions (2132018928) are distinct, six
     * apart, with the terms_and_conditions_not_accepted_ fields between them.
     */
    public static final int terms_and_conditions = 2132018922;

    public static final int terms_and_conditions_not_accepted_dialog_description = 2132018923;

    public static final int terms_and_conditions_not_accepted_dialog_title = 2132018924;

    public static final int terms_and_conditions_not_accepted_logout_dialog_description = 2132018925;

    public static final int terms_and_conditions_not_accepted_logout_dialog_sign_out = 2132018926;

    public static final int terms_and_conditions_not_accepted_logout_dialog_title = 2132018927;

    public static final int terms_n_conditions = 2132018928;

    public static final int terms_read_carefully = 2132018929;

    public static final int terms_subtitle_updated = 2132018930;

    public static final int terms_title_updated = 2132018931;

    public static final int terms_url = 2132018932;

    public static final int the_session_for_is_still_running = 2132018933;

    public static final int the_total_price_is = 2132018934;

    public static final int thursday = 2132018935;

    public static final int thursday_abbreviation = 2132018936;

    public static final int ticket = 2132018937;

    public static final int ticket_info = 2132018938;

    /**
     * ticket_info_10 (2132018939) follows ticket_info because it extends that name. tickets
     * (2132018945) comes after every ticket_ field because the underscore sorts before s.
     */
    public static final int ticket_info_10 = 2132018939;

    public static final int ticket_label = 2132018940;

    public static final int ticket_owner = 2132018941;

    public static final int ticket_paid_s_price = 2132018942;

    public static final int ticket_time = 2132018943;

    public static final int ticket_type = 2132018944;

    public static final int tickets = 2132018945;

    public static final int time = 2132018946;

    public static final int today = 2132018947;

    /**
     * The tolling_info_ topics activate, automatic and drive appear in that order, with activate
     * holding three fields (button_text, description, title) and the other two holding two each,
     * so the topics do not sit at a fixed stride.
     */
    public static final int tolling_info_activate_button_text = 2132018948;

    public static final int tolling_info_activate_description = 2132018949;

    public static final int tolling_info_activate_title = 2132018950;

    public static final int tolling_info_automatic_description = 2132018951;

    public static final int tolling_info_automatic_title = 2132018952;

    public static final int tolling_info_drive_description = 2132018953;

    public static final int tolling_info_drive_title = 2132018954;

    public static final int tolling_info_header = 2132018955;

    public static final int tolling_list_marketing_item_subtitle = 2132018956;

    public static final int tolling_list_marketing_item_title = 2132018957;

    public static final int tolling_list_title = 2132018958;

    public static final int tolling_list_vehicle_settings = 2132018959;

    public static final int tolling_section_title = 2132018960;

    public static final int tolling_title = 2132018961;

    public static final int tomorrow = 2132018962;

    public static final int too_much_employees_empty_state_description = 2132018963;

    public static final int too_much_labels_description = 2132018964;

    public static final int tooltip_description = 2132018965;

    public static final int tooltip_label = 2132018966;

    public static final int tooltip_temporary_vehicle = 2132018967;

    public static final int totalcost_not_allowed_by_telco = 2132018968;

    public static final int totalcost_not_allowed_by_telco_title = 2132018969;

    public static final int train = 2132018970;

    public static final int train_future = 2132018971;

    public static final int train_ticket = 2132018972;

    /**
     * The four train_ticket_quit_ fields run message, negative, positive, title at 2132018973 to
     * 2132018976.
     */
    public static final int train_ticket_quit_message = 2132018973;

    public static final int train_ticket_quit_negative = 2132018974;

    public static final int train_ticket_quit_positive = 2132018975;

    public static final int train_ticket_quit_title = 2132018976;

    /**
     * travel_class and its _first and _second variants (2132018977 to 2132018979) sort before
     * traveller because the underscore after travel precedes l.
     */
    public static final int travel_class = 2132018977;

    public static final int travel_class_first = 2132018978;

    public static final int travel_class_second = 2132018979;

    public static final int traveller = 2132018980;

    /**
     * The traveller_details_ run holds 21 fields, 2132018981 to 2132019001. gender_input at
     * 2132018992 sorts between gender_female and gender_male, so those two are not adjacent.
     */
    public static final int traveller_details_birthdate = 2132018981;

    public static final int traveller_details_birthdate_caption = 2132018982;

    public static final int traveller_details_email = 2132018983;

    public static final int traveller_details_email_caption = 2132018984;

    public static final int traveller_details_email_hint = 2132018985;

    public static final int traveller_details_error = 2132018986;

    public static final int traveller_details_firstname = 2132018987;

    public static final int traveller_details_firstname_hint = 2132018988;

    public static final int traveller_details_gender = 2132018989;

    public static final int traveller_details_gender_caption = 2132018990;

    public static final int traveller_details_gender_female = 2132018991;

    public static final int traveller_details_gender_input = 2132018992;

    public static final int traveller_details_gender_male = 2132018993;

    public static final int traveller_details_hint = 2132018994;

    public static final int traveller_details_label1 = 2132018995;

    public static final int traveller_details_label2 = 2132018996;

    public static final int traveller_details_lastname = 2132018997;

    public static final int traveller_details_lastname_hint = 2132018998;

    public static final int traveller_details_phone = 2132018999;

    public static final int traveller_details_save = 2132019000;

    public static final int traveller_details_title = 2132019001;

    public static final int trupark_anpr_whatsnew_button = 2132019002;

    public static final int trupark_anpr_whatsnew_description = 2132019003;

    public static final int trupark_anpr_whatsnew_subtitle = 2132019004;

    public static final int trupark_anpr_whatsnew_title = 2132019005;

    public static final int tuesday = 2132019006;

    public static final int tuesday_abbreviation = 2132019007;

    public static final int twikey_pending_state_loading_description = 2132019008;

    public static final int ukkel_whats_new_description = 2132019009;

    public static final int ukkel_whats_new_subtitle = 2132019010;

    public static final int ukkel_whats_new_title = 2132019011;

    public static final int unable_start_session = 2132019012;

    public static final int update_info = 2132019013;

    public static final int update_vehicle = 2132019014;

    /**
     * valid_for_ holds 2132019017, three above update_vehicle at 2132019014, so 2132019015 and
     * 2132019016 are skipped. valid_for_60m follows at 2132019018 because it extends valid_for_.
     */
    public static final int valid_for_ = 2132019017;

    public static final int valid_for_60m = 2132019018;

    /**
     * valid_until (2132019019) and valid_until_ (2132019020) differ only by the trailing
     * underscore and are two constants.
     */
    public static final int valid_until = 2132019019;

    public static final int valid_until_ = 2132019020;

    public static final int vehicle = 2132019021;

    public static final int vehicle_expiry_indication_delete = 2132019022;

    public static final int vehicle_expiry_indication_on_date = 2132019023;

    public static final int vehicles = 2132019024;

    public static final int vehicles_desc = 2132019025;

    public static final int vehicles_list_empty_state_new_description = 2132019026;

    public static final int vehicles_list_empty_state_new_title = 2132019027;

    public static final int vehicles_list_empty_state_title = 2132019028;

    public static final int verification_code = 2132019029;

    /**
     * verification_code_hint holds 2132019031, so 2132019030 is skipped.
     */
    public static final int verification_code_hint = 2132019031;

    public static final int verify_code = 2132019032;

    public static final int verify_phone = 2132019033;

    public static final int verify_phone_number = 2132019034;

    public static final int view = 2132019035;

    public static final int voucher_check_your_info_label = 2132019036;

    public static final int voucher_checkout_button = 2132019037;

    public static final int voucher_checkout_title = 2132019038;

    public static final int voucher_dialog_warning_license_plate_description = 2132019039;

    public static final int voucher_dialog_warning_license_plate_title = 2132019040;

    public static final int voucher_input_label = 2132019041;

    /**
     * The voucher_notification_ fields form an end pair and a stopped pair, each description one
     * below its title, at 2132019042 to 2132019045.
     */
    public static final int voucher_notification_end_description = 2132019042;

    public static final int voucher_notification_end_title = 2132019043;

    public static final int voucher_notification_stopped_description = 2132019044;

    public static final int voucher_notification_stopped_title = 2132019045;

    public static final int voucher_screen_action_activate_code = 2132019046;

    public static final int voucher_screen_action_validate_code = 2132019047;

    public static final int voucher_section_title_gift_to_give = 2132019048;

    public static final int voucher_section_title_voucher = 2132019049;

    public static final int vouchers_transaction_cost = 2132019050;

    public static final int warning_expired_credit_card_message = 2132019051;

    public static final int warning_payments_redirect_message = 2132019052;

    public static final int warning_payments_redirect_title = 2132019053;

    public static final int warning_vehicle_offstreet_parking_message = 2132019054;

    public static final int warning_vehicle_offstreet_parking_title = 2132019055;

    public static final int we_will_send_you_a_verification_code = 2132019056;

    /**
     * The seven website_ fields take 2132019057 to 2132019063. Like every _url field they are int
     * values, not address text.
     */
    public static final int website_delete_account_url = 2132019057;

    public static final int website_invoices_url = 2132019058;

    public static final int website_login = 2132019059;

    public static final int website_payment_methods_url = 2132019060;

    public static final int website_payments_url_pro = 2132019061;

    public static final int website_phones_url = 2132019062;

    public static final int website_register_pro = 2132019063;

    public static final int wednesday = 2132019064;

    public static final int wednesday_abbreviation = 2132019065;

    public static final int welcome_to_4411 = 2132019066;

    public static final int whoops = 2132019067;

    public static final int widget_birthdate_input_label_day = 2132019068;

    public static final int widget_birthdate_input_label_month = 2132019069;

    public static final int widget_birthdate_input_label_year = 2132019070;

    public static final int your_account_has_been_successfully_created = 2132019071;

    public static final int your_bus_ticket_is_now_active = 2132019072;

    public static final int your_session_for_ends_in = 2132019073;

    public static final int your_session_has_stopped = 2132019074;

    public static final int your_session_has_successfully_started = 2132019075;

    public static final int your_vehicles = 2132019076;

    /**
     * zip_code holds the highest value, 2132019077. Integer.MAX_VALUE is 2147483647, so 15464570
     * more values fit above it, and any arithmetic that adds to these IDs past that bound wraps to
     * a negative int.
     */
    public static final int zip_code = 2132019077;
}
