package com.lornelio.flowers.bean;

import java.util.List;

/**
 * 消息数据
 */
public class MessageBean {

    private String code;
    private int pages;
    private List<DataBean> data;

    public String getCode() {
        return code;
    }

    public int getPages() {
        return pages;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String createTime;
        private String title;
        private String actiUrl;

        public String getCreateTime() {
            return createTime;
        }

        public String getTitle() {
            return title;
        }

        public String getActiUrl() {
            return actiUrl;
        }
    }
}
