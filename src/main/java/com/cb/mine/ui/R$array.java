package com.cb.mine.ui;

public final class R$array {
  /**
   * Entries start at index 0x0002, so the IDs are not zero-based.
   */
  public static final int exo_playback_speeds = 0x7f030002;
  public static final int exo_speed_multiplied_by_100 = 0x7f030003;

  private R$array() {
  }
}
