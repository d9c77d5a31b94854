package com.lornelio.flowers.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页轮播图
 */
public class ProtocolHome {

    public String code;
    public List<ProtocolBanner> data = new ArrayList<>();
}
