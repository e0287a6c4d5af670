/*
 * Gives every resource name a fixed int constant, grouped by resource kind into one nested class
 * per kind, so other code can name a resource through a compile-time constant. Each field carries
 * the support annotation for its kind, which lets lint flag a value passed where a different kind
 * is expected. The classes hold no state and no methods, and nothing has to run before a field is
 * read. Each field is static final with a literal initializer, so javac copies the value into
 * every class that reads it. A changed value only reaches those callers once they are recompiled.
 */
package com.alnorix.reader.lib;

import android.support.annotation.AnimRes;
import android.support.annotation.ArrayRes;
import android.support.annotation.AttrRes;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.IntegerRes;
import android.support.annotation.LayoutRes;
import android.support.annotation.MenuRes;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.support.annotation.StyleableRes;

/**
 * The nested classes have lowercase names such as anim, id and string, which break Java's naming
 * convention for types, and they hold long runs of public constants with no comments. The token
 * "all" asks the compiler and IDE inspections to silence every warning category they recognize
 * under it, for this class and everything nested in it.
 */
@SuppressWarnings("all")
public final class R2 {
  /**
   * Values run from 1 here to 708 at the end of styleable, with no gap and no repeat, so across
   * the whole class each value names exactly one resource; names added later take 709 to 753,
   * at the ends of id and layout. Numbering goes kind by kind in the
   * order the nested classes appear. Within a kind it follows the field names in character-code
   * order: uppercase, then underscore, then lowercase. So ytr_colorAccent (52) comes before
   * ytr_color_line (56). Adding a name while keeping that order shifts every later value by one,
   * in this class and in all the classes after it.
   */
  public static final class anim {
    /**
     * ytr_anim_marquee_in starts the numbering at 1, so no field in the class holds 0, the value
     * Android treats as no resource. A caller can therefore keep 0 as an unset marker without it
     * matching any name here.
     */
    @AnimRes
    public static final int ytr_anim_marquee_in = 1;

    @AnimRes
    public static final int ytr_anim_marquee_out = 2;

    /**
     * The close and open animations form two runs of four corners, at 3-6 and 7-10. Close sorts
     * before open, so each corner's open entry sits exactly four above its close entry, for
     * example ytr_close_top_left 5 and ytr_open_top_left 9. Within each run, bottom comes before
     * top and left comes before right.
     */
    @AnimRes
    public static final int ytr_close_bottom_left = 3;

    @AnimRes
    public static final int ytr_close_bottom_right = 4;

    @AnimRes
    public static final int ytr_close_top_left = 5;

    @AnimRes
    public static final int ytr_close_top_right = 6;

    @AnimRes
    public static final int ytr_open_bottom_left = 7;

    @AnimRes
    public static final int ytr_open_bottom_right = 8;

    @AnimRes
    public static final int ytr_open_top_left = 9;

    @AnimRes
    public static final int ytr_open_top_right = 10;

    /**
     * The slide animations take 11-18 in pairs, in before out, with the directions in the order
     * bottom, left, right, top. A new ytr_slide_center_in would sort between bottom and left: it
     * would take 13 and move ytr_slide_left_in to 14.
     */
    @AnimRes
    public static final int ytr_slide_bottom_in = 11;

    @AnimRes
    public static final int ytr_slide_bottom_out = 12;

    @AnimRes
    public static final int ytr_slide_left_in = 13;

    @AnimRes
    public static final int ytr_slide_left_out = 14;

    @AnimRes
    public static final int ytr_slide_right_in = 15;

    @AnimRes
    public static final int ytr_slide_right_out = 16;

    @AnimRes
    public static final int ytr_slide_top_in = 17;

    @AnimRes
    public static final int ytr_slide_top_out = 18;

    /**
     * The four view-switch entries at 19-22 put both in entries ahead of both out entries. The
     * names first differ at in versus out, and only after that at left versus right.
     */
    @AnimRes
    public static final int ytr_switch_view_in_left = 19;

    @AnimRes
    public static final int ytr_switch_view_in_right = 20;

    @AnimRes
    public static final int ytr_switch_view_out_left = 21;

    @AnimRes
    public static final int ytr_switch_view_out_right = 22;

    /**
     * ytr_window_alpha is the last anim value, 23, and array starts one past it at 24. Every later
     * kind in the main numbering gets its first value the same way, for example dimen at 115 right
     * after color's 114.
     */
    @AnimRes
    public static final int ytr_window_alpha = 23;
  }

  /**
   * The four values at 24-27 pair a background list with a text list, first for ad and then for
   * setting, because ad sorts before setting and bg before text. The color class has item entries
   * with the same ad and setting prefixes at 71-82 and 91-102.
   */
  public static final class array {
    @ArrayRes
    public static final int ytr_read_ad_bg_list = 24;

    @ArrayRes
    public static final int ytr_read_ad_text_list = 25;

    @ArrayRes
    public static final int ytr_read_setting_bg_list = 26;

    @ArrayRes
    public static final int ytr_read_setting_text_list = 27;
  }

  /**
   * Holds 19 values, 28-46. The 15 names without a prefix come first, since each starts with a
   * letter from b to t and so sorts below ytr_. All 19 names reappear in styleable after a group
   * prefix, in the same order and exactly 662 higher: delay_time 30 becomes Banner_delay_time 692.
   * That offset holds only while no name is inserted in any kind from attr through style.
   */
  public static final class attr {
    @AttrRes
    public static final int banner_default_image = 28;

    @AttrRes
    public static final int banner_layout = 29;

    @AttrRes
    public static final int delay_time = 30;

    @AttrRes
    public static final int image_scale_type = 31;

    @AttrRes
    public static final int indicator_drawable_selected = 32;

    @AttrRes
    public static final int indicator_drawable_unselected = 33;

    @AttrRes
    public static final int indicator_height = 34;

    @AttrRes
    public static final int indicator_margin = 35;

    @AttrRes
    public static final int indicator_width = 36;

    /**
     * is_auto_play (37) falls between indicator_width and scroll_time: its first letter ties with
     * the indicator names, and s beats n at the second letter.
     */
    @AttrRes
    public static final int is_auto_play = 37;

    @AttrRes
    public static final int scroll_time = 38;

    @AttrRes
    public static final int title_background = 39;

    @AttrRes
    public static final int title_height = 40;

    @AttrRes
    public static final int title_textcolor = 41;

    @AttrRes
    public static final int title_textsize = 42;

    /**
     * The three ytr_ layout attributes take 43-45 in the order empty, error, loading: em sorts
     * below er, and e sorts below l. ytr_topImageSize ends the kind at 46 because t is the highest
     * letter after the prefix.
     */
    @AttrRes
    public static final int ytr_emptyLayout = 43;

    @AttrRes
    public static final int ytr_errorLayout = 44;

    @AttrRes
    public static final int ytr_loadingLayout = 45;

    @AttrRes
    public static final int ytr_topImageSize = 46;
  }

  /**
   * Holds 68 values, 47-114, and every name starts with ytr_. The two banner indicator colors (47,
   * 48) come first because b is the lowest letter that follows the prefix in this kind.
   */
  public static final class color {
    @ColorRes
    public static final int ytr_banner_indicator_selected = 47;

    @ColorRes
    public static final int ytr_banner_indicator_unselected = 48;

    @ColorRes
    public static final int ytr_black = 49;

    @ColorRes
    public static final int ytr_catalog_item_hl = 50;

    @ColorRes
    public static final int ytr_catalog_item_normal = 51;

    @ColorRes
    public static final int ytr_colorAccent = 52;

    @ColorRes
    public static final int ytr_colorPrimary = 53;

    /**
     * ytr_colorPrimary (53) comes before ytr_colorPrimaryDark (54) and ytr_colorPrimaryText (55),
     * because a name that is a prefix of a longer name sorts first. Dark and Text then follow in
     * D-before-T order.
     */
    @ColorRes
    public static final int ytr_colorPrimaryDark = 54;

    @ColorRes
    public static final int ytr_colorPrimaryText = 55;

    @ColorRes
    public static final int ytr_color_line = 56;

    /**
     * Where a disabled and an enabled state are paired, the disabled entry sorts first.
     * ytr_common_bottom_menu_disable takes 58 and _enable 59, and the same d-before-e order puts
     * each disenable one below its enable at 60/61, 62/63 and 89/90.
     */
    @ColorRes
    public static final int ytr_common_bottom_menu = 57;

    @ColorRes
    public static final int ytr_common_bottom_menu_disable = 58;

    @ColorRes
    public static final int ytr_common_bottom_menu_enable = 59;

    @ColorRes
    public static final int ytr_corner_op_btn_disenable = 60;

