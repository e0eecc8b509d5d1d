/*
 * Sets up process-wide state once when the app starts. It stores the application context in a
 * static field and initialises the image loader and xUtils before any activity uses them.
 */
package com.ixmelio.everydaytaichi.application;

import android.app.Application;
import android.content.Context;

import com.ixmelio.everydaytaichi.util.Util;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import org.xutils.x;

import java.io.File;

/**
 * The manifest's application: keeps the application context for the static helpers and starts
 * the image loader (disk cache in Util.getSDPath()/EverydayTaiChi/allImg, which the settings
 * screen sizes and clears) and xUtils (downloads).
 */
public class MyApplication extends Application {

    /**
     * Null until onCreate runs, and both getContext and getStatusBarHeight depend on it.
     */
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // These options apply to every display call that passes none of its own.
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true).build();
        // Must run before any ImageLoader use. An UnlimitedDiskCache never evicts files by size or
        // age.
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .diskCache(new UnlimitedDiskCache(new File(Util.getSDPath() + "/EverydayTaiChi/allImg")))
                .defaultDisplayImageOptions(options).build());
        x.Ext.init(this);
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Height of the system status bar in px, 0 if the system names none.
     */
    public static int getStatusBarHeight() {
        // getIdentifier returns 0 when no such resource exists, so 0 is returned. Otherwise the
        // size comes back in px: for example, a 24dp bar at density 3 gives 72.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
