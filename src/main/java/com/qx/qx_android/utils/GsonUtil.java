/*
 * Parses a JSON object into a map from its keys to its values; T is erased at runtime, so Gson
 * chooses each value's type itself.
 */
package com.qx.qx_android.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

public class GsonUtil {
    public static <T> Map<String, T> GsonToMaps(String json) {
        return new Gson().fromJson(json, new TypeToken<Map<String, T>>() {
        }.getType());
    }
}
