package com.lornelio.flowers.takephoto.compress;

import java.io.Serializable;

/**
 * 图片压缩配置
 */
public class CompressConfig implements Serializable {
    // 压缩后的最大容量（byte）
    private int maxSize = 100 * 1024;
    // 长或宽的最大像素
    private int maxPixel = 1200;
    // 是否启用像素压缩
    private boolean enablePixelCompress = true;
    // 是否启用质量压缩
    private boolean enableQualityCompress = true;
    // 是否保留原图，不保留时压缩结果覆盖原文件
    private boolean enableReserveRaw = true;

    private CompressConfig() {
    }

    public int getMaxSize() {
        return maxSize;
    }

    public int getMaxPixel() {
        return maxPixel;
    }

    public boolean isEnablePixelCompress() {
        return enablePixelCompress;
    }

    public boolean isEnableQualityCompress() {
        return enableQualityCompress;
    }

    public boolean isEnableReserveRaw() {
        return enableReserveRaw;
    }

    public static class Builder {
        private CompressConfig config = new CompressConfig();

        public Builder setMaxSize(int maxSize) {
            config.maxSize = maxSize;
            return this;
        }

        public Builder setMaxPixel(int maxPixel) {
            config.maxPixel = maxPixel;
            return this;
        }

        public Builder enablePixelCompress(boolean enablePixelCompress) {
            config.enablePixelCompress = enablePixelCompress;
            return this;
        }

        public Builder enableQualityCompress(boolean enableQualityCompress) {
            config.enableQualityCompress = enableQualityCompress;
            return this;
        }

        public Builder enableReserveRaw(boolean enableReserveRaw) {
            config.enableReserveRaw = enableReserveRaw;
            return this;
        }

        public CompressConfig create() {
            return config;
        }
    }
}
