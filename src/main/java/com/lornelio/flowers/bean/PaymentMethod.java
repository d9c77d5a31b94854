package com.lornelio.flowers.bean;

import java.io.Serializable;

/**
 * 支付方式，payType "1"支付宝 "2"微信
 */
public class PaymentMethod implements Serializable {

    public String payType;
    public String paymentName;
    public String status;
    public boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
