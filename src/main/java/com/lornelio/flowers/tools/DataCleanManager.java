package com.lornelio.flowers.tools;

import java.io.File;

/**
 * 缓存清理
 */
public class DataCleanManager {

    /**
     * 递归删除目录及其下所有文件
     *
     * @return 是否全部删除成功
     */
    public static boolean deleteDir(File dir) {
        if (dir == null) {
            return false;
        }
        if (dir.isDirectory()) {
            String[] children = dir.list();
            if (children != null) {
                for (String child : children) {
                    if (!deleteDir(new File(dir, child))) {
                        return false;
                    }
                }
            }
        }
        return dir.delete();
    }
}