    @ColorRes
    public static final int ytr_corner_op_btn_enable = 61;

    @ColorRes
    public static final int ytr_default_btn_disenable = 62;

    @ColorRes
    public static final int ytr_default_btn_enable = 63;

    @ColorRes
    public static final int ytr_default_btn_text_color = 64;

    @ColorRes
    public static final int ytr_dialog_bg_color = 65;

    @ColorRes
    public static final int ytr_link_blue = 66;

    @ColorRes
    public static final int ytr_link_white = 67;

    @ColorRes
    public static final int ytr_main_tab_btn_normal = 68;

    @ColorRes
    public static final int ytr_main_tab_btn_selected = 69;

    @ColorRes
    public static final int ytr_rack_item_current_select = 70;

    /**
     * The ad colors fill 71-82 as five bg items, then night bg and night text, then five text
     * items. So bg itemN and text itemN stay seven apart: 71 and 78 for item1, 75 and 82 for
     * item5.
     */
    @ColorRes
    public static final int ytr_read_ad_bg_item1 = 71;

    @ColorRes
    public static final int ytr_read_ad_bg_item2 = 72;

    @ColorRes
    public static final int ytr_read_ad_bg_item3 = 73;

    @ColorRes
    public static final int ytr_read_ad_bg_item4 = 74;

    @ColorRes
    public static final int ytr_read_ad_bg_item5 = 75;

    @ColorRes
    public static final int ytr_read_ad_night_bg = 76;

    @ColorRes
    public static final int ytr_read_ad_night_text = 77;

    @ColorRes
    public static final int ytr_read_ad_text_item1 = 78;

    @ColorRes
    public static final int ytr_read_ad_text_item2 = 79;

    @ColorRes
    public static final int ytr_read_ad_text_item3 = 80;

    @ColorRes
    public static final int ytr_read_ad_text_item4 = 81;

    @ColorRes
    public static final int ytr_read_ad_text_item5 = 82;

    @ColorRes
    public static final int ytr_read_bottom_layout_bg = 83;

    @ColorRes
    public static final int ytr_read_chapter_op_normal = 84;

    @ColorRes
    public static final int ytr_read_effect_btn_checked = 85;

    @ColorRes
    public static final int ytr_read_effect_btn_normal = 86;

    @ColorRes
    public static final int ytr_read_guide_bg = 87;

    @ColorRes
    public static final int ytr_read_seekbar_bg = 88;

    @ColorRes
    public static final int ytr_read_seekbar_disenable = 89;

    @ColorRes
    public static final int ytr_read_seekbar_enable = 90;

    /**
     * The setting colors repeat that shape at 91-102: bg items at 91-95, night entries at 96-97
     * and text items at 98-102, again seven apart per item. A sixth bg item would take 96 and move
     * the night and text entries up by one, widening the gap to eight.
     */
    @ColorRes
    public static final int ytr_read_setting_bg_item1 = 91;

    @ColorRes
    public static final int ytr_read_setting_bg_item2 = 92;

    @ColorRes
    public static final int ytr_read_setting_bg_item3 = 93;

    @ColorRes
    public static final int ytr_read_setting_bg_item4 = 94;

    @ColorRes
    public static final int ytr_read_setting_bg_item5 = 95;

    @ColorRes
    public static final int ytr_read_setting_night_bg = 96;

    @ColorRes
    public static final int ytr_read_setting_night_text = 97;

    @ColorRes
    public static final int ytr_read_setting_text_item1 = 98;

    @ColorRes
    public static final int ytr_read_setting_text_item2 = 99;

    @ColorRes
    public static final int ytr_read_setting_text_item3 = 100;

    @ColorRes
    public static final int ytr_read_setting_text_item4 = 101;

    @ColorRes
    public static final int ytr_read_setting_text_item5 = 102;

    @ColorRes
    public static final int ytr_read_text_hl = 103;

    @ColorRes
    public static final int ytr_read_text_normal = 104;

    @ColorRes
    public static final int ytr_select_chapter_op = 105;

    @ColorRes
    public static final int ytr_select_get_verify_code = 106;

    /**
     * ytr_select_read_check_box (107) sorts before ytr_selectableItemBackground (108), because
     * after "select" an underscore (95) is below a (97). ytr_selector_tab_item (109) comes next,
     * since o is above a.
     */
    @ColorRes
    public static final int ytr_select_read_check_box = 107;

    @ColorRes
    public static final int ytr_selectableItemBackground = 108;

    @ColorRes
    public static final int ytr_selector_tab_item = 109;

    @ColorRes
    public static final int ytr_store_item_sub_text_color = 110;

    @ColorRes
    public static final int ytr_store_title_color = 111;

    @ColorRes
    public static final int ytr_toast_default_bg_color = 112;

    @ColorRes
    public static final int ytr_transparent = 113;

    /**
     * ytr_white ends color at 114. Its w places it after ytr_transparent (113) and
     * ytr_toast_default_bg_color (112), and dimen starts one past it.
     */
    @ColorRes
    public static final int ytr_white = 114;
  }

  /**
   * Holds 59 values, 115-173. The five names without ytr_ (def_height, dp_10, dp_4, dp_40, sp_14)
   * take 115-119, ahead of every ytr_ name, because d and s sort below y.
   */
  public static final class dimen {
    @DimenRes
    public static final int def_height = 115;

    /**
     * dp_10 gets 116 and dp_4 gets 117 because names are compared character by character, so 1
     * beats 4 before length matters. dp_40 (118) follows dp_4 because it extends it. A new dp_5
     * would land after dp_40 at 119 and move sp_14 to 120.
     */
    @DimenRes
    public static final int dp_10 = 116;

    @DimenRes
    public static final int dp_4 = 117;

    @DimenRes
    public static final int dp_40 = 118;

    @DimenRes
    public static final int sp_14 = 119;

    @DimenRes
    public static final int ytr_actionBarSize = 120;

    /**
     * ytr_banner_content_height, ytr_banner_height and ytr_banner_image_rounding_radius take
     * 121-123, ahead of the six indicator dimens, because im sorts below in. The indicator run at
     * 124-129 goes cx, cy, height, margin, radius, width.
     */
    @DimenRes
    public static final int ytr_banner_content_height = 121;

    @DimenRes
    public static final int ytr_banner_height = 122;

    @DimenRes
    public static final int ytr_banner_image_rounding_radius = 123;

    @DimenRes
    public static final int ytr_banner_indicator_cx = 124;

    @DimenRes
    public static final int ytr_banner_indicator_cy = 125;

    @DimenRes
    public static final int ytr_banner_indicator_height = 126;

    @DimenRes
    public static final int ytr_banner_indicator_margin = 127;

    @DimenRes
    public static final int ytr_banner_indicator_radius = 128;

    @DimenRes
    public static final int ytr_banner_indicator_width = 129;

    @DimenRes
    public static final int ytr_book_detail_bottom_height = 130;

    @DimenRes
    public static final int ytr_classify_item_bg_radius = 131;

    @DimenRes
    public static final int ytr_classify_item_padding_lr = 132;

    @DimenRes
    public static final int ytr_classify_padding_lr = 133;

    @DimenRes
    public static final int ytr_corner_op_btn_radius = 134;

    @DimenRes
    public static final int ytr_default_btn_min_height = 135;

    @DimenRes
    public static final int ytr_default_btn_text_size = 136;

    @DimenRes
    public static final int ytr_default_edge_padding = 137;

    @DimenRes
    public static final int ytr_default_item_line_height = 138;

    @DimenRes
    public static final int ytr_dialog_bg_radius = 139;

    @DimenRes
    public static final int ytr_error_image_height = 140;

    @DimenRes
    public static final int ytr_error_image_width = 141;

    @DimenRes
    public static final int ytr_main_tab_height = 142;

    @DimenRes
    public static final int ytr_main_tab_image_size = 143;

    @DimenRes
    public static final int ytr_read_content_padding = 144;

    @DimenRes
    public static final int ytr_read_content_tool_height = 145;

    @DimenRes
    public static final int ytr_read_effect_btn_corners_radius = 146;

    @DimenRes
    public static final int ytr_read_guide_box_height = 147;

    @DimenRes
    public static final int ytr_read_guide_box_width = 148;

    @DimenRes
    public static final int ytr_read_guide_line_width = 149;

    @DimenRes
    public static final int ytr_read_guide_text_size = 150;

    @DimenRes
    public static final int ytr_read_menu_tab_image_size = 151;

    @DimenRes
    public static final int ytr_read_seekbar_max_height = 152;

    @DimenRes
    public static final int ytr_read_seekbar_thumb_size = 153;

    @DimenRes
    public static final int ytr_read_select_box_stroke_width = 154;

