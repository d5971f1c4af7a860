/*
 * Computes an MD5 digest of a UTF-8 string and renders it as lowercase hex, two characters per
 * byte.
 */
package com.mj.merchant.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要，结果为32位小写十六进制串（腾讯地图签名、支付密码都按此格式）。
 */
public class Md5Util {

    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    /**
     * The text is hashed as UTF-8; a null input is hashed as the empty string.
     */
    public static String MD5Encode(String origin) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest((origin == null ? "" : origin).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // The high nibble comes first. Masking after the shift drops the sign bits of
                // negative bytes, so byte 0xA3 (-93) gives "a" then "3".
                sb.append(HEX_DIGITS[(b >> 4) & 0x0f]).append(HEX_DIGITS[b & 0x0f]);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this path is not expected and is turned
            // into an unchecked exception.
            throw new IllegalStateException(e);
        }
    }
}
