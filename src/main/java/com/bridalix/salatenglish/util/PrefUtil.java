/*
 * Stores the app's settings and counters in a single private SharedPreferences file, with one
 * static setter and getter for each key. Every setter opens that file, puts one value and commits
 * it at once. Every getter reads its key back with a fixed default: false for booleans, 0 for
 * ints, an empty string for the yearly salat data and null for the country. The class keeps no
 * state of its own, so callers such as TasbihCountActivity may call the methods in any order, and
 * a getter called before its setter returns its default.
 */
package com.bridalix.salatenglish.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtil {

    /**
     * File name passed to every getSharedPreferences call, so all methods here read and write the
     * same store.
     */
    private static final String SHARED_PREFERENCES_KEY = "salat_shared_preferences";

    /**
     * Public key strings, each used by one setter and getter pair below; changing a string's value
     * leaves data saved under the old string unreachable, and the getter falls back to its
     * default.
     */
    public static final String PREF_KEY_FROM_FIRST_TIME_SETTINGS = "pref_key_first_time_settings";
    public static final String PREF_KEY_FROM_TASBIH_SETTINGS = "pref_key_tasbih_settings";
    public static final String PREF_KEY_FROM_FAZR_SALAT = "pref_key_fazr_salat";
    public static final String PREF_KEY_FROM_ZUHR_SALAT = "pref_key_zuhr_salat";
    public static final String PREF_KEY_FROM_ASR_SALAT = "pref_key_asr_salat";
    public static final String PREF_KEY_FROM_MAGHRIBR_SALAT = "pref_key_maghrib_salat";
    public static final String PREF_KEY_FROM_ISHA_SALAT = "pref_key_isha_salat";
    public static final String PREF_KEY_FROM_SUBHANALLAH_COUNT = "pref_key_subhanallah_count";
    public static final String PREF_KEY_FROM_ALHAMDULILLAH_COUNT = "pref_key_alhamdulillah_count";
    public static final String PREF_KEY_FROM_ALLAHU_AKBAR_COUNT = "pref_key_allahu_akbar_count";
    public static final String PREF_KEY_FROM_GENERAL_TASBIH_COUNT = "pref_key_general_tasbih_count";
    /**
     * Key under which setYearlySalat stores its string and getYearlySalat reads it.
     */
    public static final String PREF_KEY_FROM_TODAYS_SALAAT = "pref_key_todays_salaat";
    public static final String PREF_KEY_FROM_SELECT_STANDARD = "pref_key_select_standard";
    public static final String PREF_KEY_FROM_SELECT_COUNTRY = "pref_key_select_country";



    public static void setFisrtTimeSettingsDisplayed(Context context, boolean isYes) {
        // getSharedPreferences hands back the same shared instance for a given name within the
        // process, so reopening it in every method costs little and all callers see one view of
        // the data.
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(PREF_KEY_FROM_FIRST_TIME_SETTINGS, isYes);
        // commit writes the change to storage on the calling thread before returning, so the value
        // is saved by the time the setter ends; every setter below ends the same way.
        editor.commit();
    }

    public static boolean getFisrtTimeSettingsDisplayed(Context context) {
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        // Reads false until setFisrtTimeSettingsDisplayed has stored a value.
        boolean isYes = pref.getBoolean(PREF_KEY_FROM_FIRST_TIME_SETTINGS, false);
        return isYes;
    }

    public static void setTasbihSettings(Context context, int number) {
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(PREF_KEY_FROM_TASBIH_SETTINGS, number);
        editor.commit();
    }

    public static int getTasbihSettings(Context context) {
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        // Defaults to 0, which TasbihCountActivity turns into spinner position 3 by computing 3
        // minus this value.
        int number = pref.getInt(PREF_KEY_FROM_TASBIH_SETTINGS, 0);
        return number;
    }

    /**
     * The five prayer flags share one shape: each boolean is stored under its own key and reads
     * false until it is first set.
     */
    public static void setFajrSalat(Context context, boolean isYes) {
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(PREF_KEY_FROM_FAZR_SALAT, isYes);
        editor.commit();
    }

    public static boolean getFajrSalat(Context context) {
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        boolean isYes = pref.getBoolean(PREF_KEY_FROM_FAZR_SALAT, false);
        return isYes;
    }

    public static void setZuhrSalat(Context context, boolean isYes) {
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(PREF_KEY_FROM_ZUHR_SALAT, isYes);
        editor.commit();
    }

    public static boolean getZuhrSalat(Context context) {
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        boolean isYes = pref.getBoolean(PREF_KEY_FROM_ZUHR_SALAT, false);
        return isYes;
    }

    public static void setAsrSalat(Context context, boolean isYes) {
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(PREF_KEY_FROM_ASR_SALAT, isYes);
        editor.commit();
    }

    public static boolean getAsrSalat(Context context) {
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        boolean isYes = pref.getBoolean(PREF_KEY_FROM_ASR_SALAT, false);
        return isYes;
    }

    public static void setMaghribSalat(Context context, boolean isYes) {
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(PREF_KEY_FROM_MAGHRIBR_SALAT, isYes);
        editor.commit();
    }

    public static boolean getMaghribSalat(Context context) {
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        boolean isYes = pref.getBoolean(PREF_KEY_FROM_MAGHRIBR_SALAT, false);
        return isYes;
    }

    public static void setIshaSalat(Context context, boolean isYes) {
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putBoolean(PREF_KEY_FROM_ISHA_SALAT, isYes);
        editor.commit();
    }

    public static boolean getIshaSalat(Context context) {
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        boolean isYes = pref.getBoolean(PREF_KEY_FROM_ISHA_SALAT, false);
        return isYes;
    }

    /**
     * The four tasbih counters are stored exactly as given; the wrap limits of 33 and 34 are
     * applied by TasbihCountActivity before it calls these setters.
     */
    public static void setSubhanallahCount(Context context, int count) {
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(PREF_KEY_FROM_SUBHANALLAH_COUNT, count);
        editor.commit();
    }

    public static int getSubhanallahCount(Context context) {
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        // Reads 0 until first saved, which TasbihCountActivity shows as a fresh counter.
        int count = pref.getInt(PREF_KEY_FROM_SUBHANALLAH_COUNT, 0);
        return count;
    }

    public static void setAlhamdulillahCount(Context context, int count) {
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(PREF_KEY_FROM_ALHAMDULILLAH_COUNT, count);
        editor.commit();
    }

    public static int getAlhamdulillahCount(Context context) {
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        int count = pref.getInt(PREF_KEY_FROM_ALHAMDULILLAH_COUNT, 0);
        return count;
    }

    public static void setAllahuAkbarCount(Context context, int count) {
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(PREF_KEY_FROM_ALLAHU_AKBAR_COUNT, count);
        editor.commit();
    }

    public static int getAllahuAkbarCount(Context context) {
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        int count = pref.getInt(PREF_KEY_FROM_ALLAHU_AKBAR_COUNT, 0);
        return count;
    }

    /**
     * The general count is stored as given, with no upper bound applied anywhere in this class.
     */
    public static void setGeneralTasbihCount(Context context, int count) {
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(PREF_KEY_FROM_GENERAL_TASBIH_COUNT, count);
        editor.commit();
    }

    public static int getGeneralTasbihCount(Context context) {
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        int count = pref.getInt(PREF_KEY_FROM_GENERAL_TASBIH_COUNT, 0);
        return count;
    }

    /**
     * The JSON text is stored as one opaque string; no parsing or checking is done here.
     */
    public static void setYearlySalat(Context context, String jsonData) {
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(PREF_KEY_FROM_TODAYS_SALAAT, jsonData);
        editor.commit();
    }

    public static String getYearlySalat(Context context) {
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        // Returns an empty string, not null, when nothing has been stored, so callers should test
        // for an empty result.
        String data = pref.getString(PREF_KEY_FROM_TODAYS_SALAAT, "");
        return data;
    }

    /**
     * Stores the int as given; getSelectStandard reads it back and returns 0 until it has been
     * set.
     */
    public static void setSelectStandard(Context context, int count) {
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(PREF_KEY_FROM_SELECT_STANDARD, count);
        editor.commit();
    }

    public static int getSelectStandard(Context context) {
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        int count = pref.getInt(PREF_KEY_FROM_SELECT_STANDARD, 0);
        return count;
    }

    /**
     * A null countryName is stored as given; getUserCountry then returns null, the same as when
     * nothing was ever saved.
     */
    public static void setUserCountry(Context context, String countryName) {
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString(PREF_KEY_FROM_SELECT_COUNTRY, countryName);
        editor.commit();
    }

    public static String getUserCountry(Context context) {
        SharedPreferences pref = context.getSharedPreferences(SHARED_PREFERENCES_KEY, Context.MODE_PRIVATE);
        // Unlike getYearlySalat, the default here is null, so callers must check for null before
        // using the name.
        String countryName = pref.getString(PREF_KEY_FROM_SELECT_COUNTRY, null);
        return countryName;
    }
}