    @DimenRes
    public static final int ytr_store_banner_padding_tb = 155;

    @DimenRes
    public static final int ytr_store_common_item_padding_lr = 156;

    @DimenRes
    public static final int ytr_store_common_item_padding_tb = 157;

    @DimenRes
    public static final int ytr_store_edit_rec_image_height = 158;

    @DimenRes
    public static final int ytr_store_edit_rec_image_width = 159;

    @DimenRes
    public static final int ytr_store_grid_item_author_text_size = 160;

    @DimenRes
    public static final int ytr_store_grid_item_name_text_size = 161;

    @DimenRes
    public static final int ytr_store_hybrid_list_item_margin_lr = 162;

    @DimenRes
    public static final int ytr_store_list_item_author_text_size = 163;

    @DimenRes
    public static final int ytr_store_list_item_desc_text_size = 164;

    @DimenRes
    public static final int ytr_store_list_item_name_text_size = 165;

    @DimenRes
    public static final int ytr_store_title_margin_bottom = 166;

    @DimenRes
    public static final int ytr_store_title_margin_top = 167;

    @DimenRes
    public static final int ytr_store_title_text_size = 168;

    @DimenRes
    public static final int ytr_tab_font_big = 169;

    @DimenRes
    public static final int ytr_tab_font_normal = 170;

    @DimenRes
    public static final int ytr_tab_height = 171;

    @DimenRes
    public static final int ytr_tab_line_height = 172;

    /**
     * ytr_toolBarTextSize (173) ends dimen. It sorts after the four ytr_tab_ entries (169-172)
     * because the names already differ at a versus o, so its capital B never matters.
     */
    @DimenRes
    public static final int ytr_toolBarTextSize = 173;
  }

  /**
   * Holds 80 values, 174-253. Six names without a prefix take 174-179, and the other 74 begin with
   * ytr_.
   */
  public static final class drawable {
    @DrawableRes
    public static final int black_background = 174;

    /**
     * brvah_sample_footer_loading (175) sits directly below brvah_sample_footer_loading_progress
     * (176) because a prefix sorts first. gray_radius, no_banner and white_radius then follow by
     * first letter.
     */
    @DrawableRes
    public static final int brvah_sample_footer_loading = 175;

    @DrawableRes
    public static final int brvah_sample_footer_loading_progress = 176;

    @DrawableRes
    public static final int gray_radius = 177;

    @DrawableRes
    public static final int no_banner = 178;

    @DrawableRes
    public static final int white_radius = 179;

    @DrawableRes
    public static final int ytr_adsdk_flag_bg = 180;

    @DrawableRes
    public static final int ytr_banner_indicator = 181;

    @DrawableRes
    public static final int ytr_banner_indicator_color = 182;

    @DrawableRes
    public static final int ytr_catalog_sp_line = 183;

    @DrawableRes
    public static final int ytr_classify_item_bg = 184;

    @DrawableRes
    public static final int ytr_ic_back = 185;

    @DrawableRes
    public static final int ytr_ic_book_rack_empty = 186;

    @DrawableRes
    public static final int ytr_ic_delete = 187;

    @DrawableRes
    public static final int ytr_ic_dialog_close = 188;

    @DrawableRes
    public static final int ytr_ic_menu_about = 189;

    @DrawableRes
    public static final int ytr_ic_network_error = 190;

    @DrawableRes
    public static final int ytr_ic_next = 191;

    @DrawableRes
    public static final int ytr_ic_place_holder = 192;

    @DrawableRes
    public static final int ytr_ic_read_add = 193;

    /**
     * Several icons come as a base name followed by state variants. ytr_ic_read_brightness (194)
     * is followed by _max, _min, _normal and _pressed at 195-198. ytr_ic_read_font (202) and
     * ytr_ic_read_setting (208) are each followed by _normal and _pressed.
     */
    @DrawableRes
    public static final int ytr_ic_read_brightness = 194;

    @DrawableRes
    public static final int ytr_ic_read_brightness_max = 195;

    @DrawableRes
    public static final int ytr_ic_read_brightness_min = 196;

    @DrawableRes
    public static final int ytr_ic_read_brightness_normal = 197;

    @DrawableRes
    public static final int ytr_ic_read_brightness_pressed = 198;

    @DrawableRes
    public static final int ytr_ic_read_catalog_normal = 199;

    @DrawableRes
    public static final int ytr_ic_read_day_mode = 200;

    @DrawableRes
    public static final int ytr_ic_read_detail = 201;

    @DrawableRes
    public static final int ytr_ic_read_font = 202;

    @DrawableRes
    public static final int ytr_ic_read_font_normal = 203;

    @DrawableRes
    public static final int ytr_ic_read_font_pressed = 204;

    @DrawableRes
    public static final int ytr_ic_read_night_mode = 205;

    @DrawableRes
    public static final int ytr_ic_read_refresh = 206;

    @DrawableRes
    public static final int ytr_ic_read_report = 207;

    @DrawableRes
    public static final int ytr_ic_read_setting = 208;

    @DrawableRes
    public static final int ytr_ic_read_setting_normal = 209;

    @DrawableRes
    public static final int ytr_ic_read_setting_pressed = 210;

    @DrawableRes
    public static final int ytr_ic_read_text_max = 211;

    @DrawableRes
    public static final int ytr_ic_read_text_min = 212;

    @DrawableRes
    public static final int ytr_ic_search_big = 213;

    @DrawableRes
    public static final int ytr_ic_search_recommend_hot1 = 214;

    @DrawableRes
    public static final int ytr_ic_search_recommend_hot2 = 215;

    @DrawableRes
    public static final int ytr_ic_search_recommend_hot3 = 216;

    @DrawableRes
    public static final int ytr_ic_search_recommend_hot4 = 217;

    @DrawableRes
    public static final int ytr_ic_search_result_empty = 218;

    /**
     * The tab icons form three triples of base, normal and selected: classify at 219-221, rack at
     * 222-224 and store at 225-227. Inside a triple n sorts below s, and the triples themselves
     * follow c, r, s.
     */
    @DrawableRes
    public static final int ytr_ic_tab_book_classify = 219;

    @DrawableRes
    public static final int ytr_ic_tab_book_classify_normal = 220;

    @DrawableRes
    public static final int ytr_ic_tab_book_classify_selected = 221;

    @DrawableRes
    public static final int ytr_ic_tab_book_rack = 222;

    @DrawableRes
    public static final int ytr_ic_tab_book_rack_normal = 223;

    @DrawableRes
    public static final int ytr_ic_tab_book_rack_selected = 224;

    @DrawableRes
    public static final int ytr_ic_tab_book_store = 225;

    @DrawableRes
    public static final int ytr_ic_tab_book_store_normal = 226;

    @DrawableRes
    public static final int ytr_ic_tab_book_store_selected = 227;

    @DrawableRes
    public static final int ytr_privacy_and_user_bg = 228;

    @DrawableRes
    public static final int ytr_read_ad_video_bg = 229;

    @DrawableRes
    public static final int ytr_read_btn_show_video = 230;

    @DrawableRes
    public static final int ytr_read_refresh_btn_bg = 231;

    @DrawableRes
    public static final int ytr_reader_ad_interstitial_bg = 232;

    @DrawableRes
    public static final int ytr_seekbar_bg = 233;

    @DrawableRes
    public static final int ytr_seekbar_thumb = 234;

    @DrawableRes
    public static final int ytr_select_corner_op_btn = 235;

    @DrawableRes
    public static final int ytr_selector_btn_read_setting = 236;

    @DrawableRes
    public static final int ytr_selector_default_btn = 237;

    @DrawableRes
    public static final int ytr_shadow_bottom = 238;

    @DrawableRes
    public static final int ytr_shadow_left = 239;

    @DrawableRes
    public static final int ytr_shadow_right = 240;

    @DrawableRes
    public static final int ytr_shape_book_detail_tag = 241;

    @DrawableRes
    public static final int ytr_shape_book_detail_tag_hl = 242;

    @DrawableRes
    public static final int ytr_shape_book_rack_info = 243;

    @DrawableRes
    public static final int ytr_shape_btn_read_setting_checked = 244;

    @DrawableRes
    public static final int ytr_shape_btn_read_setting_normal = 245;

    @DrawableRes
    public static final int ytr_shape_dialog_corner_bg = 246;

    @DrawableRes
    public static final int ytr_shape_read_guide_center = 247;

    @DrawableRes
    public static final int ytr_shape_read_item_bg = 248;

    @DrawableRes
    public static final int ytr_shape_read_tips_bg = 249;

    @DrawableRes
    public static final int ytr_shape_splash_skip = 250;

