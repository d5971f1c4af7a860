/*
 * Builds OSS object names and their public URLs, and converts local files to Uris that other apps
 * can open. It also converts such Uris back to paths, and lays out per-chat-user folders for
 * voice, thumbnails and compressed pictures. Folders are created on demand through mkdirs.
 * getUserDir and getCacheRoot fall back to internal storage when external app storage is
 * unavailable. getFilePathByUri recognises the provider authority that getFileUri builds, and
 * rebuilds the path from the Uri's first path segment.
 */
package com.mj.merchant.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.mj.merchant.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 文件工具：应用目录、文件类型、Uri与路径互转、OSS对象路径。
 * 本地文件都放在应用自己的目录下（外部私有目录，没有时用内部目录）。
 */
public class FileUtil {

    /**
     * 与清单中 provider.MjFileProvider 的 authorities 一致
     */
    private static final String FILE_PROVIDER_AUTHORITY_SUFFIX = ".fileprovider";

    /**
     * Compared against lower-cased extensions from getLowerCaseExtension, so "PHOTO.JPG" counts as
     * a picture.
     */
    private static final List<String> PIC_EXTENSIONS = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");

    private static final List<String> VIDEO_EXTENSIONS = Arrays.asList("mp4", "3gp", "mkv", "mov", "avi", "wmv", "flv", "webm", "m4v");

    /**
     * 上传到OSS的对象都放在这个目录下
     */
    private static final String OSS_DIR = "merchant/";

    /**
     * Each bucket is paired with its own endpoint host, and getFullPathFromOSS picks both from the
     * same isCertificate flag.
     */
    private static final String BUCKET_NAME = "gzmjkj";
    private static final String CERTIFICATE_BUCKET_NAME = "gzmjkj-certificate";
    private static final String ENDPOINT_HOST = "oss-cn-chengdu.aliyuncs.com";
    private static final String CERTIFICATE_ENDPOINT_HOST = "oss-cn-shanghai.aliyuncs.com";

    public static String getOSSDir() {
        return OSS_DIR;
    }

    /**
     * 生成不重复的OSS对象名，保留原文件扩展名
     */
    public static String generateUploadPicName(String bucketName, String extensionName) {
        // Gives "<bucketName>_<current millis>_<8 random letters or digits>" plus ".ext". An empty
        // extension leaves no trailing dot.
        String name = bucketName + "_" + System.currentTimeMillis() + "_" + StringUtils.randomString(8);
        return TextUtils.isEmpty(extensionName) ? name : name + "." + extensionName;
    }

