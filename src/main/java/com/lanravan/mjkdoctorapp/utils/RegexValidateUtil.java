package com.lanravan.mjkdoctorapp.utils;

import java.util.regex.Pattern;

public class RegexValidateUtil {
    private static final Pattern CELLPHONE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * A mainland mobile number: 11 digits, starting with 13 to 19.
     */
    public static boolean checkCellphone(String cellphone) {
        return cellphone != null && CELLPHONE.matcher(cellphone).matches();
    }
}