    @DrawableRes
    public static final int ytr_store_selector_tab_indicator = 251;

    @DrawableRes
    public static final int ytr_store_shape_tab_select = 252;

    /**
     * ytr_store_shape_tab_unselect (253) ends drawable, and id starts one past it at 254.
     */
    @DrawableRes
    public static final int ytr_store_shape_tab_unselect = 253;
  }

  /**
   * Holds two runs: 213 names at 254-466 in one sorted sequence, then 42 names at 709-750 sorted
   * only among themselves. A value in the second run does not show where its name would fall in
   * the first. ytr_ad_fl_container holds 709, yet by name it sorts below ytr_fake_status_bar_view,
   * which holds 465.
   */
  public static final class id {
    /**
     * The four BaseQuickAdapter_ names take 254-257 and come first in the kind, because an
     * uppercase first letter sorts below every lowercase letter. The endings databinding,
     * dragging, swiping and viewholder then order by da, dr, s, v.
     */
    @IdRes
    public static final int BaseQuickAdapter_databinding_support = 254;

    @IdRes
    public static final int BaseQuickAdapter_dragging_support = 255;

    @IdRes
    public static final int BaseQuickAdapter_swiping_support = 256;

    @IdRes
    public static final int BaseQuickAdapter_viewholder_support = 257;

    @IdRes
    public static final int ad_container = 258;

    @IdRes
    public static final int ad_container_layout = 259;

    @IdRes
    public static final int ad_fl_container = 260;

    @IdRes
    public static final int ad_video_container = 261;

    @IdRes
    public static final int app_holder = 262;

    @IdRes
    public static final int app_logo = 263;

    /**
     * banner (264) is followed by bannerContainer, bannerDefaultImage, bannerTitle and
     * bannerViewPager (265-268): the bare name sorts first as a prefix, and the rest follow by
     * their capitals C, D, T, V. The name banner also exists in layout as 473. Each nested class
     * is its own namespace, so the two fields coexist with different values.
     */
    @IdRes
    public static final int banner = 264;

    @IdRes
    public static final int bannerContainer = 265;

    @IdRes
    public static final int bannerDefaultImage = 266;

    @IdRes
    public static final int bannerTitle = 267;

    @IdRes
    public static final int bannerViewPager = 268;

    @IdRes
    public static final int btn_find_book = 269;

    @IdRes
    public static final int btn_left = 270;

    @IdRes
    public static final int btn_net_reconnect = 271;

    @IdRes
    public static final int btn_rack_status = 272;

    @IdRes
    public static final int btn_refresh = 273;

    @IdRes
    public static final int btn_retry = 274;

    @IdRes
    public static final int btn_right = 275;

    @IdRes
    public static final int btn_show = 276;

    @IdRes
    public static final int btn_show_video = 277;

    @IdRes
    public static final int bv_battery_view = 278;

    @IdRes
    public static final int catalog_view = 279;

    @IdRes
    public static final int cb_brightness_auto = 280;

    @IdRes
    public static final int cb_font_default = 281;

    /**
     * center, center_crop and center_inside take 282-284, just before chapter_list (285), because
     * e is below h. crop comes before inside because c is below i.
     */
    @IdRes
    public static final int center = 282;

    @IdRes
    public static final int center_crop = 283;

    @IdRes
    public static final int center_inside = 284;

    @IdRes
    public static final int chapter_list = 285;

    /**
     * circleIndicator (286) follows chapter_list (285) because h is below i at the second letter.
     */
    @IdRes
    public static final int circleIndicator = 286;

    @IdRes
    public static final int cs_recommend = 287;

    @IdRes
    public static final int cs_result = 288;

    @IdRes
    public static final int delete = 289;

    @IdRes
    public static final int et_search_query = 290;

    @IdRes
    public static final int fit_center = 291;

    @IdRes
    public static final int fit_end = 292;

    @IdRes
    public static final int fit_start = 293;

    @IdRes
    public static final int fit_xy = 294;

    @IdRes
    public static final int fl_content = 295;

    @IdRes
    public static final int fl_guild_center = 296;

    @IdRes
    public static final int fl_loading = 297;

    @IdRes
    public static final int fl_main_content = 298;

    /**
     * indicatorInside (299) falls between fl_main_content (298) and iv_about_privacy_enter (300)
     * because in sorts below iv. numIndicator and numIndicatorInside at 365 and 366 show the
     * prefix-first rule again.
     */
    @IdRes
    public static final int indicatorInside = 299;

    @IdRes
    public static final int iv_about_privacy_enter = 300;

    @IdRes
    public static final int iv_about_user_enter = 301;

    @IdRes
    public static final int iv_ad_icon = 302;

    @IdRes
    public static final int iv_ad_logo = 303;

    @IdRes
    public static final int iv_app_icon = 304;

    @IdRes
    public static final int iv_book_image = 305;

    @IdRes
    public static final int iv_classify_icon = 306;

    @IdRes
    public static final int iv_close = 307;

    @IdRes
    public static final int iv_cover_image = 308;

    @IdRes
    public static final int iv_empty_image = 309;

    @IdRes
    public static final int iv_hot_flag = 310;

    @IdRes
    public static final int iv_mode = 311;

    @IdRes
    public static final int iv_network_error = 312;

    @IdRes
    public static final int iv_next = 313;

    @IdRes
    public static final int iv_read_add = 314;

    @IdRes
    public static final int iv_read_refresh = 315;

    @IdRes
    public static final int iv_search_delete = 316;

    @IdRes
    public static final int iv_tab_image = 317;

    @IdRes
    public static final int iv_tab_name = 318;

    @IdRes
    public static final int iv_title_about = 319;

    @IdRes
    public static final int iv_title_back = 320;

    @IdRes
    public static final int iv_title_search = 321;

    /**
     * Names with a shared prefix land in one block: layout_ at 322-333, ll_ at 335-352 and tv_ at
     * 412-460. A block's size is its last value minus its first plus one, so layout_ has 333 - 322
     * + 1 = 12 names.
     */
    @IdRes
    public static final int layout_ad_container = 322;

    @IdRes
    public static final int layout_ad_reward_video = 323;

    @IdRes
    public static final int layout_battery = 324;

    @IdRes
    public static final int layout_book_rack = 325;

    @IdRes
    public static final int layout_classify_loading_layout = 326;

    @IdRes
    public static final int layout_read_page = 327;

    @IdRes
    public static final int layout_read_toolbar = 328;

    @IdRes
    public static final int layout_reader_content = 329;

    @IdRes
    public static final int layout_store_list = 330;

    @IdRes
    public static final int layout_store_list_rec = 331;

    @IdRes
    public static final int layout_store_loading_layout = 332;

    @IdRes
    public static final int layout_viewpager = 333;

    @IdRes
    public static final int li_classifylist = 334;

    @IdRes
    public static final int ll_about_privacy = 335;

    @IdRes
    public static final int ll_about_user = 336;

    @IdRes
    public static final int ll_ad_bottom = 337;

    @IdRes
    public static final int ll_ad_container = 338;

    @IdRes
    public static final int ll_ad_content = 339;

    @IdRes
    public static final int ll_detail_container = 340;

    @IdRes
    public static final int ll_fail = 341;

    @IdRes
    public static final int ll_loading = 342;

    @IdRes
    public static final int ll_menu_brightness_root = 343;

    @IdRes
    public static final int ll_menu_chapter_root = 344;

    @IdRes
    public static final int ll_menu_setting_root = 345;

    @IdRes
    public static final int ll_menu_text_root = 346;

    @IdRes
    public static final int ll_privacy_and_uer = 347;

    @IdRes
    public static final int ll_read_ad = 348;

    @IdRes
    public static final int ll_read_main = 349;

    @IdRes
    public static final int ll_recommends_layout = 350;

    @IdRes
    public static final int ll_splash_container = 351;

    @IdRes
    public static final int ll_title_layout = 352;

    /**
     * The five load_more_ ids take 353-357 as end, fail, load_end, load_fail, loading, because an
     * underscore after load is below i. For the same reason loading_layout (358) comes after the
     * whole load_more_ block.
     */
    @IdRes
    public static final int load_more_end_view = 353;

    @IdRes
    public static final int load_more_fail_view = 354;

    @IdRes
    public static final int load_more_load_end_view = 355;

    @IdRes
    public static final int load_more_load_fail_view = 356;

    @IdRes
    public static final int load_more_loading_view = 357;

    @IdRes
    public static final int loading_layout = 358;

    @IdRes
    public static final int loading_progress = 359;

    @IdRes
    public static final int loading_text = 360;

    @IdRes
    public static final int lv_rack_list = 361;

