/*
 * Checks the app's input helpers against fixed cases: StringUtils's phone check, phone masking,
 * specification screening and random strings, then MultiClickPrecautionUtils's per-view tap
 * window. The second test moves the shadow clock by exact steps, so it can reach the 500 ms
 * boundary precisely.
 */
package com.mj.merchant.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/**
 * Robolectric provides the Android clock that ShadowSystemClock advances in the tap-window test.
 */
@RunWith(RobolectricTestRunner.class)
public class InputRulesTest {

    /** Login/binding accept only mainland mobiles; account screens mask them; goods reject odd specs. */
    @Test
    public void stringRules() {
        assertTrue(StringUtils.isPhoneNumber("13812345678"));
        assertTrue(StringUtils.isPhoneNumber("19900000000"));
        // A second digit of 2 is refused, while 3 and 9 pass above.
        assertFalse(StringUtils.isPhoneNumber("12812345678"));
        // Ten and twelve digits both fail, so exactly eleven are required.
        assertFalse(StringUtils.isPhoneNumber("1381234567"));
        assertFalse(StringUtils.isPhoneNumber("138123456789"));
        assertFalse(StringUtils.isPhoneNumber("1381234567a"));
        // Null gives false rather than an exception.
        assertFalse(StringUtils.isPhoneNumber(null));

        // The first three and last four digits stay, and four stars replace the middle four.
        assertEquals("138****5678", StringUtils.hidePhoneNumber("13812345678"));

        // One decimal point and Chinese text pass, while a space, a second point or a slash fail
        // below.
        assertFalse(StringUtils.hasSpecificationSpecialCharacter("18.9L桶装水"));
        assertTrue(StringUtils.hasSpecificationSpecialCharacter("18.9 L"));
        assertTrue(StringUtils.hasSpecificationSpecialCharacter("1.8.9L"));
        assertTrue(StringUtils.hasSpecificationSpecialCharacter("18L/桶"));

        assertTrue(StringUtils.randomString(32).matches("[A-Za-z0-9]{32}"));
    }

    /** A second tap on the same view inside 500 ms is ignored; a rejected tap does not move the window. */
    @Test
    public void fastDoubleClickWindow() {
        // Two different ids, so each keeps its own window.
        int id = 0x7f0aa001;
        int other = 0x7f0aa002;
        assertFalse(MultiClickPrecautionUtils.isFastDoubleClick(id));
        // An immediate repeat on the same id counts as a double click.
        assertTrue(MultiClickPrecautionUtils.isFastDoubleClick(id));
        ShadowSystemClock.advanceBy(Duration.ofMillis(499));
        // Still inside the window: the rejected tap above did not restart it, so the 499 ms are
        // counted from the first tap.
        assertTrue(MultiClickPrecautionUtils.isFastDoubleClick(id));
        ShadowSystemClock.advanceBy(Duration.ofMillis(1));
        // At exactly 500 ms the tap passes, so the window is shorter than 500 ms.
        assertFalse(MultiClickPrecautionUtils.isFastDoubleClick(id));
        // The other id has no earlier tap, so it passes.
        assertFalse(MultiClickPrecautionUtils.isFastDoubleClick(other));
    }
}
