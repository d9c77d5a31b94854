package com.lornelio.flowers.utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 根据文件头判断图片类型
 */
public class FileType {
    // 文件头（十六进制）和类型
    private static final String[][] HEADERS = {
            {"FFD8FF", "jpg"},
            {"89504E47", "png"},
            {"47494638", "gif"},
            {"424D", "bmp"},
            {"52494646", "webp"},
    };

    /**
     * 图片类型（jpg/png/gif/bmp/webp），不是图片或读取失败时返回""
     */
    public static String getFileType(String filePath) {
        String header = getFileHeader(filePath);
        for (String[] type : HEADERS) {
            if (header.startsWith(type[0])) {
                return type[1];
            }
        }
        return "";
    }

    private static String getFileHeader(String filePath) {
        byte[] bytes = new byte[4];
        int len;
        InputStream in = null;
        try {
            in = new FileInputStream(filePath);
            len = in.read(bytes);
        } catch (IOException e) {
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < len; i++) {
            sb.append(String.format("%02X", bytes[i] & 0xFF));
        }
        return sb.toString();
    }
}