    @IdRes
    public static final int matrix = 362;

    @IdRes
    public static final int native_ad_container = 363;

    @IdRes
    public static final int ns_main_layout = 364;

    @IdRes
    public static final int numIndicator = 365;

    @IdRes
    public static final int numIndicatorInside = 366;

    @IdRes
    public static final int page_view = 367;

    @IdRes
    public static final int pb_loading = 368;

    @IdRes
    public static final int place_holder = 369;

    @IdRes
    public static final int pre_page_view = 370;

    /**
     * The four rb_effect_ entries (371-374) come before rb_loading (375) and the four rb_menu_
     * entries (376-379), because e, l and m sort in that order. read_bottom_view (380) follows,
     * since b is below e.
     */
    @IdRes
    public static final int rb_effect_cover = 371;

    @IdRes
    public static final int rb_effect_none = 372;

    @IdRes
    public static final int rb_effect_simulation = 373;

    @IdRes
    public static final int rb_effect_slide = 374;

    @IdRes
    public static final int rb_loading = 375;

    @IdRes
    public static final int rb_menu_brightness = 376;

    @IdRes
    public static final int rb_menu_catalog = 377;

    @IdRes
    public static final int rb_menu_setting = 378;

    @IdRes
    public static final int rb_menu_text = 379;

    @IdRes
    public static final int read_bottom_view = 380;

    @IdRes
    public static final int read_content_view = 381;

    @IdRes
    public static final int read_dl_slide = 382;

    @IdRes
    public static final int read_main_view = 383;

    @IdRes
    public static final int read_setting_ll_menu = 384;

    @IdRes
    public static final int rg_menu_root = 385;

    @IdRes
    public static final int rg_page_mode = 386;

    @IdRes
    public static final int rl_catalog_row = 387;

    @IdRes
    public static final int rl_status_root = 388;

    @IdRes
    public static final int rl_video_view = 389;

    @IdRes
    public static final int rv_ad_list = 390;

    @IdRes
    public static final int rv_bg_item = 391;

    @IdRes
    public static final int rv_books = 392;

    @IdRes
    public static final int rv_chapter_list = 393;

    @IdRes
    public static final int rv_classify_list = 394;

    @IdRes
    public static final int rv_recommends = 395;

    @IdRes
    public static final int rv_result = 396;

    @IdRes
    public static final int rv_setting_bg = 397;

    @IdRes
    public static final int sb_brightness_progress = 398;

    @IdRes
    public static final int sb_chapter_progress = 399;

    @IdRes
    public static final int sb_font_progress = 400;

    @IdRes
    public static final int setting = 401;

    @IdRes
    public static final int spinner_loc = 402;

    @IdRes
    public static final int spinner_sdk = 403;

    @IdRes
    public static final int splash_ad = 404;

    @IdRes
    public static final int swipeLayout = 405;

    @IdRes
    public static final int tip_bottom = 406;

    @IdRes
    public static final int tip_text = 407;

    /**
     * title (408), titleView (409) and title_text (410) order as the bare prefix first, then
     * capital V (86) below underscore (95). toolbar (411) follows because i is below o.
     */
    @IdRes
    public static final int title = 408;

    @IdRes
    public static final int titleView = 409;

    @IdRes
    public static final int title_text = 410;

    @IdRes
    public static final int toolbar = 411;

    /**
     * All 49 tv_ names fill 412-460 with no other prefix in between. view_left_divider takes 461
     * because v is above t, and vs_first_guide (463) follows the two view_ names because i is
     * below s.
     */
    @IdRes
    public static final int tv_ad_desc = 412;

    @IdRes
    public static final int tv_ad_flag = 413;

    @IdRes
    public static final int tv_ad_status = 414;

    @IdRes
    public static final int tv_ad_title = 415;

    @IdRes
    public static final int tv_app_version = 416;

    @IdRes
    public static final int tv_book_author = 417;

    @IdRes
    public static final int tv_book_classify = 418;

    @IdRes
    public static final int tv_book_description = 419;

    @IdRes
    public static final int tv_book_description_text = 420;

    @IdRes
    public static final int tv_book_name = 421;

    @IdRes
    public static final int tv_book_status = 422;

    @IdRes
    public static final int tv_catalog = 423;

    @IdRes
    public static final int tv_catalog_status = 424;

    @IdRes
    public static final int tv_change_source = 425;

    @IdRes
    public static final int tv_classify_name = 426;

    @IdRes
    public static final int tv_content = 427;

    @IdRes
    public static final int tv_default_tip = 428;

    @IdRes
    public static final int tv_empty_text = 429;

    @IdRes
    public static final int tv_hot_content = 430;

    @IdRes
    public static final int tv_item_chapter_name = 431;

    @IdRes
    public static final int tv_item_chapter_read = 432;

    @IdRes
    public static final int tv_last_update_chapter = 433;

    @IdRes
    public static final int tv_last_update_time = 434;

    @IdRes
    public static final int tv_list_title = 435;

    @IdRes
    public static final int tv_loading_text = 436;

    @IdRes
    public static final int tv_next_chapter = 437;

    @IdRes
    public static final int tv_novel_name = 438;

    @IdRes
    public static final int tv_op_add_book = 439;

    @IdRes
    public static final int tv_op_read = 440;

    @IdRes
    public static final int tv_page_index = 441;

    @IdRes
    public static final int tv_paging_tip = 442;

    @IdRes
    public static final int tv_pre_chapter = 443;

    @IdRes
    public static final int tv_privacy_policy = 444;

    @IdRes
    public static final int tv_prompt = 445;

    @IdRes
    public static final int tv_read_status = 446;

    @IdRes
    public static final int tv_read_title = 447;

    @IdRes
    public static final int tv_skip_ad = 448;

    @IdRes
    public static final int tv_sub_title = 449;

    @IdRes
    public static final int tv_switch_tip = 450;

    @IdRes
    public static final int tv_time = 451;

    @IdRes
    public static final int tv_tip_btn_cancel = 452;

    @IdRes
    public static final int tv_tip_btn_enter = 453;

    @IdRes
    public static final int tv_tip_content = 454;

    @IdRes
    public static final int tv_tip_title = 455;

    @IdRes
    public static final int tv_tips = 456;

    @IdRes
    public static final int tv_title = 457;

    @IdRes
    public static final int tv_update_status = 458;

    @IdRes
    public static final int tv_user_agreement = 459;

    @IdRes
    public static final int tv_word_count = 460;

    @IdRes
    public static final int view_left_divider = 461;

    @IdRes
    public static final int view_right_divider = 462;

    @IdRes
    public static final int vs_first_guide = 463;

    @IdRes
    public static final int wv_tip_content = 464;

    @IdRes
    public static final int ytr_fake_status_bar_view = 465;

    /**
     * ytr_translucent_view (466) ends the first run of id, and integer resumes at 467. So the 42
     * later ids leave the values of every following kind unchanged.
     */
    @IdRes
    public static final int ytr_translucent_view = 466;

    /**
     * Names added after the list above was numbered carry values from 709 on, past the last
     * styleable value, so no earlier value moves.
     */
    @IdRes
    public static final int ytr_ad_fl_container = 709;

    @IdRes
    public static final int ytr_battery = 710;

    /**
     * ytr_btn_find_book (711) and btn_find_book (269) are separate fields with separate values. A
     * value compared against R2.id.btn_find_book will not equal R2.id.ytr_btn_find_book.
     */
    @IdRes
    public static final int ytr_btn_find_book = 711;

    @IdRes
    public static final int ytr_btn_show = 712;

    /**
     * ytr_cb_brightness_auto (713) and ytr_cb_font_default (714) pair with cb_brightness_auto
     * (280) and cb_font_default (281), a gap of 433. The btn_find_book pair is 442 apart, so a
     * prefixed value cannot be worked out from its unprefixed twin.
     */
    @IdRes
    public static final int ytr_cb_brightness_auto = 713;

    @IdRes
    public static final int ytr_cb_font_default = 714;

    @IdRes
    public static final int ytr_iv_book_cover = 715;

    @IdRes
    public static final int ytr_iv_mode = 716;

    @IdRes
    public static final int ytr_iv_title_about = 717;

    @IdRes
    public static final int ytr_iv_title_search = 718;

    @IdRes
    public static final int ytr_ll_ad_container = 719;

    /**
     * ytr_ll_menu_brightness_root through ytr_ll_menu_text_root (720-723) keep the brightness,
     * chapter, setting, text order that the unprefixed ll_menu_ names have at 343-346, each 377
     * higher.
     */
    @IdRes
    public static final int ytr_ll_menu_brightness_root = 720;

    @IdRes
    public static final int ytr_ll_menu_chapter_root = 721;

