package ru.simargl.ads;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Ad removal flags in the "AdSetup" preferences. The one-day removal lasts 24 hours from when it
 * was granted; the one-time purchase and the subscription are plain flags.
 */
public final class SaveInfo {
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private static SharedPreferences Preferences(Context context) {
        return context.getSharedPreferences("AdSetup", Context.MODE_PRIVATE);
    }

    /**
     * true grants a day unless one is running, whose expiry then stays. false clears it.
     */
    public static void SaveOfAdOnDayPreferences(Context context, boolean value) {
        if (value && IsOfAdOnDayPreferences(context)) return;
        Preferences(context).edit().putLong("TimeOfAd", value ? System.currentTimeMillis() + DAY : 0).apply();
    }

    public static boolean IsOfAdOnDayPreferences(Context context) {
        return System.currentTimeMillis() < TimeOfAdPreferences(context);
    }

    /**
     * When the one-day removal ends, in milliseconds; 0 when none was granted.
     */
    public static long TimeOfAdPreferences(Context context) {
        return Preferences(context).getLong("TimeOfAd", 0);
    }

    public static void SaveOfAdGlobalPreferences(Context context, boolean value) {
        Preferences(context).edit().putBoolean("OfAdGlobal", value).apply();
    }

    public static boolean IsOfAdGlobalPreferences(Context context) {
        return Preferences(context).getBoolean("OfAdGlobal", false);
    }

    public static void SaveOfAdSubscribePreferences(Context context, boolean value) {
        Preferences(context).edit().putBoolean("OfAdSubscribe", value).apply();
    }

    public static boolean IsOfAdSubscribePreferences(Context context) {
        return Preferences(context).getBoolean("OfAdSubscribe", false);
    }
}
