package com.lornelio.flowers.files;

/**
 * 把缓存key散列成可用作文件名的字符串
 */
public class MyHash {

    /**
     * 两种散列值拼接成16位十六进制串，降低不同key得到同一文件名的几率
     */
    public static String mixHashStr(String key) {
        return String.format("%08x%08x", key.hashCode(), fnvHash(key));
    }

    // FNV-1a 32位散列
    private static int fnvHash(String key) {
        int hash = 0x811c9dc5;
        for (int i = 0; i < key.length(); i++) {
            hash ^= key.charAt(i);
            hash *= 0x01000193;
        }
        return hash;
    }
}
