/*
 * Pairs a title with an isChecked flag, initialised to false, which matches the field default.
 */
package com.lornelio.flowers.bean;

public class CustomizedBean {
    public String title;
    public boolean isChecked = false;

}
