/*
 * Holds integer IDs for mipmap image resources (backgrounds, buttons, icons and dialog art) as
 * static final fields that other code reads as R$mipmap.name. Most fields get their value directly
 * in the declaration. The rest are declared blank and get their value in the static block near the
 * end, which runs once when the class is first initialized. Nothing in the class changes after
 * that.
 */
package vip.qqf.common_library;

/**
 * The class is final and its only constructor is private, so it can't be subclassed or
 * instantiated. It only serves as a namespace for the IDs.
 */
public final class R$mipmap {
    /**
     * A field with a literal initializer is a compile-time constant, so javac copies its value
     * straight into any class that reads it. Changing the number here has no effect on those
     * callers until they are recompiled too.
     */
    public static final int bg_account_card = 2131492864;
    public static final int bg_float_package = 2131492870;
    /**
     * This field is a blank final whose value, 2131492871, is set in the static block. Because of
     * that it is not a constant expression. Readers load it at run time, which first triggers
     * class initialization, and it can't be used as a switch case label.
     */
    public static final int bg_float_package_shake;
    public static final int bg_newcomer_reward_header = 2131492873;
    public static final int bg_qfq_wallet_dialog = 2131492877;
    /**
     * The three wallpaper IDs are set in the static block to 2131492880, 2131492881 and
     * 2131492882. The values are consecutive, in the same order as the names.
     */
    public static final int bg_wallpaper;
    public static final int bg_wallpaper_vivo;
    public static final int bg_wallpaper_xiaomi;
    public static final int btn_float_package_open = 2131492885;
    /**
     * ic_add_habit and ic_back are blank finals as well. Their values, 2131492897 and 2131492899,
     * come from the static block.
     */
    public static final int ic_add_habit;
    public static final int ic_back;
    public static final int ic_check_in_font = 2131492909;
    public static final int nor_middle_close = 2131492986;
    public static final int pendant_icon = 2131492987;
    public static final int qfq_back_icon = 2131492988;
    public static final int qfq_black_circle_icon = 2131492989;
    public static final int qfq_close_icon = 2131492990;
    public static final int qfq_luckpan_dialog_dl_tv = 2131492991;
    public static final int qfq_page_ad_get_arrow = 2131492992;
    public static final int qfq_page_ad_get_redpack = 2131492993;
    public static final int qfq_pop_bcoin = 2131492994;
    public static final int qfq_pop_light = 2131492995;
    public static final int qfq_pop_scoin = 2131492996;
    public static final int qfq_popwindow_bg = 2131492997;
    public static final int qfq_pull_video_dialog_circle = 2131492998;
    public static final int qfq_pull_video_dialog_coin = 2131492999;
    public static final int qfq_pull_video_dialog_gift = 2131493000;
    public static final int qfq_pull_video_dialog_star = 2131493001;
    public static final int qfq_pull_video_dialog_text_bg = 2131493002;
    public static final int qfq_reward_countdown_black_close = 2131493003;
    public static final int qfq_reward_countdown_close = 2131493004;
    public static final int qfq_splash_bottom = 2131493005;
    public static final int qfq_splash_logo = 2131493006;
    public static final int qfq_splash_top = 2131493007;
    /**
     * The declaration order doesn't follow the numeric values. Only the assigned value matters;
     * the position of a field in the file does not. For example, bg_newcomer_reward_v2 is
     * 2131492874 but is declared after qfq_splash_top, which is 2131493007.
     */
    public static final int bg_newcomer_reward_v2 = 2131492874;
    public static final int bg_reward_v2 = 2131492878;
    public static final int btn_reward_v2 = 2131492887;
    public static final int bg_guide_text = 2131492872;
    public static final int ic_lottery_chip_title = 2131492948;
    public static final int ic_lottery_chip_card = 2131492943;
    public static final int ic_lottery_chip_card1 = 2131492944;
    public static final int ic_lottery_chip_card2 = 2131492945;
    public static final int ic_lottery_chip_card3 = 2131492946;
    public static final int ic_lottery_chip_card4 = 2131492947;
    public static final int ic_guide_finger = 2131492930;
    public static final int ic_one_chip_button = 2131492960;
    public static final int ic_one_chip_title = 2131492962;
    public static final int ic_one_chip_circle = 2131492961;
    public static final int btn_check_in_packet_v2 = 2131492884;
    public static final int bg_check_in_reward_v2 = 2131492869;
    public static final int collect_debris_icon = 2131492890;
    public static final int ic_chips_button = 2131492913;
    public static final int ic_chips_circle1 = 2131492914;
    public static final int ic_chips_circle2 = 2131492915;
    public static final int ic_chips_circle3 = 2131492916;
    public static final int ic_chips_circle4 = 2131492917;
    public static final int ic_chips_gift_box = 2131492918;
    public static final int ic_chips_progress = 2131492919;
    public static final int ic_chips_progress_bg = 2131492920;
    /**
     * The four result-card IDs are blank finals. The static block sets them to 2131492921 through
     * 2131492924, rising with the digit in each name.
     */
    public static final int ic_chips_result_card1;
    public static final int ic_chips_result_card2;
    public static final int ic_chips_result_card3;
    public static final int ic_chips_result_card4;
    public static final int ic_chips_title = 2131492925;
    public static final int ic_chip_gift_bg = 2131492912;
    public static final int ic_close = 2131492926;
    public static final int ic_lottery_chip_top = 2131492949;
    public static final int ic_chip_close = 2131492911;
    public static final int iv_close_chip = 2131492983;
    public static final int ic_wg = 2131492980;
    /**
     * Across the ten habit icons, the value tracks the number in the name. The static block sets
     * ic_habit_01 to 2131492931 and ic_habit_10 to 2131492940, even though 02, 05 and 10 are
     * declared further down.
     */
    public static final int ic_habit_01;
    public static final int ic_habit_03;
    public static final int ic_habit_04;
    public static final int ic_habit_06;
    public static final int ic_habit_07;
    public static final int ic_habit_08;
    public static final int ic_habit_09;
    public static final int ic_float_packet = 2131492927;
    public static final int ic_float_packet_left = 2131492928;
    public static final int ic_float_packet_right = 2131492929;
    public static final int ksad_ic_guide_packet = 2131492985;
    public static final int ic_habit_02;
    public static final int ic_withdraw_help = 2131492981;
    public static final int ic_newcomer_font = 2131492959;
    /**
     * The enabled and disabled withdraw button IDs sit next to each other in value: 2131492902 and
     * 2131492903. The same pattern holds for the bg_packet_withdraw pair, at 2131492875 and
     * 2131492876.
     */
    public static final int ic_btn_withdraw;
    public static final int ic_phone = 2131492963;
    public static final int ic_btn_withdraw_disabled;
    public static final int ic_healthy_info = 2131492941;
    public static final int bg_packet_withdraw;
    public static final int bg_packet_withdraw_disabled;
    public static final int ic_habit_05;
    public static final int ic_habit_10;
    /**
     * The wallet supplement icon and its disabled variant are set in the static block to
     * 2131492970 and 2131492971.
     */
    public static final int ic_qfq_wallet_supplement;
    public static final int ic_qfq_wallet_supplement_disabled;
    public static final int ic_qfq_withdraw_detail_packet = 2131492972;
    public static final int ic_tips_weight = 2131492977;
    public static final int wallet_tips;
    public static final int ic_video = 2131492978;
    public static final int ic_video_reward_coin = 2131492979;
    public static final int bg_video_reward_coin = 2131492879;
    public static final int ic_calculate_bmi = 2131492904;
    public static final int ic_banana = 2131492900;
    public static final int ic_arrow_down = 2131492898;
    public static final int ic_playground = 2131492964;
    public static final int ic_qfq_settings_checked = 2131492965;
    public static final int ic_qfq_settings_unchecked = 2131492967;
    public static final int ic_qfq_settings_icon1 = 2131492966;
    public static final int ic_about_us_privacy = 2131492895;
    public static final int ic_about_us_permission = 2131492894;
    public static final int ic_about_us_feedback = 2131492893;
    public static final int ic_about_us_protocol = 2131492896;
    public static final int ic_qfq_wallet_detail = 2131492968;
    public static final int ic_withdraw_tips_header = 2131492982;
    public static final int dialog_header = 2131492891;
    public static final int ic_qfq_wallet_package = 2131492969;
    public static final int btn_withdraw_tips = 2131492889;
    public static final int btn_withdraw_in_account = 2131492888;
    public static final int btn_check_in_packet = 2131492883;
    public static final int bg_check_in_dialog = 2131492868;
    public static final int ic_check_in_packet_title = 2131492910;
    /**
     * Every blank final like this one must be definitely assigned exactly once in the static block
     * below. Leaving one out, or assigning it twice, is a compile error.
     */
    public static final int iv_verify_code_load_failed;
    public static final int btn_login_wx = 2131492886;

