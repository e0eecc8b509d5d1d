/*
 * File helpers working on java.io.File paths: an existence test, deletion of a single file,
 * recursive emptying of a folder, and a readable size that sums a folder's contents recursively.
 */
package com.ixmelio.everydaytaichi.util;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Local files: existence, deletion and the size of a file or folder.
 */
public class FileUtil {

    public static boolean fileIsExists(String path) {
        return new File(path).exists();
    }

    public static boolean delFile(String path) {
        File file = new File(path);
        // Folders are refused: isFile is false for them, so the result is false and nothing is
        // deleted.
        return file.isFile() && file.delete();
    }

    /**
     * Deletes everything inside the folder and keeps the folder.
     */
    public static void delAllFile(String path) {
        File[] files = new File(path).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Subfolders are emptied first because File.delete fails on a folder that still
                // has contents.
                delAllFile(file.getPath());
            }
            file.delete();
        }
    }

    /**
     * Size of a file or folder as text, e.g. "1.2MB".
     */
    public static String getAutoFileOrFilesSize(String path) {
        double size = size(new File(path));
        String[] units = {"B", "KB", "MB", "GB"};
        int i = 0;
        // Divides by 1024 until the value is below 1024 or the unit reaches GB: 1,572,864 bytes
        // becomes 1536 KB, then 1.5 MB.
        for (; size >= 1024 && i < units.length - 1; i++) {
            size /= 1024;
        }
        // The pattern keeps at most one decimal place, so 1.5 MB prints as "1.5MB" and exactly
        // 1024 bytes prints as "1KB".
        return new DecimalFormat("0.#").format(size) + units[i];
    }

    private static long size(File file) {
        File[] files = file.listFiles();
        // listFiles returns null for a plain file or a missing path; length then gives the byte
        // count, or 0 when the file does not exist.
        if (files == null) {
            return file.length();
        }
        long size = 0;
        for (File f : files) {
            size += size(f);
        }
        return size;
    }
}
