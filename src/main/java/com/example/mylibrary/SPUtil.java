/*
 * Reads and writes Boolean flags in the private "privacy" preferences file; a non-Boolean value or
 * a null default fails the cast or the unboxing.
 */
package com.example.mylibrary;

import android.content.Context;

public class SPUtil {
    public static void put(Context context, String key, Object value) {
        context.getSharedPreferences("privacy", Context.MODE_PRIVATE).edit().putBoolean(key, (Boolean) value).apply();
    }

    public static Object get(Context context, String key, Object defaultValue) {
        return context.getSharedPreferences("privacy", Context.MODE_PRIVATE).getBoolean(key, (Boolean) defaultValue);
    }
}
