/*
 * Each field is one key in the "user_info" preferences. Every getter reads its key with a fixed
 * default, and every setter writes one key with apply, which updates memory at once and disk
 * later. The token decides isLogin, clearAccount drops the account's keys, and saveProfile derives
 * the age from a birthday.
 */
package com.library.common.user;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.library.common.App;

import java.util.Calendar;

/**
 * The logged-in user's session and profile, kept on the device.
 */
public class UserManager {

    private static final UserManager INSTANCE = new UserManager();

    public static UserManager instance() {
        return INSTANCE;
    }

    /**
     * Called on every access; getSharedPreferences returns the same instance for a given name, so
     * each repeat costs a lookup, not a file read.
     */
    private SharedPreferences sp() {
        return App.getContext().getSharedPreferences("user_info", Context.MODE_PRIVATE);
    }

    /**
     * True exactly when a non-empty token is saved, so clearAccount or saving "" makes this check
     * report logged out.
     */
    public boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }


    public String getToken() {
        return sp().getString("token", "");
    }

    public void saveToken(String token) {
        sp().edit().putString("token", token).apply();
    }

    /** Forgets the account on logout: its session and the profile kept for it. */
    public void clearAccount() {
        // City, country, share link, the display flags, debug mode and the count times are not
        // removed and stay for the next account.
        sp().edit().remove("token").remove("uid").remove("role").remove("name").remove("avatar").remove("gender")
                .remove("login_type").remove("introduction").remove("age").apply();
    }

    public String getUid() {
        return sp().getString("uid", "");
    }

    public void saveUid(String uid) {
        sp().edit().putString("uid", uid).apply();
    }

    public int getRole() {
        return sp().getInt("role", 0);
    }

    public void saveRole(int role) {
        sp().edit().putInt("role", role).apply();
    }

    public String getName() {
        return sp().getString("name", "");
    }

    public void saveName(String name) {
        sp().edit().putString("name", name).apply();
    }

    /**
     * Unlike the other strings, the avatar defaults to null rather than "", so callers receive
     * null when none is saved.
     */
    public String getAvatar() {
        return sp().getString("avatar", null);
    }

    public void saveAvatar(String avatar) {
        sp().edit().putString("avatar", avatar).apply();
    }

    public int getGender() {
        return sp().getInt("gender", 0);
    }

    public void saveGender(int gender) {
        sp().edit().putInt("gender", gender).apply();
    }

    public int getLoginType() {
        return sp().getInt("login_type", 0);
    }

    public void saveLoginType(int loginType) {
        sp().edit().putInt("login_type", loginType).apply();
    }

    public String getIntroduction() {
        return sp().getString("introduction", "");
    }

    public void saveIntroduction(String introduction) {
        sp().edit().putString("introduction", introduction).apply();
    }

    /**
     * -1 marks an unknown age, the same value saveProfile stores for an empty birthday.
     */
    public int getAge() {
        return sp().getInt("age", -1);
    }

    public void saveAge(int age) {
        sp().edit().putInt("age", age).apply();
    }

    /**
     * The introduction and the age of a yyyy-MM-dd birthday as the Profile screen counts it (this
     * year - birth year + 1); -1 without a birthday.
     */
    public void saveProfile(String introduction, String birthday) {
        saveIntroduction(introduction);
        // The birth year is the birthday's first four characters: a birth year 30 below the
        // current one gives 31. If those characters are not digits, or the string is shorter than
        // four, parsing throws after the introduction is already saved.
        saveAge(TextUtils.isEmpty(birthday) ? -1
                : Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(birthday.substring(0, 4)) + 1);
    }

    public String getCity() {
        return sp().getString("city", "");
    }

    public void saveCity(String city) {
        sp().edit().putString("city", city).apply();
    }

    public String getCountryName() {
        return sp().getString("country_name", "");
    }

    public void saveCountryName(String countryName) {
        sp().edit().putString("country_name", countryName).apply();
    }

    public String getCountryCode() {
        return sp().getString("country_code", "");
    }

    public void saveCountryCode(String countryCode) {
        sp().edit().putString("country_code", countryCode).apply();
    }

    public String getShareLink() {
        return sp().getString("share_link", "");
    }

    public void saveShareLink(String shareLink) {
        sp().edit().putString("share_link", shareLink).apply();
    }

    public boolean getNewUserShow() {
        return sp().getBoolean("new_user_show", false);
    }

    public void saveNewUserShow(boolean show) {
        sp().edit().putBoolean("new_user_show", show).apply();
    }

    public boolean isShowNewRecommend() {
        return sp().getBoolean("show_new_recommend", false);
    }

    public void saveShowNewRecommend(boolean show) {
        sp().edit().putBoolean("show_new_recommend", show).apply();
    }

    public boolean isShowServicePrivacy() {
        return sp().getBoolean("show_service_privacy", false);
    }

    public void saveShowServicePrivacy(boolean accepted) {
        sp().edit().putBoolean("show_service_privacy", accepted).apply();
    }

    public boolean isOpenAlbumTip() {
        return sp().getBoolean("open_album_tip", false);
    }

    public void saveOpenAlbumTip(boolean shown) {
        sp().edit().putBoolean("open_album_tip", shown).apply();
    }

    public boolean isDebugModel() {
        return sp().getBoolean("debug_model", false);
    }

    public void saveDebugModel(boolean debug) {
        sp().edit().putBoolean("debug_model", debug).apply();
    }

    /**
     * Each pkgLevel has its own key: "3" reads count_time_3, and the result is 0 when nothing was
     * saved for it.
     */
    public long getCountTime(String pkgLevel) {
        return sp().getLong("count_time_" + pkgLevel, 0);
    }

    public void saveCountTime(long ms, String pkgLevel) {
        sp().edit().putLong("count_time_" + pkgLevel, ms).apply();
    }
}
