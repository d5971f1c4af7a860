/*
 * Validates phone numbers and product specification text, masks phone numbers, and builds the
 * random alphanumeric strings that FileUtil and UploadImageUtil use in file names.
 */
package com.mj.merchant.utils;

import android.text.TextUtils;

import java.security.SecureRandom;
import java.util.regex.Pattern;

/**
 * 字符串校验与处理
 */
public class StringUtils {

    /**
     * 中国大陆手机号：1开头，第二位3-9，共11位数字。
     */
    private static final Pattern PHONE_NUMBER = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 规格只允许中文、字母、数字和小数点。
     */
    private static final Pattern SPECIFICATION_CHARS = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z0-9.]*$");

    private static final String RANDOM_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";

    private static final SecureRandom RANDOM = new SecureRandom();

    public static boolean isPhoneNumber(String phone) {
        // A null value returns false. The pattern is anchored, so "+8613812345678" or a number
        // with spaces fails.
        return phone != null && PHONE_NUMBER.matcher(phone).matches();
    }

    /**
     * 隐藏手机号中间四位，如 13812345678 -> 138****5678；不是11位时原样返回。
     */
    public static String hidePhoneNumber(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        // Only the length is checked, so any 11-character string keeps its first three and last
        // four characters around "****".
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * 由大小写字母和数字组成的随机串
     */
    public static String randomString(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Picks each character uniformly from the 62 letters and digits. Length 0 gives "",
            // and a negative length makes the StringBuilder constructor throw.
            sb.append(RANDOM_CHARS.charAt(RANDOM.nextInt(RANDOM_CHARS.length())));
        }
        return sb.toString();
    }

    /**
     * 商品规格是否含特殊字符、空格或多个小数点
     */
    public static boolean hasSpecificationSpecialCharacter(String specification) {
        if (TextUtils.isEmpty(specification)) {
            return false;
        }
        // "500ml" and "1.5L" pass this pattern; "5 L" fails because of the space. An empty value
        // returned false above.
        if (!SPECIFICATION_CHARS.matcher(specification).matches()) {
            return true;
        }
        // The first and last dot differ only when there are two or more, so "1.5.0" is rejected.
        return specification.indexOf('.') != specification.lastIndexOf('.');
    }
}
