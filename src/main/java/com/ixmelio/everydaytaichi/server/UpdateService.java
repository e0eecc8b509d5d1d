/*
 * Runs the app update. On start it downloads the APK at Util.address through Util.DownLoadFile,
 * then hands the finished file to the system package installer. Util.address must be set before
 * the service starts. The save path is the same one Util.getSDKVerCode reads.
 */
package com.ixmelio.everydaytaichi.server;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.ixmelio.everydaytaichi.myInterface.MyProgressCallBack;
import com.ixmelio.everydaytaichi.util.Util;

import java.io.File;

/**
 * Downloads the new APK from Util.address to the path the update dialogs install from, then
 * opens the installer.
 */
public class UpdateService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Util.DownLoadFile(Util.address, Util.getSDPath() + "/everydaytaichi/app/everydaytaichi.apk", new MyProgressCallBack<File>() {
            @Override
            public void onSuccess(File result) {
                Intent install = new Intent(Intent.ACTION_VIEW);
                // Needed because the activity is started from a Service, which has no task of its
                // own.
                install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Uri.fromFile gives a file URI, and the archive MIME type routes the intent to
                // the package installer.
                install.setDataAndType(Uri.fromFile(result), "application/vnd.android.package-archive");
                startActivity(install);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Util.showToast("下载失败");
            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel, so the service stops whatever the outcome.
                stopSelf();
            }
        });
        // If the process is killed mid-download, the system does not restart the service.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
