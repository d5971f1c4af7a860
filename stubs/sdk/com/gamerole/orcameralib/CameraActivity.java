/*
 * Stand-in for the ID-card camera Activity of the orcameralib library. No camera is used: it writes a
 * plain placeholder picture (a solid-colour ID-card-sized JPEG; light grey for "IDCardFront", light
 * blue for "IDCardBack" in extra "contentType") to the file named by extra "outputFilePath" and
 * finishes with RESULT_OK, so the caller's upload continues; RESULT_CANCELED if it cannot write.
 */
package com.gamerole.orcameralib;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CameraActivity extends Activity {
    private static final int WIDTH = 856;
    private static final int HEIGHT = 540;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String outputFilePath = getIntent().getStringExtra("outputFilePath");
        boolean back = "IDCardBack".equals(getIntent().getStringExtra("contentType"));
        setResult(outputFilePath != null && writePlaceholder(new File(outputFilePath), back) ? RESULT_OK : RESULT_CANCELED);
        finish();
    }

    private static boolean writePlaceholder(File file, boolean back) {
        File dir = file.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(back ? 0xFFCFE0F0 : 0xFFE0E0E0);
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        } finally {
            bitmap.recycle();
        }
    }
}
