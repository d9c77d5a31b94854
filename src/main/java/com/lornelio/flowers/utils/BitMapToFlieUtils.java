package com.lornelio.flowers.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把Bitmap存为临时PNG文件（应用缓存目录）
 */
public class BitMapToFlieUtils {

    public static File getFile(Bitmap bitmap) {
        try {
            File file = File.createTempFile("poster", ".png");
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } finally {
                out.close();
            }
            return file;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
