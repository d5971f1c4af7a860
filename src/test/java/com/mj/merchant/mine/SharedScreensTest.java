/*
 * Opens each shared screen directly with the extras its callers would pass, after logging in. Only
 * WebActivity without a url is expected to close, with its invalid-address toast; the splash
 * screen is started without an assertion, and every other screen must stay open. The cropper reads
 * its input file and target path from static fields, so a small PNG is written to the cache and
 * both fields are set before it starts.
 */
package com.mj.merchant.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.mj.merchant.AppTestBase;
import com.mj.merchant.hx.bean.Chat;
import com.mj.merchant.ui.activity.AboutUsActivity;
import com.mj.merchant.ui.activity.CropperActivity;
import com.mj.merchant.ui.activity.GuideActivity;
import com.mj.merchant.ui.activity.PicturePreviewActivity;
import com.mj.merchant.ui.activity.PreviewStoreActivity;
import com.mj.merchant.ui.activity.SiteManagementActivity;
import com.mj.merchant.ui.activity.SplashActivity;
import com.mj.merchant.ui.activity.StoreHelperActivity;
import com.mj.merchant.ui.activity.StorePreviewActivity;
import com.mj.merchant.ui.activity.VideoPlayerActivity;
import com.mj.merchant.ui.activity.WebActivity;
import com.mj.merchant.ui.activity.WithdrawPwdActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

public class SharedScreensTest extends AppTestBase {

    /**
     * Sets the target class on the given intent, so callers pass only extras; the intent itself is
     * changed and reused.
     */
    private <T extends Activity> T open(Class<T> cls, Intent extras) {
        return host.start(cls, extras.setClass(RuntimeEnvironment.getApplication(), cls));
    }

    /** WebActivity without a url gives its message and closes; the shared screens open with what their callers give them and stay. */
    @Test
    public void sharedScreensOpen() throws Exception {
        login(MERCHANT_PHONE);
        // An empty intent carries no url extra, so the screen finishes during its start and the
        // latest toast holds its message.
        assertTrue(open(WebActivity.class, new Intent()).isFinishing());
        assertEquals("无效的地址", ShadowToast.getTextOfLatestToast());

        assertFalse(open(WebActivity.class, new Intent().putExtra(WebActivity.LOAD_URL, host.server.url() + "h5/about").putExtra(WebActivity.TITLE, "关于我们")).isFinishing());
        assertFalse(open(PicturePreviewActivity.class, new Intent().putExtra(PicturePreviewActivity.IMAGE_URL, host.server.url() + "gzmjkj/seed/banner-1.png")).isFinishing());
        Chat video = new Chat();
        video.setDirect(1);
        video.setType(2);
        video.setFileRemoteUrl(host.server.url() + "hx/F1.mp4");
        // The player gets a whole Chat object as its extra, with its remote file url pointing at
        // the test server.
        assertFalse(open(VideoPlayerActivity.class, new Intent().putExtra(VideoPlayerActivity.CHAT, video)).isFinishing());

        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "crop.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 40 by 40 ARGB bitmap compressed to PNG gives the cropper a real image file to
            // decode.
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CropperActivity.IMAGE_FILE = picture;
        CropperActivity.TARGET_FILE_PATH = new File(picture.getParentFile(), "cropped.jpg").getAbsolutePath();
        assertFalse(open(CropperActivity.class, new Intent()).isFinishing());

        assertFalse(open(GuideActivity.class, new Intent()).isFinishing());
        open(SplashActivity.class, new Intent());
        for (Class<? extends Activity> page : Arrays.asList(AboutUsActivity.class, PreviewStoreActivity.class, StorePreviewActivity.class,
                StoreHelperActivity.class, SiteManagementActivity.class, WithdrawPwdActivity.class)) {
            // The class name is the assertion message, so a failure names the screen that closed.
            assertFalse(page.getSimpleName(), open(page, new Intent()).isFinishing());
        }
    }
}
