package com.lornelio.flowers.takephoto.model;

import java.util.ArrayList;

/**
 * 选图结果
 */
public class TResult {
    private ArrayList<TImage> images;
    // 调用方设置的标记，区分是哪个图片位置的结果
    public String tag;

    public static TResult of(ArrayList<TImage> images) {
        TResult result = new TResult();
        result.images = images;
        return result;
    }

    public ArrayList<TImage> getImages() {
        return images;
    }
}