    @IdRes
    public static final int ytr_ll_menu_setting_root = 722;

    @IdRes
    public static final int ytr_ll_menu_text_root = 723;

    @IdRes
    public static final int ytr_ll_splash_container = 724;

    @IdRes
    public static final int ytr_loading_layout = 725;

    @IdRes
    public static final int ytr_lv_rack_list = 726;

    @IdRes
    public static final int ytr_page_index = 727;

    /**
     * ytr_read_content_ad_tip (728), ytr_read_content_layout (729) and ytr_read_content_paging_tip
     * (730) order by a, l, p after their shared prefix.
     */
    @IdRes
    public static final int ytr_read_content_ad_tip = 728;

    @IdRes
    public static final int ytr_read_content_layout = 729;

    @IdRes
    public static final int ytr_read_content_paging_tip = 730;

    @IdRes
    public static final int ytr_read_divider_left = 731;

    @IdRes
    public static final int ytr_read_divider_right = 732;

    @IdRes
    public static final int ytr_read_show_video_btn = 733;

    /**
     * ytr_rg_menu_root (734) and ytr_rg_page_mode (735) pair with rg_menu_root (385) and
     * rg_page_mode (386), a gap of 349 that differs from the other pairs.
     */
    @IdRes
    public static final int ytr_rg_menu_root = 734;

    @IdRes
    public static final int ytr_rg_page_mode = 735;

    @IdRes
    public static final int ytr_rv_ad_list = 736;

    @IdRes
    public static final int ytr_rv_setting_bg = 737;

    @IdRes
    public static final int ytr_sb_brightness_progress = 738;

    @IdRes
    public static final int ytr_sb_chapter_progress = 739;

    @IdRes
    public static final int ytr_sb_font_progress = 740;

    @IdRes
    public static final int ytr_spinner_loc = 741;

    @IdRes
    public static final int ytr_spinner_sdk = 742;

    /**
     * ytr_time (743) sorts ahead of every ytr_tv_ name in this run because i is below v. tv_time,
     * by contrast, sits inside the tv_ block of the first run at 451.
     */
    @IdRes
    public static final int ytr_time = 743;

    @IdRes
    public static final int ytr_tv_ad_status = 744;

    @IdRes
    public static final int ytr_tv_book_name = 745;

    @IdRes
    public static final int ytr_tv_next_chapter = 746;

    @IdRes
    public static final int ytr_tv_pre_chapter = 747;

    @IdRes
    public static final int ytr_tv_read_status = 748;

    @IdRes
    public static final int ytr_tv_tips = 749;

    /**
     * ytr_tv_title (750) ends id. The names added to layout continue at 751, so the later values
     * run across kinds in class order, the same way the first run does.
     */
    @IdRes
    public static final int ytr_tv_title = 750;
  }

  /**
   * Holds 6 values, 467-472. default sorts before fast, and fast before float because a is below
   * l. Among the max entries, find_novel_author comes before find_novel_name (a below n), and both
   * come before search (f below s).
   */
  public static final class integer {
    @IntegerRes
    public static final int ytr_default_anim_duration = 467;

    @IntegerRes
    public static final int ytr_fast_anim_duration = 468;

    @IntegerRes
    public static final int ytr_float_menu_anim_duration = 469;

    @IntegerRes
    public static final int ytr_max_find_novel_author_length = 470;

    @IntegerRes
    public static final int ytr_max_find_novel_name_length = 471;

    @IntegerRes
    public static final int ytr_max_search_length = 472;
  }

  /**
   * Holds 69 names at 473-541, plus 3 added at 751-753. banner (473) and
   * brvah_quick_view_load_more (474) come before the ytr_ names because of their first letters.
   */
  public static final class layout {
    @LayoutRes
    public static final int banner = 473;

    @LayoutRes
    public static final int brvah_quick_view_load_more = 474;

    @LayoutRes
    public static final int ytr_about_main = 475;

    /**
     * The adsdk layouts at 476-483 group as base, gdt, mob. Inside each group feed or feeds comes
     * first, then interstitial, then video or splash, following f, i, s, v.
     */
    @LayoutRes
    public static final int ytr_adsdk_base_feed_view = 476;

    @LayoutRes
    public static final int ytr_adsdk_base_interstitial_view = 477;

    @LayoutRes
    public static final int ytr_adsdk_base_video_view = 478;

    @LayoutRes
    public static final int ytr_adsdk_gdt_feeds_view = 479;

    @LayoutRes
    public static final int ytr_adsdk_gdt_interstitial_view = 480;

    @LayoutRes
    public static final int ytr_adsdk_mob_feeds_view = 481;

    @LayoutRes
    public static final int ytr_adsdk_mob_interstitial_view = 482;

    @LayoutRes
    public static final int ytr_adsdk_mob_splash_view = 483;

    @LayoutRes
    public static final int ytr_atip_main = 484;

    @LayoutRes
    public static final int ytr_book_catalog_item = 485;

    @LayoutRes
    public static final int ytr_book_catalog_main = 486;

    @LayoutRes
    public static final int ytr_book_detail_content = 487;

    @LayoutRes
    public static final int ytr_book_detail_main = 488;

    @LayoutRes
    public static final int ytr_book_detail_recommend_item = 489;

    @LayoutRes
    public static final int ytr_book_frag_main = 490;

    @LayoutRes
    public static final int ytr_book_loading = 491;

    @LayoutRes
    public static final int ytr_book_loading_fail_view = 492;

    @LayoutRes
    public static final int ytr_book_loading_load_view = 493;

    @LayoutRes
    public static final int ytr_book_main = 494;

    /**
     * ytr_book_rack_item (495) is followed by ytr_book_rack_view (496). The added
     * ytr_book_rack_item_view holds 752, even though its name would sort between these two.
     */
    @LayoutRes
    public static final int ytr_book_rack_item = 495;

    @LayoutRes
    public static final int ytr_book_rack_view = 496;

    @LayoutRes
    public static final int ytr_book_tab_indicator = 497;

    @LayoutRes
    public static final int ytr_classify_content_view = 498;

    @LayoutRes
    public static final int ytr_classify_item_view = 499;

    @LayoutRes
    public static final int ytr_classifylist_load_more = 500;

    @LayoutRes
    public static final int ytr_classifylist_main = 501;

    @LayoutRes
    public static final int ytr_classifylist_view = 502;

    @LayoutRes
    public static final int ytr_dialog_simple = 503;

    @LayoutRes
    public static final int ytr_locverify_main = 504;

    @LayoutRes
    public static final int ytr_main_base_view = 505;

    @LayoutRes
    public static final int ytr_privacy_and_user = 506;

    @LayoutRes
    public static final int ytr_read_ad_view = 507;

    @LayoutRes
    public static final int ytr_read_bottom_view = 508;

    @LayoutRes
    public static final int ytr_read_catalog_item = 509;

    @LayoutRes
    public static final int ytr_read_catalog_view = 510;

    @LayoutRes
    public static final int ytr_read_first_guide = 511;

    @LayoutRes
    public static final int ytr_read_main = 512;

    @LayoutRes
    public static final int ytr_read_menu_brightness = 513;

    @LayoutRes
    public static final int ytr_read_menu_chapter = 514;

    @LayoutRes
    public static final int ytr_read_menu_setting = 515;

    @LayoutRes
    public static final int ytr_read_menu_text = 516;

    @LayoutRes
    public static final int ytr_read_page_view = 517;

    @LayoutRes
    public static final int ytr_read_setting_bgcolor_item = 518;

    @LayoutRes
    public static final int ytr_read_setting_view = 519;

    @LayoutRes
    public static final int ytr_read_splash = 520;

    @LayoutRes
    public static final int ytr_read_toolbar_view = 521;

    @LayoutRes
    public static final int ytr_search_main = 522;

    @LayoutRes
    public static final int ytr_search_recommend_item = 523;

    @LayoutRes
    public static final int ytr_search_recommend_title = 524;

    @LayoutRes
    public static final int ytr_search_recommend_view = 525;

    @LayoutRes
    public static final int ytr_search_result_empty = 526;

    @LayoutRes
    public static final int ytr_search_result_item = 527;

    @LayoutRes
    public static final int ytr_search_result_view = 528;

    @LayoutRes
    public static final int ytr_splash_main = 529;

    @LayoutRes
    public static final int ytr_store_content = 530;

    @LayoutRes
    public static final int ytr_store_footer = 531;

    @LayoutRes
    public static final int ytr_store_head = 532;

    @LayoutRes
    public static final int ytr_store_list_banner_item = 533;

    @LayoutRes
    public static final int ytr_store_list_rec_ad_item = 534;

