/*
 * Renders a QR code with zxing. QRCodeWriter builds a size by size BitMatrix of modules, each cell
 * is mapped to one black or white ARGB pixel, and the pixel array becomes a Bitmap.
 */
package com.ixmelio.everydaytaichi.util;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Collections;

/**
 * Bitmap helpers.
 */
public class BitmapUtil {

    /**
     * A black on white QR code of text, size px square; null if it cannot be encoded.
     */
    public static Bitmap createQRCode(String text, int size) {
        try {
            // The UTF-8 character set hint lets non-ASCII text, such as Chinese, be encoded.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "UTF-8"));
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Pixels are stored in row-major order: at size 200, the cell at x=3, y=2
                    // lands at index 2*200+3 = 403.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            return null;
        }
    }
}
