/*
 * Response whose status and text fields are named result and message rather than code and msg.
 */
package com.lornelio.flowers.bean;

import java.util.List;

public class ProtocolHomeActive {

    public String result;
    public String message;
    public List<Data> data;

    public class Data {

        public String imgUrl;
        public String bannerName;
        public String redirectType;
        public String htmlUrl;
        /**
         * Primitive int, so it reads 0 when unset.
         */
        public int goodsId;

    }
}
