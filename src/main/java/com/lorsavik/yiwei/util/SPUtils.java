/*
 * Reads and writes one private SharedPreferences file, choosing the typed setter or getter from
 * the runtime class of the value. put and get use the application context from MyApplication,
 * while clear uses the caller's context; all three reach the same file. A key should be read back
 * with a default of the same type it was stored with.
 */
package com.lorsavik.yiwei.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorsavik.yiwei.MyApplication;

/**
 * SharedPreferences 存取
 */
public class SPUtils {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 按值的类型保存
     */
    public static void put(String key, Object object) {
        SharedPreferences.Editor editor = sp(MyApplication.getContext()).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Everything else is stored as its toString text, including Double (1.5 becomes
            // "1.5"). A null value makes putString remove the key.
            editor.putString(key, object == null ? null : object.toString());
        }
        // apply writes to disk in the background, but a following get already sees the new value.
        editor.apply();
    }

    /**
     * 按默认值的类型读取
     */
    public static Object get(String key, Object defaultObject) {
        SharedPreferences sp = sp(MyApplication.getContext());
        // The default's type picks the getter. Reading a key stored as a string with an Integer
        // default makes SharedPreferences throw ClassCastException.
        if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // Any other default, such as "", reads the key as a string; the caller casts the returned
        // Object.
        return sp.getString(key, defaultObject == null ? null : defaultObject.toString());
    }

    /**
     * 清除所有数据
     */
    public static void clear(Context context) {
        // Removes every key in the file, not only login data.
        sp(context).edit().clear().apply();
    }
}
