package com.lornelio.flowers.bean;

import java.util.List;

/**
 * 省市区三级地址（assets/region.json），status为是否选中
 */
public class AddressBeanTwo {

    private String label;
    private List<AddressBeanTwo> children;
    private boolean status;

    public String getLabel() {
        return label;
    }

    public List<AddressBeanTwo> getChildren() {
        return children;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