    @LayoutRes
    public static final int ytr_store_list_recommend = 535;

    @LayoutRes
    public static final int ytr_store_list_recommend_item = 536;

    @LayoutRes
    public static final int ytr_tab_indicator = 537;

    @LayoutRes
    public static final int ytr_utils_book_rack_empty = 538;

    @LayoutRes
    public static final int ytr_utils_loading = 539;

    @LayoutRes
    public static final int ytr_utils_net_error = 540;

    /**
     * ytr_utils_titlebar (541) ends the first run of layout, and menu's single name takes 542.
     */
    @LayoutRes
    public static final int ytr_utils_titlebar = 541;

    /**
     * Names added after the list above was numbered carry values from 709 on, past the last
     * styleable value, so no earlier value moves.
     */
    @LayoutRes
    public static final int ytr_ad_video_layout = 751;

    @LayoutRes
    public static final int ytr_book_rack_item_view = 752;

    /**
     * ytr_page_reader_bottom_layout holds 753, the highest value in the class. Anything appended
     * after the added runs would need 754 or more to keep every value distinct.
     */
    @LayoutRes
    public static final int ytr_page_reader_bottom_layout = 753;
  }

  /**
   * Holds a single value, 542, between layout's 541 and string's 543. A second menu name here
   * would move every string, style and styleable value up by one.
   */
  public static final class menu {
    @MenuRes
    public static final int ytr_book_rack_op = 542;
  }

  /**
   * Holds 88 values, 543-630: four brvah_ names first, then 84 ytr_ names.
   */
  public static final class string {
    @StringRes
    public static final int brvah_app_name = 543;

    @StringRes
    public static final int brvah_load_end = 544;

    /**
     * brvah_load_end (544) and brvah_load_failed (545) come before brvah_loading (546), because
     * the underscore after load is below i.
     */
    @StringRes
    public static final int brvah_load_failed = 545;

    @StringRes
    public static final int brvah_loading = 546;

    @StringRes
    public static final int ytr_about_app_privacy = 547;

    @StringRes
    public static final int ytr_about_app_user = 548;

    @StringRes
    public static final int ytr_about_app_version = 549;

    @StringRes
    public static final int ytr_about_title = 550;

    @StringRes
    public static final int ytr_ad_flag_content = 551;

    @StringRes
    public static final int ytr_ad_video_click_btn = 552;

    @StringRes
    public static final int ytr_ad_video_content_tip = 553;

    @StringRes
    public static final int ytr_ad_video_continue_read = 554;

    @StringRes
    public static final int ytr_book_add_rack_fail = 555;

    @StringRes
    public static final int ytr_book_add_rack_success = 556;

    @StringRes
    public static final int ytr_book_del_rack_success = 557;

    @StringRes
    public static final int ytr_book_detail_chapter_end = 558;

    @StringRes
    public static final int ytr_book_detail_editor_recommend = 559;

    @StringRes
    public static final int ytr_book_detail_op_add_book = 560;

    @StringRes
    public static final int ytr_book_detail_op_read = 561;

    /**
     * The four update_by_ strings take 562-565 in the order day, hour, minus, now, following d, h,
     * m, n.
     */
    @StringRes
    public static final int ytr_book_detail_update_by_day = 562;

    @StringRes
    public static final int ytr_book_detail_update_by_hour = 563;

    @StringRes
    public static final int ytr_book_detail_update_by_minus = 564;

    @StringRes
    public static final int ytr_book_detail_update_by_now = 565;

    @StringRes
    public static final int ytr_book_rack_item_read = 566;

    @StringRes
    public static final int ytr_book_rack_item_unread = 567;

    @StringRes
    public static final int ytr_book_serial_status_continue = 568;

    @StringRes
    public static final int ytr_book_serial_status_finish = 569;

    @StringRes
    public static final int ytr_catalog_title = 570;

    @StringRes
    public static final int ytr_classify_list_load_end = 571;

    @StringRes
    public static final int ytr_classify_list_load_fail = 572;

    @StringRes
    public static final int ytr_classify_list_loading = 573;

    @StringRes
    public static final int ytr_error_desc_bookremove = 574;

    @StringRes
    public static final int ytr_find_book = 575;

    @StringRes
    public static final int ytr_loading_btn_retry = 576;

    @StringRes
    public static final int ytr_loading_tip_fail = 577;

    @StringRes
    public static final int ytr_loading_tip_load = 578;

    @StringRes
    public static final int ytr_net_reconnect = 579;

    /**
     * The privacy tip strings at 580-585 go btn_cancel, btn_enter, content, content_privacy,
     * content_user, title. The bare content sorts ahead of its two extensions.
     */
    @StringRes
    public static final int ytr_privacy_tip_btn_cancel = 580;

    @StringRes
    public static final int ytr_privacy_tip_btn_enter = 581;

    @StringRes
    public static final int ytr_privacy_tip_content = 582;

    @StringRes
    public static final int ytr_privacy_tip_content_privacy = 583;

    @StringRes
    public static final int ytr_privacy_tip_content_user = 584;

    @StringRes
    public static final int ytr_privacy_tip_title = 585;

    @StringRes
    public static final int ytr_read_ad_tip_content = 586;

    @StringRes
    public static final int ytr_read_bottom_tips_guide = 587;

    /**
     * ytr_read_exit_btn_lef (588) sorts before ytr_read_exit_btn_right (589) because l is below r.
     * ytr_read_exit_content (590) follows, since c is above b.
     */
    @StringRes
    public static final int ytr_read_exit_btn_lef = 588;

    @StringRes
    public static final int ytr_read_exit_btn_right = 589;

    @StringRes
    public static final int ytr_read_exit_content = 590;

    @StringRes
    public static final int ytr_read_guide_menu = 591;

    @StringRes
    public static final int ytr_read_guide_next_chapter = 592;

    @StringRes
    public static final int ytr_read_guide_pre_chapter = 593;

    @StringRes
    public static final int ytr_read_page_empty = 594;

    @StringRes
    public static final int ytr_read_page_error = 595;

    @StringRes
    public static final int ytr_read_page_loading = 596;

    @StringRes
    public static final int ytr_read_page_parse_error = 597;

    @StringRes
    public static final int ytr_read_page_parsing = 598;

    @StringRes
    public static final int ytr_read_retry_load = 599;

    /**
     * The read_setting strings run from 600 to 612. next_chapter (606) comes before
     * no_next_chapter (607) because e is below o, and effect_simulation (603) comes before
     * effect_slide (604) because i is below l.
     */
    @StringRes
    public static final int ytr_read_setting_brightness_auto = 600;

    @StringRes
    public static final int ytr_read_setting_effect_cover = 601;

    @StringRes
    public static final int ytr_read_setting_effect_none = 602;

    @StringRes
    public static final int ytr_read_setting_effect_simulation = 603;

    @StringRes
    public static final int ytr_read_setting_effect_slide = 604;

    @StringRes
    public static final int ytr_read_setting_font_default = 605;

    @StringRes
    public static final int ytr_read_setting_next_chapter = 606;

    @StringRes
    public static final int ytr_read_setting_no_next_chapter = 607;

    @StringRes
    public static final int ytr_read_setting_no_pre_chapter = 608;

    @StringRes
    public static final int ytr_read_setting_pre_chapter = 609;

    @StringRes
    public static final int ytr_read_setting_tips_font = 610;

    @StringRes
    public static final int ytr_read_setting_title_bg = 611;

    @StringRes
    public static final int ytr_read_setting_title_effect = 612;

    @StringRes
    public static final int ytr_read_splash_prefix = 613;

    @StringRes
    public static final int ytr_reader_book_detail_desc = 614;

    @StringRes
    public static final int ytr_search_hint = 615;

    @StringRes
    public static final int ytr_search_result_empty = 616;

    @StringRes
    public static final int ytr_search_result_inrack = 617;

    @StringRes
    public static final int ytr_search_result_norack = 618;

    @StringRes
    public static final int ytr_store_change_source = 619;

    @StringRes
    public static final int ytr_store_content_title_editor = 620;

    @StringRes
    public static final int ytr_store_content_title_fantasy = 621;

    @StringRes
    public static final int ytr_store_content_title_romance = 622;

    @StringRes
    public static final int ytr_store_content_title_top = 623;

    @StringRes
    public static final int ytr_store_content_title_urban = 624;

    @StringRes
    public static final int ytr_tab_book_rack = 625;

    @StringRes
    public static final int ytr_tab_book_store = 626;

    @StringRes
    public static final int ytr_tab_classify = 627;

    @StringRes
    public static final int ytr_tab_name_boy = 628;

    @StringRes
    public static final int ytr_tab_name_girl = 629;

