package com.mj.merchant.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.mj.merchant.AppTestBase;
import com.mj.merchant.R;
import com.mj.merchant.utils.FileUtil;
import com.mj.merchant.utils.UploadImageUtil;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.Map;

import host.Host;

/** Store-area helpers: tabs of MainActivity, results back to the caller, dialogs, list rows and pictures. */
abstract class StoreTestBase extends AppTestBase {
    protected Activity main;

    /** Logs in as the seed merchant and opens the tab; returns the tab fragment's view. */
    protected View tab(int menuId, Class<?> fragment) {
        main = login(MERCHANT_PHONE);
        Host.click(main, menuId);
        return ((FragmentActivity) main).getSupportFragmentManager().findFragmentByTag(fragment.getName()).requireView();
    }

    /** Hands the finished {@code child}'s result to {@code parent}, as Android does. */
    protected static void back(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        Host.idle();
    }

    /** The content of the dialog shown last (the app's dialogs are DialogFragments). */
    protected static View dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        return d.getWindow().getDecorView();
    }

    /** Taps the row at {@code position} of a list. */
    protected static void clickRow(RecyclerView list, int position) {
        Host.idleFor(1000);
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, row);
        row.itemView.performClick();
        Host.idle();
    }

    protected static void click(View root, int id) {
        Host.idleFor(1000);
        root.findViewById(id).performClick();
        Host.idle();
    }

    /** The first row of a seed collection whose key has this value, read under the server's lock. */
    protected JSONObject row(String collection, String key, Object value) {
        synchronized (host.server) {
            for (Object o : host.server.data().getJSONArray(collection)) {
                if (String.valueOf(value).equals(((JSONObject) o).getString(key))) return (JSONObject) o;
            }
            return null;
        }
    }

    /** Shows page {@code index} of a tabbed screen (TabPageActivity) and returns that page's fragment view. */
    protected static View page(Activity tabs, int index) {
        return page((ViewPager) tabs.findViewById(R.id.viewPager), index);
    }

    /** Shows page {@code index} of a pager of fragments (in an activity or inside a fragment) and returns its view. */
    protected static View page(ViewPager pager, int index) {
        pager.setCurrentItem(index);
        Host.idle();
        FragmentManager fm;
        try {
            fm = FragmentManager.findFragment(pager).getChildFragmentManager();
        } catch (IllegalStateException notInFragment) {
            fm = ((FragmentActivity) pager.getContext()).getSupportFragmentManager();
        }
        return fm.findFragmentByTag("android:switcher:" + pager.getId() + ":" + index).requireView();
    }

    /** Waits until the paged list (rows + the "no more" footer) shows {@code count} items. */
    protected static RecyclerView rows(View root, int count) {
        RecyclerView list = root.findViewById(R.id.recyclerView);
        waitFor(count + " rows", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == (count == 0 ? 0 : count + 1));
        return list;
    }

    /**
     * The user has allowed storage and camera; as on a device, the app's external files lie inside external
     * storage. FileProvider's roots, a static that outlives a test in this JVM, are dropped, as a new app process
     * would start without them.
     */
    protected static void allowCamera() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(UploadImageUtil.STORAGE_PERMISSIONS);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(UploadImageUtil.CAMERA_PERMISSIONS);
        String externalFiles = RuntimeEnvironment.getApplication().getExternalFilesDir(null).getPath();
        ShadowEnvironment.setExternalStorageDirectory(Paths.get(externalFiles.substring(0, externalFiles.indexOf("/Android/data/"))));
        try {
            Field roots = FileProvider.class.getDeclaredField("sCache");
            roots.setAccessible(true);
            ((Map<?, ?>) roots.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** In the image source sheet, "take a photo": the system camera takes it and the system cropper crops it. */
    protected static void takePhoto(Activity form) {
        click(dialog(), R.id.btnOpPhotography);
        for (String action : new String[]{MediaStore.ACTION_IMAGE_CAPTURE, "com.android.camera.action.CROP"}) {
            Intent request = shadowOf(form).getNextStartedActivity();
            assertEquals(action, request.getAction());
            Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFF3080C0);
            try (OutputStream out = new FileOutputStream(FileUtil.getFilePathByUri(request.getParcelableExtra(MediaStore.EXTRA_OUTPUT)))) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                throw new AssertionError(e);
            }
            shadowOf(form).receiveResult(request, Activity.RESULT_OK, null);
            Host.idle();
        }
    }

    protected static Intent started(Activity from) {
        Intent next = shadowOf(from).peekNextStartedActivity();
        assertNotNull("nothing started by " + from.getClass().getSimpleName(), next);
        return next;
    }
}
