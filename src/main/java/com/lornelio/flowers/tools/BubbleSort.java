/*
 * Sorts a File array in place by last-modified time, newest first, and returns that same array.
 */
package com.lornelio.flowers.tools;

import java.io.File;

public class BubbleSort {
	/**
     * 按最后修改时间对指定文件进行从新到旧排序
     * 
     * @param file
     *            待排序的文件数组
     * @return 已排序的文件数组
     */

    public static File[] bubbleSort(File[] file) {
        File temp;
        for (int i = 0; i < file.length - 1; i++) {
            for (int j = i + 1; j < file.length; j++) {
                // Swapping whenever a later file is newer leaves the newest remaining file at i; a
                // file whose lastModified is 0 sorts last.
                if (file[i].lastModified() < file[j].lastModified()) {
                    temp = file[i];
                    file[i] = file[j];
                    file[j] = temp;
                }
            }
        }
        return file;
    }
}
