/*
 * Names the device's vendor system by substring matches on its manufacturer and brand.
 */
package com.mj.osutil;

import android.os.Build;

import java.util.Locale;

/**
 * 手机厂商系统，由 Build.MANUFACTURER / Build.BRAND 判断；子品牌归到所用系统的厂商。
 */
public enum OS {
    HUAWEI("huawei", "honor"),
    XIAOMI("xiaomi", "redmi"),
    OPPO("oppo", "realme", "oneplus"),
    VIVO("vivo", "iqoo"),
    MEIZU("meizu"),
    SAMSUNG("samsung"),
    OTHER;

    private final String[] names;

    OS(String... names) {
        this.names = names;
    }

    /**
     * 当前手机的厂商系统，无法识别时为 OTHER
     */
    public static OS current() {
        // Locale.ROOT keeps lower-casing independent of the device language; a null field becomes
        // empty and so matches no name.
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase(Locale.ROOT);
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase(Locale.ROOT);
        // Entries are tried in declaration order and the first hit wins; OTHER has no names, so it
        // comes only from the fallback.
        for (OS os : values()) {
            for (String name : os.names) {
                if (manufacturer.contains(name) || brand.contains(name)) {
                    return os;
                }
            }
        }
        return OTHER;
    }
}
