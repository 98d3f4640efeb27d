package com.cb.mine.ui;

/**
 * Holds the integer IDs of animation resources, as passed to calls such as
 * AnimationUtils.loadAnimation or overridePendingTransition. Each ID packs three parts: 0x7f010000
 * is package 0x7f, type 0x01 and entry 0x0000.
 */
public final class R$anim {
  /**
   * These values can change whenever resources are repackaged. Refer to the field and never copy
   * the hex literal into code or stored data.
   */
  public static final int abc_fade_in = 0x7f010000;
  public static final int abc_fade_out = 0x7f010001;
  public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
  public static final int abc_popup_enter = 0x7f010003;
  public static final int abc_popup_exit = 0x7f010004;
  public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
  public static final int abc_slide_in_bottom = 0x7f010006;
  public static final int abc_slide_in_top = 0x7f010007;
  public static final int abc_slide_out_bottom = 0x7f010008;
  public static final int abc_slide_out_top = 0x7f010009;
  public static final int abc_tooltip_enter = 0x7f01000a;
  public static final int abc_tooltip_exit = 0x7f01000b;
  public static final int action_dialog_in = 0x7f01000c;
  public static final int action_dialog_out = 0x7f01000d;
  public static final int anim_bottom_in = 0x7f01000e;
  public static final int anim_bottom_out = 0x7f01000f;
  public static final int anim_left_in = 0x7f010010;
  public static final int anim_left_out = 0x7f010011;
  public static final int anim_out = 0x7f010012;
  public static final int anim_right_in = 0x7f010013;
  public static final int anim_right_out = 0x7f010014;
  public static final int anim_top_in = 0x7f010015;
  public static final int anim_top_out = 0x7f010016;
  /**
   * Numbering jumps from 0x7f010016 to 0x7f01001a here, and again further down. Never loop over a
   * numeric range or compute one ID from another.
   */
  public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f01001a;
  public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f01001b;
  public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f01001c;
  public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f01001d;
  public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f01001e;
  public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f01001f;
  public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f010020;
  public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f010021;
  public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f010022;
  public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f010023;
  public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f010024;
  public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f010025;
  public static final int com_ycuwq_datepicker_dialog_in = 0x7f010026;
  public static final int com_ycuwq_datepicker_dialog_out = 0x7f010027;
  public static final int design_bottom_sheet_slide_in = 0x7f010028;
  public static final int design_bottom_sheet_slide_out = 0x7f010029;
  public static final int design_snackbar_in = 0x7f01002a;
  public static final int design_snackbar_out = 0x7f01002b;
  public static final int fragment_fast_out_extra_slow_in = 0x7f01002c;
  public static final int gift_in = 0x7f01002d;
  public static final int gift_out = 0x7f01002e;
  public static final int image_fade_in = 0x7f01002f;
  public static final int mtrl_bottom_sheet_slide_in = 0x7f010032;
  public static final int mtrl_bottom_sheet_slide_out = 0x7f010033;
  public static final int mtrl_card_lowers_interpolator = 0x7f010034;
  /**
   * The same names exist in R$animator with different values. Passing one where the other resource
   * type is expected loads the wrong resource or fails to resolve.
   */
  public static final int nav_default_enter_anim = 0x7f010035;
  public static final int nav_default_exit_anim = 0x7f010036;
  public static final int nav_default_pop_enter_anim = 0x7f010037;
  public static final int nav_default_pop_exit_anim = 0x7f010038;
  public static final int picture_anim_album_dismiss = 0x7f010039;
  public static final int picture_anim_album_show = 0x7f01003a;
  public static final int picture_anim_anticipate_interpolator = 0x7f01003b;
  public static final int picture_anim_down_out = 0x7f01003c;
  public static final int picture_anim_enter = 0x7f01003d;
  public static final int picture_anim_exit = 0x7f01003e;
  public static final int picture_anim_fade_in = 0x7f01003f;
  public static final int picture_anim_fade_out = 0x7f010040;
  public static final int picture_anim_modal_in = 0x7f010041;
  public static final int picture_anim_modal_out = 0x7f010042;
  public static final int picture_anim_overshoot_interpolator = 0x7f010043;
  public static final int picture_anim_up_in = 0x7f010044;
  public static final int scale_enter_animation = 0x7f010045;
  public static final int scale_out_animation = 0x7f010046;
  public static final int translate_center_to_right = 0x7f010047;
  public static final int translate_right_to_center = 0x7f010048;
  public static final int ucrop_anim_fade_in = 0x7f010050;
  public static final int ucrop_close = 0x7f010051;
  public static final int ucrop_item_animation_fall_down = 0x7f010052;
  public static final int ucrop_layout_animation_fall_down = 0x7f010053;
  public static final int ucrop_loader_circle_path = 0x7f010054;
  public static final int ucrop_loader_circle_scale = 0x7f010055;

  /**
   * The private constructor stops instantiation. Use the static constants directly.
   */
  private R$anim() {
  }
}
