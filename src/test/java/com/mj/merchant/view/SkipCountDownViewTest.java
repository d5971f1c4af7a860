/*
 * Drives SkipCountDownView on Robolectric's main looper to check its listener contract. onTimeUp
 * fires once at 3000 ms and not before. A tap after time-up reports nothing. A tap during a
 * restarted countdown reports onSkip and cancels the later time-up. Each run uses its own Counts
 * instance.
 */
package com.mj.merchant.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.shadows.ShadowLooper.idleMainLooper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SkipCountDownViewTest {

    private static class Counts implements SkipCountDownView.OnActionListener {
        int timeUp;
        int skip;

        @Override
        public void onTimeUp() {
            timeUp++;
        }

        @Override
        public void onSkip() {
            skip++;
        }
    }

    @Test
    public void timeUpOnceAfterThreeSecondsAndSkipOnTap() {
        SkipCountDownView view = new SkipCountDownView(RuntimeEnvironment.getApplication());
        Counts counts = new Counts();
        view.start(counts);
        // One millisecond short of three seconds, so nothing may have fired yet.
        idleMainLooper(2999, TimeUnit.MILLISECONDS);
        assertEquals(0, counts.timeUp);
        idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(1, counts.timeUp);
        view.performClick(); // after time-up a tap tells nobody
        // Five more seconds show that the countdown does not fire again.
        idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(1, counts.timeUp);
        assertEquals(0, counts.skip);

        Counts skipped = new Counts();
        // The same view is started again after it has finished.
        view.start(skipped);
        idleMainLooper(1, TimeUnit.SECONDS);
        view.performClick();
        // Running well past the three-second mark proves that the skip stopped the countdown.
        idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(1, skipped.skip);
        assertEquals(0, skipped.timeUp);
    }
}
