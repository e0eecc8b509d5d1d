/*
 * Static helpers the rest of the app calls: backend addresses built from a properties resource, a
 * Volley POST helper and shared queue, a preferences store keyed by the constants below, and
 * formatting, image, file and sign-in SDK helpers. Several helpers take their Context from
 * MyApplication.getContext() rather than from a parameter. The shared objects here (queue,
 * tencent) are created on first use and then kept for the life of the process.
 */
package com.ixmelio.everydaytaichi.util;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.NetworkInfo;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.ixmelio.everydaytaichi.activity.other.LoginActivity;
import com.ixmelio.everydaytaichi.application.MyApplication;
import com.ixmelio.everydaytaichi.myInterface.MyProgressCallBack;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.tencent.tauth.Tencent;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Properties;

/**
 * Shared helpers: the backend addresses, requests, the preference store, images, files and
 * number and time formats.
 */
public class Util {

    /**
     * Must stay first: static fields initialize in text order, so BASE and WXURL below read
     * SETTINGS only after it has been loaded.
     */
    private static final Properties SETTINGS = settings();
    /**
     * The backend, from backend.url in backend.properties (filled in by the build).
     */
    private static final String BASE = SETTINGS.getProperty("backend.url", "http://127.0.0.1:8765");
    /** The one endpoint for every action (the action travels as a parameter). */
    public static final String HTTPURL = BASE + "/api";
    /** Image host; server paths start with "/". */
    public static final String IMGURL = BASE + "/img";
    /** Video files: DOWNMOIVERPATH + "/" + file name. */
    public static final String DOWNMOIVERPATH = BASE + "/video";
    /** Local video folder, directly under the app's storage so one mkdir creates it. */
    public static final String MOIVEPATH = getSDPath() + "/movie/";

    /** Preference keys; the PUST* keys follow a user id (one push switch per user and kind). */
    public static final String UID = "uid";
    public static final String HEAD = "head";
    public static final String BACKGROUND_MUISE = "background_muise";
    public static final String PUSTCOMMENT = "pustcomment";
    public static final String PUSTFILLING = "pustfilling";
    public static final String PUSTFANS = "pustfans";
    public static final String PUSTSYSTEM = "pustsystem";
    public static final String PUSTGROUP = "pustgroup";

    /** WeChat app id and secret: placeholders, no account. */
    public static final String WXAPP_ID = "YOUR_WEIXIN_APP_ID";
    public static final String APPSECRET = "YOUR_WEIXIN_APP_SECRET";
    /** WeChat's web API (sign-in token and profile), from weixin.url in backend.properties. */
    public static final String WXURL = SETTINGS.getProperty("weixin.url", "https://api.weixin.qq.com");
    private static final String QQAPP_ID = "YOUR_QQ_APP_ID";

    /** URL of the new APK, set before UpdateService starts. */
    public static String address;

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static RequestQueue queue;
    /**
     * Created on the first getTencent call with the application context.
     */
    private static Tencent tencent;

    /** backend.properties, read once; empty when it is missing, so that the defaults above hold. */
    private static Properties settings() {
        Properties p = new Properties();
        // try-with-resources closes the stream. A missing resource gives null, and load(null)
        // throws; the catch turns that into empty settings.
        try (InputStream in = Util.class.getResourceAsStream("/com/ixmelio/everydaytaichi/backend.properties")) {
            p.load(in);
        } catch (Exception e) {
            // no resource: the defaults
        }
        return p;
    }

    private static SharedPreferences prefs() {
        // All app preferences share this one private file, which is looked up by name on every
        // call.
        return MyApplication.getContext().getSharedPreferences("everydaytaichi", Context.MODE_PRIVATE);
    }

    /**
     * The stored value, "" when there is none.
     */
    public static String getString(String key) {
        // Returning "" rather than null lets callers compare with equals directly, as isLogged
        // does.
        return prefs().getString(key, "");
    }

    public static void setString(String key, String value) {
        // apply writes to disk in the background, but getString sees the new value at once.
        prefs().edit().putString(key, value).apply();
    }

