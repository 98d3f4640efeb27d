/*
 * Turns each usage event into one debug log line under the DataReport tag: the event name followed
 * by its values. Every public method maps one screen or click to a fixed event name and hands its
 * arguments to report. Adding an event means adding one more method that calls report with a new
 * name.
 */
package com.cb.base;

import com.log.cblog.ZLog;

/**
 * The app's usage reports; they go to the log, as there is no reporting service.
 */
public class DataReportUtil {

    /**
     * Values follow the name, each after one space, in their string form, so a null argument
     * prints as null; onChatSend("text", "home") logs chat_send text home.
     */
    private static void report(String event, Object... values) {
        StringBuilder sb = new StringBuilder(event);
        for (Object value : values) {
            sb.append(' ').append(value);
        }
        ZLog.d("DataReport", sb.toString());
    }

    public static void onLaunch() {
        // With no values the line is only the event name.
        report("launch");
    }

    public static void onPageShow(String page) {
        report("page_show", page);
    }

    public static void onMainTabClick(String tab) {
        report("main_tab_click", tab);
    }

    public static void onLanguageClick(String language) {
        report("language_click", language);
    }

    public static void onAnchorPageMessageClick(String from) {
        report("anchor_page_message_click", from);
    }

    public static void onUnlockAlbumsClick() {
        report("unlock_albums_click");
    }

    public static void onHomeSayHiClick() {
        report("home_say_hi_click");
    }

    public static void onChatSend(String type, String source) {
        report("chat_send", type, source);
    }

    public static void onDiscoverPageShow() {
        report("discover_page_show");
    }

    public static void onDiscoverCardShow(String anchorId) {
        report("discover_card_show", anchorId);
    }

    public static void onMineDiamondClick() {
        report("mine_diamond_click");
    }

    public static void onMineVipClick() {
        report("mine_vip_click");
    }

    public static void onMineLanguageClick() {
        report("mine_language_click");
    }

    public static void onDiamondPageShow() {
        report("diamond_page_show");
    }

    public static void onDiamondPageExit() {
        report("diamond_page_exit");
    }

    public static void onVipPageShow() {
        report("vip_page_show");
    }

    public static void onVipPageExit() {
        report("vip_page_exit");
    }

    public static void onVipPageActiveClick(String productName) {
        report("vip_page_active_click", productName);
    }

    public static void onVipPageItemClick(String productName) {
        report("vip_page_item_click", productName);
    }

    public static void onDiamondPaymentBuyClick(String source) {
        report("diamond_payment_buy_click", source);
    }

    /**
     * The level is appended as a number after the source, so source home with level 2 logs
     * new_user_pack_buy_success home 2.
     */
    public static void onNewUserPackBuySuccess(String source, int level) {
        report("new_user_pack_buy_success", source, level);
    }
}
