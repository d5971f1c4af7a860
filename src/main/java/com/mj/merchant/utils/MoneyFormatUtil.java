/*
 * Converts between yuan amounts, as text or numbers, and the long count of thousandths (厘) sent to
 * the server, and formats stored amounts for display. The getToServerMoney overloads multiply by
 * 1000; the String one strips commas, parses and funnels into the double one, which uses
 * Arith.mul. The getShowMoney methods divide by 1000.0 and format with one of the shared static
 * DecimalFormat patterns. autoFormat and autoFormatEidt pick zero, one or two decimals from the
 * double's text form; the display set groups thousands with commas and the edit set does not.
 */
package com.mj.merchant.utils;

import android.text.TextUtils;

import java.text.DecimalFormat;

public class MoneyFormatUtil {

    /**
     * Unicode yuan sign, prepended only by formatAndAddPrefixWith_RMB.
     */
    public static final String RMB_PREFIX = "\u00A5";

    /**
     * Always two places, grouped: 1234.5 gives "1,234.50".
     */
    private static DecimalFormat mDecimalFormat_DOUBLE = new DecimalFormat("###,##0.00");//两位小数，添加每三位逗号隔开

    private static DecimalFormat mDecimalFormat_ONE = new DecimalFormat("###,##0.0");//一位小数，添加每三位逗号隔开

    private static DecimalFormat mDecimalFormat_INT = new DecimalFormat("###,##0");//非小数，添加每三位逗号隔开

    //***************编辑框金额格式********************//
    //非小数，不添加逗号
    private static DecimalFormat mDecimalFormat_INT_EDIT = new DecimalFormat("#0");

    //一位小数，不添加逗号
    private static DecimalFormat mDecimalFormat_ONE_EDIT = new DecimalFormat("#0.0");

    //两位小数，不添加逗号
    private static DecimalFormat mDecimalFormat_DOUBLE_EDIT = new DecimalFormat("#0.00");

    /**
     * 返回给服务器的金额 厘为单位
     *
     * @param money
     * @return long
     */
    public static long getToServerMoney(String money) {
        // Null, empty or unparseable input yields 0 rather than an exception. Commas are removed
        // first, so "1,234.50" comes back as 1234500.
        double ll = 0.0;
        if (money != null && !money.isEmpty()) {
            try {
                ll = Double.parseDouble(money.replace(",", ""));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return getToServerMoney(ll);
    }

    public static long getToServerMoney(long money) {
        // Takes whole yuan: 5 gives 5000.
        return money * 1000L;
    }


    /**
     * The cast truncates toward zero after Arith.mul, e.g. 12.3 gives 12300.
     */
    public static long getToServerMoney(double money) {
        //兑换为厘(*1000) 准确计算用Arith
        return (long) (Arith.mul(money, 1000));
    }

    /**
     * 显示的小数位精确到百，程序存储精确到万次分，即厘
     *
     * @param money
     * @return 欲显示的字符串
     */
    public static String getShowMoney(long money) {
        // Always two decimals: 1234500 gives 1234.5, which formats as "1,234.50".
        return format(money / 1000.0);
    }

    public static String getShowMoneyAuto(long money) {
        double d = 0.0;
        // Zero keeps d at 0.0, which formats as "0". Examples: 1500 gives "1.5", 2000 gives "2",
        // and 1230 gives "1.23".
        if (money != 0) {
            d = money / 1000.0;
        }
        return autoFormat(d).format(d);
    }

    public static String getShowMoneyEdit(long money) {
        double d = 0.0;
        if (money != 0) {
            d = money / 1000.0;
        }
        // Same decimal choice as getShowMoneyAuto but without grouping: 1234500 gives "1234.5".
        return autoFormatEidt(d).format(d);
    }


    /**
     * Double  数字格式化为三位逗号的保留两位小数
     */
    public static String format(double money) {

        return mDecimalFormat_DOUBLE.format(money);
    }

    public static String formatAndAddPrefixWith_RMB(double money) {

        return RMB_PREFIX + format(money);
    }

    /**
     * decimalDigits 3 builds "###,##0.000"; zero or negative gives the integer pattern "###,##0".
     * A new DecimalFormat is made per call.
     */
    public static String format(double money, int decimalDigits) {
        StringBuilder unit = new StringBuilder();
        unit.append("###,##0");
        if (decimalDigits > 0) {
            unit.append(".");

            for (int i = 0; i < decimalDigits; i++) {
                unit.append("0");
            }
        }

        DecimalFormat decimalFormat = new DecimalFormat(unit.toString());
        return decimalFormat.format(money);
    }

    /**
     * Double 保留两位小数
     */
    public static double formatPrice(double price) {

        // Math.pow(10, 2) gives 100. Math.round works on the scaled value: 2.346 becomes 234.6,
        // rounds to 235, and gives 2.35.
        double baseNum = (int) Math.pow(10, 2);
        return Math.round(price * baseNum) / baseNum;
    }

    private static DecimalFormat autoFormat(double d) {
        // Decides from String.valueOf. "1.0" has only zeros after the dot, so INT is used. "1.5"
        // has one digit that does not start with 0, so ONE is used. "1.05" starts with 0 and
        // "1.25" has two nonzero digits, so both use DOUBLE. "1.0E7" leaves "E7", so DOUBLE is
        // used.
        String str = String.valueOf(d);
        // The text has no dot only for NaN or Infinity, which get the integer format.
        if (!str.contains(".")) {
            return mDecimalFormat_INT;
        }
        String[] data = str.split("\\.");
        if (data.length == 2 && data[1] != null) {
            String str2 = data[1].replace("0", "");
            if (TextUtils.isEmpty(str2)) {
                return mDecimalFormat_INT;
            }
            if (str2.length() == 1 && !data[1].startsWith("0")) {
                return mDecimalFormat_ONE;
            }
        }
        return mDecimalFormat_DOUBLE;
    }


    private static DecimalFormat autoFormatEidt(double d) {
        // Same rules as autoFormat, returning the comma-free edit patterns instead.
        String str = String.valueOf(d);
        if (!str.contains(".")) {
            return mDecimalFormat_INT_EDIT;
        }
        String[] data = str.split("\\.");
        if (data.length == 2 && data[1] != null) {
            String str2 = data[1].replace("0", "");
            if (TextUtils.isEmpty(str2)) {
                return mDecimalFormat_INT_EDIT;
            }
            if (str2.length() == 1 && !data[1].startsWith("0")) {
                return mDecimalFormat_ONE_EDIT;
            }
        }

        return mDecimalFormat_DOUBLE_EDIT;
    }

}