    static {
        bg_float_package_shake = 2131492871;
        bg_packet_withdraw = 2131492875;
        bg_packet_withdraw_disabled = 2131492876;
        bg_wallpaper = 2131492880;
        bg_wallpaper_vivo = 2131492881;
        bg_wallpaper_xiaomi = 2131492882;
        ic_add_habit = 2131492897;
        ic_back = 2131492899;
        ic_btn_withdraw = 2131492902;
        ic_btn_withdraw_disabled = 2131492903;
        ic_chips_result_card1 = 2131492921;
        ic_chips_result_card2 = 2131492922;
        ic_chips_result_card3 = 2131492923;
        ic_chips_result_card4 = 2131492924;
        ic_habit_01 = 2131492931;
        ic_habit_02 = 2131492932;
        ic_habit_03 = 2131492933;
        ic_habit_04 = 2131492934;
        ic_habit_05 = 2131492935;
        ic_habit_06 = 2131492936;
        ic_habit_07 = 2131492937;
        ic_habit_08 = 2131492938;
        ic_habit_09 = 2131492939;
        ic_habit_10 = 2131492940;
        ic_qfq_wallet_supplement = 2131492970;
        ic_qfq_wallet_supplement_disabled = 2131492971;
        iv_verify_code_load_failed = 2131492984;
        // wallet_tips gets 2131493008, the largest value in the class. The smallest is
        // bg_account_card at 2131492864.
        wallet_tips = 2131493008;
    }

    /**
     * This constructor is empty and private, so code outside the class can't call it. It exists
     * only to block instantiation.
     */
    private R$mipmap() {}
}
