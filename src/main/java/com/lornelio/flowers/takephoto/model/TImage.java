package com.lornelio.flowers.takephoto.model;

/**
 * 选取或拍摄的一张图片
 */
public class TImage {
    // 原图路径
    private String originalPath;
    // 压缩后的路径，未压缩时与原图相同
    private String compressPath;

    public TImage(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