    /**
     * 扩展名（不含点），没有扩展名时为空串
     */
    public static String getExtensionName(File file) {
        String name = file.getName();
        // Uses the last dot, so "a.tar.gz" gives "gz", "photo." gives "" and ".nomedia" gives
        // "nomedia".
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1);
    }

    /**
     * 上传后对象的访问地址。设置了 mj.server 时，OSS指向本机，按路径方式 server/bucket/key 访问。
     */
    public static String getFullPathFromOSS(String objectKey, boolean isCertificate) {
        String bucket = isCertificate ? CERTIFICATE_BUCKET_NAME : BUCKET_NAME;
        // When the mj.server property is set, path-style URLs are used. A server "S" becomes "S/"
        // and then "S/<bucket>/<key>"; a trailing slash is not doubled.
        String server = System.getProperty("mj.server");
        if (!TextUtils.isEmpty(server)) {
            return (server.endsWith("/") ? server : server + "/") + bucket + "/" + objectKey;
        }
        // Virtual-host style: the bucket is the subdomain of the chosen endpoint host, followed by
        // the object key.
        return "https://" + bucket + "." + (isCertificate ? CERTIFICATE_ENDPOINT_HOST : ENDPOINT_HOST) + "/" + objectKey;
    }

    /**
     * 音视频时长，单位毫秒；读不到时为0
     */
    public static int getMediaDuration(File file) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(file.getAbsolutePath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The duration metadata is a millisecond string. A non-numeric value throws
            // NumberFormatException, which the catch below turns into 0.
            return duration == null ? 0 : Integer.parseInt(duration);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return 0;
        } finally {
            // Runs on every return path, so the retriever is freed even after an early return or a
            // caught exception.
            release(retriever);
        }
    }

    /**
     * 取视频第一帧存为jpg缩略图，放在该聊天用户的缩略图目录
     *
     * @return 缩略图路径，失败时为null
     */
    public static String createVideoThumbnail(String hxUserName, File videoFile) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoFile.getAbsolutePath());
            // A null frame means nothing could be decoded, and the method returns before any
            // thumbnail file is created.
            Bitmap frame = retriever.getFrameAtTime();
            if (frame == null) {
                return null;
            }
            // Named after the video plus ".jpg", e.g. "clip.mp4.jpg", so a later call for the same
            // video overwrites it.
            File thumbnail = new File(getUserDir(hxUserName, "thumbnail"), videoFile.getName() + ".jpg");
            // saveShootPhoto closes this stream itself. If the file cannot be opened, the
            // FileNotFoundException is caught as an IOException and null is returned.
            return saveShootPhoto(frame, new FileOutputStream(thumbnail)) ? thumbnail.getAbsolutePath() : null;
        } catch (RuntimeException | IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            release(retriever);
        }
    }

    public static boolean isPicFile(String path) {
        // A null or empty path gives "", which is in neither list, so both checks return false.
        return PIC_EXTENSIONS.contains(getLowerCaseExtension(path));
    }

    public static boolean isVideoFile(String path) {
        return VIDEO_EXTENSIONS.contains(getLowerCaseExtension(path));
    }

    /**
     * 本地文件的Uri：7.0起通过 MjFileProvider 给出 content Uri，以便交给相机、裁剪等其他应用；
     * 文件不在 provider 配置的目录下时用 file Uri。
     */
    public static Uri getFileUri(String path) {
        File file = new File(path);
        // Before Android 7.0 the method always falls through to a file Uri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Context context = App.getInstance();
            try {
                // getUriForFile throws IllegalArgumentException when the file lies outside the
                // provider's configured roots. The catch then falls through to a file Uri.
                return FileProvider.getUriForFile(context, context.getPackageName() + FILE_PROVIDER_AUTHORITY_SUFFIX, file);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        return Uri.fromFile(file);
    }

    public static Uri getFileUri(File file) {
        return getFileUri(file.getAbsolutePath());
    }

    /**
     * Uri对应的本地路径：file Uri、本应用 MjFileProvider 的 Uri（按 xml/file_paths 的目录名还原）和媒体库 Uri。
     *
     * @return 路径，无法还原时为null
     */
    public static String getFilePathByUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        if (!"content".equals(uri.getScheme())) {
            return null;
        }
        Context context = App.getInstance();
        // Only this app's own provider Uris are rebuilt from path segments. Any other content Uri
        // goes to the MediaStore query below.
        if ((context.getPackageName() + FILE_PROVIDER_AUTHORITY_SUFFIX).equals(uri.getAuthority())) {
            List<String> segments = uri.getPathSegments();
            if (segments.isEmpty()) {
                return null;
            }
            File root;
            // The first segment picks the root and the rest are joined beneath it. Example:
            // segments [cache, image, 1.jpg] give "<internal cache>/image/1.jpg". An unknown first
            // segment gives null.
            switch (segments.get(0)) {
                case "external":
                    root = Environment.getExternalStorageDirectory();
                    break;
                case "files":
                    root = context.getFilesDir();
                    break;
                case "cache":
                    root = context.getCacheDir();
                    break;
                default:
                    return null;
            }
            return new File(root, TextUtils.join(File.separator, segments.subList(1, segments.size()))).getAbsolutePath();
        }
        // Reads the DATA column of the first row. A null cursor, an empty result, or a missing
        // column (the IllegalArgumentException from getColumnIndexOrThrow) all end in null.
        String[] projection = {MediaStore.MediaColumns.DATA};
        try (Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 图片缓存目录下一个新图片文件的路径（交给拍照界面写入）
     */
    public static String getImageCacheDir(Context context) {
        File dir = mkdirs(new File(getCacheRoot(context), "image"));
        // The name is the current millisecond count, so two calls in the same millisecond return
        // the same path.
        return new File(dir, System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    /**
     * 该聊天用户的语音目录
     */
    public static String getVoiceDir(String hxUserName) {
        return getUserDir(hxUserName, "voice").getAbsolutePath();
    }

    /**
     * 该聊天用户发送图片前的压缩目录
     */
    public static File getCompressionDir(String hxUserName) {
        return getUserDir(hxUserName, "compression");
    }

    /**
     * 用其他应用打开文件
     *
     * @return 没有能打开这种文件的应用时为false
     */
    public static boolean viewFile(Activity activity, File file) {
        // The MIME type comes from the lower-cased extension. An unknown or missing extension
        // returns false before any intent is built.
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(getExtensionName(file).toLowerCase(Locale.ROOT));
        if (mimeType == null) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(getFileUri(file.getAbsolutePath()), mimeType);
        // The read grant lets the receiving app open the content Uri that getFileUri returns on
        // Android 7.0 and later.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /**
     * 把图片以jpg写入输出流，写完关闭流
     */
    public static boolean saveShootPhoto(Bitmap bitmap, FileOutputStream outputStream) {
        try {
            // A null bitmap returns false without compressing. Either way the finally block
            // flushes and closes the stream, so callers must not write to it afterwards.
            return bitmap != null && bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        } finally {
            try {
                outputStream.flush();
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    static File getCacheRoot(Context context) {
        File dir = context.getExternalCacheDir();
        // getExternalCacheDir is null when shared storage is unavailable, and the internal cache
        // is used then.
        return dir != null ? dir : context.getCacheDir();
    }

    static File mkdirs(File dir) {
        if (!dir.exists()) {
            // The result of mkdirs is not checked, so callers get the File whether or not creation
            // succeeded.
            dir.mkdirs();
        }
        return dir;
    }

    private static File getUserDir(String hxUserName, String name) {
        Context context = App.getInstance();
        File root = context.getExternalFilesDir(null);
        // The layout is "<root>/hx/<hxUserName>/<name>", e.g. "hx/u1/voice", with root the
        // external files folder or, without it, the internal one.
        return mkdirs(new File(root != null ? root : context.getFilesDir(), "hx" + File.separator + hxUserName + File.separator + name));
    }

    private static String getLowerCaseExtension(String path) {
        return TextUtils.isEmpty(path) ? "" : getExtensionName(new File(path)).toLowerCase(Locale.ROOT);
    }

    private static void release(MediaMetadataRetriever retriever) {
        try {
            // The catch is broad so that a failing release inside a finally block cannot replace
            // the value or exception of the try.
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