    /**
     * A number stored with setString, 0 when absent or not a number.
     */
    public static int getInt(String key) {
        try {
            // Numbers are stored as strings: after setString(key, "3"), getInt(key) gives 3, while
            // "" or "3.5" gives 0.
            return Integer.parseInt(getString(key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The logged-in user id; when there is none, opens LoginActivity and answers "".
     */
    public static String isLogged(Context context) {
        String uid = getString(UID);
        // An empty id means nobody is logged in.
        if (uid.equals("")) {
            // NEW_TASK lets this start from a non-Activity context, such as the application.
            context.startActivity(new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
        // The caller still gets "" back and must stop its own work when the result is empty.
        return uid;
    }

    /**
     * The app's one Volley queue.
     */
    public static RequestQueue getInstance(Context context) {
        if (queue == null) {
            // Using the application context keeps the queue from holding an Activity alive.
            queue = Volley.newRequestQueue(context.getApplicationContext());
        }
        return queue;
    }

    /**
     * A POST of params to url (not yet queued). On failure a ProgressDialog passed as
     * dialogOrHandler is closed, a Handler gets what == -1; null does nothing.
     */
    public static StringRequest connect(String url, Response.Listener<String> listener,
                                        final Map<String, String> params, final Object dialogOrHandler) {
        // Volley passes the response body to listener on success; only failures reach the
        // anonymous error listener below.
        return new StringRequest(Request.Method.POST, url, listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // instanceof is false for null, so a null dialogOrHandler falls through both
                // branches.
                if (dialogOrHandler instanceof ProgressDialog) {
                    dimssDialog((ProgressDialog) dialogOrHandler);
                } else if (dialogOrHandler instanceof Handler) {
                    ((Handler) dialogOrHandler).sendEmptyMessage(-1);
                }
            }
        }) {
            {
                // Every action shares the one URL: uncached, no request waits behind another.
                setShouldCache(false);
            }

            @Override
            protected Map<String, String> getParams() {
                // Volley reads this map for the form-encoded POST body; it is the map passed in,
                // not a copy.
                return params;
            }
        };
    }

    public static ProgressDialog showProgressDialog(Context context, String title, String message) {
        // Shows the dialog at once and returns it, so the caller can later pass it to connect or
        // dimssDialog.
        return ProgressDialog.show(context, title, message);
    }

    public static void dimssDialog(ProgressDialog dialog) {
        // Guards against null and against a dialog that is already closed, so calling it twice
        // does no harm.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void showToast(String s) {
        // The application context lets this run from any component; Toast must still be called on
        // a thread with a Looper, normally the main thread.
        Toast.makeText(MyApplication.getContext(), s, Toast.LENGTH_SHORT).show();
    }

    public static boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) MyApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // With no active network the info is null, which counts as unavailable.
        return info != null && info.isConnected();
    }

    public static int getScreenWidth() {
        return getScreenWidth(MyApplication.getContext());
    }

    public static int getScreenWidth(Context context) {
        // Width in pixels for the current orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dip2px(float dp) {
        return dip2px(MyApplication.getContext(), dp);
    }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // which becomes 28.0 and then 28; at density 1.5 it is 15.0 plus 0.5, which casts to 15.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * The drawable with its bounds set, ready for setCompoundDrawables.
     */
    public static Drawable getDrawablefromId(Context context, int id) {
        Drawable drawable = context.getResources().getDrawable(id);
        // setCompoundDrawables draws only with bounds already set, so they are set here to the
        // drawable's minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        return drawable;
    }

    public static Drawable getDrawablefromId(int id) {
        return getDrawablefromId(MyApplication.getContext(), id);
    }

    public static boolean isPad() {
        // Masks out the screen size bits, so large and xlarge screens both count as pads.
        return (MyApplication.getContext().getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * A mainland mobile number: 11 digits starting 13 to 19.
     */
    public static boolean isMobileNO(String mobiles) {
        // matches tests the whole string, so a leading plus sign, a space or a tenth digit fails;
        // an 11-digit string starting with 15 passes, one starting with 12 fails.
        return mobiles.matches("1[3-9]\\d{9}");
    }

    /**
     * The app's storage folder (external when there is one); every local path lies under it.
     */
    public static String getSDPath() {
        Context context = MyApplication.getContext();
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, so internal storage
        // is used instead.
        return (dir != null ? dir : context.getFilesDir()).getPath();
    }

    /**
     * The installed version name, e.g. "1.0".
     */
    public static String getVerCode(Context context) {
        try {
            // Flag 0 asks for no extra package details; any failure answers "".
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The version name of the APK already downloaded by UpdateService, "" if there is none.
     */
    public static String getSDKVerCode(Context context) {
        // Reads the archive without installing it; a missing or unreadable file gives null.
        PackageInfo info = context.getPackageManager()
                .getPackageArchiveInfo(getSDPath() + "/everydaytaichi/app/everydaytaichi.apk", 0);
        // A missing download and an unreadable one both answer "".
        return info != null ? info.versionName : "";
    }

    /**
     * Seconds as "HH:mm:ss".
     */
    public static String transformationtime(String seconds) {
        int s = Integer.parseInt(seconds);
        // For 3725 seconds: 3725/3600 = 1 hour, 3725/60%60 = 2 minutes, 3725%60 = 5 seconds,
        // giving "01:02:05". Text that is not a number throws NumberFormatException.
        return String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    /**
     * Epoch seconds in the given date pattern, e.g. "MM.dd".
     */
    public static String times(String seconds, String pattern) {
        // Seconds are multiplied by 1000 because Date takes milliseconds; the default time zone
        // and locale apply.
        return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(seconds) * 1000));
    }

    /**
     * Time elapsed since epoch seconds, as "5分钟" (callers add "前...").
     */
    public static String contrasttime(String seconds) {
        // Current time minus the timestamp, both in seconds.
        long d = System.currentTimeMillis() / 1000 - Long.parseLong(seconds);
        // Each unit is truncated, so 7199 seconds gives 7199/3600 = 1 and "1小时"; a timestamp in
        // the future gives a negative count in 秒.
        if (d < 60) {
            return d + "秒";
        } else if (d < 3600) {
            return d / 60 + "分钟";
        } else if (d < 86400) {
            return d / 3600 + "小时";
        }
        return d / 86400 + "天";
    }

    /**
     * Thousands separators: "10000" gives "10,000".
     */
    public static String addComma(String number) {
        // The pattern groups digits in threes, so 1234567 gives "1,234,567"; text that is not an
        // integer throws NumberFormatException.
        return new DecimalFormat(",###").format(Long.parseLong(number));
    }

    /**
     * Shows text with every occurrence of specified in color.
     */
    public static void setSpecifiedTextsColor(TextView textView, String text, String specified, int color) {
        SpannableString span = new SpannableString(text);
        // Each search resumes after the previous match, so matches never overlap: in "aaa",
        // searching for "aa" colors only the first two characters, and an empty specified colors
        // nothing.
        for (int i = text.indexOf(specified); i >= 0 && specified.length() > 0; i = text.indexOf(specified, i + specified.length())) {
            // EXCLUSIVE_EXCLUSIVE keeps text inserted at the edges of a match uncolored.
            span.setSpan(new ForegroundColorSpan(color), i, i + specified.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        textView.setText(span);
    }

    public static void showima(String url, ImageView imageView) {
        // Universal Image Loader loads and caches the image off the main thread; it must be
        // initialized with a configuration before this is called.
        ImageLoader.getInstance().displayImage(url, imageView);
    }

    /**
     * Shows a local image file decoded to about width px.
     */
    public static void displayFromSDCard(Context context, String path, int width, ImageView imageView) {
        // The file prefix makes the loader treat path as a local file; the square target size
        // limits decoding, which saves memory on large photos.
        ImageLoader.getInstance().displayImage("file://" + path, imageView, new ImageSize(width, width));
    }

    /**
     * The image file as Base64 JPEG, turned upright by its EXIF orientation.
     */
    public static String bitmapToStringFormRotate(String filePath) {
        // Decodes at full size; decodeFile returns null for a missing file or one that is not an
        // image.
        Bitmap bitmap = BitmapFactory.decodeFile(filePath);
        int degree = 0;
        try {
            // Orientation values other than the three rotations, including mirrored ones, leave
            // degree at 0.
            switch (new ExifInterface(filePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            // no EXIF: left as it is
        }
        if (degree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degree);
            // The filter flag smooths the rotated pixels; after a 90 or 270 degree turn, width and
            // height are swapped.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 80 trades some detail for size; NO_WRAP leaves no line breaks in the Base64, so
        // it can go straight into a form field.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 is ignored.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        // Recycling is left to the caller's flag because the bitmap may still be in use.
        if (needRecycle) {
            bmp.recycle();
        }
        return out.toByteArray();
    }

    public static String buildTransaction(String type) {
        // Appends the current milliseconds, so two calls with the same type made at different
        // milliseconds return different strings.
        return type + System.currentTimeMillis();
    }

    public static String readInputStream(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        // Reads in 4 KB chunks until read returns -1 at the end of the stream.
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        // The stream is closed here, so the caller must not reuse it.
        in.close();
        // All the bytes are decoded as UTF-8 in one go, so multi-byte characters split across
        // chunks stay intact.
        return out.toString("UTF-8");
    }

    public static Tencent getTencent(Context context) {
        if (tencent == null) {
            // Built once with the app id and the application context, then reused.
            tencent = Tencent.createInstance(QQAPP_ID, context.getApplicationContext());
        }
        return tencent;
    }

    /**
     * Downloads url to savePath with xUtils; the result cancels it.
     */
    public static Callback.Cancelable DownLoadFile(String url, String savePath, MyProgressCallBack<File> callBack) {
        RequestParams params = new RequestParams(url);
        // xUtils writes the response body to this path; UpdateService passes the same path that
        // getSDKVerCode reads.
        params.setSaveFilePath(savePath);
        // Asynchronous: returns at once, and the callback reports progress and the outcome later.
        return x.http().get(params, callBack);
    }
}
