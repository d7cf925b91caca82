/*
 * Static accessors over three private SharedPreferences files: a version flag, a settings text
 * size, and login values such as area id, user type, user id and a guide flag. Each getter returns
 * its default when the key is absent. Each setter writes with commit(), which blocks until the
 * value is stored.
 */
package cn.k8.k8club.config;

import android.content.Context;

public final class AppPrefs {
    public static boolean getVersionFlag(Context context) {
        return context.getSharedPreferences("Version", 0).getBoolean("version", true);
    }

    public static void setVersionFlag(Context context, boolean flag) {
        context.getSharedPreferences("Version", 0).edit().putBoolean("version", flag).commit();
    }

    public static String getAreaId(Context context) {
        return context.getSharedPreferences("loginparam", 0).getString("areaid", "001001");
    }

    public static float getTextSize(Context context) {
        return context.getSharedPreferences("SettingParam", 0).getFloat("textsize", 16.0f);
    }

    public static boolean setTextSize(Context context, float textSize) {
        // Returns commit()'s result, which is true only when the new size reached storage.
        return context.getSharedPreferences("SettingParam", 0).edit().putFloat("textsize", textSize).commit();
    }

    public static boolean isGuideShown(Context context) {
        return context.getSharedPreferences("loginparam", 0).getBoolean("guide", true);
    }

    public static void setGuideShown(Context context, boolean flag) {
        context.getSharedPreferences("loginparam", 0).edit().putBoolean("guide", flag).commit();
    }

    public static Integer getUserType(Context context) {
        return context.getSharedPreferences("loginparam", 0).getInt("userType", 0);
    }

    public static String getUserId(Context context) {
        // Null until some other code stores a user id under this key, so callers must handle null.
        return context.getSharedPreferences("loginparam", 0).getString("userid", (String) null);
    }
}
