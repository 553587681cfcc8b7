// Stand-in for lib_zxing's CodeUtils: the scanner's result keys, and QR images drawn with zxing core.
package com.uuzuche.lib_zxing.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Map;

public class CodeUtils {

    /** Result intent extra: RESULT_SUCCESS when a code was read. */
    public static final String RESULT_TYPE = "result_type";
    /** Result intent extra, and start intent extra of the stand-in scanner: the text of the code. */
    public static final String RESULT_STRING = "result_string";
    public static final int RESULT_SUCCESS = 1;

    /**
     * Draws text as a QR code of width x height pixels, with logo (if not null) at a fifth of the
     * width in the middle. Returns null when the text can't be encoded.
     */
    public static Bitmap createImage(String text, int width, int height, Bitmap logo) {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo != null) {
            int half = width / 10;
            new Canvas(bitmap).drawBitmap(logo, null,
                    new Rect(width / 2 - half, height / 2 - half, width / 2 + half, height / 2 + half), null);
        }
        return bitmap;
    }
}
