/*
 * Writes each value as JSON text under its key in one private preferences file, and reads it back
 * with fastjson into the class the caller names. Saves use commit, which writes synchronously, and
 * reads do no caching, so every get parses the stored text again.
 */
package com.lanravan.mjkdoctorapp.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * Beans and lists kept as fastjson text in the app's shared preferences. A null bean or list
 * removes the key.
 */
public class SpUtil {
    /**
     * Every key shares this one file, so renaming it loses everything saved.
     */
    private static final String NAME = "mjkdoctorapp";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void saveBeanByFastJson(Context context, String key, Object bean) {
        if (bean == null) {
            // commit finishes the write before returning, so a read right after sees the removal.
            sp(context).edit().remove(key).commit();
        } else {
            sp(context).edit().putString(key, JSON.toJSONString(bean)).commit();
        }
    }

    public static <T> T getBeanByFastJson(Context context, String key, Class<T> cls) {
        String text = sp(context).getString(key, null);
        return text == null ? null : JSON.parseObject(text, cls);
    }

    public static <T> void saveDataList(Context context, String key, List<T> list) {
        // A list is stored as JSON array text and read back by getDataList with parseArray.
        saveBeanByFastJson(context, key, list);
    }

    public static <T> List<T> getDataList(Context context, String key, Class<T> cls) {
        String text = sp(context).getString(key, null);
        // A missing key gives an empty list here, not null as getBeanByFastJson does.
        return text == null ? new ArrayList<T>() : JSON.parseArray(text, cls);
    }
}
