/*
 * Stand-in for the multi_image_selector module's FileUtils (not served anywhere reachable), written
 * from the app's calls.
 */
package multi_image_selector.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

public class FileUtils {
    /** A new empty .jpg for the camera to write to, in the app's pictures folder (else its cache). */
    public static File createTmpFile(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) dir = context.getCacheDir();
        dir.mkdirs();
        File file = new File(dir, "multi_image_" + System.currentTimeMillis() + ".jpg");
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }
}
