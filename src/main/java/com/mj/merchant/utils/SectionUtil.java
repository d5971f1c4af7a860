/*
 * Expands a floor price range into every floor number it covers, and checks two such lists for a
 * shared floor.
 */
package com.mj.merchant.utils;

import com.mj.merchant.bean.WaterSite;

import java.util.ArrayList;
import java.util.List;

/**
 * 楼层区间工具：把一段楼层配送费区间展开为楼层列表，并判断两个区间是否重合。
 */
public class SectionUtil {

    /**
     * 区间内的全部楼层（含起止楼层）；起止写反时按从小到大展开。
     */
    public static List<Integer> getSections(WaterSite.FloorPriceInfo info) {
        List<Integer> sections = new ArrayList<>();
        if (info == null) {
            return sections;
        }
        // Example: start 5 and end 2 give [2, 3, 4, 5]; equal ends give a single floor.
        int start = Math.min(info.getStartFloor(), info.getEndFloor());
        int end = Math.max(info.getStartFloor(), info.getEndFloor());
        for (int floor = start; floor <= end; floor++) {
            sections.add(floor);
        }
        return sections;
    }

    /**
     * 两个楼层列表是否有相同楼层（重合）
     */
    public static boolean isChonghe(List<Integer> sections1, List<Integer> sections2) {
        if (sections1 == null || sections2 == null) {
            return false;
        }
        // Returns at the first shared floor. Each contains call scans sections2, so the cost grows
        // with the product of both list sizes.
        for (Integer floor : sections1) {
            if (sections2.contains(floor)) {
                return true;
            }
        }
        return false;
    }
}
