package com.lornelio.flowers.takephoto.model;

import java.io.Serializable;

/**
 * 裁剪配置，交给系统裁剪应用（com.android.camera.action.CROP）
 */
public class CropOptions implements Serializable {
    // 裁剪框宽高比
    private int aspectX;
    private int aspectY;
    // 是否使用TakePhoto自带的裁剪工具；本应用未带裁剪工具，始终使用系统裁剪
    private boolean withOwnCrop;

    private CropOptions() {
    }

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }

    public static class Builder {
        private CropOptions options = new CropOptions();

        public Builder setAspectX(int aspectX) {
            options.aspectX = aspectX;
            return this;
        }

        public Builder setAspectY(int aspectY) {
            options.aspectY = aspectY;
            return this;
        }

        public Builder setWithOwnCrop(boolean withOwnCrop) {
            options.withOwnCrop = withOwnCrop;
            return this;
        }

        public CropOptions create() {
            return options;
        }
    }
}
