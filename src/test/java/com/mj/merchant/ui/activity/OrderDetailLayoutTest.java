package com.mj.merchant.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.mj.merchant.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailLayoutTest {

    /**
     * OrderDetailActivity's @OnClick names the four money rows by number, so the generated ids must
     * keep those values, and the layout must carry every view its binding requires.
     */
    @Test
    public void layoutBindsAndMoneyRowIdsKeepTheirNumbers() {
        assertEquals(2131231826, R.id.tvPeiSongFei);
        assertEquals(2131231797, R.id.tvMerchantExpense);
        assertEquals(2131231830, R.id.tvPlatformExpense);
        assertEquals(2131231832, R.id.tvPlatformService);

        View view = LayoutInflater.from(new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
                .inflate(R.layout.activity_order_detail, null);
        OrderDetailActivity target = new OrderDetailActivity();
        new OrderDetailActivity_ViewBinding(target, view);
        assertSame(view.findViewById(2131231826), target.tvPeiSongFei);
        assertSame(view.findViewById(2131231797), target.tvMerchantExpense);
        assertSame(view.findViewById(2131231830), target.tvPlatformExpense);
        assertSame(view.findViewById(2131231832), target.tvPlatformService);
    }
}
