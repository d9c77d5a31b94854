package com.lornelio.flowers.bean;

import java.util.List;

/**
 * 展业工具（海报）列表
 */
public class AcquisitionToosBean {

    private String code;
    private String msg;
    private int pages;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getPages() {
        return pages;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private int id;
        private String isVip;
        private String posterImgUrl;
        private String posterName;

        public int getId() {
            return id;
        }

        public String getIsVip() {
            return isVip;
        }

        public String getPosterImgUrl() {
            return posterImgUrl;
        }

        public String getPosterName() {
            return posterName;
        }
    }
}
