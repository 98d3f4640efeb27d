package com.cb.meeya.favlan;

public final class R$bool {
    public static final int abc_action_bar_embed_tabs = 0x7f040000;
    public static final int abc_config_actionMenuItemAllCaps = 0x7f040001;
    /**
     * The entry index jumps from 1 to 5, so these IDs are not consecutive.
     */
    public static final int mtrl_btn_textappearance_all_caps = 0x7f040005;

    private R$bool() {}
}
