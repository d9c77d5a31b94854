package com.lornelio.flowers.takephoto.model;

import java.io.Serializable;

/**
 * 选图配置
 */
public class TakePhotoOptions implements Serializable {
    // true 使用相册应用选图，false 使用系统文件选择器
    private boolean withOwnGallery;
    // 是否纠正拍照后照片的旋转角度
    private boolean correctImage;

    private TakePhotoOptions() {
    }

    public boolean isWithOwnGallery() {
        return withOwnGallery;
    }

    public boolean isCorrectImage() {
        return correctImage;
    }

    public static class Builder {
        private TakePhotoOptions options = new TakePhotoOptions();

        public Builder setWithOwnGallery(boolean withOwnGallery) {
            options.withOwnGallery = withOwnGallery;
            return this;
        }

        public Builder setCorrectImage(boolean correctImage) {
            options.correctImage = correctImage;
            return this;
        }

        public TakePhotoOptions create() {
            return options;
        }
    }
}
