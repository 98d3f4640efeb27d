package com.cb.meeya.giftkit;

/**
 * 数组资源id
 *
 */
public final class R$array {
  /**
   * Type byte 0x03 marks array ids, and this is entry 0x0002.
   */
  public static final int exo_playback_speeds = 0x7f030002;
  public static final int exo_speed_multiplied_by_100 = 0x7f030003;

  @SuppressWarnings("unused")
  private R$array() {}
}
