package com.mj.merchant.money;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The system's media store for the tests: the gallery answers a picked item's path, the album keeps saved pictures as files. */
public class Media extends ContentProvider {
    /** Path of the item the user picks in the gallery. */
    public static String picked;
    /** Pictures saved to the album, oldest first. */
    public static final List<File> saved = new ArrayList<>();

    public static void install() {
        picked = null;
        saved.clear();
        Robolectric.setupContentProvider(Media.class, "media");
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor c = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
        c.addRow(new Object[]{picked});
        return c;
    }

    /** A new album entry: what the app writes to its uri lands in a file of {@link #saved}. */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        File file = new File(getContext().getCacheDir(), "album-" + saved.size() + "-" + values.getAsString(MediaStore.MediaColumns.DISPLAY_NAME));
        saved.add(file);
        Uri item = Uri.withAppendedPath(uri, String.valueOf(saved.size() - 1));
        shadowOf(getContext().getContentResolver()).registerOutputStreamSupplier(item, () -> {
            try {
                return new FileOutputStream(file);
            } catch (FileNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        return item;
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
