/*
 * Subclasses the support FileProvider without overrides, so it inherits all of its behavior.
 */
package com.lornelio.flowers.takephoto.app;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {

}
