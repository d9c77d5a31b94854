/*
 * Subclasses the support FileProvider unchanged and exposes its authority string.
 */
package com.lornelio.flowers.utils;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {
    //要和manifest中的authorities保持一致
    public static String authorities = "com.kld.rpqb.my.fileprovider";
}
