package com.qx.qx_android.utils;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class StringUtil {
    private static final String SEPARATOR = ",";

    /**
     * The comma-separated items of the text, in a list that may be changed; null for an empty text.
     */
    public static List<String> strToList(String text) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        return new ArrayList<>(Arrays.asList(text.split(SEPARATOR)));
    }

    public static String listToStr(List<String> list) {
        return list == null ? "" : TextUtils.join(SEPARATOR, list);
    }

    /**
     * An 11-digit mainland mobile number: 1, then 3 to 9, then nine digits.
     */
    public static boolean isMobileNum(String number) {
        return number != null && number.matches("1[3-9]\\d{9}");
    }
}