    /**
     * ytr_tip_double_click_exit (630) ends string. The ytr_tab_ entries at 625-629 come before it
     * because a is below i, and style starts at 631.
     */
    @StringRes
    public static final int ytr_tip_double_click_exit = 630;
  }

  /**
   * Holds 59 values, 631-689. Every name is ytr_ followed by a capital, so the order is decided by
   * capitals and underscores from the fifth character on.
   */
  public static final class style {
    @StyleRes
    public static final int ytr_AppTheme = 631;

    @StyleRes
    public static final int ytr_BaseDialog = 632;

    @StyleRes
    public static final int ytr_BaseTheme = 633;

    /**
     * ytr_BaseDialog (632) and ytr_BaseTheme (633) come before ytr_Base_Btn (634) and
     * ytr_Base_Loading_ProgressBar (635), because D and T are below an underscore.
     */
    @StyleRes
    public static final int ytr_Base_Btn = 634;

    @StyleRes
    public static final int ytr_Base_Loading_ProgressBar = 635;

    @StyleRes
    public static final int ytr_BookClassify = 636;

    @StyleRes
    public static final int ytr_BookClassify_Name = 637;

    @StyleRes
    public static final int ytr_BookClassify_Status = 638;

    @StyleRes
    public static final int ytr_BookDetail = 639;

    @StyleRes
    public static final int ytr_BookDetail_Classify_Line = 640;

    @StyleRes
    public static final int ytr_BookDetail_Layout = 641;

    @StyleRes
    public static final int ytr_BookDetail_Op_Text = 642;

    @StyleRes
    public static final int ytr_BookRackItem = 643;

    @StyleRes
    public static final int ytr_BookRackItem_Last = 644;

    @StyleRes
    public static final int ytr_BookRackItem_Name = 645;

    @StyleRes
    public static final int ytr_BookRackItem_Status = 646;

    /**
     * ytr_CateGory_List_Item (647) sorts before ytr_Classify_List (648) because a is below l.
     * ytr_CommonActivityAnimStyle (651) comes after the Classify names because l is below o.
     */
    @StyleRes
    public static final int ytr_CateGory_List_Item = 647;

    @StyleRes
    public static final int ytr_Classify_List = 648;

    @StyleRes
    public static final int ytr_Classify_List_Loading_Text = 649;

    @StyleRes
    public static final int ytr_Classify_Title = 650;

    @StyleRes
    public static final int ytr_CommonActivityAnimStyle = 651;

    @StyleRes
    public static final int ytr_CommonToolBarTitle = 652;

    /**
     * ytr_FloatMenu (653) is followed by its four Anim corners at 654-657, Bottom before Top and
     * Left before Right. Menu_Item comes last at 658 because A is below M.
     */
    @StyleRes
    public static final int ytr_FloatMenu = 653;

    @StyleRes
    public static final int ytr_FloatMenu_Anim_Bottom_Left = 654;

    @StyleRes
    public static final int ytr_FloatMenu_Anim_Bottom_Right = 655;

    @StyleRes
    public static final int ytr_FloatMenu_Anim_Top_Left = 656;

    @StyleRes
    public static final int ytr_FloatMenu_Anim_Top_Right = 657;

    @StyleRes
    public static final int ytr_FloatMenu_Menu_Item = 658;

    @StyleRes
    public static final int ytr_Loading_ProgressBar = 659;

    /**
     * ytr_Read at 660 heads a family that runs to ytr_Read_TopMenu at 672. ytr_RpErr_List_Item
     * (673) comes after it because e is below p.
     */
    @StyleRes
    public static final int ytr_Read = 660;

    @StyleRes
    public static final int ytr_Read_Guide = 661;

    @StyleRes
    public static final int ytr_Read_Guide_Line = 662;

    @StyleRes
    public static final int ytr_Read_Guide_Text = 663;

    @StyleRes
    public static final int ytr_Read_Menu_Item = 664;

    @StyleRes
    public static final int ytr_Read_Setting = 665;

    @StyleRes
    public static final int ytr_Read_Setting_Flag_Icon = 666;

    @StyleRes
    public static final int ytr_Read_Setting_Flag_Text = 667;

    @StyleRes
    public static final int ytr_Read_Setting_SeekBar = 668;

    @StyleRes
    public static final int ytr_Read_Setting_SelectBox = 669;

    @StyleRes
    public static final int ytr_Read_Setting_SelectBox_Effect = 670;

    @StyleRes
    public static final int ytr_Read_Setting_Sub_Title = 671;

    @StyleRes
    public static final int ytr_Read_TopMenu = 672;

    @StyleRes
    public static final int ytr_RpErr_List_Item = 673;

    @StyleRes
    public static final int ytr_Search = 674;

    @StyleRes
    public static final int ytr_Search_Result_Internet = 675;

    @StyleRes
    public static final int ytr_Search_Result_Internet_Chapter = 676;

    @StyleRes
    public static final int ytr_Search_Result_Internet_Disclaimer = 677;

    @StyleRes
    public static final int ytr_Search_Result_Internet_Name = 678;

    @StyleRes
    public static final int ytr_Search_Result_Internet_RackBtn = 679;

    /**
     * ytr_SimpleDialog (680) is followed by its _Btn (681) and _Container (682) extensions, then
     * ytr_Small_Op_Btn (683), since i is below m.
     */
    @StyleRes
    public static final int ytr_SimpleDialog = 680;

    @StyleRes
    public static final int ytr_SimpleDialog_Btn = 681;

    @StyleRes
    public static final int ytr_SimpleDialog_Container = 682;

    @StyleRes
    public static final int ytr_Small_Op_Btn = 683;

    @StyleRes
    public static final int ytr_SplashTheme = 684;

    @StyleRes
    public static final int ytr_Status_Btn = 685;

    @StyleRes
    public static final int ytr_Tag = 686;

    @StyleRes
    public static final int ytr_Tag_Highlight = 687;

    @StyleRes
    public static final int ytr_Tag_Normal = 688;

    /**
     * ytr_Theme (689) ends style. ytr_Tag, ytr_Tag_Highlight and ytr_Tag_Normal (686-688) come
     * before it because a is below h.
     */
    @StyleRes
    public static final int ytr_Theme = 689;
  }

  /**
   * Holds 19 values, 690-708. Each name is a group prefix, an underscore, then an attr name: 15
   * for Banner, 3 for ytr_LoadingLayout and 1 for ytr_TabRadioButton. The uppercase B puts Banner
   * first, and within ytr_, L sorts before T.
   */
  public static final class styleable {
    /**
     * Banner_banner_default_image is 690, which is banner_default_image (28) plus 662. The 15
     * Banner fields keep attr's order, so each one equals its attr value plus 662; for example,
     * Banner_scroll_time is 38 + 662 = 700.
     */
    @StyleableRes
    public static final int Banner_banner_default_image = 690;
    @StyleableRes
    public static final int Banner_banner_layout = 691;
    @StyleableRes
    public static final int Banner_delay_time = 692;
    @StyleableRes
    public static final int Banner_image_scale_type = 693;
    @StyleableRes
    public static final int Banner_indicator_drawable_selected = 694;
    @StyleableRes
    public static final int Banner_indicator_drawable_unselected = 695;
    @StyleableRes
    public static final int Banner_indicator_height = 696;
    @StyleableRes
    public static final int Banner_indicator_margin = 697;
    @StyleableRes
    public static final int Banner_indicator_width = 698;
    @StyleableRes
    public static final int Banner_is_auto_play = 699;
    @StyleableRes
    public static final int Banner_scroll_time = 700;
    @StyleableRes
    public static final int Banner_title_background = 701;
    @StyleableRes
    public static final int Banner_title_height = 702;
    @StyleableRes
    public static final int Banner_title_textcolor = 703;
    @StyleableRes
    public static final int Banner_title_textsize = 704;

    /**
     * The three ytr_LoadingLayout fields at 705-707 match ytr_emptyLayout, ytr_errorLayout and
     * ytr_loadingLayout at 43-45, in the same order.
     */
    @StyleableRes
    public static final int ytr_LoadingLayout_ytr_emptyLayout = 705;
    @StyleableRes
    public static final int ytr_LoadingLayout_ytr_errorLayout = 706;
    @StyleableRes
    public static final int ytr_LoadingLayout_ytr_loadingLayout = 707;

    /**
     * This field holds 708, the last value of the first run, and the added id names begin at 709
     * right after it. One extra name anywhere in the first run would make this field 709, the
     * value ytr_ad_fl_container already holds.
     */
    @StyleableRes
    public static final int ytr_TabRadioButton_ytr_topImageSize = 708;
  }
}
