package com.mj.merchant.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Money travels to the server in 厘 (1/1000 yuan) and is shown in yuan. */
public class MoneyFormatUtilTest {

    @Test
    public void yuanToLiAndBack() {
        assertEquals(1234500L, MoneyFormatUtil.getToServerMoney("1,234.5"));
        assertEquals(0L, MoneyFormatUtil.getToServerMoney("abc"));
        assertEquals(19900L, MoneyFormatUtil.getToServerMoney(19.9));
        assertEquals("1,234.50", MoneyFormatUtil.getShowMoney(1234500L));
        assertEquals("12.5", MoneyFormatUtil.getShowMoneyAuto(12500L));
    }
}
