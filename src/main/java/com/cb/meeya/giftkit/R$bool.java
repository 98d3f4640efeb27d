package com.cb.meeya.giftkit;

/**
 * boolean 布尔值
 *
 */
public final class R$bool {
  /**
   * These values are bool resource ids of type 0x05, not the booleans themselves.
   */
  public static final int abc_action_bar_embed_tabs = 0x7f050000;
  public static final int abc_config_actionMenuItemAllCaps = 0x7f050001;
  public static final int mtrl_btn_textappearance_all_caps = 0x7f050005;

  @SuppressWarnings("unused")
  private R$bool() {}
}
